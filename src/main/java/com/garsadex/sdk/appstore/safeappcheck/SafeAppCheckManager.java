/*
 * Builds the update prompt for an app that must be upgraded, through one lazily created shared
 * instance. createUpdateDialog always adds an update button that calls the caller's positive
 * callback. It adds a cancel button calling the negative callback only when the app's entry, found
 * by package name in the app store's list, is not marked for forced update. The dialog is built
 * non-cancelable, and the string constants name a broadcast action and two extra keys.
 */
package com.garsadex.sdk.appstore.safeappcheck;

import android.content.Context;
import android.view.View;

import com.garsadex.sangforsdk.R;
import com.garsadex.sdk.appstore.AppStore;
import com.garsadex.sdk.appstore.AppStoreUtils;
import com.garsadex.sdk.utils.ui.CustomDialogFragment;

/**
 * @Description : 安全应用强制升级相关的广播和对话框
 */
public class SafeAppCheckManager {
    private static final String TAG = "SafeAppCheckManager";

    public static final String ACTION_SAFE_APP_UPDATE_CANCEL = "com.garsadex.action.SAPP_UPDATE_CANCEL";
    public static final String UPDATE_SAFE_APP_PACKAGE = "SAPP.UPDATE_PACKAGE";
    public static final String UPDATE_SAFE_APP_TASK_ID = "SAPP.TASK_ID";

    public interface AppUpdateDialogCallBack{
        void onPositiveCallBack();
        void onNegativeCallBack();
    }

    public static final SafeAppCheckManager getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and JVM class
     * initialization makes that creation happen once across threads.
     */
    private static final class SingletonHolder{
        private static final SafeAppCheckManager INSTANCE = new SafeAppCheckManager();
    }

    /**
     * @Description : 判断应用是否为强制升级
     */
    private boolean isForceUpdate(String packageName){
        // Precondition: packageName must match an item in the app store's list, because the lookup
        // result's appInfo is read directly.
        return AppStoreUtils.isAppForeUpdate(AppStore.getInstance().getAppList().getItemByPkg(packageName).appInfo);
    }
    /**
     * @Description : 创建并返回一个升级对话框
     * @param context 上下文环境
     * @param packageName 应用包名，便于判断是否强制升级
     * @param callBack 升级或取消升级监听器
     */
    public CustomDialogFragment createUpdateDialog(Context context, String packageName, final AppUpdateDialogCallBack callBack){
        CustomDialogFragment.Builder builder = new CustomDialogFragment.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.tip))
                .setMessage(context.getResources().getString(R.string.need_update_app))
                .setCancelable(false)
                .setPositiveButton(R.string.update_app_ok,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                callBack.onPositiveCallBack();
                            }
                        });

        // The forced-update check runs once while building, so the button set is fixed for this
        // dialog; callBack must be non-null because both listeners call it.
        if (!isForceUpdate(packageName)){
            builder.setNegativeButton(R.string.update_app_cancel,
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            callBack.onNegativeCallBack();
                        }
                    });
        }

        return builder.build();
    }
}
