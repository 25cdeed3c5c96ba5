/*
 * A small label view that inflates view_tag into this LinearLayout and styles its single TextView
 * according to a type string. setType maps the six strings of TagType to a background drawable and
 * text colour; any other string leaves the layout's default styling. Built from code, it starts as
 * "Info" with empty text at the dp_11 size. Inflated from XML, it reads the type, text and size
 * from the TagView attributes.
 */
package com.syrolia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jz.yunfan.R;
import com.syrolia.utils.NightSchoolUtils;

public class TagTextView extends LinearLayout {
    public Context mContext;
    //tagview的类型
    public String type = "Main";
    //tagview文字
    public String text;
    //文字控件
    public TextView tagviewTextview;

    /**
     * getType gives the exact string that setType switches on, so a caller passes for example
     * TagType.DANGER.getType() to setType.
     */
    public enum TagType {
        MAIN("Main"), DANGER("Danger"),SUCCESS("Success"),WARNING("Warning"),INFO("Info"),FIELD("Field");

        private String mType;

        TagType(String type){
            this.mType = type;
        }

        public String getType(){
            return mType;
        }
    }

    /**
     * 代码调用新建
     * @param context
     */
    public TagTextView(Context context) {
        super(context);
        mContext = context;
        // initView must run in each constructor, because setText and setType dereference
        // tagviewTextview, which it assigns.
        initView("Info", "", NightSchoolUtils.getDpValue(mContext,R.dimen.dp_11));
    }

    /**
     * xml打气泡
     * @param context
     * @param attrs
     */
    public TagTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.TagView);
        // A missing text attribute comes back null and is passed on to the TextView as is.
        String type = ta.getString(R.styleable.TagView_tagView_type);
        String text = ta.getString(R.styleable.TagView_tagView_text);
        // The dimension is in pixels; without the attribute it falls back to the dp_11 value from
        // NightSchoolUtils.getDpValue.
        Float textSize = ta.getDimension(R.styleable.TagView_tagView_text_size,NightSchoolUtils.getDpValue(mContext,R.dimen.dp_11));
        // A missing type becomes "", which matches no case in setType, so the view keeps the
        // layout's styling and getType then returns "".
        if(type==null){
            type = "";
        }
        initView(type,text,textSize);
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    /**
     * Stores the text and shows it at once; getText returns the stored value.
     */
    public void setText(String mText) {
        this.text = mText;
        tagviewTextview.setText(this.text);
    }

    /**
     * The type field is updated even for strings that match no case, so getType can return a type
     * that changed nothing. A null type throws NullPointerException at the switch.
     */
    public void setType(String mType) {
        this.type = mType;
        switch (type){
            case "Main":
                tagviewTextview.setBackgroundResource(R.drawable.bg_tag_bule);
                tagviewTextview.setTextColor( getResources().getColor(R.color.blue2_font_color));
                break;
            case "Danger":
                tagviewTextview.setBackgroundResource(R.drawable.bg_tag_red);
                tagviewTextview.setTextColor( getResources().getColor(R.color.white));
                break;
            case "Success":
                tagviewTextview.setBackgroundResource(R.drawable.bg_tag_green);
                tagviewTextview.setTextColor( getResources().getColor(R.color.white));
                break;
            case "Warning":
                tagviewTextview.setBackgroundResource(R.drawable.bg_tag_yellow);
                tagviewTextview.setTextColor( getResources().getColor(R.color.white));
                break;
            case "Info":
                tagviewTextview.setBackgroundResource(R.drawable.bg_tag_gray);
                tagviewTextview.setTextColor( getResources().getColor(R.color.white));
                break;
            case "Field":
                tagviewTextview.setBackgroundResource(R.drawable.bg_tag_field);
                tagviewTextview.setTextColor( Color.rgb(130,130,130));
                break;
            default:
               break;
        }
    }

    public void initView(String type,String text,Float textSize) {
        View mView = View.inflate(mContext, R.layout.view_tag, this);
        tagviewTextview = (TextView) mView.findViewById(R.id.tagview_textview);
        tagviewTextview.setText(text);
        // COMPLEX_UNIT_PX is used because textSize is already in pixels, either from getDimension
        // or from getDpValue.
        tagviewTextview.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
        setType(type);
    }
}
