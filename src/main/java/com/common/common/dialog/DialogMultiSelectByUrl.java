/*
 * A multi-select dialog whose options come from a server query rather than from the caller.
 * onCreate creates a SelectByUrlPresenter for the url with this dialog as its view. searchData
 * then sends the user id plus the caller's filter map. Results come back through the ISelectView
 * methods showResult and showResultFail. loadData turns a non-empty result into tickable rows, and
 * OK writes the ticked names as comma-separated text and their codes as the tag. Cancelling by
 * button or back key also calls onDestroy on the presenter.
 */
package com.common.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.common.app.AppContext;
import com.common.common.dialog.contract.ISelectView;
import com.common.common.dialog.contract.SelectByUrlPresenter;
import com.common.common.domain.ResultCustom;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.login.domain.Gb;
import com.common.login.utils.CommentUtils;
import com.jz.yunfan.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogMultiSelectByUrl extends Dialog implements View.OnClickListener, DialogInterface.OnCancelListener,ISelectView {
    private Activity context;
    private TextView editText;
    private String title;
    private TextView btnOk;

    private HashMap<String, String> whereMap;
    private TextView btnCancel;
    private TextView loading;
    private List<Gb> data;
    private AppContext appContext;
    private String url;
    /**
     * This is created in onCreate, and both searchData and onBtnCancel use it, so neither may run
     * before onCreate.
     */
    private SelectByUrlPresenter mSelectByUrlPresenter;
    private String userID;

    /**
     * Holds the category code copied from the filter map's "lb_dm" entry when the map is
     * non-empty; otherwise it stays null.
     */
    private String lbdm;

    public DialogMultiSelectByUrl(Activity context, TextView editText, String title, AppContext appContext, String userID, String url, HashMap<String, String> whereMap) {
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
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);
        // Gb.class is given to the presenter, which matches the List<Gb> cast in showResult.
        mSelectByUrlPresenter = new SelectByUrlPresenter<>(this, Gb.class, url);

        btnOk = (TextView) findViewById(R.id.id_dialog_ok);
        btnOk.setOnClickListener(this);

        btnCancel = (TextView) findViewById(R.id.id_dialog_cancel);
        btnCancel.setOnClickListener(this);
        Utils.saveSkinData(context);

        TextView txtTitle = (TextView) findViewById(R.id.id_dialog_title);
        txtTitle.setText(title);

        findViewById(R.id.id_dialog_list);

        loading = (TextView) findViewById(R.id.loading);

        // This reads the map's size, so whereMap must be non-null here and in searchData.
        if (whereMap.size() > 0) {
            lbdm = whereMap.get("lb_dm");
        }
        List<Gb> datas = null;
        if (datas != null && datas.size() > 0) {
            this.data = datas;
            loading.setVisibility(View.GONE);
            loadData();
        } else {
            searchData();
        }

    }

    protected void loadData() {
        int count = data.size();
        if (count > 0) {
            // The current text is split on commas, so a text of "A,C" pre-ticks the rows named A
            // and C.
            List<String> list = Arrays.asList(editText.getText().toString().split(","));
            for (int i = 0; i < count; i++) {
                LinearLayout ll = (LinearLayout) findViewById(R.id.id_dialog_list);
                LayoutInflater inflater = LayoutInflater.from(context);
                View parent = inflater.inflate(R.layout.dialog_selector_item, null);

                TextView view = (TextView) parent.findViewById(R.id.tv_content);
                ImageView imageView = (ImageView) parent.findViewById(R.id.image_sel);

                // Items may carry id and data instead of dm and mc, and these fallbacks copy them
                // over in place. For example, an empty dm with id "5" makes "5" the row's code
                // tag. An existing non-empty dm or mc is kept.
                if (StringUtils.isEmpty(data.get(i).getDm()) && !StringUtils.isEmpty(data.get(i).getId())) {
                    data.get(i).setDm(data.get(i).getId());
                }
                if (StringUtils.isEmpty(data.get(i).getMc()) && !StringUtils.isEmpty(data.get(i).getData())) {
                    data.get(i).setMc(data.get(i).getData());
                }
                String id = data.get(i).getDm();
                String value = data.get(i).getMc();

                for (String string : list) {
                    if (string.equals(value)) {
                        imageView.setVisibility(View.VISIBLE);
                        // The selected flag is what onBtnOk collects, so a pre-ticked row stays in
                        // the result unless the user taps it off.
                        parent.setSelected(true);
                    }
                }

                view.setTag(id);
                view.setText(value);

                parent.setOnClickListener(onItemClick);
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

    private void onBtnOk() {
        cancel();
        String id = "";
        String value = "";
        LinearLayout ll = (LinearLayout) findViewById(R.id.id_dialog_list);
        // Ticked rows are joined in list order, with names going to the text and codes to the tag,
        // for example "A,C" and "01,03".
        for (int i = 0; i <= ll.getChildCount() - 1; i++) {
            View view = ll.getChildAt(i);
            TextView textView = (TextView) view.findViewById(R.id.tv_content);
            if (view.isSelected()) {
                if ("".equals(id)) {
                    id = (String) textView.getTag();
                    value = (String) textView.getText();
                } else {
                    id += "," + (String) textView.getTag();
                    value += "," + (String) textView.getText();
                }
            }
        }
        editText.setText(value);
        editText.setTag(id);
    }

    private void onBtnCancel() {
        cancel();
        // Every cancel, including the back key through onCancel, ends the presenter here.
        mSelectByUrlPresenter.onDestroy();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.onBtnCancel();

    }

    private View.OnClickListener onItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LinearLayout vp = (LinearLayout) v.getParent();
            // Only the tapped row toggles, and all other rows are left as they are.
            for (int i = vp.getChildCount() - 1; i >= 0; i--) {
                View vi = vp.getChildAt(i);
                ImageView imageView = (ImageView) vi.findViewById(R.id.image_sel);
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

    private void searchData() {
        Map params = new HashMap<>();
        params.put("userid", CommentUtils.getUserid(appContext));
        // The filter entries are added after userid, so a "userid" key in whereMap replaces the
        // logged-in user's id.
        params.putAll(whereMap);
        mSelectByUrlPresenter.query(params);
    }

    @Override
    public void showResult(Object result) {
        data = (List<Gb>) result;

        // An empty or null list leaves the loading label visible with a no-data message.
        if (data == null || data.size() == 0) {
            loading.setText("没有数据");
            return;
        }
        // Rows are built only for a non-empty result, and only after the loading label is hidden.
        loading.setVisibility(View.GONE);
        loadData();
    }

    @Override
    public void showResultFail(ResultCustom resultCustom) {
        // On failure the loading label stays visible and shows a failure message instead, and no
        // rows are built.
        loading.setText("加载失败");
    }
}
