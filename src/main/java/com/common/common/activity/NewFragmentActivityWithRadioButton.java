/*
 * Builds the fragment buttons at runtime as a horizontal row of RadioButtons inside the content
 * area, instead of taking buttons from the subclass. initView adds an empty row to mainContent.
 * bindFragmentButton fills the row with one button per bean and stores each button in its bean
 * before the base class attaches the click listeners. setRadio then checks only the clicked
 * button.
 */
package com.common.common.activity;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.jz.yunfan.R;

import java.util.List;

public abstract class NewFragmentActivityWithRadioButton extends NewFragmentActivity {

    private static final String TAG = "NewFragmentActivityWith";

    private LinearLayout mainRadio;

    @Override
    protected void bindFragmentButton(List<FragmentBean> fragmentBeanList) {
        createRadioButton(fragmentBeanList);
        super.bindFragmentButton(fragmentBeanList);
    }

    /**
     * Width 0 with weight 1 gives each button an equal share of the row. For example, with 3 beans
     * the row gets 6 children: button, 1px white divider, button, divider, button, divider.
     */
    protected void createRadioButton(List<FragmentBean> fragmentBeanList){
        for (FragmentBean fragmentBean : fragmentBeanList){
            RadioButton radioButton = new RadioButton(NewFragmentActivityWithRadioButton.this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,(int)getResources().getDimension(R.dimen.fragment_radiobutton_height), 1);
            radioButton.setLayoutParams(layoutParams);
            radioButton.setBackground(getResources().getDrawable(R.drawable.check_sel));
            radioButton.setButtonDrawable(null);
            radioButton.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            radioButton.setGravity(Gravity.CENTER);
            // Top padding is 15 raw pixels, not a density-scaled value.
            radioButton.setPadding(0,15,0,0);
            radioButton.setMaxLines(1);
            ColorStateList csl = getResources().getColorStateList(R.color.tab_text_selector);
            radioButton.setTextColor(csl );

            // getDimension already returns pixels, so the size is applied in PX units to avoid
            // scaling it twice.
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_12sp));

            radioButton.setText(fragmentBean.getFragmentName());

            View view = new View(NewFragmentActivityWithRadioButton.this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(lp);
            view.setBackgroundColor(getResources().getColor(R.color.white));

            mainRadio.addView(radioButton);
            mainRadio.addView(view);
            fragmentBean.setFragmentButton(radioButton);
        }
    }

    @Override
    public void initView() {
        super.initView();
        mainRadio = new LinearLayout(NewFragmentActivityWithRadioButton.this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mainRadio.setLayoutParams(lp);
        mainRadio.setBackgroundColor(getResources().getColor(R.color.background));
        mainRadio.setOrientation(LinearLayout.HORIZONTAL);
        mainRadio.setGravity(Gravity.CENTER_VERTICAL);
        mainContent.addView(mainRadio);
    }

    @Override
    public void setRadio(View view, List<FragmentBean> fragmentBeanList) {
        RadioButton radioButton = (RadioButton) view;
        for (FragmentBean fragmentBean : fragmentBeanList){
            ((RadioButton)(fragmentBean.getFragmentButton())).setChecked(fragmentBean.getFragmentButton().equals(radioButton));
            ((RadioButton)(fragmentBean.getFragmentButton())).setSelected(fragmentBean.getFragmentButton().equals(radioButton));
        }
    }

}
