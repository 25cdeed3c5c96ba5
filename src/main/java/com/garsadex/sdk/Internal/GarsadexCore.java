/*
 * Keeps one process-wide instance that init fills once with a context and package name, and init
 * also starts lifecycle tracking and logging. getContext and getPackageName return null until init
 * has run, and later init calls only log.
 */
package com.garsadex.sdk.Internal;

import android.content.Context;

import com.garsadex.lifecyclemonitor.ActivityLifeManager;
import com.garsadex.sdk.utils.SFLogN;

public class GarsadexCore {

	/**
	 * The holder class is first loaded by getInstance, so the instance is created lazily and only
	 * once.
	 */
	private static final class InstanceHolder {
		private static final GarsadexCore instance = new GarsadexCore();
	}

	/**
	 * 获取SangforCore单例
	 *
	 * @return GarsadexCore实例
	 */
	public static final GarsadexCore getInstance() {
		return InstanceHolder.instance;
	}

	private static final String TAG = "GarsadexCore";

	private Context context;
	private String packageName; // appPackageName
	private boolean initialized;

	private GarsadexCore() {
		initialized = false;
	}

	/**
	 * Synchronized, so concurrent first calls cannot both see initialized as false.
	 */
	public synchronized static void init(Context context) {
		GarsadexCore core = GarsadexCore.getInstance();
		SFLogN.info(TAG, "GarsadexCore init : " + core.initialized);
		if (!core.initialized) {
			// Falls back to the given context when it has no application context.
			core.context = null == context.getApplicationContext() ? context : context.getApplicationContext();
			core.packageName = context.getPackageName();
			ActivityLifeManager.init();
			// Runs after the assignment above because logging uses the stored context.
			SFLogN.init(core.context);
			core.initialized = true;
			SFLogN.info(TAG, "GarsadexCore init call " + context);
		}
	}

	/**
	 * 获取初始化的上下文（ApplicationContext）
	 *
	 * @return 上下文
	 */
	public static Context getContext() {
		return getInstance().context;
	}

	/**
	 * 获取动态初始化包名
	 *
	 * @return 包名
	 */
	public static String getPackageName() {
		return getInstance().packageName;
	}

}
