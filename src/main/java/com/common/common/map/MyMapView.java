package com.common.common.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.fenvalio.android.maps.MapView;

import java.lang.ref.WeakReference;

public class MyMapView extends MapView {
    public WeakReference<Context> mWeakReference;

    public MyMapView(Context context, AttributeSet attrs) {
        super(new WeakReference<Context>(context).get(), attrs);
    }

    public MyMapView(Context context, String key) {
        super(new WeakReference<Context>(context).get(), key);
    }

    public MyMapView(Context context, AttributeSet attrs, int defStyle) {
        super(new WeakReference<Context>(context).get(), attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // This is requested on every event, including the first down, so a scrolling parent can't
        // take over a drag meant for the map.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }
}
