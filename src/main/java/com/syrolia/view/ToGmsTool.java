/*
 * Opens navigation to a place stored as an AddressData tag on the clicked view. toGmsClickListener
 * reads the tag, asks for confirmation in a DialogAlert, and on OK passes the coordinates through
 * Zh.gps84ToGcj02. It then routes to the returned point in the map app if its package is
 * installed, and in a browser otherwise. A missing tag, or null coordinates, produces a toast
 * instead. The tag is read when the view is clicked, so it can be set or replaced after the
 * listener is attached.
 */
package com.syrolia.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.common.common.datapicker.DialogAlertListener;
import com.common.common.dialog.DialogAlert;
import com.common.common.utils.CommonUtil;
import com.common.login.utils.Gps;
import com.common.login.utils.Zh;

/**
 * 此类用于到高德地图进行导航,XML文件中需同时判断是否有位置数据;
 * 需要经纬度和地址名称，传入tag中
 */
public class ToGmsTool {

    private Context mContext;

    public ToGmsTool(Context context) {
        mContext = context;
    }

    /**
     * Built along with each ToGmsTool instance; dialogs, toasts and activity launches all use the
     * Context given to the constructor.
     */
    public View.OnClickListener toGmsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tag that is not an AddressData throws ClassCastException here; a null tag goes to
            // the toast branch.
            final AddressData addressData = (AddressData) v.getTag();
            if (addressData != null && addressData.getLng() != null && addressData.getLat() != null) {
                DialogAlert dlgAlert = new DialogAlert(mContext, new DialogAlertListener() {
                    @Override
                    public void onDialogCreate(Dialog dlg, Object param) {

                    }

                    @Override
                    public void onDialogOk(Dialog dlg, Object param) {
                        double lon = Double.valueOf(addressData.getLng());
                        double lat = Double.valueOf(addressData.getLat());
                        // Latitude is passed first; the returned point's getWgLat and getWgLon
                        // become the destination for both launch paths.
                        Gps pointGpd = Zh.gps84ToGcj02(lat, lon);
                        LatLng latLng = new LatLng(pointGpd.getWgLat(), pointGpd.getWgLon());
                        String packageName = "com.autonavi.minimap";
                        // Chooses the installed app when CommonUtil.isAvilible reports the package
                        // is present, and the browser otherwise.
                        if (CommonUtil.isAvilible(mContext, packageName)) {
                            openGaodeMapToGuide(latLng, addressData.getAddressText());
                        } else {
                            openBrowserToGuide(latLng, addressData.getAddressText());
                        }
                    }

                    // This three-argument overload does nothing; navigation starts only from the
                    // two-argument onDialogOk above.
                    @Override
                    public void onDialogOk(Dialog dlg, Object param, Object params) {

                    }

                    @Override
                    public void onDialogCancel(Dialog dlg, Object param) {

                    }
                }, "导航", "确定导航至" + addressData.getAddressText() + "？", "确定", "取消");
                // The dialog is titled "导航", and its message includes the address text, with "确定"
                // and "取消" buttons.
                dlgAlert.show();
            } else {
                Toast.makeText(mContext, "无位置信息", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 手机中有高德地图时打开高德地图进行导航
     *
     * @param positionMdd
     * @param storeName
     */
    private void openGaodeMapToGuide(LatLng positionMdd, final String storeName) {
        // No current position is known here, so these stay zero and the map app starts the route
        // from the user's own position.
        double currentlng = 0;
        double currentlat = 0;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        Log.i("高德定位：", "经度：" + currentlng + " ,纬度：" + currentlat);
        String url;
        // Only with a non-zero start point does the route URL carry slat and slon; otherwise it
        // carries only the destination, the name, dev=0 and t=0.
        if (currentlat != 0 && currentlng != 0) {
            url = "androidamap://route?sourceApplication=amap&slat=" + currentlat
                    + "&slon=" + currentlng
                    + "&dlat=" + positionMdd.latitude
                    + "&dlon=" + positionMdd.longitude
                    + "&dname=" + storeName
                    + "&dev=0"
                    + "&t=0";

        } else {
            url = "androidamap://route?sourceApplication=amap&dlat=" + positionMdd.latitude
                    + "&dlon=" + positionMdd.longitude
                    + "&dname=" + storeName
                    + "&dev=0"
                    + "&t=0";
        }


        Uri uri = Uri.parse(url);
        intent.setData(uri);
        // The URL is parsed and opened with an ACTION_VIEW intent in the DEFAULT category, which
        // the installed map app is expected to handle.
        mContext.startActivity(intent);

    }

    /**
     * 手机中有无高德地图时调取浏览器根据url跳转高德地图
     *
     * @param positionMdd
     * @param storeName
     */
    private void openBrowserToGuide(LatLng positionMdd, final String storeName) {
        // The web route puts longitude before latitude and then the name in the "to" parameter,
        // and asks for driving mode.
        String url = "http://uri.amap.com/navigation?to=" + positionMdd.longitude + "," + positionMdd.latitude + "," + storeName + "&mode=car&policy=1&src=mypage&coordinate=gaode&callnative=0";
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mContext.startActivity(intent);
    }

    /**
     * A plain value holder set as a view tag by NightSchoolMapOnlyAddress.setAddressData and read
     * by toGmsClickListener. A null lat or lng makes the click show "无位置信息" instead of the dialog.
     */
    public static class AddressData {
        //地址文字
        private String addressText;
        //纬度
        private Double lat;
        //经度
        private Double lng;

        public AddressData(String addressText, Double lat, Double lng) {
            this.addressText = addressText;
            this.lat = lat;
            this.lng = lng;
        }

        public String getAddressText() {
            return addressText;
        }

        public void setAddressText(String addressText) {
            this.addressText = addressText;
        }

        public Double getLat() {
            return lat;
        }

        public void setLat(Double lat) {
            this.lat = lat;
        }

        public Double getLng() {
            return lng;
        }

        public void setLng(Double lng) {
            this.lng = lng;
        }
    }
}
