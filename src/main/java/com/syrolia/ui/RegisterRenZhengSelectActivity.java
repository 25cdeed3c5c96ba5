/*
 * Shows a set of role tiles for registration, lets the user toggle roles on or off, and forwards
 * the choice to RegisterRenZhengActivity. onCreate sets up the screen and then calls initAllView.
 * initAllView reads an incoming Identity and Person from the intent and marks tiles as already
 * held or locked. Each tap goes through onViewClicked, which flips the tile's boolean flag, swaps
 * its look and copies the flag into mIdens. The next button runs check() on mIdens before starting
 * the next screen. The eight flags are shared by initAllView and onViewClicked, and the shuji tap
 * also reads iszaizhi.
 */
package com.syrolia.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.common.domain.ResultCustom;
import com.common.common.utils.Utils;
import com.common.common.wediget.CircularImage;
import com.common.main.dangyuan.Person;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;
import com.syrolia.bean.Identity;

public class RegisterRenZhengSelectActivity extends WorkMainOperateActivty implements View.OnClickListener {

    @BindView(R.id.headimage)
    CircularImage mHeadimage;
    @BindView(R.id.layout_jumin)
    LinearLayout mLayoutJumin;
    @BindView(R.id.jumin_image)
    ImageView mJuminImage;
    @BindView(R.id.ruzhu_image)
    ImageView mRuzhuImage;
    @BindView(R.id.text_jumin)
    TextView mTextJumin;
    @BindView(R.id.layout_wuye)
    LinearLayout mLayoutWuye;
    @BindView(R.id.text_wuye)
    TextView mTextWuye;
    @BindView(R.id.text_zaizhi)
    TextView mTextZaizhi;
    @BindView(R.id.layout_zaizhi)
    LinearLayout mLayoutZaizhi;
    @BindView(R.id.zaizhi_image)
    ImageView mZaizhiImage;
    @BindView(R.id.cunganbu_image)
    ImageView mCunganbuImage;
    @BindView(R.id.text_cunguanbu)
    TextView mTextCunguanbu;
    @BindView(R.id.layout_cunganbu)
    LinearLayout mLayoutCunganbu;
    @BindView(R.id.shuji_image)
    ImageView mShujiImage;
    @BindView(R.id.text_shuji)
    TextView mTextShuji;
    @BindView(R.id.layout_shuji)
    LinearLayout mLayoutShuji;
    @BindView(R.id.layout_lfry)
    LinearLayout layoutLfry;
    @BindView(R.id.image_lfry)
    ImageView imageLfry;
    @BindView(R.id.next)
    LinearLayout mNext;
    @BindView(R.id.layout_wgy)
    LinearLayout mLayoutWgy;
    @BindView(R.id.wgy_image)
    ImageView mWgyImage;
    @BindView(R.id.text_wgy)
    TextView mTextWgy;
    @BindView(R.id.text_lfry)
    TextView textLfry;
    @BindView(R.id.layout_rdzx)
    LinearLayout layoutRdzx;
    @BindView(R.id.image_rdzx)
    ImageView imageRdzx;
    @BindView(R.id.text_rdzx)
    TextView textRdzx;

    /**
     * The eight flags mirror whether each tile currently shows as chosen. initAllView can preset
     * them from the incoming identity, and onViewClicked flips them. The field isruzhu belongs to
     * the wuye tile.
     */
    private boolean isjumin;
    private boolean isruzhu;
    private boolean iszaizhi;
    private boolean iscunganbu;
    private boolean isshuji;
    private boolean iswgy;
    private boolean isrdzx;
    private boolean isLfry;
    /**
     * This is a fresh Identity with no role set. Only onViewClicked writes to it, and check() and
     * the next button read it. Roles preset from the incoming extra are therefore never copied
     * into it.
     */
    private Identity mIdens = new Identity();
    /**
     * This comes from the "person" extra and may be null. It is used for the head image and passed
     * on unchanged to the next screen.
     */
    private Person mPerson;


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initAllView runs after this because it writes to the tile views that this layout
        // supplies.
        setMyContentView(R.layout.activity_register_renzheng_role);
        title.setText("选择身份");
        updateSuccessView();
        initAllView();
    }

    /**
     * RequiresApi M is needed because Context.getColor(int) was added in API 23.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initAllView() {
        // If the "renzheng" extra is missing, no tile is locked and every flag stays false, so all
        // tiles start unselected and tappable.
        Identity mIden = (Identity)getIntent().getSerializableExtra("renzheng");
        mPerson = (Person)getIntent().getSerializableExtra("person");
        if (mPerson!=null){
            // DiskCacheStrategy.NONE keeps Glide from writing the photo to its disk cache, so the
            // image is loaded from its URL again instead of from disk.
            Glide.with(this)
                    .load(mPerson.getPhotourl())
                    .placeholder(R.drawable.chat_uploading)
                    .error(R.drawable.photo_error)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(mHeadimage);
        }
        if (mIden!=null){
            // A held role gets the register_bg_shape_sels look, white text, its check image and
            // its flag, and the tile is set non-clickable.
            if (mIden.isJumin()){
                isjumin = true;
                mLayoutJumin.setClickable(false);
                mLayoutJumin.setBackground(getDrawable(R.drawable.register_bg_shape_sels));
                mTextJumin.setTextColor(getColor(R.color.white));
                mJuminImage.setVisibility(View.VISIBLE);
            }else {
                mLayoutZaizhi.setClickable(false);
                mLayoutZaizhi.setBackground(getDrawable(R.drawable.register_bg_shape_sels));
                mTextZaizhi.setTextColor(getColor(R.color.white));
                layoutLfry.setClickable(false);
                layoutLfry.setBackground(getDrawable(R.drawable.register_bg_shape_sels));
                textLfry.setTextColor(getColor(R.color.white));
                mLayoutShuji.setClickable(false);
                mLayoutShuji.setBackground(getDrawable(R.drawable.register_bg_shape_sels));
                mTextShuji.setTextColor(getColor(R.color.white));
                mLayoutWgy.setClickable(false);
                mLayoutWgy.setBackground(getDrawable(R.drawable.register_bg_shape_sels));
                mTextWgy.setTextColor(getColor(R.color.white));
                mLayoutCunganbu.setClickable(false);
                mLayoutCunganbu.setBackground(getDrawable(R.drawable.register_bg_shape_sels));
                mTextCunguanbu.setTextColor(getColor(R.color.white));
                mLayoutShuji.setClickable(false);
                mLayoutShuji.setBackground(getDrawable(R.drawable.register_bg_shape_sels));
                mTextShuji.setTextColor(getColor(R.color.white));
                layoutRdzx.setClickable(false);
                layoutRdzx.setBackground(getDrawable(R.drawable.register_bg_shape_sels));
                textRdzx.setTextColor(getColor(R.color.white));
            }
            // Each of the following branches can hit a tile the else branch above already locked.
            // The branch then adds the check image and sets the flag, so the tile reads as held
            // rather than just blocked.
            if (mIden.isWuye()){
                isruzhu = true;
                mLayoutWuye.setClickable(false);
                mLayoutWuye.setBackground(getDrawable(R.drawable.register_bg_shape_sels));
                mTextWuye.setTextColor(getColor(R.color.white));
                mRuzhuImage.setVisibility(View.VISIBLE);
            }
            if (mIden.isZaizhi()){
                iszaizhi = true;
                mLayoutZaizhi.setClickable(false);
                mLayoutZaizhi.setBackground(getDrawable(R.drawable.register_bg_shape_sels));
                mTextZaizhi.setTextColor(getColor(R.color.white));
                mZaizhiImage.setVisibility(View.VISIBLE);
            }else {
                mLayoutShuji.setClickable(false);
                mLayoutShuji.setBackground(getDrawable(R.drawable.register_bg_shape_sels));
                mTextShuji.setTextColor(getColor(R.color.white));
            }
            if (mIden.isWgy()){
                iswgy = true;
                mLayoutWgy.setClickable(false);
                mLayoutWgy.setBackground(getDrawable(R.drawable.register_bg_shape_sels));
                mTextWgy.setTextColor(getColor(R.color.white));
                mWgyImage.setVisibility(View.VISIBLE);
            }
            if (mIden.isCunganbu()){
                iscunganbu = true;
                mLayoutCunganbu.setClickable(false);
                mLayoutCunganbu.setBackground(getDrawable(R.drawable.register_bg_shape_sels));
                mTextCunguanbu.setTextColor(getColor(R.color.white));
                mCunganbuImage.setVisibility(View.VISIBLE);
            }
            if (mIden.isLfry()){
                isLfry = true;
                layoutLfry.setClickable(false);
                layoutLfry.setBackground(getDrawable(R.drawable.register_bg_shape_sels));
                textLfry.setTextColor(getColor(R.color.white));
                imageLfry.setVisibility(View.VISIBLE);
            }
            if (mIden.isShuji()){
                isshuji = true;
                mLayoutShuji.setClickable(false);
                mLayoutShuji.setBackground(getDrawable(R.drawable.register_bg_shape_sels));
                mTextShuji.setTextColor(getColor(R.color.white));
                mShujiImage.setVisibility(View.VISIBLE);
            }
            if (mIden.isRdzx()){
                isrdzx = true;
                layoutRdzx.setClickable(false);
                layoutRdzx.setBackground(getDrawable(R.drawable.register_bg_shape_sels));
                textRdzx.setTextColor(getColor(R.color.white));
                imageRdzx.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

    }


    /**
     * Each tile case flips its flag and then swaps the tile between two looks. Selected means
     * register_bg_shape, white text and the check image shown. Unselected means
     * register_bg_shape_unsel, gray text and the check image GONE. The new flag is then written to
     * the matching mIdens setter, so the tile look and mIdens stay in step for roles tapped on
     * this screen.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.layout_jumin, R.id.layout_wuye, R.id.layout_zaizhi, R.id.layout_cunganbu, R.id.layout_shuji,
            R.id.layout_wgy, R.id.layout_rdzx, R.id.layout_lfry, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_jumin:
                if (!isjumin) {
                    mLayoutJumin.setBackground(getDrawable(R.drawable.register_bg_shape));
                    mTextJumin.setTextColor(getColor(R.color.white));
                    mJuminImage.setVisibility(View.VISIBLE);
                    isjumin = true;
                } else {
                    mLayoutJumin.setBackground(getDrawable(R.drawable.register_bg_shape_unsel));
                    mTextJumin.setTextColor(getColor(R.color.gray));
                    mJuminImage.setVisibility(View.GONE);
                    isjumin = false;
                }
                mIdens.setJumin(isjumin);
                break;
            // The flag is named isruzhu but drives the wuye tile and mIdens.setWuye.
            case R.id.layout_wuye:
                if (!isruzhu) {
                    mLayoutWuye.setBackground(getDrawable(R.drawable.register_bg_shape));
                    mTextWuye.setTextColor(getColor(R.color.white));
                    mRuzhuImage.setVisibility(View.VISIBLE);
                    isruzhu = true;
                } else {
                    mLayoutWuye.setBackground(getDrawable(R.drawable.register_bg_shape_unsel));
                    mTextWuye.setTextColor(getColor(R.color.gray));
                    mRuzhuImage.setVisibility(View.GONE);
                    isruzhu = false;
                }
                mIdens.setWuye(isruzhu);
                break;
            case R.id.layout_zaizhi:
                if (!iszaizhi) {
                    mLayoutZaizhi.setBackground(getDrawable(R.drawable.register_bg_shape));
                    mTextZaizhi.setTextColor(getColor(R.color.white));
                    mZaizhiImage.setVisibility(View.VISIBLE);
                    iszaizhi = true;
                } else {
                    mLayoutZaizhi.setBackground(getDrawable(R.drawable.register_bg_shape_unsel));
                    mTextZaizhi.setTextColor(getColor(R.color.gray));
                    mZaizhiImage.setVisibility(View.GONE);
                    iszaizhi = false;
                }
                mIdens.setZaizhi(iszaizhi);
                break;
            case R.id.layout_rdzx:
                if (!isrdzx) {
                    layoutRdzx.setBackground(getDrawable(R.drawable.register_bg_shape));
                    textRdzx.setTextColor(getColor(R.color.white));
                    imageRdzx.setVisibility(View.VISIBLE);
                    isrdzx = true;
                } else {
                    layoutRdzx.setBackground(getDrawable(R.drawable.register_bg_shape_unsel));
                    textRdzx.setTextColor(getColor(R.color.gray));
                    imageRdzx.setVisibility(View.GONE);
                    isrdzx = false;
                }
                mIdens.setRdzx(isrdzx);
                break;
            case R.id.layout_wgy:
                if (!iswgy) {
                    mLayoutWgy.setBackground(getDrawable(R.drawable.register_bg_shape));
                    mTextWgy.setTextColor(getColor(R.color.white));
                    mWgyImage.setVisibility(View.VISIBLE);
                    iswgy = true;
                } else {
                    mLayoutWgy.setBackground(getDrawable(R.drawable.register_bg_shape_unsel));
                    mTextWgy.setTextColor(getColor(R.color.gray));
                    mWgyImage.setVisibility(View.GONE);
                    iswgy = false;
                }
                mIdens.setWgy(iswgy);
                break;
            case R.id.layout_cunganbu:
                if (!iscunganbu) {
                    mLayoutCunganbu.setBackground(getDrawable(R.drawable.register_bg_shape));
                    mTextCunguanbu.setTextColor(getColor(R.color.white));
                    mCunganbuImage.setVisibility(View.VISIBLE);
                    iscunganbu = true;
                } else {
                    mLayoutCunganbu.setBackground(getDrawable(R.drawable.register_bg_shape_unsel));
                    mTextCunguanbu.setTextColor(getColor(R.color.gray));
                    mCunganbuImage.setVisibility(View.GONE);
                    iscunganbu = false;
                }
                mIdens.setCunganbu(iscunganbu);
                break;
            case R.id.layout_lfry:
                if (!isLfry) {
                    layoutLfry.setBackground(getDrawable(R.drawable.register_bg_shape));
                    textLfry.setTextColor(getColor(R.color.white));
                    imageLfry.setVisibility(View.VISIBLE);
                    isLfry = true;
                } else {
                    layoutLfry.setBackground(getDrawable(R.drawable.register_bg_shape_unsel));
                    textLfry.setTextColor(getColor(R.color.gray));
                    imageLfry.setVisibility(View.GONE);
                    isLfry = false;
                }
                mIdens.setLfry(isLfry);
                break;
            // shuji can only be toggled while iszaizhi is true, whether that came from the
            // incoming identity or from a tap. Otherwise the method shows a toast asking for
            // zaizhi first and returns before any flag, look or mIdens field changes.
            case R.id.layout_shuji:
                if (!iszaizhi){
                    Utils.showToast(this,"请先认证为在职机关事业（国企）人员后，再认证为第一书记");
                    return;
                }
                if (!isshuji) {
                    mLayoutShuji.setBackground(getDrawable(R.drawable.register_bg_shape));
                    mTextShuji.setTextColor(getColor(R.color.white));
                    mShujiImage.setVisibility(View.VISIBLE);
                    isshuji = true;
                } else {
                    mLayoutShuji.setBackground(getDrawable(R.drawable.register_bg_shape_unsel));
                    mTextShuji.setTextColor(getColor(R.color.gray));
                    mShujiImage.setVisibility(View.GONE);
                    isshuji = false;
                }
                mIdens.setShuji(isshuji);
                break;
            // This activity is not finished here, so going back returns to the current tile state.
            case R.id.next:
                // check() reads mIdens, not the flags. Example: an incoming identity with jumin
                // and no taps leaves mIdens empty, so check() returns false and the
                // sel_one_identity toast shows.
                if (!check()) {
                    Utils.showToast(this, getString(R.string.sel_one_identity));
                    return;
                }
                Intent intent = new Intent(this, RegisterRenZhengActivity.class);
                // The extra key becomes "identity" here, while this screen reads "renzheng".
                // mPerson is forwarded even when null.
                intent.putExtra("identity", mIdens);
                intent.putExtra("person",mPerson);
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns true as soon as any of the eight roles is set in mIdens, and false only when all
     * eight are unset. Because only taps write mIdens, a role held through the incoming extra does
     * not count.
     */
    private boolean check() {
        if (mIdens.isJumin()) {
            return true;
        }
        if (mIdens.isWuye()) {
            return true;
        }
        if (mIdens.isZaizhi()){
            return true;
        }
        if (mIdens.isShuji()) {
            return true;
        }
        if (mIdens.isCunganbu()) {
            return true;
        }
        if (mIdens.isLfry()) {
            return true;
        }
        if (mIdens.isWgy()) {
            return true;
        }
        if (mIdens.isRdzx()){
            return true;
        }
        return false;
    }

    /**
     * Returns null; no operate class is supplied for this screen.
     */
    @Override
    public Class getOperateClass() {
        return null;
    }

    @Override
    public void onShowDetail(Object o) {

    }

    /**
     * On a true result the server message is shown as a long toast and the activity closes. On a
     * false result nothing is shown and the screen stays open.
     */
    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {
        if (resultCustom.isResult()) {
            Toast.makeText(this, resultCustom.getMessage(), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void onDeleteSuccess() {

    }


}
