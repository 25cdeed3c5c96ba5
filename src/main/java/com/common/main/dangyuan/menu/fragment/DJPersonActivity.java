/*
 * Shows the signed-in user's profile screen. It loads the profile for the stored user id through
 * PersonInfoPresenter and receives the results as PersonInfoView callbacks. showData fills the
 * header and decides, for each of seven identity cards, whether it is shown, pending or hidden,
 * and records those flags in mIden. A broadcast with action "person" and a successful identity
 * cancel both re-run search, so the screen redraws from fresh server data. The click handlers open
 * the related screens with the last loaded Person, send cancel requests, or log out after a
 * confirmation dialog.
 */
package com.common.main.dangyuan.menu.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.common.activity.MainContentActivity;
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
 * Activity that acts as the presenter's view. Its fields are bound by ButterKnife and its UI state
 * is rebuilt on every successful showData.
 */
public class DJPersonActivity extends MainContentActivity implements PersonInfoView {
    @BindView(R.id.cunju_state)
    TextView mCunjuState;
    @BindView(R.id.cunju_cansel)
    ImageView mCunjuCansel;
    @BindView(R.id.shuji_state)
    TextView mShujiState;
    @BindView(R.id.shuji_cansel)
    ImageView mShujiCansel;
    @BindView(R.id.scroll)
    ScrollView mScroll;
    @BindView(R.id.updateuserinfo)
    ImageView mUpdateuserinfo;
    @BindView(R.id.cunju_text)
    TextView mCunjuText;
    @BindView(R.id.shuji_text)
    TextView mShujiText;
    @BindView(R.id.cardview_diyishuji)
    CardView cardviewDiyishuji;
    @BindView(R.id.cardview_cunjuganbu)
    CardView cardviewCunjuganbu;
    @BindView(R.id.layout_clock)
    LinearLayout layoutClock;
    /**
     * Created in setRefreshBroadCast and unregistered in onDestroy. It is the link that lets other
     * screens force a profile reload.
     */
    private DJPersonActivity.RefreshBroadCastReceiver refreshBr;

    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.sexandwork)
    TextView sexandwork;

    @BindView(R.id.headimage)
    CircularImage headimage;

    @BindView(R.id.integral)
    TextView integral;
    @BindView(R.id.szjmxq)
    TextView szjmxq;
    @BindView(R.id.szdw)
    TextView szdw;
    @BindView(R.id.sjjxq)
    TextView sjjxq;
    @BindView(R.id.rzwg)
    TextView rzwg;
    @BindView(R.id.renzhidate)
    TextView renzhidate;
    @BindView(R.id.jumin)
    ImageView mJumin;
    @BindView(R.id.slwg)
    TextView slwg;

    @BindView(R.id.rzcj)
    TextView rzcj;
    @BindView(R.id.rzxc)
    TextView rzxc;
    @BindView(R.id.cjgbzw)
    TextView cjgbzw;
    @BindView(R.id.wuye)
    TextView mWuye;
    @BindView(R.id.rzjd)
    TextView rzjd;
    @BindView(R.id.fwxq)
    TextView fwxq;

    @BindView(R.id.login)
    LinearLayout mLogin;
    @BindView(R.id.telphone)
    TextView telphone;

    @BindView(R.id.layout_lfclock)
    LinearLayout layoutLfClock;

    @BindView(R.id.layout_renzheng)
    LinearLayout layoutRenzheng;
    @BindView(R.id.layout_updatepassword)
    LinearLayout mCardviewUpdatepassword;

    /**
     * Stays null until the first successful showData. Any click that runs before that passes a
     * null "person" extra to the screen it opens.
     */
    private Person personData;

    PersonInfoPresenter personInfoPresenter;

    public static final int CAMERA_REQUEST_CODE = 1;
    public static final int IMAGE_SELECT_CODE = 3;

    @BindView(R.id.layout_unlogin)
    LinearLayout mLayoutUnlogin;
    @BindView(R.id.cardview_switchaccount)
    CardView cardviewSwitchaccount;
    @BindView(R.id.cardview_exit)
    CardView mCardviewExit;
    @BindView(R.id.select_image)
    ImageView mSelectImage;
    @BindView(R.id.jumin_state)
    TextView mJuminState;
    @BindView(R.id.jumin_cansel)
    ImageView mJuminCansel;
    @BindView(R.id.wuye_state)
    TextView mWuyeState;
    @BindView(R.id.wuye_cansel)
    ImageView mWuyeCansel;
    @BindView(R.id.zaizhi_state)
    TextView mZaizhiState;
    @BindView(R.id.zaizhi_cansel)
    ImageView mZaizhiCansel;
    @BindView(R.id.wgy_state)
    TextView mWgyState;
    @BindView(R.id.wgy_cansel)
    ImageView mWgyCansel;
    @BindView(R.id.rdzx_state)
    TextView rdzxState;
    @BindView(R.id.rdzx_cansel)
    ImageView rdzxCansel;
    @BindView(R.id.jumin_text)
    TextView mJuminText;
    @BindView(R.id.wuye_text)
    TextView mWuyeText;
    @BindView(R.id.zaizhi_text)
    TextView mZaizhiText;
    @BindView(R.id.wgy_text)
    TextView mWgyText;
    @BindView(R.id.rdzx_text)
    TextView rdzxText;
    @BindView(R.id.cardview_jumin)
    CardView cardviewJumin;
    @BindView(R.id.cardview_ruzhuwuye)
    CardView cardviewRuzhuwuye;
    @BindView(R.id.cardview_zaizhijiguan)
    CardView cardviewZaizhijiguan;
    @BindView(R.id.cardview_wgy)
    CardView cardviewWgy;
    @BindView(R.id.cardview_rdzx)
    CardView cardviewRdzx;
    @BindView(R.id.cardview_menu)
    CardView mCardviewMenu;
    @BindView(R.id.teacher_recruit)
    LinearLayout teacherRecruit;
    private Unbinder unbinder;
    Unbinder unbinder1;
    /**
     * One flag per identity. A flag is true when that identity is certified ("1") or under review
     * ("0"), so a pending application counts as held. The whole object is sent to the identity
     * registration selection screen.
     */
    Identity mIden = new Identity();
    /**
     * showLoading creates this and hideLoding closes it and sets it back to null.
     */
    ProgressDialogUtils mProgressDialogUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared title bar from MainContentActivity is hidden because this layout supplies its
        // own header.
        setMyContentView(R.layout.dj_fragment_personcenter);
        layoutTitle.setVisibility(View.GONE);

        // Person.class tells the presenter which type to build from the response data; showData
        // later casts getData() back to Person.
        personInfoPresenter = new PersonInfoPresenter<>(this, Person.class);
        // An empty stored user id means nobody is signed in, so no request is sent. onResume shows
        // the login panel in that case.
        if (!StringUtils.isEmpty(CommentUtils.getUserid(context))) {

            search();
        }
        // From here on, any broadcast with action "person" triggers search again, even while this
        // screen is in the background.
        setRefreshBroadCast("person");
        updateSuccessView();
    }

    /**
     * Builds the only request parameter, "userid", from the stored id. The reply arrives later
     * through showData.
     */
    private void search() {
        Map<String, String> params = new HashMap<>();
        params.put("userid", CommentUtils.getUserid(context));
        personInfoPresenter.getPersonInfoData(params, Person.class);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        // This check runs every time the screen returns to the front, so it swaps between the
        // login panel and the profile scroll view. It does not fetch data itself: loading happens
        // in onCreate and on the refresh broadcast.
        if (StringUtils.isEmpty(CommentUtils.getUserid(context))) {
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

    @Override
    public void setRefreshBroadCast(String action) {
        // Each call replaces refreshBr, and only the receiver held there is unregistered in
        // onDestroy. This is why it is called once, from onCreate.
        refreshBr = new DJPersonActivity.RefreshBroadCastReceiver();
        registerReceiver(refreshBr, new IntentFilter(action));

    }

    /**
     * A non-static inner class, so onReceive can call the outer activity's search directly.
     */
    class RefreshBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            search();
        }
    }

    @OnClick({R.id.layout_clock, R.id.login, R.id.updateuserinfo, R.id.jumin_cansel,
            R.id.wuye_cansel, R.id.zaizhi_cansel, R.id.wgy_cansel, R.id.rdzx_cansel, R.id.cunju_cansel,
            R.id.shuji_cansel, R.id.layout_lfclock, R.id.layout_renzheng, R.id.layout_updatepassword,
            R.id.cardview_switchaccount, R.id.cardview_exit})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.layout_clock:
                intent = new Intent(context, PersonClockActivity.class);
                // Passes the last loaded Person, which may be null or out of date.
                intent.putExtra("person", personData);
                startActivity(intent);
                break;
            case R.id.login:
                Intent intents = new Intent(context, LoginActivity.class);
                startActivity(intents);
                break;
            case R.id.updateuserinfo:
                intent = new Intent(context, UserUpdateActivity.class);
                intent.putExtra("person", personData);
                startActivity(intent);
                break;
            // Identity type codes sent to the server: residential 1, property 2, serving staff 3,
            // grid worker 4, village cadre 5, first secretary 6, and the rdzx card 7. The codes
            // follow no card order, so keep each mapping when adding cards.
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
            case R.id.shuji_cansel:
                renzhengCansel("6");
                break;
            case R.id.layout_lfclock:
                intent = new Intent(context, PreventionClockActivity.class);
                intent.putExtra("person", personData);
                startActivity(intent);
                break;
            case R.id.layout_renzheng:
                intent = new Intent(context, RegisterRenZhengSelectActivity.class);
                intent.putExtra("person", personData);
                // Sends the held/pending flags alongside the person so the selection screen knows
                // which identities already exist.
                intent.putExtra("renzheng", mIden);
                startActivity(intent);
                break;
            case R.id.layout_updatepassword:
                intent = new Intent(context, UpdatePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.cardview_switchaccount:
                Intent intentSwitchaccount = new Intent(context, AccountManagementActivity.class);
                // Started for a result with request code 1.
                startActivityForResult(intentSwitchaccount, 1);
                break;
            case R.id.cardview_exit:
                new DialogAlert(context, new DialogAlertListener() {
                    @Override
                    public void onDialogCreate(Dialog dlg, Object param) {

                    }

                    @Override
                    public void onDialogOk(Dialog dlg, Object param) {
                        // Clearing the stored user id first makes every later check treat the user
                        // as signed out. All activities are then finished and the login screen is
                        // started from this context.
                        CommentUtils.setUserid(DJPersonActivity.this.context, "");
                        AppManager.getAppManager().finishAllActivity();
                        Intent intent1 = new Intent(DJPersonActivity.this.context, LoginActivity.class);
                        DJPersonActivity.this.startActivity(intent1);
                    }

                    @Override
                    public void onDialogOk(Dialog dlg, Object param, Object params) {

                    }

                    @Override
                    public void onDialogCancel(Dialog dlg, Object param) {

                    }
                }, "提示", "确定退出登录吗？", "确定", "取消")
                        .show();
                break;
        }

    }

    @Override
    public void showLoading() {
        // A new dialog helper is built on each call, and hideLoding closes whichever one is
        // current.
        mProgressDialogUtils = new ProgressDialogUtils(context);
        mProgressDialogUtils.setProgress();
    }

    @Override
    public void hideLoding() {
        // The null check makes hideLoding do nothing when no dialog is open, and nulling the field
        // stops the same dialog being closed twice.
        if (mProgressDialogUtils != null) {
            mProgressDialogUtils.closeProgress();
            mProgressDialogUtils = null;
        }
    }

    /**
     * Asks for confirmation and only sends the cancel request when OK is pressed. The server reply
     * comes back through canselSuccess, which reloads, or canselError, which shows the message.
     */
    private void renzhengCansel(String rzid) {
        new DialogAlert(context, new DialogAlertListener() {
            @Override
            public void onDialogCreate(Dialog dlg, Object param) {

            }

            @Override
            public void onDialogOk(Dialog dlg, Object param) {
                // Two string entries: the current user id and the identity type code chosen in
                // onViewClicked, for example "7" for the rdzx card.
                Map paramss = new HashMap<>();
                paramss.put("userid", CommentUtils.getUserid(context));
                paramss.put("identtype", rzid);
                personInfoPresenter.cansel("mobile/identification.do?method=CancelIdent", paramss);
            }

            @Override
            public void onDialogOk(Dialog dlg, Object param, Object params) {

            }

            @Override
            public void onDialogCancel(Dialog dlg, Object param) {

            }
        }, "提示", "确定取消此认证吗？", "确定", "取消")
                .show();
    }

    @Override
    public void showData(ResultCustomPlus resultCustomPlus) {
        // A null response or a false result shows a toast and returns. The message part is empty
        // when the response is null, and personData and all views keep their previous values.
        if (resultCustomPlus == null || !resultCustomPlus.isResult()) {
            Toast.makeText(context, "服务器返回信息错误：" + (resultCustomPlus == null ? "" : resultCustomPlus.getMessage()), Toast.LENGTH_SHORT).show();
            return;
        }

        // Valid because the presenter was created with Person.class for this request.
        personData = (Person) resultCustomPlus.getData();

        // Disk caching is off, so a new photo saved under the same URL appears on the next reload.
        // chat_uploading shows while loading and photo_error shows if the load fails.
        Glide.with(context)
                .load(personData.getPhotourl())
                .placeholder(R.drawable.chat_uploading)
                .error(R.drawable.photo_error)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(headimage);
        username.setText(personData.getName());
        // Joins two fields with a bar; for sex name A and job B the text is "A|B".
        sexandwork.setText(personData.getSexname() + "|" + personData.getJob());
        telphone.setText(personData.getTelphone());
        integral.setText(personData.getIntegral());

        // "1" = certified, "0" = under review, anything else = not applied
        String yes = "1";
        String no = "0";
        // All seven identity blocks follow the same three cases. Certified shows the card with
        // "cancel certification" and "certified". Under review shows it with "cancel application"
        // and "under review". Any other value, including null, hides the card and clears its text.
        // The hidden case resets the text so nothing from an earlier load remains visible.
        if (yes.equals(personData.getJmrz())) {
            cardviewJumin.setVisibility(View.VISIBLE);
            szjmxq.setText("所在居民小区:" + personData.getJmrzxqname());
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
        // Besides the card, the teacher recruitment entry is shown only when this identity is
        // certified. It is hidden while under review and when absent.
        if (yes.equals(personData.getJgsyrz())) {
            cardviewZaizhijiguan.setVisibility(View.VISIBLE);
            szdw.setText("所在单位:" + personData.getJgdwname());
            sjjxq.setText("所居住的小区/村庄:" + personData.getJgxqname());
            mIden.setZaizhi(true);
            mZaizhiText.setText("取消认证");
            mZaizhiState.setText("已认证");
            // Makes the recruitment button reachable; its handler is the no-argument onViewClicked
            // below.
            teacherRecruit.setVisibility(View.VISIBLE);
        } else if (no.equals(personData.getJgsyrz())) {
            cardviewZaizhijiguan.setVisibility(View.VISIBLE);
            szdw.setText("所在单位:" + personData.getJgdwname());
            sjjxq.setText("所居住的小区/村庄:" + personData.getJgxqname());
            mIden.setZaizhi(true);
            mZaizhiText.setText("取消申请");
            mZaizhiState.setText("审核中");
            teacherRecruit.setVisibility(View.GONE);
        } else {
            cardviewZaizhijiguan.setVisibility(View.GONE);
            szdw.setText("");
            sjjxq.setText("");
            mIden.setZaizhi(false);
            teacherRecruit.setVisibility(View.GONE);
        }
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
        // The rdzx card uses identity code 7 when cancelled, even though it is drawn before the
        // cunju (5) and shuji (6) cards.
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
        // For the first-secretary identity, the clock-in entry is shown only when certified. A
        // pending or missing application hides it.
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
        // Only an exact empty string hides the menu card. A null source goes to the else branch
        // and shows it.
        if ("".equals(personData.getSource())) {
            mCardviewMenu.setVisibility(View.GONE);
        } else {
            mCardviewMenu.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Left empty, so request failures and errors leave the current screen as it is without telling
     * the user.
     */
    @Override
    public void showFailureMessage(String msg) {

    }

    @Override
    public void showErrorMessage() {

    }

    /**
     * Reloads rather than editing the views locally, so the card state always comes from the
     * server after a cancel.
     */
    @Override
    public void canselSuccess(ResultCustom resultCustom) {
        search();
    }

    @Override
    public void canselError(String message) {
        // The server's message is shown as is when a cancel fails, and the cards are not changed.
        Utils.showHanderMessage(context, message);
    }

    /**
     * Device check results are not used on this screen; both callbacks do nothing.
     */
    @Override
    public void checkMeidSuccess(ResultCustomPlus resultCustomPlus) {

    }

    @Override
    public void checkMeidError(String resultCustom) {

    }

    @Override
    public void onDestroy() {
        // unbinder is only released when it has been set.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
        // Lets the presenter release its own work so that callbacks do not reach this finished
        // activity.
        if (personInfoPresenter != null) {
            personInfoPresenter.onDestroy();
        }
        // Removes the "person" receiver registered in onCreate, so later refresh broadcasts no
        // longer call search on a destroyed screen.
        if (refreshBr != null) {
            context.unregisterReceiver(refreshBr);
        }
    }

    /**
     * Opens the teacher detail screen in recruit mode, with name, sex, phone and job copied from
     * the loaded person. Before any profile has loaded, personData is null and the click does
     * nothing.
     */
    @OnClick(R.id.teacher_recruit)
    public void onViewClicked() {
        Intent intent = new Intent(context, NightSchoolTeacherDetailActivity.class);
        NightSchoolTeacherBean teacherData = new NightSchoolTeacherBean();
        if (personData != null) {
            teacherData.setOpername(personData.getName());
            teacherData.setSex(personData.getSexname());
            teacherData.setTelnumber(personData.getTelphone());
            teacherData.setUnits_and_duties(personData.getJob());
            intent.putExtra("isRecruit", true);
            intent.putExtra("teacherData", teacherData);
            startActivity(intent);
        }
    }
}
