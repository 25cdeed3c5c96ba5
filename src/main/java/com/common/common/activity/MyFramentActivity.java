/*
 * Base activity that puts every screen inside a shared layout with a title bar, menu buttons and a
 * mainContent container. onCreate sets that layout, loads skin resources, registers the activity
 * with AppManager, reads the current user and looks up the title and menu views, then keeps the
 * soft keyboard hidden. A subclass calls setMyContentView after super.onCreate to add its own
 * layout and bind ButterKnife; onDestroy removes the activity from AppManager. Helpers cover
 * progress dialogs, a URL-backed single-select dialog, tag reading and skinned top drawables.
 */
package com.common.common.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.common.common.app.AppContext;
import com.common.common.app.AppManager;
import com.common.common.dialog.DialogSingleSelectByUrl;
import com.common.common.dialog.ProgressDialogUtils;
import com.common.common.utils.ReflectResource;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.login.domain.User;
import com.common.login.utils.CommentUtils;
import com.common.login.utils.UserUtils;
import com.jz.yunfan.R;

import java.util.HashMap;

public class MyFramentActivity extends FragmentActivity {
    public LinearLayout mainContent;
    public RelativeLayout layoutTitle;
    public LinearLayout btnMenu;
// 菜单栏
    public ImageView search;
    public ImageView btnBack;
    public Button btnSave;
    public Button btnAdd;
    public Button btnDelete;
    public ImageView btnDown;

    public View view;
    public Context context;
    public AppContext appContext;
    public AppManager appManager;
    public ProgressDialogUtils progressDlg = null;

    public String userID;

    public User user;

    public LayoutInflater inflater;

    public ReflectResource reflectResource;

    protected FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_fragment_activity);
// 适配皮肤
        reflectResource = Utils.saveSkinData(this,this);
        fragmentManager = getSupportFragmentManager();
        // initCommentData must run before initView and before any subclass code, since it sets
        // context and appManager, which setProgress and onDestroy use.
        initCommentData();
        initView();
// 默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    protected void initCommentData() {
        inflater = this.getLayoutInflater();
        context = this;
        appContext = (AppContext) this.getApplication();
// 注册到活动管理器
        appManager = AppManager.getAppManager();
        // Each instance is added here and removed in onDestroy, so the two calls stay paired.
        appManager.addActivity(this);
        userID = CommentUtils.getUserid(context);
        user = UserUtils.getUser(context, userID);
    }

    /**
     * @param layoutResID
     * 替换成自己的xml
     */
    public void setMyContentView(int layoutResID) {

        // mainContent is assigned in initView, so this must not be called before the base onCreate
        // has run.
        view = inflater.inflate(layoutResID, null);
// 使控件填满父组件
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        mainContent.addView(view);
        // Binds annotated fields against the whole activity window, so views from the added layout
        // and from the title bar can both be bound.
        ButterKnife.bind(this);
    }

    public RelativeLayout moduleTitle;

    public TextView title;

    public void initView() {
        // Each lookup assumes the shared layout contains that id; a missing id leaves the field
        // null.
        layoutTitle = (RelativeLayout) findViewById(R.id.layout_title);
        moduleTitle = (RelativeLayout) findViewById(R.id.module_title);
        title = (TextView) findViewById(R.id.title);

        btnBack = (ImageView) findViewById(R.id.btn_back);
        mainContent = (LinearLayout) findViewById(R.id.main_content);

        btnBack = (ImageView) findViewById(R.id.btn_back);
        search = (ImageView) findViewById(R.id.search);

        btnMenu = (LinearLayout) findViewById(R.id.btn_menu);
        btnSave = (Button) findViewById(R.id.btn_save);
        btnAdd = (Button) findViewById(R.id.btn_add);
        btnDelete = (Button) findViewById(R.id.btn_delete);
        btnDown = (ImageView) findViewById(R.id.btn_down);

    }

    public void selectDanXuanByUrl(final TextView textView, final String itemName,
                                   String gBvalue) {
        HashMap<String, String> whereMap = new HashMap<String, String>();
        whereMap.put("lb_dm", gBvalue);

        // The dialog's color is read from the skin on each call, and lb_dm carries gBvalue as the
        // only condition.
        DialogSingleSelectByUrl dsbu = new DialogSingleSelectByUrl(
                reflectResource.getResApkColor("head_bg"), this, textView, itemName,
                "/mobileL/default.do?method=selectInits", appContext, userID, whereMap);
        dsbu.show();
    }

    public String getTagValue(TextView tag) {
        String value = "";
        // A null tag gives an empty string; otherwise the tag text is trimmed, so " a " becomes
        // "a".
        if (tag.getTag() == null) {
            value = "";
        } else {
            value = tag.getTag().toString().trim();
        }
        if (StringUtils.isEmpty(value)) {
            value = "";
        }
        return value;
    }

    /**
     * The View parameter fits a click handler; it is dropped and the no-argument hook, empty here,
     * does the work.
     */
    public void tryagain(View view) {
        tryagain();
    }

    public void tryagain() {

    }

    /**
     * Closes this screen; onDestroy then removes it from AppManager.
     */
    public void back(View view) {
        finish();
    }

    /**
     * 打开窗口
     */
    public void setProgress() {
        // Each call makes a new dialog and overwrites progressDlg, so closeProgress closes only
        // the latest one.
        progressDlg = new ProgressDialogUtils(context);
        progressDlg.setProgress();
    }

    /**
     * 关闭窗口
     */
    public void closeProgress() {
        if (progressDlg != null)
            progressDlg.closeProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
// 从活动管理器中移除并关闭当前activity
        appManager.finishActivity(this);
    }

    public void getDrawableTxt(String drawableName, TextView button) {
        Drawable drawableWeiHui = reflectResource.getResApkDrawable(drawableName);
        // Same skinned top drawable as the fragment helper but sized to dp_64; the color list
        // switches on state_checked, so a view without a checked state keeps black_text, and a
        // checkable one switches to head_bg when checked.
        drawableWeiHui.setBounds(0, 0, (int) getResources().getDimension(R.dimen.dp_64),
                (int) getResources().getDimension(R.dimen.dp_64));
        button.setCompoundDrawables( null, drawableWeiHui,
                null, null);

        int[][] states = new int[][] {
                new int[] { -android.R.attr.state_checked }, // 未选
                new int[] { android.R.attr.state_checked } // 已选
        };
        int[] colors = new int[] {getResources().getColor(R.color.black_text),reflectResource.getResApkColor("head_bg") };

        ColorStateList csl = new ColorStateList(states, colors);
        button.setTextColor(csl);
    }

}
