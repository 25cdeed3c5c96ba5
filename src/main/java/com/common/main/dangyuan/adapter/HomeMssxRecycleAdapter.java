/*
 * Binds MqsdBean items to item_home_mssx rows of a RecyclerView: content, date, address, a state
 * tag, a Glide-loaded photo and a navigation button. Tapping the button reads the row's bean back
 * from the button's tag, parses its lon and lat, passes them through Zh.gps84ToGcj02 and opens a
 * route to the resulting point. The route opens in the app with package com.autonavi.minimap when
 * CommonUtil.isAvilible reports it, otherwise in the browser through the uri.amap.com navigation
 * page. A missing or non-numeric coordinate only shows a toast.
 */
package com.common.main.dangyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.common.utils.CommonUtil;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.login.utils.Gps;
import com.common.login.utils.Zh;
import com.jz.yunfan.R;
import com.syrolia.bean.MqsdBean;
import com.syrolia.view.MySquareRoundCornerImageView;
import com.syrolia.view.TagTextView;

import java.util.List;

public class HomeMssxRecycleAdapter extends CommonAdapter<MqsdBean> {
    private Context mContext;

    public HomeMssxRecycleAdapter(Context context, List<MqsdBean> datas) {
        super(context, R.layout.item_home_mssx, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, MqsdBean mqsdBean, int position) {
        holder.setText(R.id.item_home_mssx_content, mqsdBean.getNr());
        // sbsj must have at least ten characters; substring(0, 10) keeps only the first ten, so a
        // 16-character value loses its last 6.
        holder.setText(R.id.item_home_mssx_time, mqsdBean.getSbsj().substring(0, 10));
        holder.setText(R.id.item_home_mssx_address, mqsdBean.getAddress());

        TagTextView stateTag = holder.getView(R.id.item_home_mssx_state);
        stateTag.setText(mqsdBean.getSjztname());

        MySquareRoundCornerImageView  headIamgeView = holder.getView(R.id.item_home_mssx_photo);
        // With DiskCacheStrategy.NONE the photo is neither read from nor written to Glide's disk
        // cache; the icon mipmap is shown while loading and when loading fails.
        Glide.with(mContext).load(mqsdBean.getHeadpath()).placeholder(R.mipmap.icon).error(R.mipmap.icon).diskCacheStrategy(DiskCacheStrategy.NONE).into(headIamgeView);

        LinearLayout togms = holder.getView(R.id.item_home_mssx_togms);
        // The bean is stored on the view so the click handler reads it from the tag of the clicked
        // view rather than from the convert parameter.
        togms.setTag(mqsdBean);
        togms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开地图导航
                MqsdBean mqsdBean = (MqsdBean) v.getTag();
                if (mqsdBean.getLon() != null && mqsdBean.getLat() != null) {
                    // A non-numeric lon or lat counts as no position, like a missing one.
                    double lon;
                    double lat;
                    try {
                        lon = Double.valueOf(mqsdBean.getLon());
                        lat = Double.valueOf(mqsdBean.getLat());
                    } catch (NumberFormatException e) {
                        Toast.makeText(mContext, "无位置信息", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Latitude goes first, then longitude; the returned point's getWgLat and
                    // getWgLon are passed to LatLng in that same latitude-then-longitude order.
                    Gps pointGpd = Zh.gps84ToGcj02(lat, lon);

                    LatLng latLng = new LatLng(pointGpd.getWgLat(), pointGpd.getWgLon());

                    String packageName = "com.autonavi.minimap";
                    if (CommonUtil.isAvilible(mContext, packageName)) {
                        openGaodeMapToGuide(latLng, mqsdBean.getAddress());
                    } else {
                        openBrowserToGuide(latLng, mqsdBean.getAddress());
                    }
                } else {
                    Toast.makeText(mContext, "无位置信息", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private void openGaodeMapToGuide(LatLng positionMdd, String storeName){
        double currentlng = 0;
        double currentlat = 0;
        Intent intent =new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Log.i("高德定位：","经度："+currentlng+" ,纬度："+currentlat);
        String url = "";
        // No current position is known here, so the start stays at 0 and the route falls back to
        // the map's default start; a non-zero start would be passed as slat and slon.
        if (currentlat!=0 && currentlng!=0){
            url="androidamap://route?sourceApplication=amap&slat="+currentlat
                    +"&slon="+currentlng
                    +"&dlat="+positionMdd.latitude
                    +"&dlon="+positionMdd.longitude
                    +"&dname="+storeName
                    +"&dev=0&t=0";
        }else {
            //路线出发地为地图默认位置
            url="androidamap://route?sourceApplication=amap"
                    +"&dlat="+positionMdd.latitude
                    +"&dlon="+positionMdd.longitude
                    +"&dname="+storeName
                    +"&dev=0&t=0";
        }
        Uri uri =Uri.parse(url);
        intent.setData(uri);
        mContext.startActivity(intent);
    }

    private void openBrowserToGuide(LatLng positionMdd, String storeName) {
       // The to parameter is longitude, then latitude, then name, the reverse of the LatLng field
       // order, unlike the app URI which names dlat and dlon separately.
       String url = "http://uri.amap.com/navigation?to="+ positionMdd.longitude+","+positionMdd.latitude+","+storeName
                +"&mode=car&policy=1&src=mypage&coordinate=gaode&callnative=0";
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,uri);
        mContext.startActivity(intent);
    }
}
