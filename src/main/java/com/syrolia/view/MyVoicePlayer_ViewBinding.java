/*
 * Wires MyVoicePlayer's fields to views found in a source view and routes clicks on the play
 * button to onViewClicked. The one-argument constructor uses the player itself as the source.
 * unbind clears the fields and the click listener and may be called only once; a second call
 * throws IllegalStateException.
 */
package com.syrolia.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jz.yunfan.R;

public class MyVoicePlayer_ViewBinding implements Unbinder {
  private MyVoicePlayer target;

  private View actionView;

  @UiThread
  public MyVoicePlayer_ViewBinding(MyVoicePlayer target) {
    this(target, target);
  }

  @UiThread
  public MyVoicePlayer_ViewBinding(final MyVoicePlayer target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the required view is missing from
    // the source.
    view = Utils.findRequiredView(source, R.id.myvoiceplayer_action, "field 'myvoiceplayerAction' and method 'onViewClicked'");
    target.myvoiceplayerAction = Utils.castView(view, R.id.myvoiceplayer_action, "field 'myvoiceplayerAction'", ImageView.class);
    // Kept so that unbind can remove the click listener; mqsdDetailVoiceContent is not bound here.
    actionView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not toggle
    // playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.myvoiceplayerSeekbar = Utils.findRequiredViewAsType(source, R.id.myvoiceplayer_seekbar, "field 'myvoiceplayerSeekbar'", SeekBar.class);
    target.myvoiceplayerContent = Utils.findRequiredViewAsType(source, R.id.myvoiceplayer_content, "field 'myvoiceplayerContent'", LinearLayout.class);
    target.myvoiceplayerDelete = Utils.findRequiredViewAsType(source, R.id.myvoiceplayer_delete, "field 'myvoiceplayerDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVoicePlayer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myvoiceplayerAction = null;
    target.myvoiceplayerSeekbar = null;
    target.myvoiceplayerContent = null;
    target.myvoiceplayerDelete = null;

    actionView.setOnClickListener(null);
    actionView = null;
  }
}
