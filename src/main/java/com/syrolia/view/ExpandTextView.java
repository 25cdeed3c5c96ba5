package com.syrolia.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text block that shows at most three lines with a "展开" toggle below it when the text is
 * longer; the toggle switches between the full text ("收起") and the folded text. Short text shows
 * in full with no toggle.
 */
public class ExpandTextView extends LinearLayout {

    /**
     * Text with more lines than this gets the toggle and is cut to this many lines when folded.
     */
    private static final int COLLAPSED_LINES = 3;

    private TextView contentView;
    private TextView toggleView;
    private boolean expanded;
    /**
     * Set when the text changes, so the next measure finds out again whether it needs folding.
     */
    private boolean relayout;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setTextColor(Color.parseColor("#666666"));
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        toggleView = new TextView(context);
        toggleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        toggleView.setTextColor(Color.parseColor("#3F8CFF"));
        toggleView.setGravity(Gravity.END);
        toggleView.setVisibility(GONE);
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between full and folded. The line count is not taken again, because the
                // toggle is only visible once the text is known to be long.
                expanded = !expanded;
                applyState();
            }
        });
        addView(toggleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows new text folded; a null text shows as empty.
     */
    public void setText(String text) {
        // New text always starts folded, even when the previous text was expanded.
        expanded = false;
        relayout = true;
        contentView.setText(text == null ? "" : text);
        requestLayout();
    }

    public CharSequence getText() {
        return contentView.getText();
    }

    /**
     * Folded text ends with an ellipsis, because the content view truncates at the end.
     */
    private void applyState() {
        contentView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        toggleView.setText(expanded ? "收起" : "展开");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (relayout) {
            relayout = false;
            // Measure the whole text once to count its lines.
            toggleView.setVisibility(GONE);
            contentView.setMaxLines(Integer.MAX_VALUE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (contentView.getLineCount() > COLLAPSED_LINES) {
                toggleView.setVisibility(VISIBLE);
                applyState();
            }
        }
        // Measures again so the reported size uses the toggle and line limit set above rather than
        // the unfolded pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
