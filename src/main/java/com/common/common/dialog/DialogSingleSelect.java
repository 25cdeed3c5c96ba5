/*
 * Shows a full-width panel of code/name options at the bottom of the screen, where a single tap
 * picks an option and closes the panel. loadData adds one row per Gb item and puts a checkmark on
 * the row whose name equals the TextView's current text. The row tap handler either hands the pick
 * to a DialogSingleSelectListener or, when there is none, writes the name as the TextView's text
 * and the code as its tag. The cancel row or the back key closes the panel without changing
 * anything.
 */
package com.common.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.common.utils.ReflectResource;
import com.common.common.utils.Utils;
import com.common.login.domain.Gb;
import com.jz.yunfan.R;

import java.util.List;

public class DialogSingleSelect extends Dialog implements View.OnClickListener, DialogInterface.OnCancelListener {

    private Activity context;
    private TextView editText;
    /**
     * This is null when the four-argument constructor is used, and then row taps write straight
     * into editText.
     */
    private DialogSingleSelectListener listener;
    private String title;

    private TextView cansle;

    private List<Gb> data;
    private ReflectResource reflectResource;

    public DialogSingleSelect(Activity context, TextView editText, String title, List<Gb> data) {
        super(context, R.style.dialog);
        this.context = context;
        this.editText = editText;
        this.title = title;
        this.data = data;
    }

    public DialogSingleSelect(Activity context, TextView editText, DialogSingleSelectListener listener, String title, List<Gb> data) {
        super(context, R.style.dialog);
        this.context = context;
        this.editText = editText;
        this.listener = listener;
        this.title = title;
        this.data = data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selector_new);
        Window window = getWindow(); // 得到对话框的窗口
        // Bottom gravity, full width and wrapping height anchor the dialog as a sheet along the
        // lower edge of the screen.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        setCancelable(true);
        // The back key cancels the dialog, but taps outside do not.
        setCanceledOnTouchOutside(false);
        setOnCancelListener(this);
        reflectResource = Utils.saveSkinData(context);
        TextView txtTitle = (TextView) findViewById(R.id.id_dialog_title);
        txtTitle.setText(title);

        findViewById(R.id.id_dialog_list);

        cansle = (TextView) findViewById(R.id.cansle);
        cansle.setOnClickListener(this);

        loadData();
    }

    protected void loadData() {
        int count = data.size();
        if (count > 0) {
            String current = editText.getText().toString();
            for (int i = 0; i < count; i++) {
                LinearLayout ll = (LinearLayout) findViewById(R.id.id_dialog_list);
                LayoutInflater inflater = LayoutInflater.from(context);
                View parent = inflater.inflate(R.layout.dialog_selector_item, null);

                TextView view = (TextView) parent.findViewById(R.id.tv_content);
                ImageView imageView = (ImageView) parent.findViewById(R.id.image_sel);
                String id = data.get(i).getDm();
                String value = data.get(i).getMc();

                // Only an exact whole-text match gets the checkmark; unlike the multi-select
                // dialogs, the text is not split on commas.
                if (value.equals(current)) {
                    imageView.setVisibility(View.VISIBLE);
                }

                // The Gb code is stored as the name view's tag, and the tap handler reports it as
                // the tag of the picked value.
                view.setTag(id);
                view.setText(value);

                parent.setOnClickListener(onItemClick);
                ll.addView(parent);
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Only the cancel row is registered with this listener. cancel() leads to onCancel, which
        // does nothing, so the field keeps its value.
        if (v.getId() == R.id.cansle) {
            cancel();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    private View.OnClickListener onItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LinearLayout vp = (LinearLayout) v.getParent();
            // Rows are walked from last to first, and each one before the tapped row loses its
            // checkmark and selected flag. The break at the tapped row skips the rows above it,
            // since the dialog is closing anyway.
            for (int i = vp.getChildCount() - 1; i >= 0; i--) {
                View vi = vp.getChildAt(i);

                vi.setSelected(vi == v);

                ImageView imageView = (ImageView) vi.findViewById(R.id.image_sel);
                TextView textView = (TextView) vi.findViewById(R.id.tv_content);
                if (vi == v) {
                    imageView.setVisibility(View.VISIBLE);
                    if (listener != null) {
                        // The listener receives the row's text view itself plus its text and code
                        // tag, and editText is not touched in this branch.
                        listener.onDialogSelect(textView, textView.getText().toString(), textView.getTag().toString());
                    } else {
                        editText.setText(textView.getText().toString());
                        editText.setTag(textView.getTag().toString());
                    }
                    cancel();
                    break;
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }

            }

        }
    };

    public interface DialogSingleSelectListener {
        /**
         * Called with the tapped row's text view, its name and its code.
         */
        public void onDialogSelect(View text, String value, String tag);
    }
}
