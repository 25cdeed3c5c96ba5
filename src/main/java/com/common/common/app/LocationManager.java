/*
 * Wraps an AMap location client. startLocation stores the context and callback, builds a fresh
 * client with a default one-shot option, optionally replaces that option, and starts the client.
 * Fixes arrive on a listener that forwards non-null results to the stored callback. Because the
 * client is created only in startLocation, stopLocation needs a prior startLocation.
 */
package com.common.common.app;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.common.login.utils.CommentUtils;

public class LocationManager {
    private LocationCallBack locationCallBack;
    private AMapLocationClient locationClient = null;
    //初始化定位
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    private Context context;
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // Null fixes, and fixes that arrive with no callback set, are dropped silently.
            if (loc != null) {
                if (locationCallBack != null)
                    locationCallBack.onLocationCallBack(loc);
            }
        }
    };

    /**
     * 默认配置开启定位
     *
     * @param context          上下文
     * @param locationCallBack 回调
     */
    public void startLocation(Context context, LocationCallBack locationCallBack) {
        startLocation(context, locationCallBack, null);
    }


    /**
     * @param context           上下文
     * @param locationCallBack  回调
     * @param aMapLocationClientOption  定位配置
     */
    public void startLocation(Context context, LocationCallBack locationCallBack, AMapLocationClientOption aMapLocationClientOption) {
        this.context = context;
        this.locationCallBack = locationCallBack;
        // Each call builds a new client, so the callback and option apply to this start.
        initLocation();
        // A caller's option replaces the default set in initLocation outright rather than merging
        // with it.
        if (aMapLocationClientOption != null)
            locationClient.setLocationOption(aMapLocationClientOption);
        locationClient.startLocation();

    }

    public void stopLocation() {
        // Requires a prior startLocation, which is where locationClient is created.
        locationClient.stopLocation();
    }


    //初始化定位
    private void initLocation() {
        // Needs the context stored by startLocation.
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationOption(getDefaultOption());
        //设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    public AMapLocationClientOption getDefaultOption() {
        // Uses the context stored by startLocation, and the returned model string decides GPS
        // priority.
        String betWorkModel = CommentUtils.getBetWorkModel(context);
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //GPS优先
        if (betWorkModel != null && "inner".equalsIgnoreCase(betWorkModel))
            mOption.setGpsFirst(true);
        else
            mOption.setGpsFirst(false);
        // Sets a 30000 ms HTTP timeout and a 2000 ms interval.
        mOption.setHttpTimeOut(30000);
        mOption.setInterval(2000);
        mOption.setNeedAddress(true);
        // One-shot mode, preferring the latest fix, asks for a single result per start rather than
        // a stream.
        mOption.setOnceLocation(true);
        mOption.setOnceLocationLatest(true);
        // setLocationProtocol is static, so this sets the protocol for every AMap client in the
        // process, not just this option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);

        return mOption;
    }
}
