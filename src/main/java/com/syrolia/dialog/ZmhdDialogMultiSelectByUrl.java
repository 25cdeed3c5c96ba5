/*
 * Shows a full-screen dialog that lists Gb rows and lets the user tick any number of them. OK
 * writes the ticked names, joined by commas, into the given TextView and their codes into its tag.
 * onCreate first asks GbUtils for rows under the lb_dm value from whereMap. A non-empty result is
 * shown at once; otherwise searchData sends the query through SelectByUrlPresenter, which replies
 * through showResult or showResultFail. Selection lives only in each row view's selected flag,
 * which onItemClick toggles and onBtnOk reads back, and every cancel path ends in the presenter's
 * onDestroy.
 */
package com.syrolia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.common.app.AppContext;
import com.common.common.dialog.contract.ISelectView;
import com.common.common.dialog.contract.SelectByUrlPresenter;
import com.common.common.domain.ResultCustom;
import com.common.common.utils.ReflectResource;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.login.domain.Gb;
import com.common.login.utils.CommentUtils;
import com.common.login.utils.GbUtils;
import com.jz.yunfan.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 1.仅用于编辑框   编辑框中可以输出dm
 *
 */
public class ZmhdDialogMultiSelectByUrl extends Dialog implements
        android.view.View.OnClickListener, DialogInterface.OnCancelListener, ISelectView {

    /**
     * Created in onCreate with this dialog as its view, so it is null until the dialog is first
     * shown; it fetches rows from url and answers through showResult or showResultFail.
     */
    private SelectByUrlPresenter mSelectByUrlPresenter;

    private AppContext appContext;
    private String userID;
    private String title;
    private Activity context;

    private TextView btnOk;
    private TextView btnCancel;
    private TextView loading;

    private TextView editText;

    /**
     * Read from the "lb_dm" key in onCreate; it stays null when whereMap is empty or lacks that
     * key, and is passed unchanged to GbUtils.getGb.
     */
    private String lbdm;

    /**
     * Rows on screen, taken either from GbUtils or from the presenter's result; loadData fills
     * missing dm and mc on these objects in place.
     */
    private List<Gb> data;

    private HashMap<String, String> whereMap;//参数
    private String url;//请求的链接

    // 点击Item切换状态的监听
    private View.OnClickListener onItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // All row views are siblings inside id_dialog_list, so the clicked view's parent is
            // that list.
            LinearLayout vp = (LinearLayout) v.getParent();
            // 控制点击后item的显示模式
            for (int i = vp.getChildCount() - 1; i >= 0; i--) {
                View vi = vp.getChildAt(i);
                ImageView imageView = (ImageView) vi
                        .findViewById(R.id.image_sel);
                // Only the clicked row flips and the others keep their state, which is what lets
                // several rows stay ticked; the image_sel icon mirrors the flag.
                if (vi == v) {
                    if (vi.isSelected()) {
                        vi.setSelected(false);
                        imageView.setVisibility(View.INVISIBLE);
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                        vi.setSelected(true);
                    }
                }

            }
        }
    };

    /**
     *
     * @param title 应用名称：当前标题
     * @param url 请求的链接
     * @param whereMap 参数，可含lb_dm
     */
    public ZmhdDialogMultiSelectByUrl(Activity context,
                            TextView editText,
                            String title, AppContext appContext, String userID,String url, HashMap<String, String> whereMap) {
        // Only stores the arguments; views, presenter and rows are set up in onCreate. whereMap
        // must not be null, because onCreate and searchData read it.
        super(context, R.style.dialog);
        this.context = context;
        this.editText = editText;
        this.title = title;
        this.appContext = appContext;
        this.userID = userID;
        this.whereMap = whereMap;
        this.url = url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selector_budingxiang);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(
                android.view.WindowManager.LayoutParams.MATCH_PARENT,
                android.view.WindowManager.LayoutParams.MATCH_PARENT);
        setCancelable(true);
        // The back key cancels but an outside touch does not; every cancel reaches onCancel
        // through the listener set below.
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);
        mSelectByUrlPresenter = new SelectByUrlPresenter<Gb>(this, Gb.class, url);

        btnOk = (TextView) findViewById(R.id.id_dialog_ok);
        btnOk.setOnClickListener(this);
        btnCancel = (TextView) findViewById(R.id.id_dialog_cancel);
        btnCancel.setOnClickListener(this);

        ReflectResource reflectResource = Utils.saveSkinData(context);
        TextView txtTitle = (TextView) findViewById(R.id.id_dialog_title);
        RelativeLayout idDialogTitleRl = (RelativeLayout) findViewById(R.id.id_dialog_title_rl);
        // The title bar colour is the skin's "head_bg" colour from the ReflectResource that
        // Utils.saveSkinData returns.
        idDialogTitleRl.setBackgroundColor(reflectResource.getResApkColor("head_bg"));
        txtTitle.setText(title);
        findViewById(R.id.id_dialog_list);

        loading = (TextView) findViewById(R.id.loading);

        if(whereMap.size()>0){
            lbdm=whereMap.get("lb_dm");
        }

        // If the GbUtils rows are non-empty, no query is sent and the loading text is hidden; a
        // null or empty list falls through to searchData.
        List<Gb> gbs = GbUtils.getGb(appContext, lbdm);
        if (gbs != null && gbs.size() > 0) {
            data = gbs;
            loading.setVisibility(View.GONE);
            loadData();
        } else {
            searchData();
        }
    }

    /**
     * Appends one inflated row per item to id_dialog_list without removing rows that are already
     * there.
     */
    protected void loadData() {

        int count = data.size();
        if (count > 0) {
            String value="";
            String dm="";
            // 获取控件中的值
            String current = editText.getText().toString();
            //代码集合
            List<String> list = Arrays.asList(current.split(","));

            for (int i = 0; i < count; i++) {
                // 需要显示的Item的父布局
                LinearLayout ll = (LinearLayout) findViewById(R.id.id_dialog_list);
                // 生成Item View
                View parent = LayoutInflater.from(context).inflate(
                        R.layout.dialog_selector_item, null);
                TextView view = (TextView) parent.findViewById(R.id.tv_content);
                ImageView imageView = (ImageView) parent.findViewById(R.id.image_sel);
                // The fallbacks change the Gb object itself: an empty dm takes id and an empty mc
                // takes data, so the tag and the text below see the filled values.
                if (StringUtils.isEmpty(data.get(i).getDm()) && !StringUtils.isEmpty(data.get(i).getId())) {
                    data.get(i).setDm(data.get(i).getId());
                }

                if (StringUtils.isEmpty(data.get(i).getMc()) && !StringUtils.isEmpty(data.get(i).getData())) {
                    data.get(i).setMc(data.get(i).getData());
                }

                dm = data.get(i).getDm();
                value = data.get(i).getMc();

                // 名称在编辑框中已有的项默认选中
                for (String string : list) {
                    if(string.equals(value)){
                        imageView.setVisibility(View.VISIBLE);
                        parent.setSelected(true);
                    }
                }

                // The code is kept in the TextView's tag and the name in its text, and onBtnOk
                // reads both back from there.
                view.setTag(dm);
                view.setText(value);
                parent.setOnClickListener(onItemClick);
                // 添加到父布局
                ll.addView(parent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnOk) {
            onBtnOk();
        } else if (v == btnCancel) {
            onBtnCancel();
        }
    }

    /**
     * Joins the selected rows in list order. If rows (01, Red) and (03, Blue) are ticked, the text
     * becomes "Red,Blue" and the tag "01,03"; with none ticked, both become "". cancel() here also
     * fires onCancel, and the list views can still be read after it.
     */
    private void onBtnOk() {
        cancel();
        String id="";
        String value="";

        // 扫描所有Item，寻找被选中的Item
            LinearLayout ll = (LinearLayout) findViewById(R.id.id_dialog_list);
            for (int i = 0; i <= ll.getChildCount() - 1; i++) {
                View view = ll.getChildAt(i);
                TextView textView = (TextView) view.findViewById(R.id.tv_content);
                if (view.isSelected()) {
                    if("".equals(id)){
                        id=(String) textView.getTag();
                        value=(String)textView.getText();
                    }
                    else{
                        id=id+","+(String) textView.getTag();
                        value=value+","+(String)textView.getText();
                    }
                }
            }
        editText.setText(value);
        editText.setTag(id);
    }

    private void onBtnCancel() {
        // This runs from the cancel button and, through onCancel, from every cancel(), so each way
        // of closing releases the presenter.
        cancel();
        mSelectByUrlPresenter.onDestroy();

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        onBtnCancel();
    }

    private void searchData() {

        // userid comes from CommentUtils, not from the userID field. putAll runs after it, so a
        // whereMap entry keyed "userid" replaces it.
        Map<String, String> params = new HashMap<>();
        params.put("userid", CommentUtils.getUserid(appContext));
        params.putAll(whereMap);

        mSelectByUrlPresenter.query(params);

    }


    @Override
    public void showResult(Object result) {
        // Only an empty list keeps the loading view and shows the no-data text; any other result
        // hides it and builds the rows.
        data=(List<Gb>)result;
        if(data!=null&&data.size()==0){
            loading.setText("没有数据");
            return;
        }
        loading.setVisibility(View.GONE);
        loadData();
    }

    @Override
    public void showResultFail(ResultCustom resultCustom) {
        // The loading view stays visible with the failure text and no rows are built.
        loading.setText("加载失败");
    }

}
