/*
 * Builds a titled block of toggle chips from a comma-separated string, a list of names or prebuilt
 * ScreenConditionBean items, laid out in a WarpLinearLayout with an optional search box above
 * them. Each chip is a CheckBox whose tag holds its bean. One shared listener swaps the chip
 * images, enforces single choice when screenType is "radio" and, with conditionLeastone, re-checks
 * a box rather than leave none checked. Typing in the search box filters the chips locally by
 * name, while Enter or the search icon hands the raw text to OnSearchListener. Checked state lives
 * on the chips in allView and is copied to selectView only by determineSelect; haveSelectField and
 * getSelectField read that copy, and cancelSelect restores it.
 */
package com.common.main.doubleregister.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.main.doubleregister.bean.ScreenConditionBean;
import com.jz.yunfan.R;
import com.syrolia.view.WarpLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 自定义筛选view,
 * 支持单选和多选,支持文字筛选栏,支持文字或者图片作为条件
 * screenType : 筛选条件单选"radio"
 * conditionShowlike : 显示模糊查询框,文本框输入,本地筛选,回车进行完整查询
 * conditionLeastone : 至少保留一个条件
 */
public class ScreenConditionView extends LinearLayout {
    private Context mContext;
    /**
     * Compared case-insensitively with "radio" in the checked-change listener; any other value,
     * null included, gives multiple choice.
     */
    private String screenType;// radio为单选
    private Boolean conditionShowlike = false;
    private String screenTitle;
    private List<ScreenConditionBean> screenFields = new ArrayList<>();
    private LinearLayout contentView;
    private TextView viewScreenconditionTitle;
    private EditText viewScreenconditionSearchtext;
    private RelativeLayout viewScreenconditionSearchlayout;
    private ImageView viewScreenconditionSearchbutton;
    private TextView viewScreenconditionOpencontent;
    private WarpLinearLayout fieldLayout;
    private TextView viewScreenconditionEmptytext;
    /**
     * Comma-joined names of the current fields, rebuilt by both setFields overloads and
     * setFieldBeans; apart from initView passing it to setFields, it is only written.
     */
    private String screenFieldString;
    private OnSearchListener mOnSearchListener;

    /**
     * Chips currently in fieldLayout, in display order; initFields clears and refills it, so after
     * a local filter it holds only the matching chips.
     */
    private List<CompoundButton> allView = new ArrayList<>();
    /**
     * The committed selection, filled by determineSelect and, for the first chip under
     * conditionLeastone, by initFields; rebuilding the chips does not clear it.
     */
    private List<CompoundButton> selectView = new ArrayList<>();
    private Boolean conditionLeastone = false;
    /**
     * When false, the next radio check skips onFiledChange once and sets this back to true;
     * determineSelect is what sets it false.
     */
    private Boolean needOnChange = true;
    private OnFiledChangeListener mOnFiledChangeListener;

    public interface OnFiledChangeListener{
        void onFiledChange(ScreenConditionBean selectCondition);
    }
    /**
     * Leaves every attribute at its default: no title, multiple choice, hidden search box and no
     * fields, since a null field string makes setFields return early.
     */
    public ScreenConditionView(Context context){
        super(context);
        mContext = context;
        initView();
    }

    public ScreenConditionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Attributes are read before initView because initView uses conditionShowlike, screenTitle
        // and screenFieldString to set up the views and the first chips.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.ScreenCondition);
        conditionShowlike  = mTypedArray.getBoolean(R.styleable.ScreenCondition_conditionShowlike,false);
        conditionLeastone  = mTypedArray.getBoolean(R.styleable.ScreenCondition_conditionLeastone,false);
        screenTitle  = mTypedArray.getString(R.styleable.ScreenCondition_screenTitle);
        screenType  = mTypedArray.getString(R.styleable.ScreenCondition_screenType);
        screenFieldString = mTypedArray.getString(R.styleable.ScreenCondition_screenFields);
        initView();
    }
    /**
     * Takes no flags, so conditionShowlike and conditionLeastone stay false and the search box is
     * hidden.
     */
    public ScreenConditionView(Context context,String screenTitle,String screenType,String screenFieldString) {
        super(context);
        mContext = context;
        this.screenTitle = screenTitle;
        this.screenType = screenType;
        this.screenFieldString = screenFieldString;
        initView();
    }
    /**
     * Relies on initView having found the title view, which every constructor does before
     * returning.
     */
    public void setScreenTitle(String screenTitle){
        this.screenTitle = screenTitle;
        viewScreenconditionTitle.setText(screenTitle);
    }
    private void initView(){
        // Inflating with this view as root attaches the layout to it and returns the root itself,
        // so contentView is this view cast to LinearLayout.
        contentView = (LinearLayout) inflate(mContext,R.layout.view_screencondition,this);
        viewScreenconditionTitle = (TextView)contentView.findViewById(R.id.view_screencondition_title);
        viewScreenconditionTitle.setText(screenTitle);
        viewScreenconditionSearchtext = (EditText)contentView.findViewById(R.id.view_screencondition_searchtext);
        viewScreenconditionSearchlayout = (RelativeLayout)contentView.findViewById(R.id.view_screencondition_searchlayout);
        viewScreenconditionSearchbutton = (ImageView)contentView.findViewById(R.id.view_screencondition_searchbutton);
        viewScreenconditionOpencontent = (TextView)contentView.findViewById(R.id.view_screencondition_opencontent);
        viewScreenconditionEmptytext = (TextView)contentView.findViewById(R.id.view_screencondition_emptytext);
        viewScreenconditionSearchlayout.setVisibility(conditionShowlike ? VISIBLE : GONE);
        if(conditionShowlike){
            viewScreenconditionEmptytext.setText("输入内容进行本地筛选,点击回车或图标进行网络查询");
        }
        // Listeners go in before setFields, which may clear the search text and so run the text
        // watcher.
        initLisenter();
        setFields(screenFieldString);
    }

    public void hideTitle(){
        if(viewScreenconditionTitle != null){
            viewScreenconditionTitle.setVisibility(GONE);
        }
    }
    public void hideSearchLayout(){
        viewScreenconditionSearchlayout.setVisibility(GONE);
    }
    /**
     * Null or blank input empties the field list and returns without touching the shown chips or
     * the search text; otherwise names are split on commas with no trimming, so "A, B" yields "A"
     * and " B".
     */
    public void setFields(String screenFieldString){
        clearField();
        this.screenFieldString = screenFieldString;
        if(screenFieldString == null || "".equalsIgnoreCase(screenFieldString.trim())){
            return;
        }
        // Any watcher call caused by clearing the text sees screenFields already emptied, so that
        // filter pass has nothing to show and returns.
        viewScreenconditionSearchtext.setText("");
        setFields(Arrays.asList(screenFieldString.split(",")));
    }
    /**
     * Ids are 1-based positions as strings: ["A","B"] gives beans ("1","A") and ("2","B") and
     * screenFieldString "A,B".
     */
    public void setFields(List<String> fieldNames){
        clearField();
        String screenFieldString = "";
        for(int i = 0;i<fieldNames.size();i++){
            screenFieldString += fieldNames.get(i);
            if(i<fieldNames.size()-1){
                screenFieldString += ",";
            }
            ScreenConditionBean bean = new ScreenConditionBean(String.valueOf(i+1),fieldNames.get(i));
            screenFields.add(bean);
        }
        this.screenFieldString = screenFieldString;
        initFields(screenFields);
    }
    /**
     * The beans are added as given, keeping their ids and image settings; only their names are
     * joined into screenFieldString.
     */
    public void setFieldBeans(List<ScreenConditionBean> fieldBeans){
        clearField();
        String screenFieldString = "";
        for (int i = 0;i<fieldBeans.size();i++){
            ScreenConditionBean bean = fieldBeans.get(i);
            screenFieldString += bean.getFieldName();
            if(i<fieldBeans.size()-1){
                screenFieldString += ",";
            }
            screenFields.add(bean);
        }
        this.screenFieldString = screenFieldString;
        initFields(screenFields);
    }
    /**
     * Empties only the data; chips already in fieldLayout and the allView and selectView lists
     * stay until initFields rebuilds them.
     */
    public void clearField(){
        screenFields.clear();
        this.screenFieldString = "";
    }
    public void initLisenter() {
        viewScreenconditionSearchtext.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable s){}
            public void beforeTextChanged(CharSequence s, int start, int count,int after){}
            // Runs on every edit with the trimmed text, so typing narrows the chips at once
            // without any search callback.
            public void onTextChanged(CharSequence s, int start, int before, int count){
                filterFields(s.toString().trim());
            }
        });
        viewScreenconditionSearchtext.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the key-up of Enter is consumed and reported; the search text goes out
                // untrimmed, unlike the local filter.
                if ((keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) && keyEvent.getAction() == keyEvent.ACTION_UP) {
                    if (mOnSearchListener != null) {
                        mOnSearchListener.onSearch(String.valueOf(viewScreenconditionSearchtext.getText()));
                    }
                    return true;
                }
                return false;
            }
        });
        viewScreenconditionSearchbutton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSearchListener != null) {
                    mOnSearchListener.onSearch(String.valueOf(viewScreenconditionSearchtext.getText()));
                }
            }
        });
    }
    private void filterFields(String filterStr){
        if(screenFields == null){
            return;
        }
        List<ScreenConditionBean> screenFieldsShow = new ArrayList<>();
        for(ScreenConditionBean bean : screenFields){
            // Case-sensitive substring match on the name; an empty filter matches every field and
            // so shows the whole list again.
            if(bean.getFieldName().contains(filterStr)){
                screenFieldsShow.add(bean);
            }
        }
        // Rebuilding the chips also rebuilds allView, so checks made before filtering are kept
        // only if determineSelect committed them.
        initFields(screenFieldsShow);
    }
    /**
     * The lint suppression covers passing a drawable-typed id to getColorStateList below.
     */
    @SuppressLint("ResourceType")
    public void initFields(List<ScreenConditionBean> screenFieldsShow){//初始化view
        // An empty list returns before anything is removed, leaving the empty-hint text and any
        // earlier chips as they were.
        if(screenFieldsShow == null || screenFieldsShow.size() == 0){
            return;
        }
        viewScreenconditionEmptytext.setVisibility(View.GONE);
        fieldLayout = (WarpLinearLayout)contentView.findViewById(R.id.view_screencondition_fieldcontent);
        fieldLayout.removeAllViews();
        allView.clear();
        // getDimension already returns pixels, which is why the sizes are applied with
        // COMPLEX_UNIT_PX rather than as sp.
        float textSize = getResources().getDimension(R.dimen.dp_10);

        int paddingLeftRight = (int)getResources().getDimension(R.dimen.dp_9);
        int margin = (int)getResources().getDimension(R.dimen.dp_2);

        int viewHeight = (int)getResources().getDimension(R.dimen.dp_26);
        ColorStateList textColor = getResources().getColorStateList(R.drawable.tc_checkbox);
        // At most this many chips are built per pass; with 80 matches only the first 50 appear,
        // and setSelectField can reach only those.
        int fieldSize = 50;

        for(int i = 0; i<screenFieldsShow.size() && i <fieldSize; i++){

            final ScreenConditionBean itemData = screenFieldsShow.get(i);
            String fieldItemName = itemData.getFieldName();

            final CheckBox fieldView = new CheckBox(mContext);
            if(!itemData.isImgCheck()){
                // Text chips get a fixed height plus the checkbox background and color list, which
                // follow the checked state; image chips wrap their content on a transparent
                // background and show state by swapping the top drawable in the listener.
                ViewGroup.LayoutParams par = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, viewHeight);
                fieldView.setLayoutParams(par);
                fieldView.setPadding(paddingLeftRight, 0, paddingLeftRight, 0);
                fieldView.setBackgroundResource(R.drawable.bg_checkbox);// 设置按钮的背景图片
                fieldView.setTextColor(textColor);// 设置文字颜色
                fieldView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);// 设置文字大小
                fieldView.setButtonDrawable(null);// 这句一定要有，要不然按钮前面有个勾会很难看。
            }else{
                ViewGroup.LayoutParams par = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                fieldView.setLayoutParams(par);
                fieldView.setPadding(paddingLeftRight, 0, paddingLeftRight, 0);
                // An image item with no unchecked image starts with no top drawable at all.
                if(itemData.getUnCheckImg() != 0) {
                    Drawable drawable = this.getResources().getDrawable(itemData.getUnCheckImg(),null);
                    fieldView.setCompoundDrawablesWithIntrinsicBounds(null,drawable,null,null);//第一个参数对应左边图片
                }
                fieldView.setTextColor(Color.GRAY);
                fieldView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);// 设置文字大小
                fieldView.setBackgroundColor(Color.TRANSPARENT);
                fieldView.setButtonDrawable(null);// 这句一定要有，要不然按钮前面有个勾会很难看。
            }
            fieldView.setText(fieldItemName);
            // 设置按钮文字
            fieldView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    // The bean comes from the tag, which is set after this listener is attached
                    // but before any setChecked call, so it is present whenever the listener runs.
                    ScreenConditionBean conditionBean = (ScreenConditionBean)buttonView.getTag();
                    if(isChecked) {
                        if(conditionBean.getOnCheckImg() != 0) {
                            Drawable drawable = getResources().getDrawable(conditionBean.getOnCheckImg(), null);
                            buttonView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);//第一个参数对应左边图片
                        }
                        if("radio".equalsIgnoreCase(screenType)){//单选取消其他选项
                            // Unchecking the others re-enters this listener with isChecked false;
                            // the least-one count there still sees this box checked, so none of
                            // them is re-checked.
                            for(CompoundButton checkBox : allView){
                                if(checkBox != buttonView) {
                                    checkBox.setChecked(false);
                                }
                            }
                            // Only a radio check reports; multiple-choice checks and every uncheck
                            // skip onFiledChange.
                            if (needOnChange) {//单选状态下判断是否引发osnchage 回调true ,确定选择时为false
                                onFiledChange((ScreenConditionBean) buttonView.getTag());
                            }else {
                                needOnChange = true;
                            }

                        }
                    }else{
                        if(conditionBean.getUnCheckImg() != 0) {
                            Drawable drawable = getResources().getDrawable(conditionBean.getUnCheckImg(), null);
                            buttonView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);//第一个参数对应左边图片
                        }

                        if(conditionLeastone){//至少一个选项
                            // Counting runs after the uncheck has taken effect, so a count of 0
                            // means this box was the last one checked.
                            int checkCount = 0;
                            for(CompoundButton checkBox : allView){
                                if(checkBox.isChecked()){
                                    checkCount++;
                                }
                            }
                            if(checkCount == 0){//重新选定选项
                                // Re-checking runs this listener again with isChecked true, which
                                // in radio mode can fire onFiledChange for the same bean.
                                buttonView.setChecked(true);
                                if(conditionBean.getOnCheckImg() != 0) {
                                    Drawable drawable = getResources().getDrawable(conditionBean.getOnCheckImg(), null);
                                    buttonView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);//第一个参数对应左边图片
                                }
                            }
                        }
                    }
                }
            });
            // The tag must be set before the setChecked below, because that call runs the
            // listener, which reads the bean from the tag.
            fieldView.setTag(itemData);
            // With conditionLeastone the first shown field starts checked and, while selectView is
            // empty, is recorded in it. That means haveSelectField is true before any
            // determineSelect call, even after a local filter rebuilds the list.
            if(conditionLeastone && i == 0){
                // In radio mode this check runs the listener while allView is still empty, so
                // nothing is unchecked, and it fires onFiledChange for the first field if
                // needOnChange is true.
                fieldView.setChecked(true);
                if(selectView.isEmpty()) {
                    selectView.add(fieldView);
                }
            }
            allView.add(fieldView);
            fieldLayout.addView(fieldView);// 添加到LinearLayout
        }
    }
    /**
     * position indexes the chips now shown, so after a filter 0 means the first match, and a
     * position past the end throws; the check goes through the listener, but selectView changes
     * only at determineSelect.
     */
    public void setSelectField(Integer position){
        CheckBox checkBox = (CheckBox)allView.get(position);
        checkBox.setChecked(true);
    }
    /**
     * Reflects the committed selection, not the boxes checked right now.
     */
    public Boolean haveSelectField(){
        return selectView.size()>0 ? true:false;
    }
    /**
     * Beans come from the committed boxes' tags in the order those boxes had in allView at commit
     * time, so the list can still hold beans whose chips a later filter removed.
     */
    public List<ScreenConditionBean> getSelectField(){
        List<ScreenConditionBean> selectFieldBean = new ArrayList();
        for(CompoundButton checkBox : selectView){
            selectFieldBean.add((ScreenConditionBean)checkBox.getTag());
        }
        return selectFieldBean;
    }
    /**
     * Clearing needOnChange makes the next radio check silent, which is the re-check that
     * cancelSelect does right after a commit.
     */
    public void determineSelect(){
        needOnChange = false;
        selectView.clear();
        for(CompoundButton checkBox : allView){
            if(checkBox.isChecked()){
                selectView.add(checkBox);
            }
        }
    }
    /**
     * Restores the last committed selection. The unchecks run first, with the least-one rule held
     * off so it cannot re-check a box, and the saved boxes are checked after. Each change still
     * goes through the listener and can fire onFiledChange; re-checking the saved radio box right
     * after determineSelect is the silent change that re-arms needOnChange.
     */
    public void cancelSelect(){
        Boolean leastone = conditionLeastone;
        conditionLeastone = false;
        for(CompoundButton checkBox : allView){
            checkBox.setChecked(false);
        }
        conditionLeastone = leastone;
        for(CompoundButton checkBox : selectView){
            checkBox.setChecked(true);
        }
    }
    public void setOnSearchListener(OnSearchListener onSearchListener) {
        mOnSearchListener = onSearchListener;
    }
    public interface OnSearchListener{
        void onSearch(String searchStr);
    }
    /**
     * Drops the event when no listener is set.
     */
    public void onFiledChange(ScreenConditionBean selectCondition){
        if(mOnFiledChangeListener != null){
            mOnFiledChangeListener.onFiledChange(selectCondition);
        }
    }
    public void setOnFiledChangeListener(OnFiledChangeListener onFiledChangeListener){
        mOnFiledChangeListener = onFiledChangeListener;
    }
    public TextView getTitleView(){
        return viewScreenconditionTitle;
    }
}
