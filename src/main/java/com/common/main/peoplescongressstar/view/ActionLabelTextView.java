/*
 * A labelled form row that works in one of four modes set by flags: a tap-to-pick selector backed
 * by a dialog, read-only text, a star rating, or a free-text input. In pick mode, initAction
 * resets state and asks SelectByUrlPresenter for a list. showResult turns each returned object
 * into a field map by reflection, builds one clickable row per kept item inside the dialog, and
 * then fires the init-complete listener. Tapping a row only moves a tentative index. OK commits
 * it, writes the item's label into the content views and notifies the change listener, while
 * cancelling restores the committed highlight.
 */
package com.common.main.peoplescongressstar.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.common.dialog.contract.ISelectView;
import com.common.common.dialog.contract.SelectByUrlPresenter;
import com.common.common.domain.ResultCustom;
import com.common.login.utils.CommentUtils;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.jz.yunfan.R;
import com.syrolia.view.ActionViewDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * T is used only as the entity class handed to the presenter; ISelectView is how the presenter
 * delivers showResult and showResultFail back to this view.
 */
public class ActionLabelTextView<T> extends LinearLayout implements ISelectView{
    @BindView(R.id.labeltext_required)
    TextView labeltextRequired;
    @BindView(R.id.labeltext_label)
    TextView labeltextLabel;
    @BindView(R.id.labeltext_arrow)
    ImageView labeltextArrow;
    @BindView(R.id.labeltext_content_edit)
    EditText labeltextContentEdit;
    @BindView(R.id.labeltext_content_text)
    TextView labeltextContentText;
    @BindView(R.id.labeltext_content_Rating)
    SimpleRatingBar labeltextContentRating;



    private Context mContext;
    /**
     * isSelect is checked before onlyShow, and onlyShow before isRating, when initActionView picks
     * the visible content view; isRating also changes how setContennText and clearSelect treat
     * text.
     */
    private Boolean isSelect = false;
    private Boolean isRequired = false;
    private Boolean onlyShow = false;
    private Boolean isRating = false;


    private String labelText = "";
    /**
     * Name of the entity field whose value becomes each row's text and, on confirm, the content
     * text.
     */
    private String labelKey = "key";
    private ActionViewDialog mActionViewDialog;
    /**
     * dataMap, actionViewList and the row tags are filled together for kept items only, so one
     * index addresses the same item in all three.
     */
    List<Map<String, Object>> dataMap  = new ArrayList<>();
    List<Object> dataList;
    List<View> actionViewList = new ArrayList<>();
    private SelectByUrlPresenter mSelectByUrlPresenter;

    /**
     * selectIndex is the committed choice (null when none is confirmed); nowSelectIndex is the row
     * highlighted while the dialog is open.
     */
    private Integer selectIndex;
    private Integer nowSelectIndex;
    /**
     * Background of the highlighted row; every other row is reset to white.
     */
    private Integer selectColor = Color.rgb(240, 240, 240);
    private LinearLayout actionContentLayout;
    /**
     * True from the query in initAction until showResult finishes; it only picks the toast text
     * when there are no rows.
     */
    private Boolean isLoadingData = false;
    /**
     * This constructor calls initActionView with the default mode flags, so the dialog and
     * actionContentLayout are created for a view built this way.
     */
    public ActionLabelTextView(Context context) {
        super(context);
        mContext = context;
        View v = inflate(context, R.layout.view_action_labeltext, null);
        addView(v);

        ButterKnife.bind(this);
        initActionView();
    }
    /**
     * Styleable values are read by position: 0 label text, 1 required, 2 select mode, 4 only-show,
     * 5 rating. Binding must come before initActionView, which uses the bound views.
     */
    public ActionLabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ActionLabelTextView);
        View v = inflate(context, R.layout.view_action_labeltext, null);
        addView(v);
        ButterKnife.bind(this);

        isSelect = a.getBoolean(2, false);
        isRequired = a.getBoolean(1, false);
        labelText = a.getString(0);
        onlyShow = a.getBoolean(4, false);
        isRating = a.getBoolean(5, false);
        initActionView();
    }
    /**
     * Only the visible label changes; labelText, used in prompts, hints, toasts and the dialog
     * title, keeps its old value.
     */
    public void setLabel(String labelText){
        labeltextLabel.setText(labelText);
    }
    private void initActionView(){
        labeltextLabel.setText(labelText);
        OnClickListener showDialogClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no rows yet, a toast replaces the empty dialog, and it says "loading" while
                // a query is pending.
                if(actionViewList == null || actionViewList.size() <= 0){
                    String showMsg = "未获取到"+labelText+"数据！";
                    if(isLoadingData){
                        showMsg = "正在获取"+labelText+"数据！";
                    }
                    Toast.makeText(mContext, showMsg, Toast.LENGTH_LONG).show();
                    return;
                }
                // Opening with nothing committed pre-highlights row 0, so pressing OK straight
                // away commits the first item.
                if(selectIndex == null){
                    select(0);
                }
                mActionViewDialog.show();
            }
        };
        if(isSelect) {
            setOnClickListener(showDialogClickListener);
            labeltextArrow.setVisibility(View.VISIBLE);
            labeltextContentText.setVisibility(View.VISIBLE);
            if(!isRating) {
                setContennText("点击选择" + labelText);
            }
        }else{
            if(onlyShow){
                labeltextContentText.setVisibility(View.VISIBLE);
                setContennText(labelText);
            }else if(isRating){
                labeltextContentRating.setVisibility(View.VISIBLE);
            }else {
                labeltextContentEdit.setVisibility(View.VISIBLE);
                labeltextContentEdit.setHint("请输入" + labelText);
            }
        }
        if(isRequired) {
            labeltextRequired.setVisibility(View.VISIBLE);
        }

        // The dialog body is built once; showResult adds rows to actionContentLayout and
        // clearSelectAction empties it, so one dialog serves every reload.
        LinearLayout contentScrollView = (LinearLayout) View.inflate(mContext,
                R.layout.layout_actionlabelcontent, null);
        actionContentLayout =
                (LinearLayout) contentScrollView.findViewById(R.id.actionlabelcontent);
        // There is no cancel button: OK commits through confimSelect, and a cancel such as an
        // outside touch goes through recoverySelect to drop the tentative choice.
        mActionViewDialog = new ActionViewDialog(mContext, contentScrollView).builder()
                .setTitle("请选择" + labelText)
                .setCancelable(false)
                .hideCancelButton()
                .setOnOkClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confimSelect();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        recoverySelect();
                    }
                }).setCanceledOnTouchOutside(true);;
    }





    /**
     * Returns the original object at the committed index from dataList, or null when nothing is
     * committed.
     */
    public  Object getSelectItemData(){
        if(selectIndex == null){
            return null;
        }
        return dataList.get(selectIndex);
    }
    public String getContentValue(){
        String textValue =  String.valueOf(labeltextContentText.getText());
        String editValue =  String.valueOf(labeltextContentEdit.getText());
        if(isSelect || onlyShow){
            return textValue;
        }else {
            return editValue;
        }
    }
    /**
     * Both text views get the value, so getContentValue finds it whichever one it reads. In rating
     * mode "3" becomes 3.0 stars.
     */
    public void setContennText(String text) {
        if(isRating){
            // In rating mode the text must parse as an integer. Integer.valueOf throws
            // NumberFormatException otherwise, so the prompt text is not passed here.
            setRatingValue(Integer.valueOf(text));
        }else {
            labeltextContentEdit.setText(text);
            labeltextContentText.setText(text);
        }

    }
    private void setRatingValue(Integer val) {
        labeltextContentRating.setRating(Float.valueOf(val));
    }

    /**
     * 切换为评分展示
     */
    public void toRating(){
        isRating = true;
        labeltextContentRating.setVisibility(View.VISIBLE);
        labeltextContentEdit.setVisibility(View.GONE);
        labeltextContentText.setVisibility(View.GONE);
    }

    /**
     * 初始化控件内容
     * @param url  请求地址
     * @param claz  对应实体类
     * @param par   请求参数
     * @param labelKeyPar  展示字段
     */
    public void initAction(String url, Class<T> claz, HashMap<String,String> par, String labelKeyPar){
        clearSelectAction();
        mSelectByUrlPresenter = new SelectByUrlPresenter<>(this, claz, url);
        labelKey = labelKeyPar;
        par.put("userid", CommentUtils.getUserid(mContext));
        par.put("dzzid", CommentUtils.getId(mContext));
        isLoadingData = true;
        mSelectByUrlPresenter.query(par);
    }
    /**
     * The lists are replaced rather than cleared, the dialog rows are removed, and then the
     * committed text is reset.
     */
    public void clearSelectAction(){
        selectIndex = null;
        nowSelectIndex = null;
        dataMap  = new ArrayList<>();
        dataList = new ArrayList<>();
        actionViewList = new ArrayList<>();
        actionContentLayout.removeAllViews();
        clearSelect();
    }
    /**
     * The presenter's result is cast to a list of entities. index counts only kept items, for
     * example A kept, B skipped, C kept gives A tag 0 and C tag 1, with removeIndex holding 1.
     */
    @Override
    public void showResult(Object o) {
        dataList = (List<Object>)o;
        Integer index = 0;
        Map<String, Object> tempMap ;
        List<Integer> removeIndex = new ArrayList<>();
        for (Object objectDataItem:dataList) {
            tempMap = null;
            try {
                tempMap = objectToMap(objectDataItem);
            }catch (Exception e){
                e.printStackTrace();
            }
            // An item gets no row when it is null, when reflection fails, or when its
            // reportfrequencynum field reads "0".
            if(tempMap == null){
                removeIndex.add(index);
                continue;
            }
            if(tempMap.containsKey("reportfrequencynum")
                    && String.valueOf(tempMap.get("reportfrequencynum")).equalsIgnoreCase("0")){
                removeIndex.add(index);
                continue;
            }
            // If the item has no labelKey field, String.valueOf turns the missing value into the
            // text "null".
            String labelString = String.valueOf(tempMap.get(labelKey));
            dataMap.add(tempMap);
            RelativeLayout itemLayout =(RelativeLayout)View.inflate(mContext,
                    R.layout.view_action_item, null);
            TextView itemText = (TextView) itemLayout.findViewById(R.id.view_action_item_text);
            itemText.setText(labelString);
            itemText.setTag(index);
            index ++;
            itemText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onActionClick(v);
                }
            });
            actionContentLayout.addView(itemLayout);
            actionViewList.add(itemLayout);
        }
        // intValue() makes this call List.remove(int), removing by position; passing the Integer
        // would call remove(Object) and look for an equal element instead.
        for (Integer indexItem :
                removeIndex) {
            dataList.remove(indexItem.intValue());
        }
        // The listener runs while isLoadingData is still true.
        if(mOnInitActionCompleteListener != null){
            mOnInitActionCompleteListener.onInitActionComplete();
        }
        isLoadingData = false;
    }

    @Override
    public void showResultFail(ResultCustom resultCustom) {

    }

    /**
     * Clears the tentative highlight, restores the committed one, then resets the tentative index
     * to the committed one so the next opening starts from it.
     */
    private void recoverySelect(){
        if(nowSelectIndex != null && nowSelectIndex >= 0){
            actionViewList.get(nowSelectIndex).setBackgroundColor(Color.WHITE);
        }
        if(selectIndex != null && selectIndex >= 0){
            actionViewList.get(selectIndex).setBackgroundColor(selectColor);
        }
        nowSelectIndex = selectIndex;
    }
    /**
     * index must lie inside actionViewList. The previous highlight is cleared first, so only one
     * row is coloured at a time.
     */
    private void select(Integer index){
        if(nowSelectIndex != null) {
            actionViewList.get(nowSelectIndex).setBackgroundColor(Color.WHITE);
        }
        nowSelectIndex = index;
        actionViewList.get(nowSelectIndex).setBackgroundColor(selectColor);
    }

    /**
     * 选择事件，设置背景色
     * @param v
     */
    private void onActionClick(View v){
        select((Integer) v.getTag());
    }
    /**
     * nowSelectIndex must be set. The shown text comes from dataMap, and the listener receives the
     * dataList element at the same index.
     */
    public void confimSelect() {
        selectIndex = nowSelectIndex;
        setContennText(String.valueOf(dataMap.get(selectIndex).get(labelKey)));
        if(mOnActionSelectChangeListener != null){
            mOnActionSelectChangeListener.onActionSelectChange(dataList.get(selectIndex));
        }
    }
    /**
     * Highlights and commits in one step, without opening the dialog.
     */
    public void setSelectIndex(Integer index){
        select(index);
        confimSelect();
    }
    /**
     * Match is case-insensitive on the labelKey value, and the first match wins, so "abc" selects
     * a row labelled "ABC". With no match, nothing changes.
     */
    public void setSelectLabel(String label){
        Integer index = -1;
        int i = 0;
        Map<String,Object> item;
        for (; i < dataMap.size(); i++) {
            item = dataMap.get(i);
            if(label.equalsIgnoreCase(String.valueOf(item.get(labelKey)))){
                index = i;
                break;
            }
        }
        if(index != -1) {

            select(index);
            confimSelect();
        }
    }
    public void clearSelect() {
        selectIndex = null;
        nowSelectIndex = null;
        // Only the text is reset, and not in rating mode. The row highlight colours in the dialog
        // are left as they were.
        if(!isRating) {
            setContennText("点击选择" + labelText);
        }
    }

    /**
     * Only fields declared on the object's own class are read, static ones included; superclass
     * fields are not in the map.
     */
    private Map<String,Object> objectToMap(Object obj) throws Exception{
        if(obj == null){
            return null;
        }
        Map<String,Object> map = new HashMap<String,Object>();

        Field[] declaredFields = obj.getClass().getDeclaredFields();
        for (Field field : declaredFields) {
            field.setAccessible(true);
            map.put(field.getName(), field.get(obj));
        }

        return map;
    }


    /**
     * Set through the setter; confimSelect calls it with the committed entity.
     */
    public OnActionSelectChangeListener mOnActionSelectChangeListener;
    public interface OnActionSelectChangeListener {
        public void onActionSelectChange(Object data);
    }
    public void setOnActionSelectChangeListener(OnActionSelectChangeListener mOnActionSelectChangeListenerPar) {
        mOnActionSelectChangeListener = mOnActionSelectChangeListenerPar;
    }

    public OnActionEmptyListener mOnActionEmptyListener;
    public interface OnActionEmptyListener {
        public void OnActionEmpty();
    }
    public void setOnActionEmptyListener(OnActionEmptyListener mOnActionEmptyListenerPar) {
        mOnActionEmptyListener = mOnActionEmptyListenerPar;
    }

    /**
     * showResult calls it after all rows are built.
     */
    public OnInitActionCompleteListener mOnInitActionCompleteListener;
    public interface OnInitActionCompleteListener {
        public void onInitActionComplete();
    }
    public void setOnInitActionCompleteListener(OnInitActionCompleteListener mOnInitActionCompleteListenerPar) {
        mOnInitActionCompleteListener = mOnInitActionCompleteListenerPar;
    }





}
