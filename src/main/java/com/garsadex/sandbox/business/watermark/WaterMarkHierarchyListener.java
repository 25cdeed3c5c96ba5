/*
 * Keeps a FrameLayout root's watermark on top. Every child added or removed leads to
 * addWatermarkToLayout, whose in-progress flag stops this listener's own remove and add calls from
 * recursing.
 */
package com.garsadex.sandbox.business.watermark;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class WaterMarkHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    final WaterMarkBusiness business;
    final FrameLayout layout;

    WaterMarkHierarchyListener(WaterMarkBusiness business, FrameLayout layout) {
        this.business = business;
        this.layout = layout;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        handleChildChange(parent, layout);
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        handleChildChange(parent, layout);
    }

    private void handleChildChange(View parent, FrameLayout rootLayout) {
        // The check uses the parent that was passed in, while edits go to the layout stored at
        // construction; for the layout this listener is set on, these are the same view.
        if (parent instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) parent;
            // 仅剩水印 view 时清空根布局, 否则重新添加水印
            if (vp.getChildCount() == 1
                    && vp.getChildAt(0) instanceof WaterMarkView) {
                // The lone watermark is removed without requesting a layout pass, so a root whose
                // real children are all gone ends up empty.
                rootLayout.removeAllViewsInLayout();
                return;
            }
            business.addWatermarkToLayout(rootLayout);
        }
    }
}
