/*
 * Locates the device once and turns that point into one address the user can pick. onCreate sets
 * up the map view, the address list and the geocoder, then starts a single high-accuracy fix. The
 * location callback stops the client and, on success, showPoint centres the map, replaces the
 * marker and sends an asynchronous reverse-geocode query for that point. The geocode callback
 * reads the point back from locationMarker, names it from the result or as 当前位置, and addPoi puts
 * it at the top of poiItems, the list the adapter shows. A tap returns the chosen PoiItem and
 * finishes.
 */
package com.syrolia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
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
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.common.common.activity.MainContentActivity;
import com.common.common.utils.StringUtils;
import com.common.common.wediget.recyclerview.MultiItemTypeAdapter;
import com.jz.yunfan.R;
import com.syrolia.adapter.NightSchoolMapAddressRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择位置: locates the user once, shows the point on the map and lists the address found there.
 * Tapping an address returns it to the caller as the PoiItem extra "address" (RESULT_OK); the
 * back button returns nothing.
 */
public class NightSchoolMapActivity extends MainContentActivity implements MultiItemTypeAdapter.OnItemClickListener {

    private MapView mMapView;
    private AMap aMap;
    /**
     * The only marker on the map. showPoint removes the previous one before adding a new one, and
     * the geocode callback reads its position, which works because showPoint sets it before the
     * query is sent.
     */
    private Marker locationMarker;
    private RecyclerView addressList;
    private NightSchoolMapAddressRecycleAdapter mAdapter;
    /**
     * The list handed to the adapter. addPoi changes it and then notifies the adapter, and
     * onItemClick reads the tapped entry back from it by position.
     */
    private List<PoiItem> poiItems = new ArrayList<>();

    private AMapLocationClient mLocationClient;
    private GeocodeSearch geocoderSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_nightschool_map);
        title.setText("选择位置");

        mMapView = (MapView) findViewById(R.id.nightschool_map_mapview);
        // The map needs the saved state and the lifecycle calls forwarded below.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);

        addressList = (RecyclerView) findViewById(R.id.nightschool_map_addresslist);
        addressList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NightSchoolMapAddressRecycleAdapter(this, poiItems);
        mAdapter.setOnItemClickListener(this);
        addressList.setAdapter(mAdapter);

        // The geocoder must exist before location starts, because a successful fix reaches
        // showPoint, which sends its query through geocoderSearch.
        initGeocodeSearch();
        startLocation();
    }

    private void initGeocodeSearch() {
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // The query point is kept on the marker; the address found (if any) names it.
                LatLng point = locationMarker.getPosition();
                String title = "当前位置";
                String snippet = "";
                // Only a result with code 1000 and a non-null address fills in the name and
                // snippet. Any other outcome shows a toast but still adds the point, named 当前位置
                // with an empty snippet, so the user always has an entry to pick.
                if (rCode == 1000 && result != null && result.getRegeocodeAddress() != null) {
                    RegeocodeAddress address = result.getRegeocodeAddress();
                    // A null formatted address becomes "", so the snippet is never null.
                    snippet = address.getFormatAddress() == null ? "" : address.getFormatAddress();
                    // The neighbourhood replaces the default title only when it is non-empty;
                    // otherwise the entry keeps 当前位置.
                    if (!StringUtils.isEmpty(address.getNeighborhood())) {
                        title = address.getNeighborhood();
                    }
                } else {
                    Toast.makeText(context, "未获取到地址信息", Toast.LENGTH_SHORT).show();
                }
                addPoi(point, title, snippet);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {

            }
        });
    }

    private void startLocation() {
        mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Once-location mode asks for a single fix; the callback also stops the client, so at most
        // one point is processed per start.
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // A null fix is ignored, and the client is not stopped on this path.
                if (amapLocation == null) {
                    return;
                }
                mLocationClient.stopLocation();
                // Error code 0 means the fix succeeded. Any other code is logged with its info
                // text and ends the wait without adding an address.
                if (amapLocation.getErrorCode() == 0) {
                    showPoint(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
                } else {
                    Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode()
                            + ", errInfo:" + amapLocation.getErrorInfo());
                    Toast.makeText(context, "定位失败，请检查定位权限", Toast.LENGTH_LONG).show();
                    // updateSuccessView is called on this failure path too, because addPoi, the
                    // other caller, is never reached when the fix fails.
                    updateSuccessView();
                }
            }
        });
        mLocationClient.startLocation();
    }

    /**
     * Centres the map on the point, marks it and looks up its address.
     */
    private void showPoint(LatLng latLng) {
        // Zoom level 16 is fixed, so every fix is shown at the same street-level scale.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
        if (locationMarker != null) {
            locationMarker.remove();
        }
        // The anchor (0.5, 1) puts the bottom centre of the pin image on the point, so the pin's
        // tip marks the location.
        locationMarker = aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .anchor(0.5f, 1f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.nightschool_map_purple_pin)));
        // Converts the map LatLng into the search API's LatLonPoint and asks for the address
        // within a 200 radius using AMAP coordinates. The answer arrives later in
        // onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latLng.latitude, latLng.longitude),
                200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    private void addPoi(LatLng latLng, String title, String snippet) {
        PoiItem poiItem = new PoiItem("", new LatLonPoint(latLng.latitude, latLng.longitude), title, snippet);
        // The callers join city + district + snippet; the formatted address already holds them.
        poiItem.setCityName("");
        poiItem.setAdName("");
        // Inserted at index 0, so the newest lookup is always the first row.
        poiItems.add(0, poiItem);
        mAdapter.notifyDataSetChanged();
        updateSuccessView();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // The selection is marked before the result is set and the activity finishes.
        mAdapter.setSelectedPosition(position);
        Intent data = new Intent();
        // The caller reads the chosen entry from the "address" extra.
        data.putExtra("address", poiItems.get(position));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The client is created only in startLocation, hence the null check. It is stopped before
        // the map view is destroyed and before super.onDestroy.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
        mMapView.onDestroy();
        super.onDestroy();
    }
}
