/*
 * Binds the views of MqsdDetailActivity's detail screen to its fields through ButterKnife and
 * releases them again. Construction looks up each id in a root view and assigns the cast result to
 * the matching field; unbind nulls the same fields and can run only once per binding.
 */
package com.syrolia.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.common.wediget.MyGridView;
import com.jz.yunfan.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.syrolia.view.MyVoicePlayer;
import com.syrolia.view.NightSchoolMapOnlyAddress;

public class MqsdDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how a second unbind is
   * detected.
   */
  private MqsdDetailActivity target;

  @UiThread
  public MqsdDetailActivity_ViewBinding(MqsdDetailActivity target) {
    // With no root given, the lookup starts from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MqsdDetailActivity_ViewBinding(MqsdDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if no view with this id is found or it is not of the given
    // class; the quoted field name appears in that error message.
    target.photoPj = Utils.findRequiredViewAsType(source, R.id.photo_pj, "field 'photoPj'", MyGridView.class);
    target.layoutPhotoPj = Utils.findRequiredViewAsType(source, R.id.layout_photo_pj, "field 'layoutPhotoPj'", LinearLayout.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", TextView.class);
    target.layoutPj = Utils.findRequiredViewAsType(source, R.id.layout_pj, "field 'layoutPj'", LinearLayout.class);
    target.mqsdWgydpjBtn = Utils.findRequiredViewAsType(source, R.id.mqsd_wgydpj_btn, "field 'mqsdWgydpjBtn'", Button.class);
    target.layoutWgypj = Utils.findRequiredViewAsType(source, R.id.layout_wgypj, "field 'layoutWgypj'", LinearLayout.class);
    target.mqsdDetailvedioPlayer = Utils.findRequiredViewAsType(source, R.id.mqsd_detailvedio_player, "field 'mqsdDetailvedioPlayer'", NiceVideoPlayer.class);
    target.mqsdDetailVedioLayout = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_vedio_layout, "field 'mqsdDetailVedioLayout'", LinearLayout.class);
    target.mqsdDetailVoiceLayout = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_voice_layout, "field 'mqsdDetailVoiceLayout'", LinearLayout.class);
    target.mqsdDetailVoiceContent = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_voice_content, "field 'mqsdDetailVoiceContent'", LinearLayout.class);
    target.mqsdDetailVoiceMyvaiceplayer = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_voice_myvaiceplayer, "field 'mqsdDetailVoiceMyvaiceplayer'", MyVoicePlayer.class);
    target.mqsdDetailMap = Utils.findRequiredViewAsType(source, R.id.mqsd_detail_map, "field 'mqsdDetailMap'", NightSchoolMapOnlyAddress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MqsdDetailActivity target = this.target;
    // A second call hits this check because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, marking this binding as used.
    this.target = null;

    // Drops every reference set in the constructor so the activity no longer holds these views
    // after unbinding.
    target.photoPj = null;
    target.layoutPhotoPj = null;
    target.commentContent = null;
    target.layoutPj = null;
    target.mqsdWgydpjBtn = null;
    target.layoutWgypj = null;
    target.mqsdDetailvedioPlayer = null;
    target.mqsdDetailVedioLayout = null;
    target.mqsdDetailVoiceLayout = null;
    target.mqsdDetailVoiceContent = null;
    target.mqsdDetailVoiceMyvaiceplayer = null;
    target.mqsdDetailMap = null;
  }
}
