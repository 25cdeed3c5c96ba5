package com.syrolia.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A TextView that folds long text: when the text needs more than foldLine lines, it shows only
 * that many lines, ending with the ellipsis and the unfold hint (in foldColor). Tapping the hint
 * shows the whole text. setForbidFold(true) always shows the whole text.
 */
public class QFolderTextView extends TextView {

    /**
     * The caller's text. Not initialised here: TextView's constructor already sets the XML text
     * through setText before this class's field initialisers run.
     */
    private CharSequence fullText;
    private boolean forbidFold;
    /**
     * A value of 0 or less turns folding off (see foldedText).
     */
    private int foldLine = 3;
    private String ellipsize = "...";
    private String unfoldText = "展开全文";
    private int foldColor = Color.BLUE;
    private boolean unfolded;
    /**
     * Set when the text or a fold setting changes, so the next measure folds the text again.
     */
    private boolean dirty = true;
    /**
     * True while this view puts its own (folded or full) text, so that text is not taken for new
     * caller text.
     */
    private boolean settingInternal;

    public QFolderTextView(Context context) {
        super(context);
    }

    public QFolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QFolderTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!settingInternal) {
            // Only caller text lands here. A null caller text is kept as "", and new caller text
            // starts folded.
            fullText = text == null ? "" : text;
            unfolded = false;
            dirty = true;
        }
        super.setText(text, type);
    }

    public void setForbidFold(boolean forbidFold) {
        this.forbidFold = forbidFold;
        refold();
    }

    public void setFoldLine(int foldLine) {
        this.foldLine = foldLine;
        refold();
    }

    public void setEllipsize(String ellipsize) {
        this.ellipsize = ellipsize == null ? "" : ellipsize;
        refold();
    }

    public void setUnfoldText(String unfoldText) {
        this.unfoldText = unfoldText == null ? "" : unfoldText;
        refold();
    }

    public void setFoldColor(int foldColor) {
        this.foldColor = foldColor;
        refold();
    }

    private void refold() {
        dirty = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width inside the compound padding, which is the width TextView wraps its text to.
        // makeLayout must break lines at the same width.
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // With no width yet, dirty stays set, so folding waits for a measure that has a real
        // width.
        if (dirty && width > 0) {
            dirty = false;
            setInternalText(forbidFold || unfolded ? fullText : foldedText(width));
            // Measures again so the height follows the folded text rather than the full text
            // measured above.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * The full text when it fits in foldLine lines; otherwise the longest start of it that still
     * fits together with the ellipsis and the unfold hint.
     */
    private CharSequence foldedText(int width) {
        if (fullText == null) {
            fullText = "";
        }
        Layout layout = makeLayout(fullText, width);
        if (foldLine <= 0 || layout.getLineCount() <= foldLine) {
            return fullText;
        }
        // Character offset just past the last allowed line. This is an upper bound, because the
        // ellipsis and hint still have to fit.
        int end = layout.getLineEnd(foldLine - 1);
        SpannableStringBuilder folded = buildFolded(end);
        // Drops one character at a time, building a new layout each time, until the text plus
        // ellipsis and hint fit in foldLine lines. If even an empty start does not fit, the result
        // is the ellipsis and hint alone.
        while (end > 0 && makeLayout(folded, width).getLineCount() > foldLine) {
            end--;
            folded = buildFolded(end);
        }
        return folded;
    }

    private SpannableStringBuilder buildFolded(int end) {
        CharSequence head = fullText.subSequence(0, end);
        // A line break at the cut would push the hint onto a line of its own.
        while (head.length() > 0 && (head.charAt(head.length() - 1) == '\n' || head.charAt(head.length() - 1) == '\r')) {
            head = head.subSequence(0, head.length() - 1);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(head);
        builder.append(ellipsize);
        int start = builder.length();
        builder.append(unfoldText);
        // Only the hint is clickable, not the ellipsis. Unfolding is one way: nothing folds the
        // text back.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                unfolded = true;
                refold();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(foldColor);
                // Colours the hint and drops the underline that clickable spans draw by default.
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    private Layout makeLayout(CharSequence text, int width) {
        // Built with the view's paint and line spacing so the line count matches what the TextView
        // draws.
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    private void setInternalText(CharSequence text) {
        // setText(CharSequence) reaches the overridden setText, and this flag keeps the folded
        // text from replacing fullText or resetting unfolded.
        settingInternal = true;
        setText(text);
        settingInternal = false;
        if (text instanceof Spanned) {
            // Without a link movement method the ClickableSpan never receives taps.
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
