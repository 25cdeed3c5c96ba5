/*
 * Manages full-screen watermarks. If the water_mark config enables hooking, the constructor builds
 * the shared draw config, installs the window session hook and listens for the app returning to
 * the foreground; execute then registers the three window-adding hooks. Each hooked call reaches
 * hookWatermark, which walks by reflection from the window argument to its root view. A
 * FrameLayout root gets a WaterMarkView kept as its last child; any other root gets a drawable in
 * its overlay. Decorated views are remembered through weak references, so foreground and setup
 * events can reload the config, invalidate the views and drop collected ones.
 */
package com.garsadex.sandbox.business.watermark;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewOverlay;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.garsadex.lifecyclemonitor.Foreground;
import com.garsadex.sandbox.SandboxManager;
import com.garsadex.sandbox.business.ConfigManager;
import com.garsadex.sandbox.common.BaseBusiness;
import com.garsadex.sandbox.common.Preconditions;
import com.garsadex.sandbox.config.WatermarkConfig;
import com.garsadex.sandbox.hook.windowsession.WindowSessionHook;
import com.garsadex.sdk.utils.ReflectHelper;
import com.garsadex.sdk.utils.SFLogN;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 全屏水印管理中心
 */
public class WaterMarkBusiness extends BaseBusiness {

    private static WaterMarkBusiness instance;
    /**
     * Set while insertWatermarkView runs. Its removeViewAt and addView fire the hierarchy
     * listener, which calls addWatermarkToLayout again; this flag makes that nested call return at
     * once instead of recursing.
     */
    private AtomicBoolean addingWatermark = new AtomicBoolean(false);
    /**
     * 已添加水印的 view, 用于刷新和清理失效引用
     */
    private Set<WeakReference<View>> watermarkViews = new HashSet<>();
    /**
     * Initialized before the constructor body runs, so the checks there can see it. The hook
     * classes read it in isEnabled.
     */
    WatermarkConfig config = (WatermarkConfig) ConfigManager
            .getConfig("water_mark");
    /**
     * Passed to each new WaterMarkView and WaterMarkDrawable. A WaterMarkView keeps the object it
     * was given, so when reloadConfig replaces or nulls this field, only views created later are
     * affected.
     */
    private WaterMarkDrawConfig drawConfig;
    private WindowSessionHook windowSessionHook;

    private WaterMarkBusiness() {

        Preconditions.checkNotNull(config);
        // With hooking disabled the constructor stops here. drawConfig and windowSessionHook stay
        // null, execute registers nothing, and no foreground listener is added.
        if (!config.isHookEnabled()) {
            SFLogN.warn("WaterMarkBusiness",
                    "watermark hook invalid by config");
            return;
        }

        SFLogN.info("WaterMarkBusiness",
                "watermark hook valid in config");

        drawConfig = new WaterMarkDrawConfig(SandboxManager.getContext());
        // The draw config's constructor has already refreshed once. reloadConfig refreshes again,
        // and drops the draw config if the new config's flag check fails.
        reloadConfig();
        windowSessionHook = WindowSessionHook.getInstance();
        if (installHooker(windowSessionHook)) {
            SFLogN.info("WaterMarkBusiness",
                    "hook window session watermark success");
        } else {
            SFLogN.error("WaterMarkBusiness",
                    "hook window session watermark failed");
        }
        Foreground.get().addListener(new WaterMarkForegroundListener(this));
    }

    public static WaterMarkBusiness getInstance() {
        synchronized (WaterMarkBusiness.class) {
            if (instance == null) {
                instance = new WaterMarkBusiness();
            }
        }
        return instance;
    }

    @Override
    public void execute() {
        // 注册窗口添加相关接口的 hook

        if (windowSessionHook != null) {

            windowSessionHook.addHook(new AddHook(this));

            windowSessionHook.addHook(new AddToDisplayHook(this));

            windowSessionHook.addHook(new AddToDisplayForTranslateHook(this));
        }
    }

    /**
     * Takes the first WindowManager.LayoutParams among the arguments, or null if there is none. It
     * treats args[0] as the window object whose root view gets the watermark.
     */
    void hookWatermark(Object... args) {

        Log.i("WaterMarkBusiness", "hookWatermark start...");

        WindowManager.LayoutParams attrs = null;
        for (Object arg : args) {
            if (arg instanceof WindowManager.LayoutParams) {
                attrs = (WindowManager.LayoutParams) arg;
                break;
            }
        }
        attachWatermarkToRoot(args[0], attrs);
    }

    private void attachWatermarkToRoot(Object window, WindowManager.LayoutParams attrs) {
        if (window == null) {
            return;
        }
        try {
            // The window's mViewAncestor field holds a weak reference, and the mView field of its
            // target is the root view. Any reflective failure is logged by the catch below and
            // leaves the window unchanged.
            Field mViewAncestor = ReflectHelper.findField(window, "mViewAncestor");
            Object mAncestor = ((WeakReference<?>) mViewAncestor.get(window)).get();
            // The weak reference may already be cleared, in which case there is nothing to
            // decorate.
            if (mAncestor == null) {
                SFLogN.error("WaterMarkBusiness",
                        "ViewRootImpl is null");
                return;
            }
            Field mRootView = ReflectHelper.findField(mAncestor, "mView");
            View rootView = (View) mRootView.get(mAncestor);
            attachWatermark(rootView, attrs);

        } catch (Exception e) {
            SFLogN.error("WaterMarkBusiness",
                    "add Watermark failed", e);
        }
    }

    private void attachWatermark(View rootView, WindowManager.LayoutParams attrs) {

        SFLogN.info("WaterMarkBusiness", "rootView=" + rootView);
        if (rootView == null) {
            SFLogN.warn("WaterMarkBusiness", "view is null");
            return;
        }

        SFLogN.debug("WaterMarkBusiness",
                "sdk build version " + Build.VERSION.SDK_INT);
        // A FrameLayout root gets a child WaterMarkView, which is re-added on every hierarchy
        // change so it stays last. Any other root type uses the view overlay, which exists only
        // from API 18.
        if (rootView instanceof FrameLayout) {
            FrameLayout rootLayout = (FrameLayout) rootView;
            // A view holds a single OnHierarchyChangeListener, so this replaces whatever listener
            // the layout had.
            rootLayout
                    .setOnHierarchyChangeListener(new WaterMarkHierarchyListener(this, rootLayout));
            addWatermarkToLayout(rootLayout);
        } else {
            if (Build.VERSION.SDK_INT >= 18) {
                addWatermarkToOverlay(rootView);
            } else {
                SFLogN.warn("WaterMarkBusiness",
                        "non-FrameLayout not supported under api 18");
            }
        }

    }

    void addWatermarkToLayout(FrameLayout mRootLayout) {

        if (addingWatermark.get()) {
            SFLogN.warn("WaterMarkBusiness", "mAddingWatermark = "
                    + addingWatermark.get());
            return;
        }

        addingWatermark.set(true);

        insertWatermarkView(mRootLayout);

        addingWatermark.set(false);
    }

    private boolean insertWatermarkView(FrameLayout rootLayout) {

        assert rootLayout != null;

        // 水印 view 已在最上层时不再重复添加
        int childCount = rootLayout.getChildCount();
        // If the last child, which is drawn on top, is already a WaterMarkView, nothing changes
        // and no edits fire the listener.
        if (childCount > 0 && rootLayout.getChildAt(childCount - 1) instanceof WaterMarkView) {
            return false;
        }

        // An empty root gets no watermark. The hierarchy listener adds one once a real child
        // arrives.
        if (childCount == 0) {
            return false;
        }

        int position = -1;
        WaterMarkView watermark = null;

        // A watermark lower in the stack is reused by removing it and appending it again. For
        // children [content, watermark, dialog], the result is [content, dialog, watermark].
        for (int i = 0; i < childCount; i++) {
            View view = rootLayout.getChildAt(i);
            if (view instanceof WaterMarkView) {
                position = i;
                watermark = (WaterMarkView) view;
                break;
            }
        }

        if (position >= 0) {
            rootLayout.removeViewAt(position);
        }

        if (watermark == null) {
            watermark = new WaterMarkView(rootLayout.getContext(), drawConfig);
        }
        // Registered for refreshWatermarks. The weak reference lets the view be collected along
        // with its window.
        watermarkViews.add(new WeakReference<View>(watermark));
        rootLayout.addView(watermark);
        return true;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void addWatermarkToOverlay(View rootView) {
        assert rootView != null;
        SFLogN.info("WaterMarkBusiness",
                "addWatermarkToOverlay above android 18");
        ViewOverlay overlay = rootView.getOverlay();
        if (overlay == null) {
            SFLogN.warn("WaterMarkBusiness",
                    "water mark view ViewOverlay unsupport above android 18");
            return;
        }
        // The root view is remembered, not the drawable, because invalidating the view is what
        // redraws its overlay.
        watermarkViews.add(new WeakReference<View>(rootView));
        SFLogN.info("WaterMarkBusiness",
                "water mark view added above android 18");
        WaterMarkDrawable watermark = new WaterMarkDrawable(drawConfig, rootView);
        overlay.add(watermark);

        try {
            // The overlay keeps its drawables in a private list reached through
            // mOverlayViewGroup.mDrawables. Swapping in a WatermarkOverlayList makes drawables
            // added later land before the watermark, so it stays drawn last. If this fails, the
            // failure is only logged and the watermark stays added without that ordering.
            Field mOverlayViewGroup = ReflectHelper.findField(overlay,
                    "mOverlayViewGroup");
            Object overlayGroup = mOverlayViewGroup.get(overlay);

            Field mDrawables = ReflectHelper.findField(overlayGroup,
                    "mDrawables");
            final ArrayList<?> drawables = (ArrayList<?>) mDrawables
                    .get(overlayGroup);

            // 用始终把水印保持在最后的列表替换 mDrawables
            if (drawables instanceof WatermarkOverlayList) {
                SFLogN.warn("WaterMarkBusiness",
                        "this overlay has hooked before");
            } else {
                mDrawables.set(overlayGroup,
                        new WatermarkOverlayList(4, drawables, watermark));
            }
        } catch (Exception e) {
            SFLogN.info("WaterMarkBusiness",
                    "hook overlay failed", e);
        }

    }

    /**
     * An ArrayList that keeps one fixed element at its end. add(E) inserts before the last
     * element, and clear() puts the fixed element back. Starting from [w], add(a) gives [a, w],
     * add(b) gives [a, b, w] and clear() gives [w]. Only add(E) and clear() are overridden.
     */
    private static final class WatermarkOverlayList<E> extends ArrayList<E> {

        private final E fallback;

        /**
         * Copies the given list, using size only as the initial capacity. It then appends fallback
         * unless fallback is already last, so the invariant holds from the start.
         */
        public WatermarkOverlayList(int size, ArrayList<E> list, E fallback) {
            super(size);
            if (list != null) {
                super.addAll(list);
            }

            int count = super.size();
            if (count > 0) {
                if (super.get(count - 1) != fallback) {
                    super.add(fallback);
                }
            } else {
                super.add(fallback);
            }

            this.fallback = fallback;
        }

        @Override
        public boolean add(E e) {
            int count = super.size();

            if (count > 0) { // always at the last
                super.add(count - 1, e);
                return true;
            }

            return super.add(e);
        }

        @Override
        public void clear() {
            super.clear();
            super.add(fallback);
        }
    }

    /**
     * A null config keeps the current draw config and only refreshes it. A config whose flag check
     * fails sets the draw config to null, so views created afterwards draw nothing. Otherwise the
     * draw config is created if needed and refreshed.
     */
    final void reloadConfig() {
        WatermarkConfig newConfig = (WatermarkConfig) ConfigManager
                .getConfig("water_mark");
        if (newConfig == null) {
            SFLogN.warn("WaterMarkBusiness",
                    "WatermarkConfig is null, change nothing");
            if (drawConfig != null) {
                drawConfig.refresh();
            }
            return;
        }

        SFLogN.info("WaterMarkBusiness", "WatermarkConfig="
                + newConfig);

        if (!newConfig.isFlagSet()) {
            drawConfig = null;
        } else {
            if (drawConfig == null) {
                drawConfig = new WaterMarkDrawConfig(SandboxManager.getContext());
            }
            drawConfig.refresh();
        }
    }

    final void refreshWatermarks() {
        // Dead references are removed after the loop, because removing them while iterating the
        // HashSet would throw ConcurrentModificationException.
        Set<WeakReference<View>> deadViews = new HashSet<>();
        for (WeakReference<View> view : watermarkViews) {
            View v = view.get();
            if (v != null) {
                // postInvalidate can be called from any thread; the redraw it schedules reads the
                // draw config's current bitmap.
                v.postInvalidate();
                SFLogN.info("WaterMarkBusiness",
                        "refreshWaterMark,call view postInvalidate");
            } else {
                deadViews.add(view);
            }
        }

        if (deadViews.size() > 0) {
            watermarkViews.removeAll(deadViews);
        }
    }

    /**
     * The same cleanup as refreshWatermarks, without invalidating anything.
     */
    final void pruneDeadViews() {
        if (watermarkViews.isEmpty()) {
            return;
        }

        Set<WeakReference<View>> deadViews = new HashSet<>();
        for (WeakReference<View> view : watermarkViews) {
            View v = view.get();
            if (v == null) {
                deadViews.add(view);
            }
        }

        if (deadViews.size() > 0) {
            watermarkViews.removeAll(deadViews);
        }
    }


    /**
     * The config is reloaded first so the invalidated views redraw with the refreshed bitmap.
     */
    @Override
    public void onSetup() {

        reloadConfig();
        refreshWatermarks();
    }
}
