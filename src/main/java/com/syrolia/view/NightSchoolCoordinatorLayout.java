package com.syrolia.view;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;

/**
 * Root of the collapsing detail screens (app bar over a rounded content sheet); a CoordinatorLayout
 * under its own name so those layouts can refer to it.
 */
public class NightSchoolCoordinatorLayout extends CoordinatorLayout {

    public NightSchoolCoordinatorLayout(Context context) {
        super(context);
    }

    public NightSchoolCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * All constructors pass straight through to CoordinatorLayout. Layout inflation from XML uses
     * the two-argument one.
     */
    public NightSchoolCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
