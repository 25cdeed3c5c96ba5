/*
 * Collects a report (title, location, reported matter, category and type, photos) and submits it.
 * A submit click validates the form, shows a progress dialog and starts the photo upload. When the
 * upload finishes, the listener calls commit, which sends the captured form values and the
 * uploaded image paths through the presenter. The presenter's saveSuccess or hideLoding callback
 * then closes the dialog. A broadcast receiver registered on the host activity edits the shared
 * photo list when a photo is removed elsewhere.
 */
package com.common.main.dangyuan.menu.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.common.common.MenuIds;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.activity.view.IOperateView;
import com.common.common.app.AppContext;
import com.common.common.dialog.DialogProgress;
import com.common.common.domain.ResultCustom;
import com.common.common.fileAphoto.OnImageUploadFinsh;
import com.common.common.fileAphoto.PhotoSelectUtils;
import com.common.common.fileAphoto.entity.Photo;
import com.common.common.listener.onClickPhotoAddListener;
import com.common.common.utils.ReflectResource;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.MyGridView;
import com.common.login.utils.CommentUtils;
import com.common.main.domian.MenuAll;
import com.jz.yunfan.R;
import com.syrolia.ui.MqsdActivity;

import java.util.HashMap;
import java.util.Map;

public class MinFragment extends Fragment implements View.OnClickListener, onClickPhotoAddListener, IOperateView {
    /**
     * Skin colour read from the "head_bg" resource in onCreateView; it tints the submit button and
     * is passed to both selection dialogs.
     */
    public int themeColor;
    private Activity mActivity;
    // 标题
    private EditText titleEt;
    // 地址
    private EditText addressEt;
    // 联系电话
    private TextView phoneTv;

    // 图片列表
    private MyGridView imgGridView;
    // 图片工具类
    private PhotoSelectUtils photoSelectUtils;
    /**
     * Created after the views exist; it is only used from commit, which runs after a submit click,
     * so it is always set by then.
     */
    private OperatePresenter presenter;
    private EditText tbsxEt;
    // 事项类别
    private TextView sxlbTV;
    // 事项类型
    private TextView sxlxTV;
    // 所属网格
    private TextView wgNameTv;
    /**
     * Created lazily on the first valid submit and reused after that; it is cancelled by
     * saveSuccess, hideLoding or a failed upload.
     */
    private DialogProgress dp;
    private RefreshListBroadCastReceiver refreshListBr;
    public ReflectResource reflectResource;

    //右上角
    private TextView rightTv;
    /**
     * These three are read from the inputs at click time and kept, because commit runs later,
     * after the upload callback; edits made while uploading are not sent.
     */
    private String mqsdTitle;
    private String mqsdAddress;
    private String mqsdTbsx;


    /**
     * Skin data must be loaded before initAllView, because initAllView paints the submit button
     * with themeColor.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = inflater.inflate(R.layout.dj_fragment_mqsd_add, container, false);
        reflectResource = Utils.saveSkinData(mActivity, mActivity);
        themeColor = reflectResource.getResApkColor("head_bg");
        initAllView(view);
        initData();
        presenter = new OperatePresenter<MenuAll>(this, MenuAll.class);
        return view;
    }

    private void initAllView(View contentview) {
        rightTv = (TextView) contentview.findViewById(R.id.btn_hlist);
        rightTv.setOnClickListener(this);
        imgGridView = (MyGridView) contentview.findViewById(R.id.mqsd_add_imgs);

        wgNameTv = (TextView) contentview.findViewById(R.id.mqsd_add_sswg_tv);
        titleEt = (EditText) contentview.findViewById(R.id.mqsd_add_title_et);
        addressEt = (EditText) contentview.findViewById(R.id.mqsd_add_address_et);
        phoneTv = (TextView) contentview.findViewById(R.id.mqsd_add_phone_tv);
        tbsxEt = (EditText) contentview.findViewById(R.id.mqsd_add_tbsx_tv);

        sxlbTV = (TextView) contentview.findViewById(R.id.mqsd_add_sxlb_tv);
        sxlxTV = (TextView) contentview.findViewById(R.id.mqsd_add_sxlx_tv);
        sxlbTV.setOnClickListener(this);
        sxlxTV.setOnClickListener(this);
        // The type choices are fetched with the category tag as their key, so any change of
        // category invalidates the chosen type.
        sxlbTV.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing both text and tag matters: the submit check and the type picker test
                // the tag, not the visible text.
                sxlxTV.setText("");
                sxlxTV.setTag("");
            }
        });
        Button submit = (Button) contentview.findViewById(R.id.mqsd_add_commit_btn);
        submit.setOnClickListener(this);
        submit.setBackgroundColor(themeColor);

        // The upload listener passed here is what later triggers commit; photos go under the
        // "zxjfsh" path, and the fragment itself receives add-photo clicks.
        photoSelectUtils = new PhotoSelectUtils(mActivity, mActivity, new MyOnPhotoSelectFinishListener1(), imgGridView,
                true, this);
        photoSelectUtils.setFtppath("zxjfsh");
        photoSelectUtils.isDelete = true;
        // Guards against a second registration when the view is rebuilt while the fragment
        // instance survives.
        if (refreshListBr != null) {
            mActivity.unregisterReceiver(refreshListBr);
        }
        refreshListBr = new RefreshListBroadCastReceiver();
        // The latest registration is undone in onDestroy, not in onDestroyView; one left from an
        // earlier view is undone just above. Both calls must stay paired on the same activity.
        mActivity.registerReceiver(refreshListBr, new IntentFilter("com.photo.change"));
    }

    /**
     * Prefills the grid name, phone and address from the stored login data; the phone view is
     * display-only, and commit reads the phone again from the same source.
     */
    private void initData() {
        wgNameTv.setText(CommentUtils.getDzzname(getActivity()));
        phoneTv.setText(CommentUtils.getPhone(getActivity()));
        addressEt.setText(CommentUtils.getAddress(getActivity()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("Fragment onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are dropped here, so photoSelectUtils only ever sees RESULT_OK
        // results.
        if (resultCode == Activity.RESULT_OK)
            photoSelectUtils.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        System.out.println("Fragment onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        System.out.println("Fragment onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        System.out.println("Fragment onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        System.out
                .println("Fragment onStop");
    }

    @Override
    public void showDetail(Object t) {

    }

    /**
     * The message toast appears only on a true result, but the dialog is closed in either case so
     * the form is usable again.
     */
    @Override
    public void saveSuccess(ResultCustom resultCustom) {
        if (resultCustom.isResult())
            Toast.makeText(getContext(), resultCustom.getMessage(), Toast.LENGTH_LONG).show();
        if (dp != null && dp.isShowing()) {
            dp.cancel();
        }
    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void doSearch() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoding() {
        if (dp != null && dp.isShowing()) {
            dp.cancel();
        }
    }

    @Override
    public void updateErrorView() {

    }

    @Override
    public void updateSuccessView() {

    }

    @Override
    public void updateNoNetView() {

    }

    /**
     * Bridges the upload step to the save step: a successful upload continues into commit, and a
     * failed one stops the flow.
     */
    class MyOnPhotoSelectFinishListener1 implements OnImageUploadFinsh {

        @Override
        public void onImageUploadFinsh() {
            commit();
        }

        @Override
        public void onImageUploadFailed(String msg) {
            // Shows the upload error, clears the image names and urls collected so far so a retry
            // starts empty, and drops the dialog without calling the presenter.
            Utils.showHanderMessage(mActivity, msg);
            photoSelectUtils.clearImgUrlsAndNames();
            if (dp != null && dp.isShowing()) {
                dp.cancel();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("Fragment onCreateView");
        mActivity.unregisterReceiver(refreshListBr);
    }


    /**
     * Submit, the two pickers and the top-right list button all route through this one handler by
     * view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mqsd_add_commit_btn:
                // Checks run in a fixed order and stop at the first miss, so only one toast shows;
                // for example, a filled title with an empty address gives "请填写发生地点". Only the
                // exact empty string fails, so spaces alone pass.
                mqsdTitle = titleEt.getText().toString();
                if ("".equals(mqsdTitle)) {
                    Toast.makeText(mActivity, "请填写标题", Toast.LENGTH_LONG).show();
                    return;
                }
                mqsdAddress = addressEt.getText().toString();
                if ("".equals(mqsdAddress)) {
                    Toast.makeText(mActivity, "请填写发生地点", Toast.LENGTH_LONG).show();
                    return;
                }
                mqsdTbsx = tbsxEt.getText().toString();
                if ("".equals(mqsdTbsx)) {
                    Toast.makeText(mActivity, "请填写提报事项", Toast.LENGTH_LONG).show();
                    return;
                }
                // 事项类型
                if (StringUtils.isEmpty(Utils.getTagValue(sxlxTV))) {
                    Toast.makeText(mActivity.getApplicationContext(), "请选择事项类型", Toast.LENGTH_LONG).show();
                    return;
                }
                // 事项类别
                if (StringUtils.isEmpty(Utils.getTagValue(sxlbTV))) {
                    Toast.makeText(mActivity.getApplicationContext(), "请选择事项类别", Toast.LENGTH_LONG).show();
                    return;
                }
                // Nothing here is sent directly; uploadImage must complete and call back before
                // commit builds the request.
                if (dp == null) {
                    dp = new DialogProgress(mActivity, mActivity.getString(R.string.doing));
                }
                dp.show();
                photoSelectUtils.uploadImage();
                break;
            // The category list is fetched with the fixed key "mssxdl"; the chosen value is stored
            // as the view's tag.
            case R.id.mqsd_add_sxlb_tv:
                Utils.selectDanXuanByUrl(themeColor, mActivity, (AppContext) getContext().getApplicationContext(), "", sxlbTV,
                        "事项类别", "mssxdl");
                break;
            case R.id.mqsd_add_sxlx_tv:
                // The type picker needs the category tag as its lookup key, so it refuses to open
                // until a category is chosen.
                if (StringUtils.isEmpty(Utils.getTagValue(sxlbTV))) {
                    Toast.makeText(mActivity, "请先选择事项类别", Toast.LENGTH_LONG).show();
                    return;
                }
                Utils.selectDanXuanByUrl(themeColor, mActivity, (AppContext) getContext().getApplicationContext(), "", sxlxTV, "事项类型",
                        Utils.getTagValue(sxlbTV));
                break;
            // Opens the list of earlier reports for this menu, marked as opened from a tab.
            case R.id.btn_hlist:
                Intent ysbI = new Intent(mActivity, MqsdActivity.class);
                ysbI.putExtra("from", "tab");
                ysbI.putExtra("menuid", MenuIds.msfw_ysb);
                startActivity(ysbI);
                break;
            default:
                break;
        }
    }

    /**
     * Called by the photo grid's add tile.
     */
    @Override
    public void onClickAdd() {
        photoSelectUtils.takePhoto();
    }

    /**
     * 上传数据
     */
    private void commit() {
        // Runs only from the upload-finished callback, so the image url and name strings are
        // already filled when they are read here.
        Map<String, String> param = new HashMap<String, String>();
        param.put("userid", CommentUtils.getUserid(getActivity()));
        param.put("title", mqsdTitle);
        param.put("lxrdh", CommentUtils.getPhone(getActivity()));
        param.put("address", mqsdAddress);
        param.put("nr", mqsdTbsx);
        param.put("fjpath", photoSelectUtils.getImageUrl());
        param.put("fjname", photoSelectUtils.getImageNames());
        param.put("sjly", "ydzd");
        param.put("nrfl", Utils.getTagValue(sxlxTV));
        param.put("sjly", Utils.getTagValue(sxlbTV));
        // The result comes back through saveSuccess, or through hideLoding in the presenter's
        // other paths.
        presenter.save("mobileZmhd/default.do?method=reportSj", param);
    }

    /**
     * Listens for "com.photo.change" broadcasts that carry the index of a photo to remove from the
     * grid's list.
     */
    class RefreshListBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context con, Intent intent) {
            // A missing extra defaults to index 0; any index outside the list is ignored rather
            // than removed.
            int position = intent.getIntExtra("position", 0);
            if (position < 0 || position >= photoSelectUtils.photoList.size()) {
                return;
            }
            // Marks the photo list as changed before editing it.
            photoSelectUtils.isUpdate = "1";
            photoSelectUtils.photoList.remove(position);
            int size = photoSelectUtils.photoList.size();
            // After the removal, an entry of type 1 is appended whenever the last remaining entry
            // has type 0, so the list again ends with a type-1 entry.
            Photo photo = photoSelectUtils.photoList.get(size - 1);
            if (photo.getType() == 0) {
                photo = new Photo();
                photo.setType(1);
                photoSelectUtils.photoList.add(photo);
            }
            // Message 0 to the helper's handler applies the edited list to the grid.
            photoSelectUtils.handlerPhoto.sendEmptyMessage(0);
        }

    }

}
