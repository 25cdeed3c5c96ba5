/*
 * Wraps a title bar found by the titlebar id and offers chained setters for its title and for
 * images and texts on the left and right. Each setter hides its view when given empty text or a
 * resource id of 0 or below. The listener setters attach to whichever view on that side is
 * currently visible, so set the image or text before setting the listener.
 */
package com.garsadex.sdk.nativeauth;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsadex.sangforsdk.R;

public class TitleBuilder {

    private View viewTitle;
    private TextView tvTitle,tvLeft,tvRight;
    private ImageView ivLeft,ivRight;

    public TitleBuilder(Activity activity) {
        // The two constructors differ only in where the search starts; without a titlebar view,
        // viewTitle is null and the next line throws NullPointerException.
        viewTitle = activity.findViewById(R.id.titlebar);
        tvTitle = (TextView) viewTitle.findViewById(R.id.titlebar_tv);
        ivLeft = (ImageView) viewTitle.findViewById(R.id.titlebar_iv_left);
        ivRight = (ImageView) viewTitle.findViewById(R.id.titlebar_iv_right);
        tvLeft = (TextView) viewTitle.findViewById(R.id.titlebar_tv_left);
        tvRight = (TextView) viewTitle.findViewById(R.id.titlebar_tv_right);
    }

    public TitleBuilder(View contentView) {
        viewTitle = contentView.findViewById(R.id.titlebar);
        tvTitle = (TextView) viewTitle.findViewById(R.id.titlebar_tv);
        ivLeft = (ImageView) viewTitle.findViewById(R.id.titlebar_iv_left);
        ivRight = (ImageView) viewTitle.findViewById(R.id.titlebar_iv_right);
        tvLeft = (TextView) viewTitle.findViewById(R.id.titlebar_tv_left);
        tvRight = (TextView) viewTitle.findViewById(R.id.titlebar_tv_right);
    }

    public TitleBuilder setTitleBgRes(int resId) {
        viewTitle.setBackgroundResource(resId);
        return this;
    }

    public TitleBuilder setTitleText(String text) {
        // Empty or null text hides the title while its text is still set.
        tvTitle.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        tvTitle.setText(text);
        return this;
    }

    public void hideLeftImage() {
        ivLeft.setVisibility(View.GONE);
    }

    public void showLeftImage() {
        ivLeft.setVisibility(View.VISIBLE);
    }

    public void hideRightText() {
        tvRight.setVisibility(View.GONE);
    }

    public void showRigthText() {
        tvRight.setVisibility(View.VISIBLE);
    }

    public TitleBuilder setLeftImage(int resId) {
        // An id of 0 or below hides the image and leaves its old drawable in place.
        ivLeft.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
        if (resId > 0) {
            ivLeft.setImageResource(resId);
        }
        return this;
    }

    public TitleBuilder setLeftText(String text) {
        tvLeft.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        tvLeft.setText(text);
        return this;
    }

    public TitleBuilder setLeftOnClickListener(View.OnClickListener listener) {
        // The image wins when both are visible. Example: after setLeftImage(0) and
        // setLeftText("Back"), the text gets the listener; if neither view is visible, the
        // listener is dropped.
        if (ivLeft.getVisibility() == View.VISIBLE) {
            ivLeft.setOnClickListener(listener);
        } else if (tvLeft.getVisibility() == View.VISIBLE) {
            tvLeft.setOnClickListener(listener);
        }
        return this;

    }


    public TitleBuilder setRightImage(int resId) {
        ivRight.setVisibility(resId > 0 ? View.VISIBLE : View.GONE);
        if (resId > 0) {
            ivRight.setImageResource(resId);
        }
        return this;
    }

    public TitleBuilder setRightText(String text) {
        tvRight.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        tvRight.setText(text);
        return this;
    }

    public TitleBuilder setRightOnClickListener(View.OnClickListener listener) {
        // Same choice as the left side: image first, then text, and no view if neither is visible.
        if (ivRight.getVisibility() == View.VISIBLE) {
            ivRight.setOnClickListener(listener);
        } else if (tvRight.getVisibility() == View.VISIBLE) {
            tvRight.setOnClickListener(listener);
        }

        return this;
    }

    public TitleBuilder setRightTextOnClickListener(View.OnClickListener listener) {
        // Only the right text view can receive this listener, and only while it is visible.
        if (tvRight.getVisibility() == View.VISIBLE) {
            tvRight.setOnClickListener(listener);
        }

        else if (tvRight.getVisibility() == View.VISIBLE) {
            tvRight.setOnClickListener(listener);
        }
        return this;
    }

    public View getRightTextView() {
        // Returns the view itself, so callers can change it outside this builder.
        return tvRight;
    }

    public View getRightImageView() {
        return ivRight;
    }
}
