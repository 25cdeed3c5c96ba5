/*
 * Compound view that shows one image, one label and one number by inflating its own layout into
 * itself. Each constructor first fills imageId, text and num, from defaults or from XML
 * attributes, and only then calls initView. initView attaches the layout, binds the three child
 * views and copies the stored values into them. The setNum overloads update the number afterwards
 * and depend on that binding having happened.
 */
package com.common.main.dangyuan.menu;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jz.yunfan.R;

public class HomeMssxStatisticsNumber extends RelativeLayout {
    private Context mContext;

    @BindView(R.id.view_home_mssx_statistics_image)
    ImageView viewHomeMssxStatisticsImage;
    @BindView(R.id.view_home_mssx_statistics_text)
    TextView viewHomeMssxStatisticsText;
    @BindView(R.id.view_home_mssx_statistics_num)
    TextView viewHomeMssxStatisticsNum;

    private Integer imageId;
    private String text;
    private Integer num;

    /**
     * With no attributes, imageId takes the default drawable, while text and num stay null.
     */
    public HomeMssxStatisticsNumber(Context context) {
        super(context);
        mContext = context;
        imageId = R.drawable.home_mssx_statistics_all;
        initView();
    }

    public HomeMssxStatisticsNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Attribute indices: 0 = image, 1 = text, 2 = number
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StatisticsNumber);
        // When the attribute is absent the default drawable is used; a missing number falls back
        // to 0, while a missing text comes back as null.
        imageId = typedArray.getResourceId(0, R.drawable.home_mssx_statistics_all);
        text = typedArray.getString(1);
        num = typedArray.getInteger(2, 0);

        //一定不要忘了调用该方法来回收typedArray，从而能够重复使用它
        typedArray.recycle();
        initView();
    }

    public void initView() {
        // Passing this as root attaches the inflated children to this view, which must happen
        // before binding because the lookups search inside it.
        inflate(mContext, R.layout.view_home_mssx_statistics, this);
        ButterKnife.bind(this);
        viewHomeMssxStatisticsImage.setImageResource(imageId);
        viewHomeMssxStatisticsText.setText(text);
        viewHomeMssxStatisticsNum.setText(String.valueOf(num));
    }

    public void setNum(Integer numPar) {
        this.num = numPar;
        viewHomeMssxStatisticsNum.setText(String.valueOf(this.num));
    }

    /**
     * Only the shown text changes; the num field keeps its earlier value.
     */
    public void setNum(String numStr) {
        viewHomeMssxStatisticsNum.setText(numStr);
    }

}
