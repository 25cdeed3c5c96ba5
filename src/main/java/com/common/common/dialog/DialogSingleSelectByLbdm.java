/*
 * Shows a single-choice list of dictionary entries for one category code. Entries come from the
 * local cache when it has any, or are otherwise queried through SelectByUrlPresenter with that
 * code. loadData builds one row per entry and ticks the entry whose name equals the target view's
 * current text. A tap writes the name and code to the target view and cancels the dialog, whose
 * cancel listener releases the presenter.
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
import com.common.login.domain.Gb;
import com.common.login.utils.GbUtils;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**单选，界面显示参数editText的值
 */
public class DialogSingleSelectByLbdm extends Dialog implements View.OnClickListener, DialogInterface.OnCancelListener,ISelectView {

    private TextView editText;// 当前选择的值，根据这个值显示对钩
    private Activity context;// 上下文对象
    private String title; // 标题
    private TextView loading;// 加载提示
    private AppContext appContext;
    private String userID;
    /**
     * Used both as the cache key and as the lb_dm query parameter.
     */
    private String lbdm; // 字典大类
    private List<Gb> data; // 字典数据


    /**
     * @param context    当前上下文对象 activity、fragment
     * @param editText   选择项选中后设置到此界面控件上
     * @param title      主题名称
     * @param lbdm        数据字典类别
     */
    public DialogSingleSelectByLbdm(Activity context,
                                    TextView editText, String title, String lbdm,
                                    AppContext appContext,
                                    String userID) {
        super(context, R.style.dialog);
        this.context = context;
        this.editText = editText;
        this.title = title;
        this.appContext = appContext;
        this.userID = userID;
        this.lbdm = lbdm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selector_new_by_url);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);
        // The query endpoint is fixed, and only lb_dm varies per dialog.
        mSelectByUrlPresenter = new SelectByUrlPresenter<Gb>(this,Gb.class,"mobileL/default.do?method=selectInits");

        TextView txtTitle = (TextView) findViewById(R.id.id_dialog_title);
        txtTitle.setText(title);
        findViewById(R.id.id_dialog_list);
        loading = (TextView)findViewById(R.id.loading);
        List<Gb> dictItems = GbUtils.getGb(appContext,lbdm);
        if (dictItems != null && dictItems.size()>0) {
            data = dictItems;
            loading.setVisibility(View.GONE);
            loadData();
        } else {
            searchData();
        }
    }

    private SelectByUrlPresenter mSelectByUrlPresenter;

    private void searchData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("lb_dm", lbdm);
        mSelectByUrlPresenter.query(map);
    }

    protected void loadData() {
        // Reads the data field, so it must be set first. Rows are appended to the container
        // without clearing it.
        int count = data.size();
        if (count > 0) {
            // Unlike the URL dialog, the tick is matched against the view's text, not its tag.
            // editText must not be null here.
            String sel = this.editText.getText().toString();
            for (int i = 0; i < count; i++) {
                LinearLayout idDialogList = (LinearLayout) findViewById(R.id.id_dialog_list);
                View item = LayoutInflater.from(context).inflate(
                        R.layout.dialog_selector_item, null);
                TextView itemText = (TextView) item
                        .findViewById(R.id.tv_content);
                ImageView iv = (ImageView) item.findViewById(R.id.image_sel);

                String itemDM = data.get(i).getDm();
                String itemMC = data.get(i).getMc();

                // equals is called on itemMC, so every entry needs a non-null mc.
                if (itemMC.equals(sel)) {
                    iv.setVisibility(View.VISIBLE);
                }
                // The row tag holds dm, and the click handler copies it into editText's tag.
                itemText.setTag(itemDM);
                itemText.setText(itemMC);
                item.setOnClickListener(onItemClick);
                idDialogList.addView(item);
            }
        }

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Also runs after a selection, since the click handler calls cancel().
        mSelectByUrlPresenter.onDestroy();
    }

    @Override
    public void showResult(Object object) {
        data = (List<Gb>) object;

        // An empty or null result keeps the loading view showing "没有数据". Any other result hides it and
        // renders the list.
        if (data == null || data.size() == 0) {
            loading.setText("没有数据");
        } else {
            loading.setVisibility(View.GONE);
            loadData();
        }

    }

    @Override
    public void showResultFail(ResultCustom status) {
        loading.setText("加载失败");
    }

    /**点击事件
     */
    private View.OnClickListener onItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final LinearLayout idDialogList = (LinearLayout) view
                    .getParent();
            int count = idDialogList.getChildCount();
            for (int i = count - 1; i >= 0; i--) {
                View item = idDialogList.getChildAt(i);
                // Among the rows it visits, only the clicked row ends up marked as selected.
                item.setSelected(item == view);

                final ImageView iv = (ImageView) item.findViewById(R.id.image_sel);
                final TextView itemText = (TextView) item
                        .findViewById(R.id.tv_content);

                if(item== view) {
                    iv.setVisibility(View.VISIBLE);
                    editText.setText(itemText.getText()
                            .toString());
                    editText.setTag(itemText.getTag()
                            .toString());
                    // Closing via cancel() triggers onCancel, which releases the presenter.
                    DialogSingleSelectByLbdm.this.cancel();
                    break;
                }
                iv.setVisibility(View.INVISIBLE);

            }

        }
    };

}
