/*
 * Shows the logged-in user's profile and identity certifications, lets the user withdraw a
 * certification, and opens related screens such as clock-in, profile editing, password change,
 * account switching and logout. search() sends the stored user id to PersonInfoPresenter, which
 * calls back showData; showData fills the views, keeps the returned Person for later intents, and
 * records in mIden which certifications exist. Withdrawing goes through a confirm dialog, then
 * presenter.cansel, then canselSuccess, which calls search() again. search() also reruns when the
 * fragment is created with a stored user id, after any activity result, and when a "person"
 * broadcast arrives. Login state comes only from the stored user id: an empty id hides the profile
 * and shows the login prompt.
 */
package com.common.main.dangyuan.menu.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.common.app.AppManager;
import com.common.common.datapicker.DialogAlertListener;
import com.common.common.dialog.DialogAlert;
import com.common.common.dialog.ProgressDialogUtils;
import com.common.common.domain.ResultCustom;
import com.common.common.http.net.ResultCustomPlus;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.CircularImage;
import com.common.login.LoginActivity;
import com.common.login.UpdatePasswordActivity;
import com.common.login.utils.CommentUtils;
import com.common.main.account.activity.AccountManagementActivity;
import com.common.main.dangyuan.Person;
import com.common.main.dangyuan.PersonInfoPresenter;
import com.common.main.dangyuan.PersonInfoView;
import com.common.main.prevention.activity.PreventionClockActivity;
import com.jz.yunfan.R;
import com.syrolia.bean.Identity;
import com.syrolia.bean.NightSchoolTeacherBean;
import com.syrolia.ui.NightSchoolTeacherDetailActivity;
import com.syrolia.ui.PersonClockActivity;
import com.syrolia.ui.RegisterRenZhengSelectActivity;
import com.syrolia.ui.UserUpdateActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements PersonInfoView so the presenter can push loading, profile and cancel results back
 * into this fragment.
 */
public class DJPersonFragment extends Fragment implements PersonInfoView {

    /**
     * Inflated once and reused across onCreateView calls, so the layout and the values already
     * filled in survive when the fragment's view is recreated.
     */
    View view;

    @BindView(R.id.headimage)
    CircularImage headimage;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.sexandwork)
    TextView sexandwork;
    @BindView(R.id.telphone)
    TextView telphone;
    @BindView(R.id.integral)
    TextView integral;
    @BindView(R.id.szdw)
    TextView szdw;
    @BindView(R.id.sjjxq)
    TextView sjjxq;
    @BindView(R.id.lfxd)
    TextView lfxd;
    @BindView(R.id.lffq)
    TextView lffq;
    @BindView(R.id.dnzw)
    TextView dnzw;
    @BindView(R.id.cjgbzw)
    TextView cjgbzw;
    @BindView(R.id.rzxc)
    TextView rzxc;
    @BindView(R.id.slwg)
    TextView slwg;
    @BindView(R.id.rzjd)
    TextView rzjd;
    @BindView(R.id.wuye)
    TextView mWuye;
    @BindView(R.id.renzhidate)
    TextView renzhidate;
    @BindView(R.id.rzwg)
    TextView rzwg;
    @BindView(R.id.rzcj)
    TextView rzcj;
    @BindView(R.id.szjmxq)
    TextView szjmxq;
    @BindView(R.id.fwxq)
    TextView fwxq;
    /**
     * Binding from the first inflate only; onDestroyView releases it.
     */
    private Unbinder unbinder;
    @BindView(R.id.updateuserinfo)
    ImageView mUpdateuserinfo;
    @BindView(R.id.jumin_state)
    TextView mJuminState;
    @BindView(R.id.wuye_state)
    TextView mWuyeState;
    @BindView(R.id.zaizhi_state)
    TextView mZaizhiState;
    @BindView(R.id.wgy_state)
    TextView mWgyState;
    @BindView(R.id.rdzx_state)
    TextView rdzxState;
    @BindView(R.id.cunju_state)
    TextView mCunjuState;
    @BindView(R.id.lfry_state)
    TextView lfryState;
    @BindView(R.id.shuji_state)
    TextView mShujiState;
    @BindView(R.id.jumin_text)
    TextView mJuminText;
    @BindView(R.id.jumin_cansel)
    ImageView mJuminCansel;
    @BindView(R.id.wuye_text)
    TextView mWuyeText;
    @BindView(R.id.wuye_cansel)
    ImageView mWuyeCansel;
    @BindView(R.id.zaizhi_text)
    TextView mZaizhiText;
    @BindView(R.id.zaizhi_cansel)
    ImageView mZaizhiCansel;
    @BindView(R.id.wgy_text)
    TextView mWgyText;
    @BindView(R.id.wgy_cansel)
    ImageView mWgyCansel;
    @BindView(R.id.rdzx_text)
    TextView rdzxText;
    @BindView(R.id.rdzx_cansel)
    ImageView rdzxCansel;
    @BindView(R.id.cunju_text)
    TextView mCunjuText;
    @BindView(R.id.cunju_cansel)
    ImageView mCunjuCansel;
    @BindView(R.id.lfry_text)
    TextView lfryText;
    @BindView(R.id.lfry_cansel)
    ImageView lfryCansel;
    @BindView(R.id.shuji_text)
    TextView mShujiText;
    @BindView(R.id.shuji_cansel)
    ImageView mShujiCansel;

    @BindView(R.id.layout_clock)
    LinearLayout layoutClock;
    @BindView(R.id.layout_lfclock)
    LinearLayout layoutLfClock;

    /**
     * Null until the first successful showData, so screens opened before the profile loads receive
     * a null "person" extra.
     */
    private Person personData;
    @BindView(R.id.scroll)
    ScrollView mScroll;
    @BindView(R.id.layout_unlogin)
    LinearLayout mLayoutUnlogin;
    @BindView(R.id.login)
    LinearLayout mLogin;
    @BindView(R.id.cardview_cunjuganbu)
    CardView cardviewCunjuganbu;
    @BindView(R.id.cardview_ruzhuwuye)
    CardView cardviewRuzhuwuye;
    @BindView(R.id.cardview_jumin)
    CardView cardviewJumin;
    @BindView(R.id.cardview_wgy)
    CardView cardviewWgy;
    @BindView(R.id.cardview_rdzx)
    CardView cardviewRdzx;
    @BindView(R.id.cardview_zaizhijiguan)
    CardView cardviewZaizhijiguan;
    @BindView(R.id.cardview_lfry)
    CardView cardviewLfry;
    @BindView(R.id.cardview_diyishuji)
    CardView cardviewDiyishuji;
    @BindView(R.id.layout_renzheng)
    LinearLayout layoutRenzheng;
    @BindView(R.id.select_image)
    ImageView mSelectImage;
    @BindView(R.id.cardview_menu)
    CardView mCardviewMenu;
    @BindView(R.id.jumin)
    ImageView mJumin;
    @BindView(R.id.cardview_exit)
    CardView mCardviewExit;
    @BindView(R.id.teacher_recruit)
    LinearLayout teacherRecruit;
    public static final int CAMERA_REQUEST_CODE = 1;
    public static final int IMAGE_SELECT_CODE = 3;
    /**
     * Refresh receiver registered on the host activity in onCreateView and unregistered in
     * onDestroyView.
     */
    private RefreshBroadCastReceiver refreshBr;
    @BindView(R.id.cardview_switchaccount)
    CardView cardviewSwitchaccount;

    /**
     * Non-null only while a progress dialog opened by showLoading is on screen.
     */
    ProgressDialogUtils mProgressDialogUtils;

    @BindView(R.id.layout_updatepassword)
    LinearLayout mCardviewUpdatepassword;

    /**
     * Certification flags filled by showData (true for both approved and pending) and passed to
     * the certification picker as the "renzheng" extra.
     */
    Identity mIden = new Identity();

    /**
     * Created in onCreate before any search(), and used for both the profile query and
     * certification cancels.
     */
    PersonInfoPresenter personInfoPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        personInfoPresenter = new PersonInfoPresenter(this, Person.class);
        // An empty stored id means logged out, so no request is made and onResume shows the login
        // prompt instead.
        if (!StringUtils.isEmpty(CommentUtils.getUserid(getContext()))) {
            search();
        }
    }

    /**
     * Sends only the stored user id; the answer comes back through showData, or through the
     * failure callbacks.
     */
    private void search() { // 搜索
        Map<String, String> params = new HashMap<>();
        params.put("userid", CommentUtils.getUserid(getContext()));
        personInfoPresenter.getPersonInfoData(params, Person.class);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume so that returning from login or logout shows the right panel
        // without recreating the fragment.
        if (StringUtils.isEmpty(CommentUtils.getUserid(getContext()))) {
            mLayoutUnlogin.setVisibility(View.VISIBLE);
            mScroll.setVisibility(View.GONE);
        } else {
            mLayoutUnlogin.setVisibility(View.GONE);
            mScroll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate, bind and init only on the first call; later calls reuse the cached view and the
        // values already shown in it.
        if (view == null) {
            view = inflater.inflate(R.layout.dj_fragment_personcenter, container, false);
            unbinder = ButterKnife.bind(this, view);
            init();
        }
        // A View can have only one parent, so the cached view has to be detached from its old
        // container before it is returned for a new one.
        ViewGroup parent = (ViewGroup) view.getParent();  //缓存机制,Fragment已被创建过.就将其从原有的布局中移除掉
        if (parent != null) {
            parent.removeView(view);
        }
        // Binds the same view again on every call, including the first; this result is kept in
        // unbinder1.
        unbinder1 = ButterKnife.bind(this, view);//绑定到fragment上
        // Each call creates a new receiver for the "person" action and stores it in refreshBr,
        // replacing the previous reference.
        setRefreshBroadCast("person");
        return view;
    }

    private void init() {
    }

    /**
     * Registers on the host activity rather than the fragment, so getActivity() must be non-null
     * here, and unregistering must use the same activity.
     */
    public void setRefreshBroadCast(String action) {
        refreshBr = new RefreshBroadCastReceiver();
        getActivity().registerReceiver(refreshBr, new IntentFilter(action));
    }

    /**
     * One handler for most clickable views; the teacher_recruit view has its own no-argument
     * handler at the end of the class.
     */
    @OnClick({R.id.layout_clock, R.id.login, R.id.updateuserinfo, R.id.rzjdjin_gongan, R.id.cunju_cansel, R.id.rdzx_cansel,
            R.id.wuye_cansel, R.id.wgy_cansel, R.id.shuji_cansel, R.id.jumin_cansel, R.id.lfry_cansel, R.id.zaizhi_cansel, R.id.layout_lfclock,
            R.id.layout_renzheng, R.id.layout_updatepassword, R.id.cardview_switchaccount, R.id.cardview_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_clock:
                Intent intent = new Intent(getContext(), PersonClockActivity.class);
                // May be null if the profile has not loaded yet; the same holds for the other
                // "person" extras below.
                intent.putExtra("person", personData);
                startActivity(intent);
                break;
            case R.id.login:
                // The "dj" flag is also set when logout reopens the login screen.
                Intent intents = new Intent(getContext(), LoginActivity.class).putExtra("dj", true);
                startActivity(intents);
                break;
            case R.id.updateuserinfo:
                //修改用户信息
                Intent intent1 = new Intent(getContext(), UserUpdateActivity.class);
                intent1.putExtra("person", personData);
                startActivity(intent1);
                break;
            // Each cancel button sends its own identity type code: resident 1, property 2,
            // in-service unit 3, grid worker 4, village cadre 5, first secretary 6, rdzx 7, lfry
            // 8.
            case R.id.jumin_cansel:
                renzhengCansel("1");
                break;
            case R.id.wuye_cansel:
                renzhengCansel("2");

                break;
            case R.id.zaizhi_cansel:
                renzhengCansel("3");

                break;
            case R.id.wgy_cansel:
                renzhengCansel("4");

                break;
            case R.id.rdzx_cansel:
                renzhengCansel("7");

                break;
            case R.id.cunju_cansel:
                renzhengCansel("5");
                break;
            case R.id.lfry_cansel:
                renzhengCansel("8");
                break;
            case R.id.shuji_cansel:
                renzhengCansel("6");
                break;
            case R.id.layout_lfclock:
                Intent intent5 = new Intent(getContext(), PreventionClockActivity.class);
                intent5.putExtra("person", personData);
                startActivity(intent5);
                break;
            case R.id.layout_renzheng:
                Intent intent2 = new Intent(getContext(), RegisterRenZhengSelectActivity.class);
                intent2.putExtra("person", personData);
                intent2.putExtra("renzheng", mIden);
                startActivity(intent2);
                break;
            case R.id.layout_updatepassword://修改密码
                Intent intent4 = new Intent(getContext(), UpdatePasswordActivity.class);
                startActivity(intent4);
                break;
            case R.id.cardview_switchaccount://切换账号
                Intent intentSwitchaccount = new Intent(getContext(), AccountManagementActivity.class);
                // Request code 1; onActivityResult ignores the code and the result and always
                // reloads, so switching account refreshes the profile for the new user id.
                startActivityForResult(intentSwitchaccount, 1);
                break;
            case R.id.cardview_exit://退出登录
                // Logout asks for confirmation first; only onDialogOk does anything, so cancelling
                // leaves the session as it is.
                new DialogAlert(getContext(), new DialogAlertListener() {
                    @Override
                    public void onDialogCreate(Dialog dlg, Object param) {

                    }

                    @Override
                    public void onDialogOk(Dialog dlg, Object param) {
                        // Clearing the stored id is what onCreate and onResume read as logged out.
                        CommentUtils.setUserid(getContext(), "");
                        // All activities tracked by AppManager are finished before login opens, so
                        // the user returns to a login screen with the old screens closed.
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent4 = new Intent(getContext(), LoginActivity.class).putExtra("dj", true);
                        startActivity(intent4);
                    }

                    @Override
                    public void onDialogOk(Dialog dlg, Object param, Object params) {

                    }

                    @Override
                    public void onDialogCancel(Dialog dlg, Object param) {

                    }
                }, "提示", "确定退出登录吗？", "确定", "取消").show();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads after any activity result, including a cancelled one.
        super.onActivityResult(requestCode, resultCode, data);
        //执行搜索
        search();
    }

    @Override
    public void showLoading() {
        // A new dialog helper is created on every call; hideLoding closes only the most recent
        // one.
        mProgressDialogUtils = new ProgressDialogUtils(getContext());
        mProgressDialogUtils.setProgress();
    }

    @Override
    public void hideLoding() {
        // The null check and the reset to null make a second hide call do nothing.
        if (mProgressDialogUtils != null) {
            mProgressDialogUtils.closeProgress();
            mProgressDialogUtils = null;
        }
    }

    /**
     * rzid is one of the identity type codes chosen in onViewClicked; it is captured by the dialog
     * listener and sent only if the user confirms.
     */
    private void renzhengCansel(String rzid) {
        new DialogAlert(getContext(), new DialogAlertListener() {
            @Override
            public void onDialogCreate(Dialog dlg, Object param) {

            }

            @Override
            public void onDialogOk(Dialog dlg, Object param) {
                // Same userid key as search(), plus identtype that names the certification to
                // withdraw.
                Map paramss = new HashMap<>();
                paramss.put("userid", CommentUtils.getUserid(getContext()));
                paramss.put("identtype", rzid);
                // The outcome comes back through canselSuccess, which reloads, or canselError,
                // which shows the message.
                personInfoPresenter.cansel("mobile/identification.do?method=CancelIdent", paramss);
            }

            @Override
            public void onDialogOk(Dialog dlg, Object param, Object params) {

            }

            @Override
            public void onDialogCancel(Dialog dlg, Object param) {

            }
        }, "提示", "确定取消此认证吗？", "确定", "取消").show();
    }

    @Override
    public void showData(ResultCustomPlus resultCustomPlus) {
        // A null or unsuccessful result changes no views, so the previous profile stays on screen
        // and only a toast appears.
        if (resultCustomPlus != null && resultCustomPlus.isResult()) {
            // The cast assumes the presenter parsed the data as Person, which matches the class
            // given to it in onCreate and search().
            personData = (Person) resultCustomPlus.getData();

            // Disk caching is off, so an updated photo at the same URL is fetched again instead of
            // being served from the disk cache.
            Glide.with(getActivity())
                    .load(personData.getPhotourl())
                    .placeholder(R.drawable.chat_uploading)//加载中的图片
                    .error(R.drawable.photo_error)//加载失败的图片
                    .diskCacheStrategy(DiskCacheStrategy.NONE)//关闭磁盘缓存
                    .into(headimage);
            username.setText(personData.getName());
            // Joins two fields with a bar; for example sex "女" and job "教师" give "女|教师", and a
            // null field prints as "null".
            sexandwork.setText(personData.getSexname() + "|" + personData.getJob());
            telphone.setText(personData.getTelphone());
            integral.setText(personData.getIntegral());
            // Each certification block below follows one rule: "1" means approved (card shown,
            // button "取消认证", state "已认证"), "0" means under review (card shown, button "取消申请",
            // state "审核中"), and any other value, null included, hides the card and clears its
            // text. Calling equals on the literal keeps null values safe.
            String yes = "1";
            String no = "0";
            if (yes.equals(personData.getJmrz())) {
                cardviewJumin.setVisibility(View.VISIBLE);
                szjmxq.setText("所在居民小区:" + personData.getJmrzxqname());
                // Set to true for pending as well as approved, so mIden means "has applied", not
                // "is approved".
                mIden.setJumin(true);
                mJuminText.setText("取消认证");
                mJuminState.setText("已认证");
            } else if (no.equals(personData.getJmrz())) {
                cardviewJumin.setVisibility(View.VISIBLE);
                szjmxq.setText("所在居民小区:" + personData.getJmrzxqname());
                mIden.setJumin(true);
                mJuminText.setText("取消申请");
                mJuminState.setText("审核中");
            } else {
                cardviewJumin.setVisibility(View.GONE);
                szjmxq.setText("");
                mIden.setJumin(false);
            }

            // Property-service certification: same rule, showing the served community.
            if (yes.equals(personData.getWyrz())) {
                cardviewRuzhuwuye.setVisibility(View.VISIBLE);
                fwxq.setText("服务小区:" + personData.getWyfwxqname());
                mIden.setWuye(true);
                mWuyeText.setText("取消认证");
                mWuyeState.setText("已认证");
            } else if (no.equals(personData.getWyrz())) {
                cardviewRuzhuwuye.setVisibility(View.VISIBLE);
                fwxq.setText("服务小区:" + personData.getWyfwxqname());
                mIden.setWuye(true);
                mWuyeText.setText("取消申请");
                mWuyeState.setText("审核中");
            } else {
                cardviewRuzhuwuye.setVisibility(View.GONE);
                fwxq.setText("");
                mIden.setWuye(false);
            }

            // In-service unit certification fills two lines: the work unit and the community or
            // village of residence.
            if (yes.equals(personData.getJgsyrz())) {
                cardviewZaizhijiguan.setVisibility(View.VISIBLE);
                szdw.setText("所在单位:" + personData.getJgdwname());
                sjjxq.setText("所居住的小区/村庄:" + personData.getJgxqname());
                mIden.setZaizhi(true);
                mZaizhiText.setText("取消认证");
                mZaizhiState.setText("已认证");
            } else if (no.equals(personData.getJgsyrz())) {
                cardviewZaizhijiguan.setVisibility(View.VISIBLE);
                szdw.setText("所在单位:" + personData.getJgdwname());
                sjjxq.setText("所居住的小区/村庄:" + personData.getJgxqname());
                mIden.setZaizhi(true);
                mZaizhiText.setText("取消申请");
                mZaizhiState.setText("审核中");
            } else {
                cardviewZaizhijiguan.setVisibility(View.GONE);
                szdw.setText("");
                sjjxq.setText("");
                mIden.setZaizhi(false);
            }
            // Grid worker certification: same rule, showing the assigned grid.
            if (yes.equals(personData.getWgyrz())) {
                cardviewWgy.setVisibility(View.VISIBLE);
                rzwg.setText("任职网格:" + personData.getWgywgname());
                mIden.setWgy(true);
                mWgyText.setText("取消认证");
                mWgyState.setText("已认证");
            } else if (no.equals(personData.getWgyrz())) {
                cardviewWgy.setVisibility(View.VISIBLE);
                rzwg.setText("任职网格:" + personData.getWgywgname());
                mIden.setWgy(true);
                mWgyText.setText("取消申请");
                mWgyState.setText("审核中");
            } else {
                cardviewWgy.setVisibility(View.GONE);
                rzwg.setText("");
                mIden.setWgy(false);
            }
            // rdzx certification: same rule, showing the town or street it belongs to.
            if (yes.equals(personData.getRdzxrz())) {
                cardviewRdzx.setVisibility(View.VISIBLE);
                rzjd.setText("所属镇街:" + personData.getRdzxdwname());
                mIden.setRdzx(true);
                rdzxText.setText("取消认证");
                rdzxState.setText("已认证");
            } else if (no.equals(personData.getRdzxrz())) {
                cardviewRdzx.setVisibility(View.VISIBLE);
                rzjd.setText("所属镇街:" + personData.getRdzxdwname());
                mIden.setRdzx(true);
                rdzxText.setText("取消申请");
                rdzxState.setText("审核中");
            } else {
                cardviewRdzx.setVisibility(View.GONE);
                rzjd.setText("");
                mIden.setRdzx(false);
            }
            // Village cadre certification fills two lines: the village and the cadre post.
            if (yes.equals(personData.getCjgbrz())) {
                cardviewCunjuganbu.setVisibility(View.VISIBLE);
                rzcj.setText("任职村居:" + personData.getCjgbcjname());
                cjgbzw.setText("村居干部职务:" + personData.getCjgbzwname());
                mIden.setCunganbu(true);
                mCunjuText.setText("取消认证");
                mCunjuState.setText("已认证");
            } else if (no.equals(personData.getCjgbrz())) {
                cardviewCunjuganbu.setVisibility(View.VISIBLE);
                rzcj.setText("任职村居:" + personData.getCjgbcjname());
                cjgbzw.setText("村居干部职务:" + personData.getCjgbzwname());
                mIden.setCunganbu(true);
                mCunjuText.setText("取消申请");
                mCunjuState.setText("审核中");
            } else {
                cardviewCunjuganbu.setVisibility(View.GONE);
                rzcj.setText("");
                cjgbzw.setText("");
                mIden.setCunganbu(false);
            }

            // lfry certification fills two lines, staff category and work direction; the hidden
            // branch also clears lffq, which is not set in either visible branch.
            if (yes.equals(personData.getLfryrz())) {
                cardviewLfry.setVisibility(View.VISIBLE);
                lfxd.setText("人员类别:" + personData.getLfxdname());
                dnzw.setText("工作方向:" + personData.getDnzwname());
                mIden.setLfry(true);
                lfryText.setText("取消认证");
                lfryState.setText("已认证");
            } else if (no.equals(personData.getLfryrz())) {
                cardviewLfry.setVisibility(View.VISIBLE);
                lfxd.setText("人员类别:" + personData.getLfxdname());
                dnzw.setText("工作方向:" + personData.getDnzwname());
                mIden.setLfry(true);
                lfryText.setText("取消申请");
                lfryState.setText("审核中");
            } else {
                cardviewLfry.setVisibility(View.GONE);
                lffq.setText("");
                lfxd.setText("");
                dnzw.setText("");
                mIden.setLfry(false);
            }


            // First-secretary certification: besides the shared rule, the clock-in entry appears
            // only when the status is approved, and stays hidden while under review.
            if (yes.equals(personData.getDysjrz())) {
                cardviewDiyishuji.setVisibility(View.VISIBLE);
                rzxc.setText("任职新村:" + personData.getDysjxcname());
                slwg.setText("所联网格:" + personData.getDysjwgname());
                renzhidate.setText("任职开始时间:" + personData.getDysjrzsj());
                mIden.setShuji(true);
                mShujiText.setText("取消认证");
                mShujiState.setText("已认证");
                layoutClock.setVisibility(View.VISIBLE);
            } else if (no.equals(personData.getDysjrz())) {
                cardviewDiyishuji.setVisibility(View.VISIBLE);
                rzxc.setText("任职新村:" + personData.getDysjxcname());
                slwg.setText("所联网格:" + personData.getDysjwgname());
                renzhidate.setText("任职开始时间:" + personData.getDysjrzsj());
                mIden.setShuji(true);
                mShujiText.setText("取消申请");
                mShujiState.setText("审核中");
                layoutClock.setVisibility(View.GONE);
            } else {
                cardviewDiyishuji.setVisibility(View.GONE);
                rzxc.setText("");
                slwg.setText("");
                renzhidate.setText("");
                mIden.setShuji(false);
                layoutClock.setVisibility(View.GONE);
            }

            // Only an exact empty string hides the menu card; a null source shows it, because
            // "".equals(null) is false.
            if ("".equals(personData.getSource())) {
                mCardviewMenu.setVisibility(View.GONE);
            } else {
                mCardviewMenu.setVisibility(View.VISIBLE);
            }


            // The teacher recruit entry appears when resident, grid worker, village cadre, first
            // secretary or in-service unit is approved; pending statuses do not count.
            if (yes.equals(personData.getJmrz()) || yes.equals(personData.getWgyrz()) || yes.equals(personData.getCjgbrz())
                    || yes.equals(personData.getDysjrz()) || yes.equals(personData.getDysjrz()) || yes.equals(personData.getJgsyrz())) {
                teacherRecruit.setVisibility(View.VISIBLE);
            }
        } else {
            // Shows the server message when a result object exists, and an empty suffix when the
            // result is null.
            Toast.makeText(getContext(), "服务器返回信息错误：" + (resultCustomPlus == null ? "" : resultCustomPlus.getMessage()), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showFailureMessage(String msg) {

    }

    @Override
    public void showErrorMessage() {

    }

    /**
     * Reloads so the withdrawn certification's card is hidden or updated from fresh server data.
     */
    @Override
    public void canselSuccess(ResultCustom resultCustom) {
        //搜索
        search();
    }

    @Override
    public void canselError(String message) {
        // Shows the presenter's error text; the cards are not changed and no reload is done.
        Utils.showHanderMessage(getContext(), message);
    }

    @Override
    public void checkMeidSuccess(ResultCustomPlus resultCustomPlus) {

    }

    @Override
    public void checkMeidError(String resultCustom) {

    }

    /**
     * Binding made by every onCreateView call; onDestroyView releases only unbinder.
     */
    Unbinder unbinder1;

    /**
     * Releases the first binding before super, then lets the presenter clean up, then unregisters
     * the last receiver from the activity it was registered on.
     */
    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        super.onDestroyView();

        if (personInfoPresenter != null) {
            personInfoPresenter.onDestroy();
        }

        if (refreshBr != null) {
            // refreshBr holds only the receiver from the latest setRefreshBroadCast call.
            getActivity().unregisterReceiver(refreshBr);
        }
    }

    /**
     * Non-static inner class so onReceive can call this fragment's search() directly; any "person"
     * broadcast triggers a reload of the profile.
     */
    class RefreshBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            search();
        }
    }

    /**
     * Handles the recruit entry separately from the shared click handler, passing the user's
     * details in as a prefilled teacher record.
     */
    @OnClick(R.id.teacher_recruit)
    public void onViewClicked() {
        Intent intent = new Intent(getContext(), NightSchoolTeacherDetailActivity.class);
        // Copies name, sex, phone, job and photo from the loaded profile; when personData is still
        // null the click does nothing and no screen opens.
        NightSchoolTeacherBean teacherData = new NightSchoolTeacherBean();
        if (personData != null) {
            teacherData.setOpername(personData.getName());
            teacherData.setSex(personData.getSexname());
            teacherData.setTelnumber(personData.getTelphone());
            teacherData.setUnits_and_duties(personData.getJob());
            teacherData.setHeadshot(personData.getPhotourl());

            // isRecruit tells the detail screen that this record comes from the recruit entry
            // together with the prefilled teacherData.
            intent.putExtra("isRecruit", true);
            intent.putExtra("teacherData", teacherData);
            startActivity(intent);
        }

    }
}
