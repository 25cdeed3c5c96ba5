/*
 * Wires UserUpdateActivity's annotated fields and click handler to its layout. The constructor
 * looks each id up under a root view and stores the views into the activity's fields. It gives the
 * image picker, the sex field and the save card a debouncing listener that calls onViewClicked.
 * unbind reverses this: it clears the fields, detaches the three listeners and drops the activity,
 * so a second call throws.
 */
package com.syrolia.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.common.wediget.CircularImage;
import com.jz.yunfan.R;

public class UserUpdateActivity_ViewBinding implements Unbinder {
  private UserUpdateActivity target;

  /**
   * Kept so unbind can detach the listeners after the activity's fields are cleared.
   */
  private View viewSelectImage;
  private View viewSex;
  private View viewCardviewSave;

  @UiThread
  public UserUpdateActivity_ViewBinding(UserUpdateActivity target) {
    // Uses the window's decor view as root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserUpdateActivity_ViewBinding(final UserUpdateActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field when the layout lacks this id, rather than leaving
    // the field null.
    view = Utils.findRequiredView(source, R.id.select_image, "field 'mSelectImage' and method 'onViewClicked'");
    target.mSelectImage = Utils.castView(view, R.id.select_image, "field 'mSelectImage'", ImageView.class);
    viewSelectImage = view;
    // The debouncing listener drops further clicks until the main thread re-enables it, so a quick
    // double tap on save calls commit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sex, "field 'mSex' and method 'onViewClicked'");
    target.mSex = Utils.castView(view, R.id.sex, "field 'mSex'", TextView.class);
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mJob = Utils.findRequiredViewAsType(source, R.id.job, "field 'mJob'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cardview_save, "field 'mCardviewSave' and method 'onViewClicked'");
    target.mCardviewSave = Utils.castView(view, R.id.cardview_save, "field 'mCardviewSave'", CardView.class);
    viewCardviewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHeadimage = Utils.findRequiredViewAsType(source, R.id.headimage, "field 'mHeadimage'", CircularImage.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserUpdateActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectImage = null;
    target.mName = null;
    target.mSex = null;
    target.mJob = null;
    target.mCardviewSave = null;
    target.mHeadimage = null;
    target.mUsername = null;

    viewSelectImage.setOnClickListener(null);
    viewSelectImage = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewCardviewSave.setOnClickListener(null);
    viewCardviewSave = null;
  }
}
