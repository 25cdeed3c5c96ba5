/*
 * Builds a standard AlertDialog from arguments set by its Builder and reports cancel and dismiss
 * events to a host implementing Callbacks. The host is the context seen in onAttach when it
 * implements Callbacks. Otherwise onCancel and onDismiss look it up each time through findHost,
 * trying the target fragment before the activity. A resource id of 0 means the matching title,
 * message or button is left out.
 */
package com.garsadex.sdk.utils.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;

// 回调由宿主 (目标fragment或activity) 实现Callbacks接口
public class AlertDialogFragment extends DialogFragment {
  //如果实现了CallBack接口,必不为 null
  Callbacks listener;

  final Callbacks getListener() {
    return findHost(Callbacks.class);
  }

  /**
   * Returns the target fragment if its class is assignable to clazz, else the activity under the
   * same test, else null; isAssignableFrom makes the unchecked casts hold.
   */
  protected <T> T findHost(Class<T> clazz) {
    Fragment target = getTargetFragment();
    if (target != null && clazz.isAssignableFrom(target.getClass())) {
      return (T) target;
    }
    if (getActivity() != null && clazz.isAssignableFrom(getActivity().getClass())) {
      return (T) getActivity();
    }

    return null;
  }

  /**
   * 修改dialog的显示文字
   */
  public void setMessage(CharSequence message) {
    // Before the dialog is created, getDialog gives null and the call does nothing.
    AlertDialog dialog = (AlertDialog) getDialog();
    if (dialog == null) {
      return;
    }
    dialog.setMessage(message);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Only an activity context that implements Callbacks is kept; a target-fragment host is
    // reached through getListener instead.
    if(context instanceof Callbacks) {
      this.listener = (Callbacks)context;
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    Bundle args = getArguments();
    AlertDialog.Builder builder;

    // API 22 and later use the Material alert theme; older versions use the device default dark
    // theme.
    if (Build.VERSION.SDK_INT >= 22) {
      builder = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Material_Dialog_Alert);
    } else {
      builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_DARK);
    }


    int text = args.getInt("title_id");
    int message_id = args.getInt("message_id");
    String message_txt = args.getString("message_text");

    int positive_id = args.getInt("positive_id");
    int negative_id = args.getInt("negative_id");
    // Absent keys read as 0 or null, so unset parts are skipped; cancelable alone defaults to true
    // when the Builder never set it.
    boolean cancelable = args.getBoolean("cancelable", true);
    setCancelable(cancelable);

    if (text != 0) {
      builder.setTitle(text);
    }

    // A message id takes priority over message text when both are present.
    if (message_id != 0) {
      builder.setMessage(message_id);
    } else if (message_txt != null) {
      builder.setMessage(message_txt);
    }
    if (positive_id != 0) {
      builder.setPositiveButton(positive_id, new com.garsadex.sdk.utils.ui.PositiveButtonClickListener(this));
    }
    if (negative_id != 0) {
      builder.setNegativeButton(negative_id, new com.garsadex.sdk.utils.ui.NegativeButtonClickListener(this));
    }

    return builder.create();
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    if(listener == null) {
      // getListener() can return null when no host implements Callbacks.
      Callbacks host = getListener();
      if (host != null) {
        host.onCancel(this);
      }
    } else {
      listener.onCancel(this);
    }
  }


  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Same lookup as onCancel: the onAttach listener if set, else a fresh findHost result, skipped
    // when null.
    if(listener == null) {
      Callbacks host = getListener();
      if (host != null) {
        host.onDismiss(this);
      }
    } else {
      listener.onDismiss(this);
    }
  }

  //Fragment 回调接口
  public static interface Callbacks {
    void onPositiveButtonClick(AlertDialogFragment fragment);

    void onNegativeButtonClick(AlertDialogFragment fragment);

    public void onCancel(AlertDialogFragment fragment);

    public void onDismiss(AlertDialogFragment fragment);
  }


  //用于标准化生成AlertDialogFragment 的Builder
  public static class Builder {
    /**
     * Collects the keys onCreateDialog reads; build hands this bundle to the fragment.
     */
    private Bundle args = new Bundle();

    public Builder setTitleId(int title_id) {
      args.putInt("title_id", title_id);
      return this;
    }

    /**
     * Clears the text so the id is used; setMessageText does the reverse, so the last of the two
     * calls decides the message.
     */
    public Builder setMessageId(int message_id) {
      args.putInt("message_id", message_id);
      args.putString("message_text", null);
      return this;
    }


    /**
     * For example, setMessageId(R) then setMessageText("a") leaves message_id 0, so "a" is shown.
     */
    public Builder setMessageText(String message_string) {
      args.putString("message_text", message_string);
      args.putInt("message_id", 0);
      return this;
    }

    public Builder setPositiveButtonId(int positive_id) {
      args.putInt("positive_id", positive_id);
      return this;
    }

    public Builder setNegativeButtonId(int negative_id) {
      args.putInt("negative_id", negative_id);
      return this;
    }


    public Builder setCancelable(boolean cancelable) {
      args.putBoolean("cancelable", cancelable);
      return this;
    }


    public AlertDialogFragment build() {
      AlertDialogFragment fragment = new AlertDialogFragment();
      fragment.setArguments(args);
      return fragment;
    }

  }
}
