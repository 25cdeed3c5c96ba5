/*
 * Binds rows into mqsd_list_item_new: creator, content, a source label with a leading "#", time,
 * state name, address, and an image grid fed from the item's full path. Each row's map button
 * carries its MqsdBean as a tag. On click, the coordinates are parsed, converted with
 * Zh.gps84ToGcj02, and passed to one of two navigation paths. If CommonUtil.isAvilible reports the
 * AMap app's package, the app's route URI is used; otherwise AMap's web navigation page opens in a
 * browser.
 */
package com.syrolia.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.common.common.utils.CommonUtil;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.login.utils.Gps;
import com.common.login.utils.Zh;
import com.jz.yunfan.R;
import com.syrolia.bean.MqsdBean;
import com.syrolia.view.GridImageView;

import java.util.List;

public class MqsdListAdapterNew extends CommonAdapter<MqsdBean> {

    String menuid;
    public MqsdListAdapterNew(Context context, List<MqsdBean> datas,String menuid) {
        super(context, R.layout.mqsd_list_item_new, datas);
        this.menuid=menuid;
    }

    @Override
    protected void convert(ViewHolder holder, MqsdBean item, int i) {
        holder.setText(R.id.mssx_listitem_creator, item.getLrrname());
        holder.setText(R.id.mssx_listitem_sxcontent, item.getNr());
        holder.setText(R.id.mssx_listitem_sjfl, "#"+item.getSjlyname());
        holder.setText(R.id.mssx_listitem_time, item.getSbsj());
        holder.setText(R.id.mssx_listitem_sjzt, item.getSjztname());
        holder.setText(R.id.mssx_listitem_adress, item.getAddress());

        GridImageView mGridImageView=(GridImageView)holder.getView(R.id.mssx_listitem_imagelayout);
        mGridImageView.setImageUrl(item.getFullpath());

        View mGoListItemMapView=(View)holder.getView(R.id.mssx_listitem_togms);
        // The listener reads the item back from the tag, so a recycled view always acts on the
        // item from its latest bind.
        mGoListItemMapView.setTag(item);
        mGoListItemMapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MqsdBean item=(MqsdBean)v.getTag();

                // Both coordinates must be present; a non-numeric string is treated as no
                // location.
                if(item.getLon()!=null&&item.getLat()!=null) {

                    double mqlongitude;
                    double mqlatitude;
                    try {
                        mqlongitude = Double.valueOf(item.getLon());
                        mqlatitude = Double.valueOf(item.getLat());
                    } catch (NumberFormatException e) {
                        Toast.makeText(mContext,"无位置信息",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Latitude goes first in this call. The returned Gps values then fill LatLng
                    // in the same latitude-then-longitude order.
                    Gps wgs = Zh.gps84ToGcj02(mqlatitude, mqlongitude);

                    LatLng positionMdd = new LatLng(wgs.getWgLat(), wgs.getWgLon());

                    //地图APP是否安装标志
                    boolean flag = false;
                    //检测是否安装高德地图
                    flag = CommonUtil.isAvilible(mContext, "com.autonavi.minimap");
                    // On either path, the item's address string becomes the destination name.
                    if (flag) {
                        openGaodeMapToGuide(positionMdd, item.getAddress());
                    } else {
                        openBrowserToGuide(positionMdd, item.getAddress());
                    }
                }else{
                    Toast mToast=Toast.makeText(mContext,"无位置信息",Toast.LENGTH_SHORT);
                    mToast.show();
                }
            }
        });
    }

    /**
     * func:调用高德地图应用导航功能
     */
    private void openGaodeMapToGuide(LatLng positionMdd, String storeName) {
        // No current position is known here, so the start stays at 0 and the app starts the
        // route from the device location.
        double currentlng = 0;
        double currentlat = 0;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        Log.i("高德定位：", "经度：" + currentlng + " ," + "纬度：" + currentlat);
        String uri;
        if (currentlat != 0.0 && currentlng != 0.0) {
            uri = "androidamap://route?sourceApplication=amap&slat=" + currentlat + "&slon=" + currentlng
                    + "&dlat=" + positionMdd.latitude
                    + "&dlon=" + positionMdd.longitude
                    + "&dname=" + storeName + "&dev=0&t=0";
        } else {
            // Only the destination latitude, longitude and name go into the URI. For example, a
            // destination at 30.5, 114.3 gives dlat=30.5&dlon=114.3, followed by dname and the
            // fixed dev and t parameters.
            uri = "androidamap://route?sourceApplication=amap&dlat=" + positionMdd.latitude
                    + "&dlon=" + positionMdd.longitude
                    + "&dname=" + storeName + "&dev=0&t=0";
        }
        Uri mUri = Uri.parse(uri);
        intent.setData(mUri);
        // The intent carries only the route URI, so the activity that opens is whichever one
        // handles the androidamap scheme.
        mContext.startActivity(intent);
    }

    /**
     * func:调用高德地图url接口，在浏览器中打开高德地图进行导航
     */
    private void openBrowserToGuide(LatLng positionMdd, String storeName) {
        // The to parameter puts longitude before latitude, the reverse of the app URI: a
        // destination at 30.5, 114.3 becomes to=114.3,30.5,name. coordinate=gaode matches the
        // already converted values.
        String uri = "http://uri.amap.com/navigation?to=" + positionMdd.longitude
                + "," + positionMdd.latitude
                + "," + storeName +
                "&mode=car&policy=1&src=mypage&coordinate=gaode&callnative=0";

        Uri mUri = Uri.parse(uri);

        Intent intent = new Intent("android.intent.action.VIEW", mUri);
        mContext.startActivity(intent);
    }

}
