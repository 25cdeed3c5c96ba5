/*
 * Builds and submits an identity-verification request for the person passed in through the
 * launching Intent, with one form section for each identity that the Identity extra flags.
 * initAllView fills the header and reveals the flagged cards. Clicks in onViewClicked open picker
 * screens under distinct request codes. onActivityResult writes each pick back as the view's text
 * (name) and tag (id), and keeps the returned Bundle so the next launch of that picker starts from
 * the same selection. On submit, each flagged section is checked for completeness, then everything
 * goes to OperatePresenter.save. onSaveSuccess closes this flow and tells the rest of the app that
 * the person changed.
 */
package com.syrolia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.datapicker.LightThemeActivity;
import com.common.common.domain.ResultCustom;
import com.common.common.http.ApiClient;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.CircularImage;
import com.common.main.dangyuan.Person;
import com.common.main.domian.MenuAll;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;
import com.syrolia.bean.Identity;
import com.syrolia.bean.MessageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class RegisterRenZhengActivity extends WorkMainOperateActivty implements View.OnClickListener {
    /**
     * Request codes used by the pickers; each must be unique so that onActivityResult can tell
     * which field a returned Intent belongs to. For example, a result carrying 1002 lands in the
     * szdw field and its bundle.
     */
    private static final int REQUESTCODE_SZJMXQ = 1000;
    private static final int REQUESTCODE_FWXQ = 1001;
    private static final int REQUESTCODE_SZDW = 1002;
    private static final int REQUESTCODE_SJJXQ = 1003;
    private static final int REQUESTCODE_RZWG = 1004;
    private static final int REQUESTCODE_RZCJ = 1005;
    private static final int REQUESTCODE_RZXC = 1006;
    private static final int REQUESTCODE_SLWG = 1007;
    private static final int REQUESTCODE_RENZHIDATE = 1008;
    private static final int REQUESTCODE_RDZX = 1009;
    private static final int REQUESTCODE_LFXD = 1010;
    private static final int REQUESTCODE_LFFQ = 1011;
    @BindView(R.id.headimage)
    CircularImage mHeadimage;
    @BindView(R.id.username)
    TextView mUsername;
    @BindView(R.id.sexandwork)
    TextView mSexandwork;
    @BindView(R.id.telphone)
    TextView mTelphone;
    @BindView(R.id.cardview_jumin)
    CardView mCardviewJumin;
    @BindView(R.id.cardview_ruzhuwuye)
    CardView mCardviewRuzhuwuye;
    @BindView(R.id.cardview_wgy)
    CardView mCardviewWgy;
    @BindView(R.id.cardview_rdzx)
    CardView cardviewRdzx;
    @BindView(R.id.cardview_cunjuganbu)
    CardView mCardviewCunjuganbu;
    @BindView(R.id.cardview_lfry)
    CardView cardviewLfry;
    @BindView(R.id.cardview_diyishuji)
    CardView mCardviewDiyishuji;
    @BindView(R.id.cardview_zaizhijiguan)
    CardView mCardviewZaizhijiguan;
    @BindView(R.id.rzxc)
    TextView rzxc;
    @BindView(R.id.text_rzxc)
    TextView mTextRzxc;
    @BindView(R.id.text_slwg)
    TextView mTextSlwg;
    @BindView(R.id.renzhidate)
    TextView renzhidate;
    @BindView(R.id.text_renzhidate)
    TextView mTextRenzhidate;
    @BindView(R.id.text_rdzx)
    TextView textRdzx;
    @BindView(R.id.text_lffq)
    TextView textLffq;
    @BindView(R.id.text_lfxd)
    TextView textLfxd;
    @BindView(R.id.lffq)
    TextView lffq;
    @BindView(R.id.lfxd)
    TextView lfxd;
    @BindView(R.id.dnzw)
    TextView dnzw;
    @BindView(R.id.text_dnzw)
    TextView textDnzw;
    @BindView(R.id.slwg)
    TextView slwg;
    /**
     * Set once from the launching Intent's extras in initAllView; both stay null if the extras are
     * absent or of the wrong type.
     */
    private Person mPerson;
    private Identity mIden;
    /**
     * Created at the end of onCreate and used only when the submit card is clicked, so it exists
     * before any save can start.
     */
    private OperatePresenter presenter;

    @BindView(R.id.text_szjmxq)
    TextView mTextSzjmxq;
    @BindView(R.id.text_fwxq)
    TextView mTextFwxq;
    @BindView(R.id.text_szdw)
    TextView mTextSzdw;
    @BindView(R.id.text_sjjxq)
    TextView mTextSjjxq;
    @BindView(R.id.text_rzwg)
    TextView mTextRzwg;
    @BindView(R.id.text_rzcj)
    TextView mTextRzcj;
    @BindView(R.id.text_cjgbzw)
    TextView mTextCjgbzw;
    @BindView(R.id.submit)
    CardView submit;
    /**
     * Each bundle holds the "values" Bundle last returned by one picker and is sent back as the
     * "values" extra the next time that picker opens. Each is null until that picker first returns
     * RESULT_OK, so the first launch passes a null extra.
     */
    private Bundle bundleSzjmxq;

    private Bundle bundleFwxq;

    private Bundle bundleSzdw;

    private Bundle bundleSjjxq;

    private Bundle bundleRzwg;


    private Bundle bundleRzcj;


    private Bundle bundleRzxc;

    private Bundle bundleSlwg;

    private Bundle bundleRdzx;

    private Bundle bundleLfxd;

    private Bundle bundleLffq;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initAllView runs, because initAllView writes into views
        // from this layout.
        setMyContentView(R.layout.activity_register_renzheng);
        title.setText("身份认证");
        updateSuccessView();
        initAllView();
        presenter = new OperatePresenter(this, MenuAll.class);

    }


    /**
     * Reads the "person" and "identity" extras and fills the screen from them; a missing Intent or
     * extra leaves the matching part of the screen as the layout defines it.
     */
    private void initAllView() {
        Intent intent = getIntent();
        if (intent != null) {
            mPerson = (Person) intent.getSerializableExtra("person");
            if (mPerson != null) {
                // With DiskCacheStrategy.NONE the photo is not written to Glide's disk cache, so
                // each load fetches it again. The placeholder shows while it loads, and
                // photo_error shows if loading fails.
                Glide.with(this)
                        .load(mPerson.getPhotourl())
                        .placeholder(R.drawable.chat_uploading)//图片加载出来前，显示的图片
                        .error(R.drawable.photo_error)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)//磁盘缓存
                        .into(mHeadimage);
                mUsername.setText(mPerson.getName());
                // Joins the two values with a bar, so a sex name "男" and a job "教师" display as
                // "男|教师".
                mSexandwork.setText(mPerson.getSexname() + "|" + mPerson.getJob());
                mTelphone.setText(mPerson.getTelphone());
            }
            // A failing cast of the extra is caught and printed here. mIden then keeps its
            // previous null value, so the submit click later returns without sending anything.
            try {
                mIden = (Identity) intent.getSerializableExtra("identity");
                if (mIden != null) {
                    //是否居民
                    if (mIden.isJumin()) {
                        // Cards are only ever switched to VISIBLE here and never hidden, so a card
                        // for an identity that is not flagged keeps whatever visibility the layout
                        // gives it.
                        mCardviewJumin.setVisibility(View.VISIBLE);
                    }
                    //是否物业员
                    if (mIden.isWuye()) {
                        mCardviewRuzhuwuye.setVisibility(View.VISIBLE);
                    }

                    //是否网格员
                    if (mIden.isWgy()) {
                        mCardviewWgy.setVisibility(View.VISIBLE);
                    }
                    //是否rdzx
                    if (mIden.isRdzx()) {
                        cardviewRdzx.setVisibility(View.VISIBLE);
                    }
                    //村干部
                    if (mIden.isCunganbu()) {
                        mCardviewCunjuganbu.setVisibility(View.VISIBLE);

                    }
                    //流浮人员
                    if (mIden.isLfry()) {
                        cardviewLfry.setVisibility(View.VISIBLE);
                    }
                    //第一书记
                    if (mIden.isShuji()) {
                        mCardviewDiyishuji.setVisibility(View.VISIBLE);
                    }
                    //是否在职机关
                    if (mIden.isZaizhi()) {
                        mCardviewZaizhijiguan.setVisibility(View.VISIBLE);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public Class getOperateClass() {
        return null;
    }

    @Override
    public void onShowDetail(Object object) {
    }

    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {
        // Only a positive result acts. A result with isResult false leaves the screen open and
        // shows no message.
        if (resultCustom.isResult()) {
            Toast.makeText(this, "认证申请成功", Toast.LENGTH_LONG).show();
            // Also closes the selection screen that led here, so the user does not return to it.
            // The "person" event lets EventBus subscribers refresh, and ApiClient.updatePerson is
            // asked to reload the person before this screen finishes.
            appManager.finishActivity(RegisterRenZhengSelectActivity.class);
            EventBus.getDefault().post(new MessageEvent("person"));
            ApiClient.updatePerson(context);
            finish();
        }
    }

    @Override
    public void onDeleteSuccess() {

    }


    @Override
    public void onClick(View v) {
    }

    @OnClick({R.id.text_szjmxq, R.id.text_fwxq, R.id.text_szdw, R.id.text_sjjxq,
            R.id.text_rzwg, R.id.text_rzcj, R.id.text_cjgbzw,R.id.text_rzxc,
            R.id.text_slwg,R.id.text_renzhidate,R.id.text_rdzx,
            R.id.text_lfxd,R.id.text_lffq,R.id.text_dnzw, R.id.submit})
    public void onViewClicked(View view) {
        // Most cases open SearchListActivity with a "key" string choosing the list, an "isSingle"
        // flag (true for single choice, false for multiple), and the field's saved bundle. Each
        // launch uses the field's own request code, so its answer returns to the right view.
        switch (view.getId()) {
            case R.id.text_szjmxq:
                Intent intent = new Intent(context, SearchListActivity.class);
                intent.putExtra("key", "jmqwg,czdzz,qtdzz");
                intent.putExtra("isSingle", true);//单选
                intent.putExtra("values", bundleSzjmxq);
                startActivityForResult(intent, REQUESTCODE_SZJMXQ);
                break;
            case R.id.text_fwxq:
                Intent intent1 = new Intent(context, SearchListActivity.class);
                intent1.putExtra("key", "jmqwg");
                intent1.putExtra("isSingle", false);//多选
                intent1.putExtra("values", bundleFwxq);
                startActivityForResult(intent1, REQUESTCODE_FWXQ);
                break;
            case R.id.text_szdw:
                Intent intent2 = new Intent(context, SearchListActivity.class);
                intent2.putExtra("key", "zjd,szdw,ssgq,jyxtdzz,qydzz,qtdzz,ssgq");
                intent2.putExtra("isSingle", true);//单选
                intent2.putExtra("values", bundleSzdw);
                startActivityForResult(intent2, REQUESTCODE_SZDW);
                break;
            case R.id.text_sjjxq:
                Intent intent3 = new Intent(context, SearchListActivity.class);
                intent3.putExtra("key", "jmqwg,czdzz");
                intent3.putExtra("isSingle", true);//单选
                intent3.putExtra("values", bundleSjjxq);
                startActivityForResult(intent3, REQUESTCODE_SJJXQ);
                break;
            case R.id.text_rzwg:
                Intent intent4 = new Intent(context, SearchListActivity.class);
                intent4.putExtra("key", "jmqwg,czdzz");
                intent4.putExtra("isSingle", true);//单选
                intent4.putExtra("values", bundleRzwg);
                startActivityForResult(intent4, REQUESTCODE_RZWG);
                break;
            case R.id.text_rzcj:
                Intent intent5 = new Intent(context, SearchListActivity.class);
                intent5.putExtra("key", "gqdzz,sqdzz");
                intent5.putExtra("isSingle", true);//单选
                intent5.putExtra("values", bundleRzcj);
                startActivityForResult(intent5, REQUESTCODE_RZCJ);
                break;
            case R.id.text_cjgbzw:
                // This field and the lfxd and dnzw fields use inherited selection helpers with a
                // hint text and a key, instead of a request code handled in this class.
                selectItemDuoXuan(mTextCjgbzw, "请选择", "cadrePosition");
                break;
            case R.id.text_rzxc:
                Intent intent6 = new Intent(context, SearchListActivity.class);
                intent6.putExtra("key", "gqdzz,sqdzz");
                intent6.putExtra("isSingle", false);//多选
                intent6.putExtra("values", bundleRzxc);
                startActivityForResult(intent6, REQUESTCODE_RZXC);
                break;
            case R.id.text_slwg:
                // The network picker depends on the new-village choice: its id is passed as
                // "orgid". An empty id shows a prompt and opens nothing, so rzxc must be chosen
                // first. Choosing rzxc again later leaves the slwg text and tag as they were.
                String rzxcString = getTagValue(mTextRzxc);
                if (!StringUtils.isEmpty(rzxcString)) {
                    Intent intent7 = new Intent(context, SearchListActivity.class);
                    intent7.putExtra("key", "NewVillage");
                    intent7.putExtra("orgid", rzxcString);
                    intent7.putExtra("isSingle", false);//多选
                    intent7.putExtra("values", bundleSlwg);
                    startActivityForResult(intent7, REQUESTCODE_SLWG);
                } else {
                    Utils.showHanderMessage(context, "请选择任职新村");
                    return;
                }

                break;
            case R.id.text_renzhidate:
                // The date picker receives the current text as "date", so it can start from the
                // date already shown. Its answer comes back as "date2" and is stored as text only;
                // submit reads this field's text, not a tag.
                Intent intent8 = new Intent(context, LightThemeActivity.class);
                String date1 = mTextRenzhidate.getText().toString();
                intent8.putExtra("date", date1);
                startActivityForResult(intent8, REQUESTCODE_RENZHIDATE);
                break;
            case R.id.text_rdzx:
                Intent intent9 = new Intent(context, SearchListActivity.class);
                intent9.putExtra("key", "zjd");
                intent9.putExtra("isSingle", true);//单选
                intent9.putExtra("values", bundleRdzx);
                startActivityForResult(intent9, REQUESTCODE_RDZX);
                break;
            case R.id.text_lfxd:
                selectDanXuanByUrl(textLfxd, "请选择", "slej_rylb");
                break;
            case R.id.text_lffq:
                Intent intent10 = new Intent(context, SearchListActivity.class);
                intent10.putExtra("key", "zjd");
                // Same "zjd" list as the rdzx field; the extra "lffq" flag set to "1" is the only
                // difference in what this picker is asked for.
                intent10.putExtra("lffq", "1");
                intent10.putExtra("isSingle", true);//单选
                intent10.putExtra("values", bundleLffq);
                startActivityForResult(intent10, REQUESTCODE_LFFQ);
                break;
            case R.id.text_dnzw:
                selectDanXuanByUrl(textDnzw, "请选择", "slej_gzfx");
                break;
            case R.id.submit:
                // Without an Identity the submit click does nothing and shows no message.
                if (mIden == null) {
                    return;
                }
                // Every identity adds a flag of "1" or "0"; only flagged identities have their
                // fields checked. Checks run in this order: jumin, wuye, zaizhi, wgy, cunganbu,
                // shuji, lfry, rdzx. The first empty required field shows a toast and aborts, so
                // the user sees one message per tap. For example, if both the wuye and the shuji
                // sections are incomplete, only "请选择物业服务小区" appears.
                Map<String, String> params = new HashMap<>();
                params.put("userid", userID);
                //居民认证生效
                String jmrzxqStr = getTagValue(mTextSzjmxq);
                if (mIden.isJumin()) {
                    params.put("jmrz", "1");
                    if (StringUtils.isEmpty(jmrzxqStr)) {
                        Toast.makeText(appContext, "请选择居民所在小区", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    params.put("jmrz", "0");
                }
                //物业员认证生效
                String fwxqStr = getTagValue(mTextFwxq);
                if (mIden.isWuye()) {
                    params.put("wyrz", "1");
                    if (StringUtils.isEmpty(fwxqStr)) {
                        Toast.makeText(appContext, "请选择物业服务小区", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    params.put("wyrz", "0");
                }
                //机关工作人员认证生效
                String szdwStr = getTagValue(mTextSzdw);
                String sjjxqStr = getTagValue(mTextSjjxq);
                if (mIden.isZaizhi()) {
                    params.put("jgsyrz", "1");
                    if (StringUtils.isEmpty(szdwStr)) {
                        Toast.makeText(appContext, "请选择所在单位", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (StringUtils.isEmpty(sjjxqStr)) {
                        Toast.makeText(appContext, "请选择所居住的小区/村庄", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    params.put("jgsyrz", "0");
                }
                //网格员认证申请
                String rzwgStr = getTagValue(mTextRzwg);
                if (mIden.isWgy()) {
                    params.put("wgyrz", "1");
                    if (StringUtils.isEmpty(rzwgStr)) {
                        Toast.makeText(appContext, "请选择任职网格", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    params.put("wgyrz", "0");
                }
                //村两委干部
                String rzcjStr = getTagValue(mTextRzcj);
                String cjgbzwStr = getTagValue(mTextCjgbzw);
                if (mIden.isCunganbu()) {
                    params.put("cjgbrz", "1");
                    if (StringUtils.isEmpty(rzcjStr)) {
                        Toast.makeText(appContext, "请选择任职村居", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (StringUtils.isEmpty(cjgbzwStr)) {
                        Toast.makeText(appContext, "请选择村居干部职务", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    params.put("cjgbrz", "0");
                }
                //第一书记
                String rzxcStr = getTagValue(mTextRzxc);
                String slwgString = getTagValue(mTextSlwg);
                // Read from the text, because the date result sets no tag.
                String rzdateString = mTextRenzhidate.getText().toString();
                if (mIden.isShuji()) {
                    params.put("dysjrz", "1");
                    if (StringUtils.isEmpty(rzxcStr)) {
                        Toast.makeText(appContext, "请选择任职新村", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (StringUtils.isEmpty(slwgString)) {
                        Toast.makeText(appContext, "请选择所联网格", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (StringUtils.isEmpty(rzdateString)) {
                        Toast.makeText(appContext, "请选择任职开始时间", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    params.put("dysjrz", "0");
                }
                //留浮人员
                String lffqStr = getTagValue(textLffq);
                String lfxdStr = getTagValue(textLfxd);
                String dnzwString = getTagValue(textDnzw);
                // Required fields here are checked in the order lfxd, lffq, dnzw, which differs
                // from the order the values were read in just above.
                if (mIden.isLfry()) {
                    params.put("lfryrz", "1");
                    if (StringUtils.isEmpty(lfxdStr)) {
                        Toast.makeText(appContext, "请选择人员类别", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (StringUtils.isEmpty(lffqStr)) {
                        Toast.makeText(appContext, "请选择联防片区", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (StringUtils.isEmpty(dnzwString)) {
                        Toast.makeText(appContext, "请选择工作方向", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    params.put("lfryrz", "0");
                }
                //所属镇街
                String rdzxStr = getTagValue(textRdzx);
                if (mIden.isRdzx()) {
                    params.put("rdzxrz", "1");
                    if (StringUtils.isEmpty(rdzxStr)) {
                        Toast.makeText(appContext, "请选择所属镇街", Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    params.put("rdzxrz", "0");
                }


                // All field values are added whether or not their identity is flagged. A section
                // that is not flagged sends whatever its view holds, which may be empty or null.
                params.put("jmrzxq", jmrzxqStr);
                params.put("wyfwxq", fwxqStr);
                params.put("jgdw", szdwStr);
                params.put("jgxq", sjjxqStr);
                params.put("wgywg", rzwgStr);
                params.put("cjgbcj", rzcjStr);
                params.put("cjgbzw", cjgbzwStr);
                params.put("dysjxc", rzxcStr);
                params.put("dysjwg", slwgString);
                params.put("dysjrzsj", rzdateString);
                params.put("rdzxdw", rdzxStr);

                params.put("lfxd", lfxdStr);
                // Besides the id from getTagValue, the displayed name of the chosen category is
                // sent. String.valueOf turns the CharSequence from getText into a String.
                params.put("lfxdName", String.valueOf(textLfxd.getText()));
                params.put("dnzw", dnzwString);
                params.put("lffq", lffqStr);


                // The request runs through the presenter, and a successful reply comes back in
                // onSaveSuccess.
                presenter.save("mobile/identification.do?method=applicationDentity", params);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a missing Intent returns here, so the field keeps its earlier
        // text, tag and bundle. Request codes not listed below fall through the switch and change
        // nothing.
        if (data == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUESTCODE_SZJMXQ:
                if (data != null) {
                    // The same pattern applies in each case: "resultname" becomes the visible
                    // text, and "resultid" becomes the tag that submit reads through getTagValue.
                    // The returned "values" bundle replaces the saved one, so reopening the picker
                    // restores this selection.
                    String resultid = data.getStringExtra("resultid");
                    String resultname = data.getStringExtra("resultname");
                    mTextSzjmxq.setText(resultname);
                    mTextSzjmxq.setTag(resultid);
                    bundleSzjmxq = data.getBundleExtra("values");
                }
                break;
            case REQUESTCODE_FWXQ:
                if (data != null) {
                    String resultid = data.getStringExtra("resultid");
                    String resultname = data.getStringExtra("resultname");
                    mTextFwxq.setText(resultname);
                    mTextFwxq.setTag(resultid);
                    bundleFwxq = data.getBundleExtra("values");
                }
                break;
            case REQUESTCODE_SZDW:
                if (data != null) {
                    String resultid = data.getStringExtra("resultid");
                    String resultname = data.getStringExtra("resultname");
                    mTextSzdw.setText(resultname);
                    mTextSzdw.setTag(resultid);
                    bundleSzdw = data.getBundleExtra("values");
                }
                break;
            case REQUESTCODE_SJJXQ:
                if (data != null) {
                    String resultid = data.getStringExtra("resultid");
                    String resultname = data.getStringExtra("resultname");
                    mTextSjjxq.setText(resultname);
                    mTextSjjxq.setTag(resultid);
                    bundleSjjxq = data.getBundleExtra("values");
                }
                break;
            case REQUESTCODE_RZWG:
                if (data != null) {
                    String resultid = data.getStringExtra("resultid");
                    String resultname = data.getStringExtra("resultname");
                    mTextRzwg.setText(resultname);
                    mTextRzwg.setTag(resultid);
                    bundleRzwg = data.getBundleExtra("values");
                }
                break;
            case REQUESTCODE_RZCJ:
                if (data != null) {
                    String resultid = data.getStringExtra("resultid");
                    String resultname = data.getStringExtra("resultname");
                    mTextRzcj.setText(resultname);
                    mTextRzcj.setTag(resultid);
                    bundleRzcj = data.getBundleExtra("values");
                }
                break;
            case REQUESTCODE_RZXC:
                if (data != null) {
                    String resultid = data.getStringExtra("resultid");
                    String resultname = data.getStringExtra("resultname");
                    mTextRzxc.setText(resultname);
                    mTextRzxc.setTag(resultid);
                    bundleRzxc = data.getBundleExtra("values");
                }
                break;
            case REQUESTCODE_SLWG:
                if (data != null) {
                    String resultid = data.getStringExtra("resultid");
                    String resultname = data.getStringExtra("resultname");
                    mTextSlwg.setText(resultname);
                    mTextSlwg.setTag(resultid);
                    bundleSlwg = data.getBundleExtra("values");
                }
                break;
            case REQUESTCODE_RENZHIDATE:
                if (data != null) {
                    String date2 = data.getStringExtra("date2");
                    mTextRenzhidate.setText(date2);
                }
                break;
            case REQUESTCODE_RDZX:
                if (data != null) {
                    String resultid = data.getStringExtra("resultid");
                    String resultname = data.getStringExtra("resultname");
                    textRdzx.setText(resultname);
                    textRdzx.setTag(resultid);
                    bundleRdzx = data.getBundleExtra("values");
                }
                break;
            case REQUESTCODE_LFXD:
                if (data != null) {
                    String resultid = data.getStringExtra("resultid");
                    String resultname = data.getStringExtra("resultname");
                    textLfxd.setText(resultname);
                    textLfxd.setTag(resultid);
                    bundleLfxd = data.getBundleExtra("values");
                }
                break;
            case REQUESTCODE_LFFQ:
                if (data != null) {
                    String resultid = data.getStringExtra("resultid");
                    String resultname = data.getStringExtra("resultname");
                    textLffq.setText(resultname);
                    textLffq.setTag(resultid);
                    bundleLffq= data.getBundleExtra("values");
                }
                break;
        }
    }

    /**
     * Builds a list of role maps, each with a "roletype" string from "1" to "6", a "content" value
     * and sometimes a "content2" value. It then wraps the list in a JSONArray and returns its
     * text. The maps are HashMaps, so key order inside each JSON object is not fixed.
     */
    private String getSubmitStr() {
        Map<String, Object> param = new HashMap<>();

        // Each role gets its own new HashMap before being added. Reusing one map would make every
        // list entry point to the same object and hold only the last values.
        List<Map<String, Object>> gwapply = new ArrayList<>();
        Map<String, Object> role = null;
        role = new HashMap<>();
        role.put("roletype", "1");
        role.put("content", "青岛胶州市新村1号");
        gwapply.add(role);

        role = new HashMap<>();
        role.put("roletype", "2");
        role.put("content", "郑州路小区,埠安小区");
        gwapply.add(role);

        role = new HashMap<>();
        role.put("roletype", "3");
        role.put("content", "综治中心");
        role.put("content2", "所居住小区");
        gwapply.add(role);

        role = new HashMap<>();
        role.put("roletype", "4");
        role.put("content", "新村第一网格");
        gwapply.add(role);

        role = new HashMap<>();
        role.put("roletype", "5");
        role.put("content", "青岛胶州市新村1号");
        role.put("content2", "新村党组织书记");
        gwapply.add(role);

        role = new HashMap<>();
        // For roletype "6", "content" is itself a list: each entry maps "xc" to a name and "wg" to
        // a list of strings. The first entry therefore becomes {"xc":"A村","wg":["wg1","wg2"]} once
        // converted.
        List<Map<String, Object>> firtsSj = new ArrayList<>();
        Map<String, Object> firtsSjMap = new HashMap<>();
        List<String> firtsSjSub = new ArrayList<>();
        firtsSjSub.add("wg1");
        firtsSjSub.add("wg2");
        firtsSjMap.put("xc", "A村");
        firtsSjMap.put("wg", firtsSjSub);
        firtsSj.add(firtsSjMap);

        firtsSjMap = new HashMap<>();
        firtsSjSub = new ArrayList<>();
        firtsSjSub.add("wg3");
        firtsSjSub.add("wg4");
        firtsSjMap.put("xc", "B村");
        firtsSjMap.put("wg", firtsSjSub);
        firtsSj.add(firtsSjMap);

        role.put("roletype", "6");
        role.put("content", firtsSj);
        role.put("content2", "2021-08-23");
        gwapply.add(role);

        // org.json's JSONArray wraps nested maps and lists as JSON objects and arrays, so the
        // whole structure, including the roletype "6" sub-lists, is written out as nested JSON.
        JSONArray json = new JSONArray(gwapply);
        return String.valueOf(json);
    }

}
