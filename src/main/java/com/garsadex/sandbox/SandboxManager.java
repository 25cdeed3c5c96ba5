/*
 * Holds process-wide sandbox state: the application context, the package name, a main-thread
 * Handler and original system objects obtained through reflection mirrors. Those objects are the
 * ActivityThread, the default activity manager, the package manager, the clipboard service and the
 * Instrumentation. initSandbox fills these once, lifts hidden-API limits on Android P and above,
 * then loads config and starts business modules on the main thread. The static getters just read
 * the singleton's fields, so each returns null until initSandbox has run.
 */
package com.garsadex.sandbox;

import android.app.Instrumentation;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;

import com.garsadex.sandbox.b.b.DefaultClipBoardStub;
import com.garsadex.sandbox.base.mirror.ActivityManagerNative;
import com.garsadex.sandbox.base.mirror.ActivityThread;
import com.garsadex.sandbox.business.BusinessManager;
import com.garsadex.sandbox.business.ConfigManager;
import com.garsadex.sandbox.common.util.HiddenApiUtils;
import com.garsadex.sdk.utils.SFLogN;
import com.garsadex.sdk.utils.VersionUtils;

public final class SandboxManager {

    private static final String TAG = "SandboxManager";

    private static SandboxManager sSandboxManager = null;

    private Context mContext = null;

    private String mPackageName = null;

    private Object mMainThread = null;

    private Object mBaseActivityManager = null;

    private PackageManager mBasePackageManager = null;

    private IInterface mBaseClipBoardManager = null;

    private Handler mMainHandler = null;

    private Instrumentation mBaseInstrument = null;

    public static SandboxManager getInstance() {
        // Locking on the class makes concurrent first calls create only one instance.
        synchronized (SandboxManager.class) {
            if (null == sSandboxManager) {
                sSandboxManager = new SandboxManager();
            }
        }
        return sSandboxManager;
    }

    /**
     * volatile so other threads calling isSandBoxInited see the flag once initSandbox sets it.
     */
    private volatile boolean isSandBoxInited = false;

    private SandboxManager() {
    }

    public static Object mainThread() {
        return getInstance().mMainThread;
    }

    public static Handler getMainHandler() {
        return getInstance().mMainHandler;
    }

    public static Context getContext() {
        return getInstance().mContext;
    }

    public synchronized void initSandbox(Context context) {
        // synchronized plus the flag, which is set before any other work, make the block below run
        // at most once; later calls only log.
        SFLogN.info(TAG, "initSandbox call " + SandboxManager.isSandBoxInited());
        // 已经初始化过了，初始化动作不再执行
        if (!SandboxManager.isSandBoxInited()) {
            //标记沙箱初始化过了
            isSandBoxInited = true;

            // 初始化context
            mContext = context;

            // 初始化包名
            mPackageName = context.getPackageName();

            //通过反射解除Android P的隐藏API限制
            makeAccessAndroidPApi();

            // 初始化系统原始对象
            initOriginFunctions();

            // Off the main thread the same two steps are posted to the Handler made in
            // initOriginFunctions, so they run later and initSandbox returns before they finish.
            if (isMainThread()) {
                ConfigManager.initConfig();
                BusinessManager.init();
            } else {
                getMainHandler().post(new InitTask(this));
            }
        }

        SFLogN.info(TAG, "sandbox init done");
    }

    public static boolean isSandBoxInited() {
        return getInstance().isSandBoxInited;
    }

    /**
     * Runs before initOriginFunctions, whose mirror calls read framework members by reflection.
     */
    private void makeAccessAndroidPApi() {
        // 仅在Android P及以上版本解除隐藏API的反射限制
        if (!VersionUtils.isAboveAndroidP()) {
            SFLogN.info(TAG, "current version is not above android P, makeAccessAndroidPApi do nothing ");
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            HiddenApiUtils.enableHiddenApiAccess();
        }
    }

    /**
     * getContext() goes back through the singleton, so mContext must be set before this runs, as
     * initSandbox does.
     */
    private void initOriginFunctions() {
        // init handler
        mMainHandler = new Handler(Looper.getMainLooper());

        // init main thread
        mMainThread = ActivityThread.currentActivityThread.call();

        // init base activity manager
        mBaseActivityManager = ActivityManagerNative.getDefault.call();

        // init base package manager
        mBasePackageManager = getContext().getPackageManager();

        // init clipboard service
        mBaseClipBoardManager = DefaultClipBoardStub.getClipboardService();

        // Reads the field from the ActivityThread captured above, so mMainThread has to be
        // assigned first.
        mBaseInstrument = (Instrumentation) ActivityThread.mInstrumentation.get(mMainThread);

        SFLogN.info(TAG, "sandbox init origin function list done");
    }

    /**
     * True only on the thread that owns the main Looper.
     */
    private boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static Object getBaseActivityManager() {
        return getInstance().mBaseActivityManager;
    }

    public static PackageManager getBasePackageManager() {
        return getInstance().mBasePackageManager;
    }

    public static IInterface getBaseClipBoardManager() {
        return getInstance().mBaseClipBoardManager;
    }

    public static String getPackageName() {
        return getInstance().mPackageName;
    }

    public static Instrumentation getBaseInstrumentation() {
        return getInstance().mBaseInstrument;
    }
}
