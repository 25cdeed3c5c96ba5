/*
 * Shows a title label above a text field that is either an editable EditText or a read-only
 * TextView, configured from XML attributes or from constructor arguments. Each constructor passes
 * title, hint, editability, maximum length and input type to initView, which inflates the layout
 * into this view and applies them. Text set through setEditViewText goes to both fields, while
 * getEditViewText reads only the EditText.
 */
package com.syrolia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jz.yunfan.R;

/**
 * 文本输入框_有标题
 */

public class NightSchoolEditTextViewHaveDescribe extends LinearLayout {
    private TextView describeText;
    private EditText editText;
    private TextView textView;

    private Context mContext;

    public NightSchoolEditTextViewHaveDescribe(Context context) {
        super(context);
        this.mContext = context;
        // Defaults are no title or hint, editable, up to 1000 characters, and input type 1, which
        // is InputType.TYPE_CLASS_TEXT.
        initView("","",true,1000,1);
    }

    public NightSchoolEditTextViewHaveDescribe(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        //取对应的属性值（默认值）
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EditHaveDescribe);
        // Attribute indexes 0–4 map to title, hint, editable, max length and input type; missing
        // booleans and numbers fall back to the same defaults as the plain constructor.
        String describe = ta.getString(0);
        String hint = ta.getString(1);
        Boolean isEditable = ta.getBoolean(2,true);
        Integer maxlength = ta.getInteger(3,1000);
        Integer inputType = ta.getInteger(4,1);
        initView(describe,hint,isEditable,maxlength,inputType);
    }

    public NightSchoolEditTextViewHaveDescribe(Context context,String describe,String hint,Integer maxlength,Integer inputType) {
        super(context);
        this.mContext = context;
        initView(describe, hint, true,maxlength,inputType);
    }

    public void initView(String describe,String hint,Boolean isEditable,Integer maxlength,Integer inputType){
        //初始化
        View.inflate(mContext, R.layout.view_edittext_havedescribe, this);
        describeText = (TextView) findViewById(R.id.edittext_havedescribe_title);
        editText = (EditText) findViewById(R.id.edittext_havedescribe_edit);
        textView = (TextView) findViewById(R.id.edittext_havedescribe_text);

        editText.setInputType(inputType);
        // 设置是否可编辑的样式
        if (isEditable){
            editText.setVisibility(VISIBLE);
        }else {
            textView.setVisibility(VISIBLE);
        }
        //设置标题
        describeText.setText(describe);
        editText.setHint(hint);
        textView.setHint(hint);
        // The length limit is set only on the EditText, not on the read-only TextView.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxlength)});
    }

    public String getEditViewText(){
        // String.valueOf turns the Editable into a plain String copy of the current text.
        return String.valueOf(editText.getText());
    }
    public void setEditViewText(String text){
        editText.setText(text);
        textView.setText(text);
    }
}
