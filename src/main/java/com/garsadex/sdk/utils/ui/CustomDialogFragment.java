package com.garsadex.sdk.utils.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.garsadex.sandbox.common.Preconditions;
import com.garsadex.sangforsdk.R;

/**
 *  自定义Dialog,此组件的作用是对Builder和通用Dialog对象的封装
 *  UI布局为layout_custom_dialog.xml
 */
public class CustomDialogFragment extends BaseDialogFragment
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

  //UI控件组
  private TextView titleView;
  private TextView textView;
  private TextView subTextView;
  private Button negativeButton;
  private Button positiveButton;
  private View divider;
  private CheckBox checkBox;
  private CustomDialogConfig config;


  private void setConfig(CustomDialogConfig config) {
    // Only Builder.build sets the config; onCreate closes a fragment that has none.
    this.config = Preconditions.requireNonNull(config);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The framework recreates a shown dialog without its Builder, and the config's listeners can't
    // be saved, so a recreated dialog closes.
    if (config == null) {
      dismiss();
      return;
    }
    setWidth(config.width);
    setGravity(config.gravity);
    setCanceledBack(config.cancelable);
    setCanceledOnTouchOutside(config.canceledOnTouchOutside);
    setAnimations(config.animations);
    setDimEnabled(config.dimEnabled);
    setBackgroundColor(config.backgroundColor);
    setRadius(config.radius);
    setAlpha(config.alpha);
  }

  @Override
  public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
    // UI布局layout_custom_dialog.xml
    View view = inflater.inflate(R.layout.layout_custom_dialog, container, false);
    titleView = (TextView) view.findViewById(R.id.tv_custom_dialog_title);
    textView = (TextView) view.findViewById(R.id.tv_custom_dialog_text);
    subTextView = (TextView) view.findViewById(R.id.tv_custom_dialog_sub_text);
    negativeButton = (Button) view.findViewById(R.id.btn_custom_dialog_negative);
    positiveButton = (Button) view.findViewById(R.id.btn_custom_dialog_positive);
    divider = view.findViewById(R.id.view_divider);
    checkBox = (CheckBox) view.findViewById(R.id.cb_custom_dialog_checkbox);
    //设置监听器
    negativeButton.setOnClickListener(this);
    positiveButton.setOnClickListener(this);
    checkBox.setOnCheckedChangeListener(this);

    return view;
  }


  @Override
  public void onStart() {
    super.onStart();
    // Applied on every start, so the views reflect the config again after the dialog is restarted.
    applyConfig();
  }


  private void applyConfig() {
    // title
    if (TextUtils.isEmpty(config.title)) {
      titleView.setVisibility(View.GONE);
    } else {
      titleView.setVisibility(View.VISIBLE);
      titleView.setText(config.title);
    }

    // message
    if (!TextUtils.isEmpty(config.message)) {
      textView.setText(config.message);

    }
    // Zero or negative sizes and gravities keep the values from the layout.
    if (config.messageTextSize > 0) {
      textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.messageTextSize);
    }
    if (config.messageGravity > 0) {
      textView.setGravity(config.messageGravity);
    }

    // sub text
    if(TextUtils.isEmpty(config.subText)) {
      subTextView.setVisibility(View.GONE);
    }
    else {
      subTextView.setVisibility(View.VISIBLE);
      subTextView.setText(config.subText);
    }

    // negative button
    if (TextUtils.isEmpty(config.negativeText)) {
      negativeButton.setVisibility(View.GONE);
    } else {
      negativeButton.setVisibility(View.VISIBLE);
      negativeButton.setText(config.negativeText);
      // With a single button it gets the full background; with two, each gets its own side's
      // background.
      negativeButton.setBackground(TextUtils.isEmpty(config.positiveText) ? createFullButtonBackground() : createLeftButtonBackground());
    }

    // positive button
    if (TextUtils.isEmpty(config.positiveText)) {
      positiveButton.setVisibility(View.GONE);
    } else {
      positiveButton.setVisibility(View.VISIBLE);
      positiveButton.setText(config.positiveText);
      positiveButton.setBackground(TextUtils.isEmpty(config.negativeText) ? createFullButtonBackground() : createRightButtonBackground());
    }

    //divider
    if(positiveButton.getVisibility() == View.VISIBLE
            && negativeButton.getVisibility() == View.VISIBLE) {
      divider.setVisibility(View.VISIBLE);
    } else {
      divider.setVisibility(View.GONE);
    }

    if(TextUtils.isEmpty(config.checkBoxText)) {
      checkBox.setVisibility(View.GONE);
    } else {
      checkBox.setVisibility(View.VISIBLE);
      checkBox.setText(config.checkBoxText);
    }
  }

  /**
   * Create left button background
   *
   * @return The left button background
   */
  private static RoundCornerDrawable createLeftButtonBackground() {
    // The arguments are copied from the other factories; the left and right backgrounds differ
    // only in which of the last two values is 35, and the full background sets both.
    return new RoundCornerDrawable(
            16711422,
            0,
            0,
            0,
            35
    );
  }

  /**
   * Create right button background
   *
   * @return The right button background
   */
  private static RoundCornerDrawable createRightButtonBackground() {
    return new RoundCornerDrawable(
            16711422,
            0,
            0,
            35,
            0
    );
  }

  /**
   * Create full button background
   *
   * @return The full button background
   */
  private static RoundCornerDrawable createFullButtonBackground() {
    return new RoundCornerDrawable(
            16711422,
            0,
            0,
            35,
            35
    );
  }

  @Override
  public void onClick(View v) {
    final int id = v.getId();
    if (R.id.btn_custom_dialog_negative == id) {
      // With no listener the click does nothing, not even dismiss, even when dismissOnClick is
      // set.
      if (null != config.negativeListener) {
        config.negativeListener.onClick(v);
        if (config.dismissOnClick) {
          dismiss();
        }
      }
    } else if (R.id.btn_custom_dialog_positive == id) {
      if (null != config.positiveListener) {
        config.positiveListener.onClick(v);
        if (config.dismissOnClick) {
          dismiss();
        }
      }
    }
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // The checkbox listener is not checked for null, so a visible checkbox needs it set.
    config.checkedChangeListener.onCheckedChanged(buttonView, isChecked);
  }

  /**
   * Custom dialog builder
   */
  public static class Builder {

    private CustomDialogConfig config;

    /**
     * Custom dialog builder
     *
     * @param context The context
     */
    public Builder(Context context) {
      this.config = new CustomDialogConfig(context);
    }

    /**
     * Set custom dialog title
     *
     * @param title The dialog title
     */
    public Builder setTitle(CharSequence title) {
      config.title = title;
      return this;
    }

    /**
     * Set custom dialog message
     *
     * @param message The dialog message
     */
    public Builder setMessage(CharSequence message) {
      config.message = message;
      return this;
    }

    /**
     * Set custom dialog positive button
     *
     * @param text The button text
     * @param listener The {@link View.OnClickListener}
     */
    public Builder setPositiveButton(final int text, final View.OnClickListener listener) {
      config.positiveText = config.context.getText(text);
      config.positiveListener = listener;
      return this;
    }

    /**
     * Set custom dialog negative button
     *
     * @param text The button text
     * @param listener The {@link View.OnClickListener}
     */
    public Builder setNegativeButton(final int text, final View.OnClickListener listener) {
      config.negativeText = config.context.getText(text);
      config.negativeListener = listener;
      return this;
    }

    /**
     * Set whether the dialog is cancelable or not.
     *
     * @param cancelable Whether is dialog cancelable
     */
    public Builder setCancelable(boolean cancelable) {
      config.cancelable = cancelable;
      return this;
    }

    /**
     * Create the custom dialog
     *
     * @return The custom dialog
     */
    public CustomDialogFragment build() {
      CustomDialogFragment fragment = new CustomDialogFragment();
      fragment.setCancelable(config.cancelable);
      // A cancelable dialog also closes on an outside touch; a non-cancelable one keeps the
      // config's default.
      if(config.cancelable) {
        fragment.setCanceledOnTouchOutside(true);
      }
      fragment.setConfig(config);
      return fragment;
    }
  }
}
