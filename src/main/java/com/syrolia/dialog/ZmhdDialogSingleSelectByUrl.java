/*
 * Shows a full-screen dialog that lists Gb rows and lets the user pick at most one. OK copies that
 * row's name into the given TextView and its code into the TextView's tag. Rows come from GbUtils
 * when it holds a non-empty list for the whereMap lb_dm value; otherwise they come from a
 * SelectByUrlPresenter query, which replies in showResult or showResultFail. The row preselected
 * on opening is the one whose code equals the TextView's current tag. Selection lives in each row
 * view's selected flag, which onItemClick keeps exclusive and onBtnOk reads.
 */
package com.syrolia.dialog;

import android.app.Dialog;
import android.content.Context;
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
import com.common.common.listener.OnClickCustomListener;
import com.common.common.utils.StringUtils;
import com.common.login.domain.Gb;
import com.common.login.utils.CommentUtils;
import com.common.login.utils.GbUtils;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 1.仅用于编辑框   编辑框中可以输出dm
 *
 */
public class ZmhdDialogSingleSelectByUrl extends Dialog implements
        android.view.View.OnClickListener, DialogInterface.OnCancelListener, ISelectView {

    /**
     * Built in onCreate, so it is null until the dialog is first shown; onCancel and onBtnCancel
     * call its onDestroy.
     */
    private SelectByUrlPresenter mSelectByUrlPresenter;

    private AppContext appContext;
    private String userID;
    private String title;
    private Context context;

    private TextView btnOk;
    private TextView btnCancel;
    private TextView loading;
    private RelativeLayout idDialogTitleRl;

    private TextView editText;

    private List<Gb> data;

    private HashMap<String, String> whereMap;//参数
    private String url;//请求的链接

    /**
     * Title bar colour, set only by the first constructor; with the listener constructor it stays
     * 0, and setBackgroundColor(0) paints the bar fully transparent.
     */
    private int themeColor;//颜色

    OnClickCustomListener dialogSelectListener;

    // 点击Item切换状态的监听
    private View.OnClickListener onItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rows are siblings inside id_dialog_list, so the parent is the whole list to scan.
            LinearLayout vp = (LinearLayout) v.getParent();
            // 控制点击后item的显示模式
            for (int i = vp.getChildCount() - 1; i >= 0; i--) {
                View vi = vp.getChildAt(i);
                ImageView imageView = (ImageView) vi
                        .findViewById(R.id.image_sel);
                // The clicked row toggles and every other row is cleared, so at most one stays
                // selected; clicking the selected row again leaves none selected.
                if (vi == v) {
                    if (vi.isSelected()) {
                        vi.setSelected(false);
                        imageView.setVisibility(View.INVISIBLE);
                    } else {
                        vi.setSelected(true);
                        imageView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // The icon is hidden only for a row that was selected, but the flag is cleared
                    // on every other row.
                    if (vi.isSelected()) {
                        imageView.setVisibility(View.INVISIBLE);
                    }
                    vi.setSelected(false);
                }


            }
        }
    };

    /**
     * The two constructors differ only in the last argument, a title colour or a listener. Neither
     * loads anything, and whereMap must not be null because onCreate and searchData read it.
     */
    public ZmhdDialogSingleSelectByUrl(Context context,
                            TextView editText,
                            String title, String url,AppContext appContext,
                            String userID, HashMap<String, String> whereMap,
                            int themeColor) {
        super(context, R.style.dialog);
        this.context = context;
        this.editText = editText;
        this.title = title;
        this.appContext = appContext;
        this.userID = userID;
        this.url = url;
        this.whereMap = whereMap;
        this.themeColor = themeColor;
    }

    public ZmhdDialogSingleSelectByUrl(Context context, TextView editText,
                                       String title, String url, AppContext appContext,
                                       String userID, HashMap<String, String> whereMap, OnClickCustomListener dialogSelectListener) {
        super(context, R.style.dialog);
        this.context = context;
        this.editText = editText;
        this.title = title;
        this.appContext = appContext;
        this.userID = userID;
        this.url = url;
        this.whereMap = whereMap;
        this.dialogSelectListener = dialogSelectListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selector_zmhd_by_url);
        // A transparent window background and match-parent size let the layout fill the screen.
        // The back key cancels, an outside touch does not, and any cancel reaches onCancel.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(
                android.view.WindowManager.LayoutParams.MATCH_PARENT,
                android.view.WindowManager.LayoutParams.MATCH_PARENT);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);
        btnOk = (TextView) findViewById(R.id.id_dialog_ok);
        btnOk.setOnClickListener(this);
        btnCancel = (TextView) findViewById(R.id.id_dialog_cancel);
        btnCancel.setOnClickListener(this);

        mSelectByUrlPresenter = new SelectByUrlPresenter<Gb>(this, Gb.class, url);
        TextView txtTitle = (TextView) findViewById(R.id.id_dialog_title);
        idDialogTitleRl = (RelativeLayout) findViewById(R.id.id_dialog_title_rl);
        idDialogTitleRl.setBackgroundColor(themeColor);
        txtTitle.setText(title);
        findViewById(R.id.id_dialog_list);

        loading = (TextView) findViewById(R.id.loading);

        String lbdm="";
        // The category code comes only from the "lb_dm" key, under which SelectByUrlPresenter
        // caches the rows.
        if(whereMap.size()>0){
            lbdm=whereMap.get("lb_dm");
        }

        // If the GbUtils rows are non-empty, no query is sent; a null or empty list sends the
        // userid and whereMap query instead.
        List<Gb> gbs = GbUtils.getGb(appContext, lbdm);
        if (gbs != null && gbs.size() > 0) {
            data = gbs;
            loading.setVisibility(View.GONE);
            loadData();
        } else {
            searchData();
        }

    }

    private void searchData() {
        // userid is taken from CommentUtils; because putAll runs afterwards, a whereMap "userid"
        // entry overrides it.
        Map<String, String> params = new HashMap<>();
        params.put("userid", CommentUtils.getUserid(appContext));
        params.putAll(whereMap);

        mSelectByUrlPresenter.query(params);

    }

    /**
     * Appends one row per item to id_dialog_list, without clearing rows already added.
     */
    protected void loadData() {
        int count = data.size();
        if (count > 0) {
            String dm = "";
            String value = "";
            // 获取控件中的值
            String current = "";
            // The TextView's tag is turned into text: a missing tag becomes "null", and with no
            // TextView current stays "". A row is preselected only when its code equals that text.
            if (editText != null) {
                current = editText.getTag() + "";
            }

            for (int i = 0; i < count; i++) {

                // 需要显示的Item的父布局
                LinearLayout ll = (LinearLayout) findViewById(R.id.id_dialog_list);
                // 生成Item View
                View parent = LayoutInflater.from(context).inflate(
                        R.layout.dialog_selector_item, null);
                TextView view = (TextView) parent.findViewById(R.id.tv_content);
                ImageView imageView = (ImageView) parent.findViewById(R.id.image_sel);
                // dm falls back first to id and then to guid, and mc first to data and then to
                // opername. Each step runs only while the field is still empty, so with id "7" and
                // guid "g1", dm becomes "7".
                if (StringUtils.isEmpty(data.get(i).getDm()) && !StringUtils.isEmpty(data.get(i).getId())) {
                    data.get(i).setDm(data.get(i).getId());
                }

                if (StringUtils.isEmpty(data.get(i).getDm()) && !StringUtils.isEmpty(data.get(i).getGuid())) {
                    data.get(i).setDm(data.get(i).getGuid());
                }

                if (StringUtils.isEmpty(data.get(i).getMc()) && !StringUtils.isEmpty(data.get(i).getData())) {
                    data.get(i).setMc(data.get(i).getData());
                }

                if (StringUtils.isEmpty(data.get(i).getMc()) && !StringUtils.isEmpty(data.get(i).getOpername())) {
                    data.get(i).setMc(data.get(i).getOpername());
                }


                // mc can still be null or "" after the fallbacks; only null is skipped below, so
                // an empty name still gives a blank row.
                dm = data.get(i).getDm();
                value = data.get(i).getMc();


                // A row with no name is skipped.
                if (value == null) {
                    continue;
                }


                // 判断是否需要使用默认值
                if (current.equals(dm)) {
                    parent.setSelected(true);
                    imageView.setVisibility(View.VISIBLE);
                }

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
     * Takes the first selected row in list order, copies its name and code to the TextView, then
     * closes. With nothing selected, the TextView stays unchanged and the dialog stays open.
     */
    private void onBtnOk() {
        // 扫描所有Item，寻找被选中的Item
        LinearLayout ll = (LinearLayout) findViewById(R.id.id_dialog_list);
        for (int i = 0; i <= ll.getChildCount() - 1; i++) {
            View view = ll.getChildAt(i);
            TextView textView = (TextView) view.findViewById(R.id.tv_content);
            if (view.isSelected()) {
                editText.setText((String) textView.getText());
                editText.setTag((String) textView.getTag());
                // cancel() fires onCancel, which releases the presenter.
                cancel();
                break;
            }
        }

    }

    private void onBtnCancel() {
        // cancel() also reaches onCancel, so onDestroy is called both from there and from here.
        cancel();
        mSelectByUrlPresenter.onDestroy();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The back key, OK and the cancel button all land here; only the presenter is released,
        // and the TextView is left unchanged.
        mSelectByUrlPresenter.onDestroy();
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
        // The loading view stays visible with the failure text, and no rows are built.
        loading.setText("加载失败");
    }
}
