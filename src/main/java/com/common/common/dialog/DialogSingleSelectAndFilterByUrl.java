/*
 * Shows a themed single-choice list dialog. Its entries come from a cached dictionary lookup or,
 * when that is empty, from a query run through SelectByUrlPresenter, which answers through
 * showResult or showResultFail. For a few point-related titles the results are reshaped. loadData
 * then inflates one row per entry, fills missing codes and names from fallback fields, and ticks
 * the row whose code matches the target view's tag. Text typed into the filter box rebuilds the
 * rows from the data field by name. Tapping a row writes its name and tag to the target view,
 * notifies the optional listener and cancels the dialog, which releases the presenter.
 */
package com.common.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.common.common.utils.Utils;
import com.common.login.domain.Gb;
import com.common.login.utils.CommentUtils;
import com.common.login.utils.GbUtils;
import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**单选，界面显示参数editText的值
 */
public class DialogSingleSelectAndFilterByUrl extends Dialog implements View.OnClickListener, DialogInterface.OnCancelListener,ISelectView {

    /**
     * The tag, not the text, is compared with each item code to place the tick, and a selection
     * writes both. May be null, in which case nothing is written back.
     */
    private TextView editText;// 当前选择的值，根据这个值显示对钩
    private Context context;// 上下文对象
    /**
     * Colour value painted directly as the title bar background in onCreate.
     */
    private int theme; // 主题色
    private String title; // 标题
    private TextView loading;// 加载提示
    private AppContext appContext;
    private String userID;

    private RelativeLayout idDialogTitleRl;
    private String url; // 取数据的URL
    /**
     * Extra query parameters. They are merged last in searchData, so their keys override userid
     * and dzzid.
     */
    private HashMap<String,String> whereMap;
    /**
     * Set from the cache in onCreate or replaced by showResult. loadData writes fallback codes and
     * names into these items, so later filtering sees them.
     */
    private List<Gb> data; // 字典数据

    //字典过滤栏
    private EditText filterText;
    /**
     * @param context    当前上下文对象 activity、fragment
     * @param theme      当前主题颜色
     * @param editText   选择项选中后设置到此界面控件上
     * @param title      主题名称
     * @param url        通过网址取数据
     */
    public DialogSingleSelectAndFilterByUrl(int theme, Context context,
                                            TextView editText, String title, String url,
                                            AppContext appContext,
                                            String userID,  HashMap<String,String> whereMap) {
        super(context, R.style.dialog);
        this.context = context;
        this.theme = theme;
        this.editText = editText;
        this.title = title;
        this.appContext = appContext;
        this.userID = userID;
        this.url = url;
        this.whereMap = whereMap;
    }

    /**
     * Optional. When null, a tap only updates editText and closes the dialog.
     */
    OnClickCustomListener  dialogSelectListener;
    /**
     * Same as the first constructor, but also stores a listener that is called with each accepted
     * selection.
     */
    public DialogSingleSelectAndFilterByUrl(int theme, Context context,
                                            TextView editText, String title, String url,
                                            AppContext appContext,
                                            String userID, HashMap<String,String> whereMap,
                                            OnClickCustomListener dialogSelectListener){
        super(context, R.style.dialog);
        this.context = context;
        this.theme = theme;
        this.editText = editText;
        this.title = title;
        this.appContext = appContext;
        this.userID = userID;
        this.url = url;
        this.whereMap = whereMap;
        this.dialogSelectListener= dialogSelectListener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selector_and_filter_byurl);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);
        // Created before any query so that searchData and onCancel find it.
        mSelectByUrlPresenter = new SelectByUrlPresenter<Gb>(this,Gb.class,url);
        idDialogTitleRl = (RelativeLayout) findViewById(R.id.id_dialog_title_rl);
        filterText = (EditText)findViewById(R.id.filter_text);
        // The watcher is added before data exists, and it does nothing while data is null or
        // empty.
        initFilterText();

        idDialogTitleRl.setBackgroundColor(this.theme);
        TextView txtTitle = (TextView) findViewById(R.id.id_dialog_title);
        // Only the displayed title is renamed. The title field keeps 积分名目, which the branches in
        // showResult, loadData and the click handler test.
        if("积分名目".equals(title)){
            txtTitle.setText("积分项目");
        }else{
            txtTitle.setText(title);
        }
        findViewById(R.id.id_dialog_list);
        loading = (TextView)findViewById(R.id.loading);
        String lbID = "";
        if(whereMap.size()>0) {
            lbID = whereMap.get(0);
        }
        // Cached items are shown directly and skip both the network query and the title-specific
        // reshaping in showResult.
        List<Gb> dictItems = GbUtils.getGb(appContext,lbID);
        if (dictItems != null && dictItems.size()>0) {
            data = dictItems;
            loading.setVisibility(View.GONE);
            loadData(data);
        } else {
            searchData();
        }
    }

    private void initFilterText(){
        filterText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // String.contains matches an empty string, so clearing the box brings back every
                // item that has a name.
                String allText = editable.toString();

                List<Gb> datatmp = data;
                if(datatmp!=null&&datatmp.size()>0){
                    List<Gb> dataFilter = new ArrayList<>();
                    for(Gb dictItem : datatmp){
                        // Items with an empty mc never pass, and the match is case sensitive. For
                        // 积分名目, mc already holds the #jfz suffix, so typing the point value also
                        // matches.
                        if(!StringUtils.isEmpty(dictItem.getMc())&&dictItem.getMc().contains(allText)){
                            dataFilter.add(dictItem);
                        }
                    }
                    LinearLayout idDialogList = (LinearLayout) findViewById(R.id.id_dialog_list);
                    // Existing rows are removed first because loadData only appends.
                    idDialogList.removeAllViews();
                    loadData(dataFilter);
                }
            }
        });
    }

    private SelectByUrlPresenter mSelectByUrlPresenter;

    private void searchData() {
        Map<String, String> map = new HashMap<String, String>();
        // User and organisation ids are read from CommentUtils, not from the userID field.
        map.put("userid",CommentUtils.getUserid(appContext));
        map.put("dzzid", CommentUtils.getId(appContext));
        map.putAll(whereMap);
        mSelectByUrlPresenter.query(map);
    }

    /**
     * Appends one row per item to the list container without clearing it, so callers that
     * re-render must clear it first.
     */
    protected void loadData(final List<Gb> data) {
        final int count = data.size();
        if (count > 0) {
            String sel = "";
            if (this.editText != null) {
                // String concatenation turns a null tag into the text "null", so sel is never
                // null.
                sel += this.editText.getTag();
            }
            for (int i = 0; i < count; i++) {
                LinearLayout idDialogList = (LinearLayout) findViewById(R.id.id_dialog_list);
                View item = LayoutInflater.from(context).inflate(
                        R.layout.dialog_selector_item, null);
                TextView itemText = (TextView) item
                        .findViewById(R.id.tv_content);
                ImageView iv = (ImageView) item.findViewById(R.id.image_sel);

                String itemDM;
                // Code fallback order is guid (only for 积分对象), then jflbguid, jfmmguid, id, orgid.
                // The chosen value is written back into dm so later renders and clicks reuse it.
                if (StringUtils.isEmpty(data.get(i).getDm()) && "积分对象".equals(title)) {
                    itemDM = data.get(i).getGuid();
                    data.get(i).setDm(itemDM);
                } else if (StringUtils.isEmpty(data.get(i).getDm()) && !StringUtils.isEmpty(data.get(i).getJflbguid())) {
                    itemDM = data.get(i).getJflbguid();
                    data.get(i).setDm(itemDM);
                } else if (StringUtils.isEmpty(data.get(i).getDm()) && !StringUtils.isEmpty(data.get(i).getJfmmguid())) {
                    itemDM = data.get(i).getJfmmguid();
                    data.get(i).setDm(itemDM);
                } else if (StringUtils.isEmpty(data.get(i).getDm()) && !StringUtils.isEmpty(data.get(i).getId())) {
                    itemDM = data.get(i).getId();
                    data.get(i).setDm(itemDM);
                } else if (StringUtils.isEmpty(data.get(i).getDm()) && !StringUtils.isEmpty(data.get(i).getOrgid())) {
                    itemDM = data.get(i).getOrgid();
                    data.get(i).setDm(itemDM);
                } else {
                    itemDM = data.get(i).getDm();
                }

                String itemMC;
                // Name fallback order is xm (only for 积分对象), then jflbmc, pjmc, data, allorgname.
                // The chosen value is written back into mc, which the filter then searches.
                if (StringUtils.isEmpty(data.get(i).getMc())&&"积分对象".equals(title)) {
                    // 积分对象mc为空时取xm
                    itemMC = data.get(i).getXm();
                    data.get(i).setMc(itemMC);
                } else if (StringUtils.isEmpty(data.get(i).getMc()) && !StringUtils.isEmpty(data.get(i).getJflbmc())){
                    itemMC = data.get(i).getJflbmc();
                    data.get(i).setMc(itemMC);
                } else if (StringUtils.isEmpty(data.get(i).getMc()) && !StringUtils.isEmpty(data.get(i).getPjmc())){
                    itemMC = data.get(i).getPjmc();
                    data.get(i).setMc(itemMC);
                }else if (StringUtils.isEmpty(data.get(i).getMc()) && !StringUtils.isEmpty(data.get(i).getData())){
                    itemMC = data.get(i).getData();
                    data.get(i).setMc(itemMC);
                }else if (StringUtils.isEmpty(data.get(i).getMc()) && !StringUtils.isEmpty(data.get(i).getAllorgname())){
                    itemMC = data.get(i).getAllorgname();
                    data.get(i).setMc(itemMC);
                } else {
                    itemMC = data.get(i).getMc();
                }

                // Items that still have no name get no row.
                if (itemMC == null) {
                    continue;
                }

                if (sel.equals(itemDM)) {
                    iv.setVisibility(View.VISIBLE);
                }

                // Point titles keep the whole Gb on the row so the click handler can read its
                // reporting fields. Other titles store only the code string.
                if("积分对象".equals(title)||"积分项目".equals(title)||"积分名目".equals(title)) {
                    itemText.setTag(data.get(i));
                } else {
                    itemText.setTag(itemDM);
                }

                // Reported items with a recurring frequency are greyed, and the same test in the
                // click handler refuses to select them.
                if("积分名目".equals(title)) {
                    if ("已上报".equals(data.get(i).getHasreported()) && ("每年".equals(data.get(i).getReportfrequencyname())
                            || "每月".equals(data.get(i).getReportfrequencyname()) || "每季度".equals(data.get(i).getReportfrequencyname())
                            || "每周".equals(data.get(i).getReportfrequencyname()) || "每天".equals(data.get(i).getReportfrequencyname())
                            || "每半年".equals(data.get(i).getReportfrequencyname()))) {
                        itemText.setTextColor(context.getResources().getColor(R.color.gray_level1));
                    }  else {
                        itemText.setTextColor(context.getResources().getColor(R.color.black_text));
                    }
                }else if("积分项目".equals(title)&&!StringUtils.isEmpty(data.get(0).getHasreported())){
                    if("false".equals(data.get(i).getHasreported())){
                        // String类型false表示未上报
                        itemText.setTextColor(context.getResources().getColor(R.color.black_text));
                    }else{
                        itemText.setTextColor(context.getResources().getColor(R.color.gray_level1));
                    }
                }
                itemText.setText(itemMC);
                item.setOnClickListener(onItemClick);
                idDialogList.addView(item);
            }
        }

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Runs on back press and also after a selection, because the click handler calls cancel(). It
     * releases the presenter.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        mSelectByUrlPresenter.onDestroy();
    }

    @Override
    public void showResult(Object object) {
        // Called with the query result. An empty or null list shows "没有数据" and leaves the loading text
        // visible.
        data = (List<Gb>) object;
        if (data == null || data.size() == 0) {
            loading.setText("没有数据");
        } else {
            // The list is reshaped in place by copying it, clearing it and re-adding entries. For
            // 积分类别, only entries with bdm "y" survive, and only when the first entry has a bdm.
            String tmp = "积分类别";
            String pro = "积分项目";
            String direct = "积分名目";
            if(tmp.equals(title) && !StringUtils.isEmpty(data.get(0).getBdm())) {
                List<Gb> datatmp = new ArrayList<Gb>();
                datatmp.addAll(data);
                data.clear();
                for (int i = 0;i<datatmp.size();i++) {
                    if (!StringUtils.isEmpty(datatmp.get(i).getBdm()) && "y".equals(datatmp.get(i).getBdm())) {
                        data.add(datatmp.get(i));
                    }
                }
            }else if(pro.equals(title)){
                List<Gb> datatmp = new ArrayList<Gb>();
                datatmp.addAll(data);
                data.clear();
                for (int i = 0;i<datatmp.size();i++) {
                    Gb temp = datatmp.get(i);
                    // For 积分项目 the name always comes from pjmc, replacing any mc. An empty pjmc
                    // leaves mc empty for loadData's fallbacks.
                    temp.setMc(temp.getPjmc());
                    data.add(datatmp.get(i));
                }
            }else if(direct.equals(title)){
                List<Gb> datatmp = new ArrayList<Gb>();
                datatmp.addAll(data);
                data.clear();
                for (int i = 0;i<datatmp.size();i++) {
                    Gb tmpData = datatmp.get(i);
                    StringBuilder lineContent = new StringBuilder();
                    // Builds the display name as mc#jfz plus a reporting note. For example, mc 学习,
                    // jfz 2, reported 每月 gives 学习#2(已上报[每月]).
                    lineContent.append(tmpData.getMc()).append("#").append(tmpData.getJfz());
                    if ("已上报".equals(datatmp.get(i).getHasreported()) && ("每年".equals(datatmp.get(i).getReportfrequencyname())
                            || "每月".equals(datatmp.get(i).getReportfrequencyname()) || "每季度".equals(datatmp.get(i).getReportfrequencyname())
                            || "每周".equals(datatmp.get(i).getReportfrequencyname()) || "每天".equals(datatmp.get(i).getReportfrequencyname())
                            || "每半年".equals(datatmp.get(i).getReportfrequencyname()))) {
                        lineContent.append("(").append(tmpData.getHasreported()).append("[").append(tmpData.getReportfrequencyname()).append("]").append(")");
                    }
                    tmpData.setMc(lineContent.toString());
                    data.add(datatmp.get(i));
                }
            }
            // The bdm filter can leave nothing, which shows 没有数据 instead of an empty list.
            if (data != null && data.size() == 0) {
                loading.setText("没有数据");
            }else {
                loading.setVisibility(View.GONE);
                loadData(data);
            }
        }


    }

    @Override
    public void showResultFail(ResultCustom status) {
        // The loading view stays visible to carry the failure text.
        loading.setText("加载失败");
    }

    /**点击事件
     */
    private View.OnClickListener onItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // All rows are added to the same container by loadData, so the parent holds every row.
            final LinearLayout idDialogList = (LinearLayout) view
                    .getParent();
            int count = idDialogList.getChildCount();
            // Walks from the last row backwards, hiding ticks on rows after the clicked one. The
            // loop stops at the clicked row, so earlier rows are left as they are before the
            // dialog closes.
            for (int i = count - 1; i >= 0; i--) {
                View item = idDialogList.getChildAt(i);
                final ImageView iv = (ImageView) item.findViewById(R.id.image_sel);
                final TextView itemText = (TextView) item
                        .findViewById(R.id.tv_content);

                if(item== view) {
                    if("积分名目".equals(title)){
                        Gb curdata = (Gb) itemText.getTag() ;
                        // A blocked row shows a toast and returns, leaving the dialog open and
                        // editText unchanged.
                        if("已上报".equals(curdata.getHasreported()) && ("每年".equals(curdata.getReportfrequencyname())
                                || "每月".equals(curdata.getReportfrequencyname()) || "每季度".equals(curdata.getReportfrequencyname())
                                || "每周".equals(curdata.getReportfrequencyname()) || "每天".equals(curdata.getReportfrequencyname())
                                || "每半年".equals(curdata.getReportfrequencyname()))){

                            if (StringUtils.isEmpty(curdata.getReportfrequencyname())) {
                                Utils.showToast(context, "该积分项您已上报过!");
                            }else{
                                Utils.showToast(context, "该积分项是" + curdata.getReportfrequencyname()+ "只能上报"+ curdata.getReportfrequencynum() + "次,无法再次上报!");
                            }

                            return;
                        }
                    }
                    if("积分项目".equals(title)){
                        Gb curdata = (Gb) itemText.getTag() ;
                        // For 积分项目, only the string "true" blocks the selection.
                        if(!StringUtils.isEmpty(curdata.getHasreported())&&"true".equals(curdata.getHasreported())){

                            if (StringUtils.isEmpty(curdata.getReportfrequencyname())) {
                                Utils.showToast(context, "该积分项您已上报过!");
                            }else{
                                Utils.showToast(context, "该积分项是" + curdata.getReportfrequencyname()+ "只能上报"+ curdata.getReportfrequencynum() + "次,无法再次上报!");
                            }

                            return;
                        }
                    }

                    iv.setVisibility(View.VISIBLE);
                    if(editText!=null) {
                        editText.setText(itemText.getText()
                                .toString());
                        // For point titles the tag is a Gb, so its string form is what gets
                        // stored.
                        editText.setTag(itemText.getTag()
                                .toString());
                    }
                    if (dialogSelectListener != null) {// 回调执行按钮的动作
                        // Point titles pass the Gb object from the tag. Other titles pass the code
                        // string.
                        if("积分对象".equals(title) || "积分项目".equals(title)){
                            dialogSelectListener.onClickCustom(itemText.getText().toString(), itemText.getTag(), title);
                        } else if ("积分名目".equals(title)) {
                            // 取#前积分名目值
                            dialogSelectListener.onClickCustom(itemText.getText().toString().split("#")[0], itemText.getTag(), title);
                        } else {
                            dialogSelectListener.onClickCustom(itemText.getText().toString(), itemText.getTag().toString(), title);
                        }
                    }

                    // cancel() rather than dismiss() so that onCancel runs and releases the
                    // presenter.
                    DialogSingleSelectAndFilterByUrl.this.cancel();
                    break;
                }
                iv.setVisibility(View.INVISIBLE);

            }

        }
    };

}
