/*
 * Connects ScoreRankingItemFragment's four @BindView fields to views in the inflated layout, and
 * clears them again on unbind.
 */
package com.common.work.jcdj.djkh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.common.wediget.dropdownmenu.DropDownMenu;
import com.jz.yunfan.R;

public class ScoreRankingItemFragment_ViewBinding implements Unbinder {
  private ScoreRankingItemFragment target;

  @UiThread
  public ScoreRankingItemFragment_ViewBinding(ScoreRankingItemFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is of
    // another type, so the layout must contain all four views.
    target.rankingSearchEt = Utils.findRequiredViewAsType(source, R.id.ranking_search_et, "field 'rankingSearchEt'", EditText.class);
    target.rankingSearchImg = Utils.findRequiredViewAsType(source, R.id.ranking_search_img, "field 'rankingSearchImg'", ImageView.class);
    target.filterImg = Utils.findRequiredViewAsType(source, R.id.score_wg_list_filter_img, "field 'filterImg'", ImageView.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", DropDownMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreRankingItemFragment target = this.target;
    // Unbinding works once: target is set to null first, so a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankingSearchEt = null;
    target.rankingSearchImg = null;
    target.filterImg = null;
    target.mMenu = null;
  }
}
