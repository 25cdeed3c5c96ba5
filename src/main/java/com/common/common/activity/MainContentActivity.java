/*
 * Base activity for detail and form screens: onCreate loads the activity_main_detail frame, reads
 * the skin colour and the edit flag, looks up the title bar and prompt views and starts in the
 * loading state. A subclass puts its own layout into main_content with setMyContentView, overrides
 * searchData to fetch data, and switches between the loading, error, no-network and content views
 * with init and the update methods; doSearch checks the network before calling searchData. It also
 * offers dictionary pickers, yes/no and delete or recall confirmations, a footer with three
 * states, skin-coloured tab icons and an amount input filter.
 */
package com.common.common.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.common.common.datapicker.DialogAlertListener;
import com.common.common.dialog.DialogAlert;
import com.common.common.dialog.DialogMultiSelectByUrl;
import com.common.common.dialog.DialogSingleSelect;
import com.common.common.dialog.DialogSingleSelectByUrl;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.ReflectResource;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.login.LoginActivity;
import com.common.login.domain.Gb;
import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MainContentActivity extends MainActivity {

    /**
     * Only the last receiver set by setRefreshBroadCast is kept, and only it is unregistered in
     * onDestroy, so call that method at most once per instance.
     */
    private MainContentActivity.RefreshBroadCastReceiver refreshBr;
    public ReflectResource reflectResource;

    public View modulePromptFooter;
    public LinearLayout mainContentLl;
    public View modulePromptLoading, modulePromptLoadingError, modulePromptNonet;
    public ImageView btnBack;
    public ImageView btnDown;
    public LinearLayout btnMenu;
    public Button btnSave, btnDelete, btnAdd;
    public TextView rightTv;
    public ImageView search;
    public ImageView shaixuan;
    public View zhiyinUi;
    public TextView title;
    public ProgressBar footerBar;
    public TextView footerMsg;
    public View footerLineLeft;
    public View footerLineRight;
    public boolean isend;
    public String page_size = "15";
    public int page_goto = 1;
    public boolean pause;
    public RelativeLayout moduleTitle, layoutTitle;
    public boolean isHideSearchLayout = true;
    /**
     * Read from the launching Intent in onCreate; when false, setMyContentView disables the
     * inflated form.
     */
    public boolean isAllowEditContent = true;//是否允许编辑表单

    public int themeColor;
    /**
     * Handles only the btn_menu id, opening LoginActivity; clicks from other views fall through
     * the switch.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_menu:
                    Intent intent = new Intent();
                    intent.setClass(MainContentActivity.this, LoginActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_detail);
        // The skin must be loaded here, before themeColor and any later code that reads
        // reflectResource.
        reflectResource = Utils.saveSkinData(this, this);
        themeColor = reflectResource.getResApkColor("head_bg");
        initIntentData();
        initView();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private void initIntentData() {
        isAllowEditContent = getIntent().getBooleanExtra("isAllowEditContent", true);
    }

    public void initView() {
        layoutTitle = (RelativeLayout) findViewById(R.id.layout_title);
        moduleTitle = (RelativeLayout) findViewById(R.id.module_title);
        title = (TextView) findViewById(org.litepal.R.id.title);


        btnBack = (ImageView) findViewById(R.id.btn_back);

        search = (ImageView) findViewById(R.id.search);
        shaixuan = (ImageView) findViewById(R.id.shaixuan);
        btnMenu = (LinearLayout) findViewById(R.id.btn_menu);
        btnSave = (Button) findViewById(R.id.btn_save);
        btnAdd = (Button) findViewById(R.id.btn_add);
        rightTv = (TextView) findViewById(R.id.module_title_right_tv);
        btnDelete = (Button) findViewById(R.id.btn_delete);
        btnDown = (ImageView) findViewById(R.id.btn_down);


        btnMenu.setOnClickListener(onClickListener);

        mainContentLl = (LinearLayout) findViewById(R.id.main_content);
        modulePromptLoading = findViewById(R.id.module_prompt_loading);
        modulePromptLoadingError = findViewById(R.id.module_prompt_loading_error);
        modulePromptNonet = findViewById(R.id.module_prompt_nonet);
        zhiyinUi = findViewById(R.id.zhiyin_ui);
        // The footer is inflated after the lookups and init then shows the loading prompt, so
        // every screen starts with its content hidden until an update method runs.
        initfootbar();
        init();
    }

    /**
     * Call after super.onCreate, since it needs mainContentLl from initView. The layout is added
     * to main_content before ButterKnife.bind, so annotated fields in the subclass find the new
     * views; binding earlier would miss them. The inherited view field holds the inflated root.
     */
    public void setMyContentView(int layoutResID) {
        view = inflater.inflate(layoutResID, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        mainContentLl.addView(view);
        ButterKnife.bind(this);
        //如果不允许编辑表单，则禁用所有控件
        if (!isAllowEditContent)
            disableSubControls(mainContentLl);
    }

    /**
     * Walks the tree depth first. A Spinner is itself a ViewGroup, so it is tested before the
     * recursion and disabled as one control without visiting its children. Text views also lose
     * their hint, so an empty locked field shows nothing; views of other kinds, such as images,
     * keep their state.
     */
    public void disableSubControls(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View v = viewGroup.getChildAt(i);
            if (v instanceof ViewGroup) {
                if (v instanceof Spinner) {
                    Spinner spinner = (Spinner) v;
                    spinner.setClickable(false);
                    spinner.setEnabled(false);
                } else {
                    disableSubControls((ViewGroup) v);
                }
            } else {
                if (v instanceof EditText) {
                    ((EditText) v).setEnabled(false);
                    ((EditText) v).setClickable(false);
                    ((EditText) v).setHint("");
                } else if (v instanceof TextView) {
                    ((TextView) v).setEnabled(false);
                    ((TextView) v).setClickable(false);
                    ((TextView) v).setHint("");
                } else if (v instanceof Button) {
                    ((Button) v).setEnabled(false);
                }
            }
        }
    }

    /**
     * Registers on the inherited context for the given action; each broadcast with that action
     * runs searchData and then onMyReceive.
     */
    public void setRefreshBroadCast(String po) {
        refreshBr = new RefreshBroadCastReceiver();
        context.registerReceiver(refreshBr, new IntentFilter(po));
    }

    class RefreshBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            searchData();
            onMyReceive(context, intent);
        }
    }

    @Override
    public void onDestroy() {

        // Null when setRefreshBroadCast was never called; unregistering happens before
        // super.onDestroy.
        if (refreshBr != null) {
            context.unregisterReceiver(refreshBr);
        }

        super.onDestroy();
    }

    /**
     * Hook for subclasses, called after searchData for each refresh broadcast; empty by default.
     */
    public void onMyReceive(Context context, Intent intent) {
    }

    ;

    /**
     * Exactly one of the four views is visible after each of these four methods, and INVISIBLE
     * rather than GONE keeps each hidden view's space in the layout.
     */
    public void init() {
        mainContentLl.setVisibility(View.INVISIBLE);
        modulePromptLoading.setVisibility(View.VISIBLE);
        modulePromptLoadingError.setVisibility(View.INVISIBLE);
        modulePromptNonet.setVisibility(View.INVISIBLE);
    }

    public void updateErrorView() {
        mainContentLl.setVisibility(View.INVISIBLE);
        modulePromptLoading.setVisibility(View.INVISIBLE);
        modulePromptLoadingError.setVisibility(View.VISIBLE);
        modulePromptNonet.setVisibility(View.INVISIBLE);
    }

    public void updateSuccessView() {
        mainContentLl.setVisibility(View.VISIBLE);
        modulePromptLoading.setVisibility(View.INVISIBLE);
        modulePromptLoadingError.setVisibility(View.INVISIBLE);
        modulePromptNonet.setVisibility(View.INVISIBLE);
    }

    public void updateNoNetView() {
        mainContentLl.setVisibility(View.INVISIBLE);
        modulePromptLoading.setVisibility(View.INVISIBLE);
        modulePromptLoadingError.setVisibility(View.INVISIBLE);
        modulePromptNonet.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        setProgress();
    }

    public void hideLoding() {
        closeProgress();
    }

    /**
     * Inflated with no parent, so the footer is not shown until a caller adds modulePromptFooter
     * to a list or layout; initStart, initOver and initError only change its bar, lines and text.
     */
    private void initfootbar() {
        modulePromptFooter = getLayoutInflater().inflate(R.layout.module_prompt_footer, null);
        footerBar = (ProgressBar) modulePromptFooter.findViewById(R.id.footer_bar);
        footerMsg = (TextView) modulePromptFooter.findViewById(R.id.footer_msg);
        footerLineLeft = modulePromptFooter.findViewById(R.id.footer_line_left);
        footerLineRight = modulePromptFooter.findViewById(R.id.footer_line_right);
    }

    public void initStart() {
        footerLineLeft.setVisibility(View.GONE);
        footerLineRight.setVisibility(View.GONE);
        footerBar.setVisibility(View.VISIBLE);
        footerMsg.setText("加载中...");
    }

    /**
     * End-of-data state: lines and the fixed text shown, spinner hidden, the same look as the
     * finished state of DefineLoadMoreView.
     */
    public void initOver() {
        footerLineLeft.setVisibility(View.VISIBLE);
        footerLineRight.setVisibility(View.VISIBLE);
        footerBar.setVisibility(View.GONE);
        footerMsg.setText("到底了");
    }

    public void initError() {
        footerLineLeft.setVisibility(View.GONE);
        footerLineRight.setVisibility(View.GONE);
        footerBar.setVisibility(View.GONE);
        footerMsg.setText("加载错误");
    }

    /**
     * Has the public void (View) form that a layout's android:onClick can name. Resets to the
     * loading prompt, reloads through doSearch, then runs the no-argument tryagain hook.
     */
    public void tryagain(View v) {
        init();
        doSearch();
        tryagain();
    }

    /**
     * Hook for subclasses after a retry; empty by default.
     */
    public void tryagain() {

    }

    public void doSearch() {
        // Without a connection searchData is skipped and the no-network prompt is shown instead.
        if (CommonUtil.checkNetState(appContext)) {
            searchData();
        } else {
            updateNoNetView();
        }
    }

    /**
     * Subclasses fetch data here; refresh broadcasts and retries also end up calling it.
     */
    public void searchData() {
    }

    public void setTopAndBottomBg(int res) {//设置标题栏的背景
        layoutTitle.setBackgroundResource(res);

    }

    //无效标注滚动到某一个控件并提示用户
    protected boolean scrollToItem(TextView textView, ScrollView scrollView, String msg, boolean isPass) {
        // A true isPass marks the field: its hint turns red, the screen scrolls to it and msg is
        // shown, while false restores the normal hint colour. The flag is returned unchanged so
        // the call can sit inside a validation condition.
        if (isPass == false) {
            textView.setHintTextColor(getResources().getColor(R.color.hint));
        } else {

            textView.setHintTextColor(getResources().getColor(R.color.red));
            //到内容处
            Rect mRect = new Rect();
            textView.getLocalVisibleRect(mRect);
            // getLocalVisibleRect returns false when no part of the field is visible, so the
            // scroll happens only for a field fully off screen.
            if (!textView.getLocalVisibleRect(mRect)) {
                scrollView.smoothScrollTo(0, mRect.top);
            }

            Utils.showHanderMessage(context, msg);
        }
        return isPass;
    }


    /**
     * The same code goes in both lb_dm and groupid and is sent to the qryDictList endpoint; the
     * single-select dialog also gets themeColor, the multi-select one below does not.
     */
    public void selectDanXuanByUrl(TextView view, String title, String gb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("lb_dm", gb);
        params.put("groupid", gb);
        DialogSingleSelectByUrl dlg = new DialogSingleSelectByUrl(themeColor, this,
                view, title, "mobileSys/default.do?method=qryDictList", appContext, userID, params);
        dlg.show();
    }

    public void selectItemDuoXuan(TextView view, String title, String gb) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("lb_dm", gb);
        params.put("groupid", gb);
        DialogMultiSelectByUrl dlg = new DialogMultiSelectByUrl(this, view, title,
                appContext, userID, "mobileSys/default.do?method=qryDictList", params);
        dlg.show();
    }

    protected void selectYesOrNo(TextView view) {
        // Fixed two-item list: code "1" for 是 and "0" for 否.
        List<Gb> sf = new ArrayList<Gb>();
        Gb gb = new Gb();
        gb.setDm("1");
        gb.setMc("是");
        sf.add(gb);
        gb = new Gb();
        gb.setDm("0");
        gb.setMc("否");
        sf.add(gb);
        DialogSingleSelect dlg = new DialogSingleSelect(this, view, "请选择", sf);
        dlg.show();
    }

    /**
     * Never returns null: a missing tag, or one StringUtils.isEmpty reports empty, gives "",
     * otherwise the tag's text trimmed, so a tag " 12 " gives "12".
     */
    public String getTagValue(View v) {
        String str = "";
        if (v.getTag() == null) {
            str = "";
        } else {
            str = v.getTag().toString().trim();
        }
        if (StringUtils.isEmpty(str)) {
            str = "";
        }
        return str;
    }

    public void doDelete() {

    }

    /**
     * Only the two-argument onDialogOk does anything, calling doDelete; cancel and the other
     * callbacks do nothing, so doDelete runs only when the user confirms.
     */
    public void delete() {
        new DialogAlert(context,
                new DialogAlertListener() {

                    @Override
                    public void onDialogOk(Dialog dlg, Object param) {
                        doDelete();

                    }

                    @Override
                    public void onDialogOk(Dialog dlg, Object param, Object params) {

                    }

                    @Override
                    public void onDialogCreate(Dialog dlg, Object param) {

                    }

                    @Override
                    public void onDialogCancel(Dialog dlg, Object param) {

                    }
                }, "删除", "确定要删除此信息？", "确定", "取消").show();
    }

    public void doRecall() {

    }

    /**
     * Same confirmation pattern as delete, forwarding a confirm to doRecall.
     */
    public void recall() {
        new DialogAlert(context,
                new DialogAlertListener() {

                    @Override
                    public void onDialogOk(Dialog dlg, Object param) {
                        doRecall();

                    }

                    @Override
                    public void onDialogOk(Dialog dlg, Object param, Object params) {

                    }

                    @Override
                    public void onDialogCreate(Dialog dlg, Object param) {

                    }

                    @Override
                    public void onDialogCancel(Dialog dlg, Object param) {

                    }
                }, "撤回", "确定要撤回此记录？每条提交的记录只允许撤回两次，撤回两次后该记录不允许提交！！！", "撤回", "取消").show();
    }

    //改变底部图标颜色
    public void getDrawableTxt(String drawableweihui, RadioButton btnW) {

        // The drawable is looked up by name in the skin, sized to R.dimen.dp_80 on both sides and
        // set as the top icon; setCompoundDrawables draws it only because the bounds are set
        // first.
        Drawable drawableWeiHui = reflectResource.getResApkDrawable(drawableweihui);
        drawableWeiHui.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_80),
                (int) getResources().getDimension(R.dimen.dp_80));
        btnW.setCompoundDrawables(null, drawableWeiHui, null, null);
        // ColorStateList picks the first matching state set, so unchecked buttons get black_text
        // and checked ones the skin's head_bg colour.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}
        };
        int[] colors = new int[]{
                getResources().getColor(R.color.black_text),

                reflectResource.getResApkColor("head_bg")
        };

        //将字体颜色设置为两种状态，
        ColorStateList csl = new ColorStateList(states, colors);
        btnW.setTextColor(csl);
    }

    public void hideSoftInput(EditText et) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only when the keyboard is serving et, but uses the decor view's token, so it
        // closes the keyboard for the whole window.
        if (inputMethodManager != null && inputMethodManager.isActive(et)) {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }
    //edittext输入框输入金额 只能输入6位整数位和两位小数位,最高为999999


    public InputFilter lengthfilter = new InputFilter() {

        /** 小数点 */
        private static final String POINTER = ".";

        /** 0 */
        private static final String ZERO = "0";

        /** 小数点后保留位数 */
        private static final int POINTER_LENGTH = 2;

        /** 只能输入数字和小数点 */
        Pattern mPattern = Pattern.compile("([0-9]|\\.)*");

        private static final int MAX_VALUE = 999999;
        // InputFilter contract: null accepts the typed text, "" drops it, and
        // dest.subSequence(dstart, dend) puts back the text being replaced, so the edit is undone.
        // Deletions arrive with an empty source, and returning "" lets them through.
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // 新输入的内容
            String sourceText = source.toString();

            // 已有的内容
            String destText = dest.toString();

            if (StringUtils.isEmpty(sourceText)) {
                return "";
            }
            // The pattern allows only digits and dots, so any other character rejects the whole
            // input.
            Matcher matcher = mPattern.matcher(source);
            // 已经存在小数点的情况下，只能输入数字
            if (destText.contains(POINTER)) {
                if (!matcher.matches()) {
                    return "";
                } else {
                    if (POINTER.equals(source)) { // 只能输入一个小数点
                        return "";
                    }
                }

                // 验证小数位精度是否正确
                int index = destText.indexOf(POINTER);
                // Blocks a third decimal digit: for dest "12.34" with the cursor at the end, dend
                // 5 minus the dot index 2 is 3, over 2, so the digit is refused; for "12.3" it is
                // 2 and passes. The check uses the cursor position, not the text length.
                if (dend - index > POINTER_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }

            } else {
                if (!matcher.matches()) {
                    return "";
                } else {
                    // With an empty field a leading "." or "0" is refused; once another digit is
                    // there, 0 and the dot are allowed.
                    if ((POINTER.equals(source) || ZERO.equals(source)) && StringUtils.isEmpty(destText)) { // 首位不能输入小数点或0
                        return "";
                    }
                }
            }
            // 拼接判断最大值
             //最大999999的限制
            try {
                // The value is checked as if the new text were appended at the end, whatever the
                // cursor position: "999999" plus "9" gives 9999999, over the limit, so it is
                // refused.
                if (Double.parseDouble(destText+sourceText) > MAX_VALUE) {
                    return dest.subSequence(dstart, dend);
                }
            } catch (NumberFormatException e) {
                // A parse failure, such as pasting "1.2.3" into a field without a dot, also undoes
                // the edit.
                return dest.subSequence(dstart, dend);
            }
            // Returns null to accept the new input as is, so the new text replaces the
            // selection.
            return null;
        }

    };
}
