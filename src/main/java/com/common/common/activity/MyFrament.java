/*
 * Base fragment that wraps every screen in a shared layout holding a mainContent container plus
 * loading, load-error and no-network prompt views, and switches between them with init and the
 * update...View methods. onCreateView inflates that layout, loads skin resources, reads context
 * and the current user, then finds the views, wires both retry buttons and shows the loading
 * prompt. Subclasses add their own layout with setMyContentView, which binds ButterKnife;
 * onDestroyView unbinds it. Retry runs doSearch, which checks the network and either calls the
 * searchData hook or shows the no-network prompt.
 */
package com.common.common.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.common.app.AppContext;
import com.common.common.dialog.DialogSingleSelectByUrl;
import com.common.common.dialog.ProgressDialogUtils;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.ReflectResource;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.login.domain.User;
import com.common.login.utils.CommentUtils;
import com.common.login.utils.UserUtils;
import com.jz.yunfan.R;

import java.util.HashMap;

public class MyFrament  extends Fragment{
    private Unbinder unbinder;
    public LinearLayout mainContent;
    public View view;
    public Context context;
    public AppContext appContext;

    public ProgressDialogUtils progressDialog = null;

// 加载视图

    public View modulePromptLoading;

    public View modulePromptLoadingError;

    public View modulePromptNonet;

    public View messageLayout;

    public String userID;

    public User user;

    public LayoutInflater inflater;

    public int themeColor;

    protected NotificationManager notificationManager;

    public ReflectResource reflectResource;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false, so the container only supplies layout params; the inflated view
        // is kept in messageLayout for subclasses to return.
        messageLayout=inflater.inflate(R.layout.activity_main_fragment, container, false);
// 适配皮肤
        reflectResource = Utils.saveSkinData(getActivity(),getContext());
        initCommentData();
        initView(messageLayout);

        // Must follow initCommentData, which assigns context; before that the field is null.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The base returns null; MainRecycleViewFragment returns messageLayout itself, so a
        // subclass that shows this layout has to do the same.
        return null;
    }

    protected void initCommentData() {
        inflater=getActivity().getLayoutInflater();
        context=getActivity();
        appContext=(AppContext)getActivity().getApplication();
        userID= CommentUtils.getUserid(context);
        user= UserUtils.getUser(context,userID);
    }

    private TextView tryagain;

    private void initView(View messageLayout) {
        // The skin's head_bg color is cached here and later handed to the single-select dialog.
        themeColor=reflectResource.getResApkColor("head_bg");
        mainContent = (LinearLayout) messageLayout.findViewById(R.id.main_content);
        modulePromptLoading=messageLayout.findViewById(R.id.module_prompt_loading);
        modulePromptLoadingError=messageLayout.findViewById(R.id.module_prompt_loading_error);
        modulePromptNonet=messageLayout.findViewById(R.id.module_prompt_nonet);
        // findViewById returns the first tryagain view in messageLayout's tree; the second lookup
        // is scoped to the no-network prompt, so both retry buttons call tryagain.
        tryagain=(TextView)messageLayout.findViewById(R.id.tryagain);
        tryagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryagain(v);
            }
        });
        TextView net=(TextView)modulePromptNonet.findViewById(R.id.tryagain);
        net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tryagain(view);
            }
        });
        // Ends by showing only the loading prompt until a subclass calls one of the update
        // methods.
        init();
    }

    /**
     * @param layoutResID
     * 替换成自己的xml
     */
    public void setMyContentView(int layoutResID) {

        view = inflater.inflate(layoutResID, null);
// 使控件填满父组件
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        mainContent.addView(view);
        // Binding against mainContent lets annotated fields in the subclass resolve to views in
        // its own layout; the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, mainContent);
    }

    /**
     * 初始化界面
     */
    public void init() {
// 设置加载界面可见性
        mainContent.setVisibility(View.INVISIBLE);
        modulePromptLoading.setVisibility(View.VISIBLE);
        modulePromptLoadingError.setVisibility(View.INVISIBLE);
        modulePromptNonet.setVisibility(View.INVISIBLE);
    }

    /**
     * 数据加载失败界面
     */
    public void updateErrorView() {
        mainContent.setVisibility(View.INVISIBLE);
        modulePromptLoading.setVisibility(View.INVISIBLE);
        modulePromptLoadingError.setVisibility(View.VISIBLE);
        modulePromptNonet.setVisibility(View.INVISIBLE);
    }

    /**
     * 数据加载成功界面
     */
    public void updateSuccessView() {
        mainContent.setVisibility(View.VISIBLE);
        modulePromptLoading.setVisibility(View.INVISIBLE);
        modulePromptLoadingError.setVisibility(View.INVISIBLE);
        modulePromptNonet.setVisibility(View.INVISIBLE);
    }

    /**
     * 数据加载无网络界面
     */
    public void updateNoNetView() {
        mainContent.setVisibility(View.INVISIBLE);
        modulePromptLoading.setVisibility(View.INVISIBLE);
        modulePromptLoadingError.setVisibility(View.INVISIBLE);
        modulePromptNonet.setVisibility(View.VISIBLE);
    }

    public void initStart() {

    }

    public void initOver() {

    }

    /**
     * 点击重试
     */
    public void tryagain(View view) {
        // Shows the loading prompt again, then reruns the search; subclasses that override
        // doSearch take over here.
        init();
        doSearch();
    }

    /**
     * 查找
     */
    public void doSearch() {
        // searchData is an empty hook here, so nothing is fetched unless a subclass overrides it
        // or doSearch.
        if (CommonUtil.checkNetState(appContext)) {
            searchData();
        } else {
            updateNoNetView();
        }
    }

    /**
     * 查询方法执行
     */
    public void searchData() {

    }

    /**
     * 打开窗口
     */
    public void setProgress() {
        // A new dialog is created on every call and replaces the stored reference, so
        // closeProgress only closes the most recent one.
        progressDialog = new ProgressDialogUtils(context);
        progressDialog.setProgress();
    }

    /**
     * 关闭窗口
     */
    public void closeProgress() {
        if (progressDialog != null)
            progressDialog.closeProgress();
    }

    /**
     * 显示
     */
    public void showLoading(){
        setProgress();
    }

    /**
     * 隐藏
     */
    public void hideLoding(){
        closeProgress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void selectDanXuanByUrl(final TextView textView, final String itemName,
                                   String gBvalue) {
        HashMap<String, String> whereMap = new HashMap<String, String>();
        // The single key lb_dm carries gBvalue as the dialog's query condition, alongside the
        // fixed selectInits path and themeColor from initView.
        whereMap.put("lb_dm", gBvalue);
        DialogSingleSelectByUrl dsbu=new DialogSingleSelectByUrl(
                themeColor,getContext(), textView,
                itemName,  "/mobileL/default.do?method=selectInits",
                appContext, userID, whereMap);
        dsbu.show();
    }

    public String getTagValue(TextView tag) {
        String value="";
        // Example: a tag of " 12 " yields "12"; a null tag, or a value StringUtils.isEmpty
        // accepts, yields an empty string.
        if (tag.getTag()==null) {
            value="";
        }else{
            value=tag.getTag().toString().trim();
        }
        if (StringUtils.isEmpty(value)) {
            value="";
        }
        return value;
    }

    /**
     * 显示提示框
     */
    public void showTinfo(String info) {
        Toast.makeText(this.getActivity(),info,Toast.LENGTH_SHORT).show();
    }

    public void getDrawableTxt(String drawableName, RadioButton button) {
        Drawable drawableWeiHui = reflectResource.getResApkDrawable(drawableName);
        // The drawable is squared to dp_80 and placed on top; getResApkDrawable must find
        // drawableName in the skin, since a null result fails at setBounds.
        drawableWeiHui.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_80),
                (int) getResources().getDimension(R.dimen.dp_80));
        button.setCompoundDrawables( null, drawableWeiHui,
                null, null);

        // ColorStateList picks the first row whose states match: an unchecked button matches
        // -state_checked and gets black_text, while a checked one falls to the second row and gets
        // head_bg.
        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_checked }, // 未选
                new int[] { android.R.attr.state_checked } // 已选
        };
        int[] colors = new int[] {getResources().getColor(R.color.black_text),reflectResource.getResApkColor("head_bg") };

        ColorStateList csl = new ColorStateList(states, colors);
        button.setTextColor(csl);
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftInput(EditText et){
        InputMethodManager inputMethodManager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Only acts when the keyboard is serving et; the token of the activity's decor view is
            // used, so the keyboard is hidden for the whole window.
            if (inputMethodManager.isActive(et)) {
                inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
            }
        }
    }

}
