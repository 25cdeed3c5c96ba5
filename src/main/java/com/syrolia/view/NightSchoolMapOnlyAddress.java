/*
 * Shows a map that cannot be panned or zoomed, with a pin fixed at the screen centre and an
 * address header above it. The map and header are filled from a PoiItem through setPoi, from
 * coordinates and text through setLatLng and setAddressData, or from a single device location fix
 * that is reverse-geocoded through initCurrentLocation. initMap must run first, because it
 * inflates the layout and looks up the map and every view the other methods touch. The coordinates
 * live in static fields that all instances share. setAddressData copies them into a
 * ToGmsTool.AddressData tag on the navigation button, so setLatLng has to run before
 * setAddressData for the tag to hold the matching position.
 */
package com.syrolia.view;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.common.common.utils.StringUtils;
import com.jz.yunfan.R;

public class NightSchoolMapOnlyAddress extends LinearLayout {

    private Context mContext;

    private MapView mMapView;
    /**
     * Static, so every instance reads and writes the same pair; both stay 0 until setLatLng or a
     * location fix runs, which makes getLat and getLng return "0.0" before then.
     */
    private static double currentlng = 0;
    private static double currentlat = 0;
    /**
     * Created only once the map has loaded, in addMarkerInScreenCenter; it stays null before that.
     */
    private Marker locationMarker;
    private AMap aMap;
    private GeocodeSearch geocoderSearch;

    private TextView textTitle;
    private TextView textSubTitle;
    private PoiItem poiItem;

    public NightSchoolMapOnlyAddress(Context context) {
        super(context);
        mContext = context;
    }

    public NightSchoolMapOnlyAddress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    private LinearLayout toGmsLayout;

    /**
     * Call once, before any other method: it inflates the layout into this view, passes
     * savedInstanceState to MapView.onCreate, and finds the text views and navigation layout that
     * the setters use.
     */
    public void initMap(Bundle savedInstanceState) {
        View contentLayout = View.inflate(mContext, R.layout.view_nightschool_map_onlyaddress, this);
        mMapView = (MapView) contentLayout.findViewById(R.id.nightschool_appointment_map);
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        aMap.setTrafficEnabled(true);

        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // Any touch on the map hides curShowWindowMarker's info window if it is showing; nothing
        // happens while that marker is null.
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                if (aMap != null && curShowWindowMarker != null && curShowWindowMarker.isInfoWindowShown()) {
                    curShowWindowMarker.hideInfoWindow();
                }
            }
        });
        // The pin is added only after the map reports it has loaded, since its screen position
        // comes from the map's projection.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                addMarkerInScreenCenter();
            }
        });
        textTitle = (TextView) contentLayout.findViewById(R.id.text_title);
        textSubTitle = (TextView) contentLayout.findViewById(R.id.text_title_sub);
        toGmsLayout = (LinearLayout) contentLayout.findViewById(R.id.nightschool_appointment_togms);
        // The ToGmsTool listener reads the view's tag when the button is clicked, so the
        // AddressData set later by setAddressData is what it acts on.
        ToGmsTool tgt = new ToGmsTool(mContext);
        toGmsLayout.setOnClickListener(tgt.toGmsClickListener);
    }

    /**
     * Converts the camera target to a screen pixel and pins the marker to that pixel rather than
     * to a map coordinate. The 0.5, 0.5 anchor centres the icon on that point, and z-index 1 draws
     * it above markers with a lower z-index.
     */
    private void addMarkerInScreenCenter() {
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        locationMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.nightschool_map_purple_pin)));
        locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        locationMarker.setZIndex(1.0f);
    }

    /**
     * A null poi is stored and the method returns, leaving the map and text unchanged. Otherwise
     * the camera moves, and the detail line joins city, district and snippet with no separators,
     * each null city or district becoming empty; for example "A", "B", "C" gives "ABC".
     */
    public void setPoi(PoiItem poiItemm) {
        poiItem = poiItemm;
        if (poiItem == null) {
            return;
        }
        setLatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
        String addressDetail = (poiItem.getCityName() == null ? "" : poiItem.getCityName()) +
                (poiItem.getAdName() == null ? "" : poiItem.getAdName()) +
                poiItem.getSnippet();
        setAddressData(poiItem.getTitle(), addressDetail);
    }

    /**
     * @param addressTitle 地址title
     * @param addressText  地址subTitle
     */
    public void setAddressData(String addressTitle, String addressText) {
        // With a title (non-empty according to StringUtils), the title goes on top and the text is
        // shown below it. Without one, the text goes into the title view and the subtitle is left
        // as it was.
        if (!StringUtils.isEmpty(addressTitle)) {
            textSubTitle.setVisibility(VISIBLE);
            textTitle.setText(addressTitle);
            textSubTitle.setText(addressText);
        } else {
            textTitle.setText(addressText);
        }
        //设置GMS内容
        ToGmsTool.AddressData addressData = new ToGmsTool.AddressData(addressTitle == null || addressTitle.equalsIgnoreCase("") ? addressText : addressTitle, currentlat, currentlng);
        toGmsLayout.setTag(addressData);
    }

    /**
     * @param lat 纬度 lng 经度
     */
    public void setLatLng(Double lat, Double lng) {
        // Stores the coordinates in the shared static fields, centres the camera there at zoom 16,
        // and makes the map visible.
        currentlat = lat;
        currentlng = lng;
        LatLng curLatlng = new LatLng(currentlat, currentlng);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(curLatlng, 16f));
        mMapView.setVisibility(View.VISIBLE);

    }

    /**
     * Returns the subtitle, which holds the address only when setAddressData was given a title;
     * otherwise it keeps its earlier or layout text.
     */
    public String getAddress() {
        return textSubTitle.getText().toString();
    }

    public String getLat() {
        return String.valueOf(currentlat);
    }

    public String getLng() {
        return String.valueOf(currentlng);
    }

    public PoiItem getPoi() {
        return poiItem;
    }

    /**
     * Consumes every touch outside the navigation button before children see it, so the map cannot
     * be panned or zoomed while the navigation button still receives its clicks.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches inside the navigation button are not intercepted, so they reach it; all others
        // are consumed here. Before initMap, toGmsLayout is null and every touch is consumed.
        if (toGmsLayout != null && isOnGmsLayout(ev)) {
            return false;
        }
        return true;
    }

    /**
     * Compares the event's raw screen position with the button's on-screen box, with the left and
     * top edges included and the right and bottom edges excluded. For example, with the button at
     * x 100 and width 50, x 149 is inside and x 150 is outside.
     */
    private boolean isOnGmsLayout(MotionEvent ev) {
        int[] loc = new int[2];
        toGmsLayout.getLocationOnScreen(loc);
        float x = ev.getRawX();
        float y = ev.getRawY();
        return x >= loc[0] && x < loc[0] + toGmsLayout.getWidth()
                && y >= loc[1] && y < loc[1] + toGmsLayout.getHeight();
    }

    /***********************
     * 初始化当前位置
     ***********************/
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private LatLonPoint searchLatlonPoint;
    private Marker curShowWindowMarker;
    private MyLocationStyle myLocationStyle;

    /**
     * Needs initMap first. It sets the my-location style (2000 interval, LOCATION_TYPE_LOCATE),
     * creates the reverse geocoder whose callback fills the header, then starts a battery-saving
     * location client whose fixes arrive in mLocationListener.
     */
    public void initCurrentLocation() {
        mMapView.setVisibility(View.VISIBLE);
        //设置蓝点图标处于自动定位模式
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.interval(2000);
        //设置定位蓝点的Style
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        aMap.setMyLocationStyle(myLocationStyle);

        geocoderSearch = new GeocodeSearch(mContext);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // For any rCode other than 1000, the code is shown to the user in a toast.
                if (rCode == 1000) {
                    if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null
                            && isInitMap) {
                        // Clearing the flag means only the first result that has a formatted
                        // address fills the header, with the neighbourhood as title and the
                        // formatted address as text. Later results are ignored.
                        isInitMap = false;
                        setAddressData(result.getRegeocodeAddress().getNeighborhood(), result.getRegeocodeAddress().getFormatAddress());
                    }
                } else {
                    Toast.makeText(mContext, "error code is " + rCode, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {

            }
        });

        //初始化定位
        mLocationClient = new AMapLocationClient(mContext);
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationClient.setLocationOption(mLocationOption);
        // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
        // 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
        // 在定位结束后，在合适的生命周期调用onDestroy()方法
        // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
        // 设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
        mLocationClient.startLocation();
        mLocationOption.setOnceLocation(true);//设置单次定位

    }

    // 声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null location is ignored, and a non-zero error code is only logged. On error code
            // 0, updates stop, the camera moves to the fix, and the same point is reverse-geocoded
            // asynchronously; onRegeocodeSearched then calls setAddressData, so the tag carries
            // this fix.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    mLocationClient.stopLocation();
                    //可在其中解析amapLocation获取相应内容。
                    setLatLng(amapLocation.getLatitude(), currentlng = amapLocation.getLongitude());
                    searchLatlonPoint = new LatLonPoint(currentlat, currentlng);
                    RegeocodeQuery query = new RegeocodeQuery(
                            searchLatlonPoint, 200, GeocodeSearch.AMAP);
                    geocoderSearch.getFromLocationAsyn(query);
                    setListener();
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * True until the first usable reverse-geocode result has been applied in onRegeocodeSearched.
     */
    private Boolean isInitMap = true;

    private void setListener() {
    }
}
