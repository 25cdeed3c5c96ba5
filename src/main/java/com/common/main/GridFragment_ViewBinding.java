/*
 * Connects a GridFragment's fields to the views in its layout using ButterKnife, and later clears
 * those connections. The constructor looks up each view by resource id inside the given root view
 * and assigns it to the matching field on the target. unbind then sets the same fields to null so
 * the fragment stops referencing its views. The target field is the state both methods share, so
 * the constructor must run first, and unbind can succeed only once per instance.
 */
package com.common.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jz.yunfan.R;

public class GridFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so that the same fields can be nulled; a null value here means the bindings
   * are already cleared.
   */
  private GridFragment target;

  /**
   * Must run on the UI thread. Every lookup is required, so a missing id or a view of the wrong
   * class throws, naming the quoted field, instead of leaving the field null.
   */
  @UiThread
  public GridFragment_ViewBinding(GridFragment target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.module_title_right_tv, "field 'btnAdd'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, org.litepal.R.id.title, "field 'title'", TextView.class);
    target.idDialogClose = Utils.findRequiredViewAsType(source, R.id.id_dialog_close, "field 'idDialogClose'", TextView.class);
    target.tvWgjs = Utils.findRequiredViewAsType(source, R.id.tv_wgjs, "field 'tvWgjs'", WebView.class);
    target.jdSelectBtn = Utils.findRequiredViewAsType(source, R.id.jd_select_btn, "field 'jdSelectBtn'", TextView.class);
    target.wgNameTitle = Utils.findRequiredViewAsType(source, R.id.wg_name_title, "field 'wgNameTitle'", TextView.class);
    target.cancelLl = Utils.findRequiredViewAsType(source, R.id.cancel_ll, "field 'cancelLl'", LinearLayout.class);
    // Fetched as a plain View with no type check, so any view class matches.
    target.cxwggkUi = Utils.findRequiredView(source, R.id.cxwggk_ui, "field 'cxwggkUi'");
    target.zjwggkUi = Utils.findRequiredView(source, R.id.zjwggk_ui, "field 'zjwggkUi'");
    target.gqwggkUi = Utils.findRequiredView(source, R.id.gqwggk_ui, "field 'gqwggkUi'");
    target.czwggkUi = Utils.findRequiredView(source, R.id.czwggk_ui, "field 'czwggkUi'");
    target.xqwggkUi = Utils.findRequiredView(source, R.id.xqwggk_ui, "field 'xqwggkUi'");
    target.jzswggkUi = Utils.findRequiredView(source, R.id.jzswggk_ui, "field 'jzswggkUi'");
    target.pcwggkUi = Utils.findRequiredView(source, R.id.pcwggk_ui, "field 'pcwggkUi'");
    target.cxEt = Utils.findRequiredViewAsType(source, R.id.cx_et, "field 'cxEt'", EditText.class);
    target.cxBtn = Utils.findRequiredViewAsType(source, R.id.cx_btn, "field 'cxBtn'", Button.class);
    target.idTop = Utils.findRequiredView(source, R.id.id_top, "field 'idTop'");
    target.cxLl = Utils.findRequiredViewAsType(source, R.id.cx_ll, "field 'cxLl'", LinearLayout.class);
    target.idDialogTitleRl = Utils.findRequiredViewAsType(source, R.id.id_dialog_title_rl, "field 'idDialogTitleRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridFragment target = this.target;
    // A second call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this instance already counts as unbound.
    this.target = null;

    target.btnBack = null;
    target.btnAdd = null;
    target.title = null;
    target.idDialogClose = null;
    target.tvWgjs = null;
    target.jdSelectBtn = null;
    target.wgNameTitle = null;
    target.cancelLl = null;
    target.cxwggkUi = null;
    target.zjwggkUi = null;
    target.gqwggkUi = null;
    target.czwggkUi = null;
    target.xqwggkUi = null;
    target.jzswggkUi = null;
    target.pcwggkUi = null;
    target.cxEt = null;
    target.cxBtn = null;
    target.idTop = null;
    target.cxLl = null;
    target.idDialogTitleRl = null;
  }
}
