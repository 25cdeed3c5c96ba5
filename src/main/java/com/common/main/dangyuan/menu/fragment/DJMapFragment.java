/*
 * Shows party-organization points on an AMap map, with a draggable bottom list and a detail card
 * for the chosen point, and hands navigation off to an external app or a browser. onCreateView
 * inflates the layout, starts a location request and builds the list. The first successful fix
 * stores the user's coordinates, stops locating, asks OrgPointPresenter for the records and wires
 * the buttons. showData passes the records to addpoint, which adds one small marker per record and
 * fills mDatas, so a marker's z-index, its list position and its mDatas index all name the same
 * record. A marker click or a list click hides that small marker, adds one enlarged marker, moves
 * the camera and swaps the list for the detail card, until the back button or a "djmap" event
 * swaps them back.
 */
package com.common.main.dangyuan.menu.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.common.common.dialog.ProgressDialogUtils;
import com.common.common.utils.CommonUtil;
import com.common.common.wediget.recyclerview.MultiItemTypeAdapter;
import com.common.login.utils.CommentUtils;
import com.common.login.utils.Gps;
import com.common.login.utils.Zh;
import com.common.main.dangyuan.OrgPointPresenter;
import com.common.main.dangyuan.OrgPointView;
import com.common.main.dangyuan.Orgination;
import com.common.main.dangyuan.menu.DJMenuActivity;
import com.jz.yunfan.R;
import com.yinglan.scrolllayout.ScrollLayout;
import com.yinglan.scrolllayout.content.ContentRecyclerView;
import com.syrolia.adapter.DjMenuAdapter;
import com.syrolia.bean.MessageEvent;
import com.syrolia.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's OrgPointView and as DjMenuAdapter's item-click and navigation-click
 * listener; all three roles read and write the same mDatas, list, markers and position fields.
 */
public class DJMapFragment extends SupportMapFragment implements OrgPointView, MultiItemTypeAdapter.OnItemClickListener, DjMenuAdapter.Onclick {
    public AMapLocationClient mLocationClient = null;

    public AMapLocationClientOption mLocationOption = null;
    /**
     * The adapter is built on this same list object, so addpoint refreshes it in place with clear
     * and addAll rather than replacing it.
     */
    private List<Orgination> mDatas = new ArrayList<>();
    /**
     * Static, so the last fix is held at class level; it stays 0.0 until a location succeeds, and
     * openGaodeMapToGuide treats zero as no start point.
     */
    private static double currentlng = 0.0;
    private static double currentlat = 0.0;
    private MapView mMapView;
    AMap aMap = null;
    LinearLayout contentView;
    TextView title, shuji, telphone, distance,daohang;
    /**
     * The single enlarged marker for the current selection; each selection removes it before
     * adding a new one.
     */
    Marker markers;
    MyLocationStyle myLocationStyle;
    /**
     * Small markers in the order addpoint added them, so index i here matches mDatas index i and
     * z-index i.
     */
    List<Marker> list = new ArrayList<Marker>();
    /**
     * Index of the selected record in mDatas and list; the marker handler leaves it unchanged when
     * the enlarged marker itself is clicked.
     */
    private int position;
    /**
     * Selected record, read by the navigation text's listener; it stays null until a marker or a
     * list item is chosen.
     */
    Orgination orgination;
    DjMenuAdapter adapter;
    View view;
    ScrollLayout scrollR;
    LinearLayout layoutRecyView;
    ContentRecyclerView recyView;
    RelativeLayout textFootR;
    ImageView btnBack;

    /**
     * Non-null only between showLoading and hideLoding.
     */
    ProgressDialogUtils mProgressDialogUtils;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so messageEventBus receives events for
        // the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dj_fragment_map, container, false);
        btnBack = (ImageView) view.findViewById(R.id.btn_back);
        mMapView = (MapView) view.findViewById(R.id.map);
        // MapView needs its own lifecycle calls; this one gets the state saved in
        // onSaveInstanceState, and onResume, onPause and onDestroy forward the rest.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        scrollR = (ScrollLayout) view.findViewById(R.id.scroll_r);
        layoutRecyView = (LinearLayout) view.findViewById(R.id.layout_recyview);
        recyView = (ContentRecyclerView) view.findViewById(R.id.recy_view);
        textFootR = (RelativeLayout) view.findViewById(R.id.text_foot_r);
        contentView = (LinearLayout) view.findViewById(R.id.contentView);
        title = (TextView) view.findViewById(R.id.title);
        shuji = (TextView) view.findViewById(R.id.shuji);
        telphone = (TextView) view.findViewById(R.id.telphone);
        distance = (TextView) view.findViewById(R.id.distance);
        daohang = (TextView) view.findViewById(R.id.daohang);
        // Must follow the findViewById calls above, because the location callback leads to
        // setListener and addpoint, which use these views.
        initCurrentLocation();
        // initUI creates the adapter that addpoint notifies, so the data path relies on it
        // existing before records are shown.
        initUI();
        return view;
    }


    /**
     * 设置当前位置定位更改我地图样式
     */
    private void initCurrentLocation() {
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，单位为毫秒。
        myLocationStyle.myLocationType(1);//定位一次，且将视角移动到地图中心点

        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点
        // Touching the map closes the info window last opened by a tap; curShowWindowMarker is set
        // only in infowindowlistener, so before such a tap nothing happens.
        aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                if (aMap != null) {
                    if (curShowWindowMarker != null && curShowWindowMarker.isInfoWindowShown()) {
                        curShowWindowMarker.hideInfoWindow();
                    }
                }
            }
        });

        // This client is separate from the blue-dot layer above; only its result feeds currentlat,
        // currentlng and the data request.
        mLocationClient = new AMapLocationClient(getContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);

        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
        mLocationOption.setOnceLocation(true);

    }

    /**
     * On a fix with error code 0 it records the coordinates, stops the client, then requests the
     * records and wires the listeners, so no data is requested before a fix succeeds. Null results
     * are ignored, and failed fixes are only logged without stopping the client.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    double locationType = amapLocation.getLocationType();
                    double latitude = amapLocation.getLatitude();
                    Log.e("Amap==经度：纬度", "locationType:" + locationType + ",latitude:" + latitude);
                    currentlng = amapLocation.getLongitude();
                    currentlat = amapLocation.getLatitude();
                    // Stopped before requesting data, so the request and the listener setup follow
                    // this one fix.
                    mLocationClient.stopLocation();//停止定位
                    initData();
                    setListener();

                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    private void initUI() {
        scrollR.setMinOffset(0);
        // The panel opens up to half the screen height; the exit offset is 50 dp, converted to
        // pixels by ScreenUtil.dip2px.
        scrollR.setMaxOffset((ScreenUtil.getScreenHeight(getActivity()) / 2));
        scrollR.setExitOffset(ScreenUtil.dip2px(getActivity(), 50));

        scrollR.setIsSupportExit(true);
        scrollR.setAllowHorizontalScroll(true);
        scrollR.setOnScrollChangedListener(mOnScrollChangedListener);

        // Alpha 0 makes the backgrounds of the panel, its container and the list transparent, so
        // the map shows through.
        scrollR.getBackground().setAlpha(0);
        // Starts in exit state and then scrolls open, so the panel appears opened; addpoint opens
        // it again once markers are added.
        scrollR.setToExit();
        scrollR.scrollToOpen();

        layoutRecyView.getBackground().setAlpha(0);
        recyView.getBackground().setAlpha(0);

        adapter = new DjMenuAdapter(getContext(), mDatas);
        recyView.setAdapter(adapter);
        // A single-column staggered grid, which lays out as a plain vertical list.
        recyView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter.setOnItemClickListener(this);
        adapter.setOnClickListener(this);
    }

    /**
     * Wires the listeners that need loaded data; it is called from the location listener rather
     * than from onCreateView.
     */
    private void setListener() {

        // The footer bar is visible only while the panel rests in EXIT state; tapping it reopens
        // the panel.
        textFootR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollR.scrollToOpen();
            }
        });
        daohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orgination!=null){
                    // The point string holds longitude, then latitude, separated by a comma:
                    // "116.4,39.9" gives lng 116.4 and lat 39.9. Zh.gps84ToGcj02 takes latitude
                    // first, and the getWgLat and getWgLon of its result build the map position.
                    // The string must have two numeric parts.
                    String[] point = orgination.getPoint().split(",");
                    double lng = Double.valueOf(point[0]);//坐标转换
                    double lat = Double.valueOf(point[1]);
                    Gps pointGpd = Zh.gps84ToGcj02(lat, lng);
                    LatLng latLng = new LatLng(pointGpd.getWgLat(), pointGpd.getWgLon());
                    String packageName = "com.autonavi.minimap";
                    // Same choice as in onClick and infowindowlistener: if the package named by
                    // packageName is installed, the route opens in that app through a URI;
                    // otherwise the web navigation page opens in a browser.
                    if (CommonUtil.isAvilible(getContext(), packageName)) {
                        openGaodeMapToGuide(latLng,orgination.getDzzname());
                    } else {
                        openBrowserToGuide(latLng,orgination.getDzzname());
                    }
                }
            }
        });
        // Returns from the detail card to the list, sets DJMenuActivity.state back to 0 and hides
        // itself; the hidden small marker and the enlarged marker stay as they are.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contentView.setVisibility(View.INVISIBLE);
                scrollR.setVisibility(View.VISIBLE);
                DJMenuActivity.state=0;
                btnBack.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Sends the id from CommentUtils.getDzzid as "dzzid"; the results come back through the
     * OrgPointView methods below, with Orgination as the item type.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("dzzid", CommentUtils.getDzzid(getContext()));
        OrgPointPresenter personInfoPresenter = new OrgPointPresenter(this);
        personInfoPresenter.getOrgData(params, Orgination.class);
    }

    /**
     * Creates a new dialog on each call and replaces any reference already held.
     */
    @Override
    public void showLoading() {
        mProgressDialogUtils = new ProgressDialogUtils(getContext());
        mProgressDialogUtils.setProgress();
    }

    @Override
    public void hideLoding() {
        // The null check and the reset make a second call, or a call without showLoading, do
        // nothing.
        if (mProgressDialogUtils != null) {
            mProgressDialogUtils.closeProgress();
            mProgressDialogUtils = null;
        }
    }

    @Override
    public void showData(List datas) {
        // Null or empty results leave the markers, the list and the panel unchanged.
        if (datas != null && datas.size() > 0) {
            addpoint(datas);
        }
    }

    /**
     * Failures are ignored; the map and the list keep their previous content.
     */
    @Override
    public void showFailureMessage(String msg) {
    }

    /**
     * Adds one small marker per record and computes each record's distance, then replaces mDatas
     * with the records and installs the marker and info-window listeners. Every element must be an
     * Orgination, because each one is cast.
     */
    public void addpoint(List myPoints) {
        if ((myPoints == null))
            return;
        int resID = R.drawable.icon_address_small;
        // In the flow shown, addpoint runs only after the location listener has set these
        // coordinates and called initData.
        LatLng currentLatLng = new LatLng(currentlat, currentlng);
        for (int i = 0; i < myPoints.size(); i++) {
            Orgination onepoint = (Orgination) myPoints.get(i);
            String[] point = onepoint.getPoint().split(",");

            double lng = Double.valueOf(point[0]);//坐标转换
            double lat = Double.valueOf(point[1]);
            Gps pointGpd = Zh.gps84ToGcj02(lat, lng);

            LatLng desLatLng = new LatLng(pointGpd.getWgLat(), pointGpd.getWgLon());


            // Straight-line distance in metres between the user and the point.
            float distance = AMapUtils.calculateLineDistance(currentLatLng, desLatLng);
            Log.i("距离==", currentlat + " " + currentlng + " " + distance);
            // Stored as whole kilometres, truncated: 2500 m gives "2" and 800 m gives "0"; the
            // detail card adds a "KM" suffix.
            onepoint.setDistance("" + (int) (distance / 1000));

            MarkerOptions markerOption = new MarkerOptions();
            markerOption.position(desLatLng);
            markerOption.title("党组织名称：" + onepoint.getDzzname());

            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("党组织书记：");
            stringBuffer.append(onepoint.getDzzsecretary());
            stringBuffer.append("\n联系方式：");
            stringBuffer.append(onepoint.getDzzofficetel());
            stringBuffer.append("\n点击开始导航>>>");

            // Secretary, phone and a prompt line, joined by newlines, become the marker's snippet
            // text.
            markerOption.snippet(stringBuffer.toString());
            // The z-index doubles as the marker's position in mDatas. The marker click handler
            // reads it back with getZIndex() to find the record, so markers must be added in the
            // same order as mDatas is filled, and nothing may change this z-index.
            markerOption.zIndex(i);
            markerOption.draggable(false);
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), resID)));
            markerOption.setFlat(false);
            // Kept in list at index i, so the click handlers can hide or show it by its mDatas
            // position.
            Marker marker = aMap.addMarker(markerOption);
            list.add(marker);
        }
        // Refilled after the loop, so mDatas index i is the record whose marker got z-index i.
        mDatas.clear();
        mDatas.addAll(myPoints);
        adapter.notifyDataSetChanged();
        // Attached only after mDatas is filled, so a marker click finds its record already
        // present.
        aMap.setOnMarkerClickListener(markerClickListener);

        aMap.setOnInfoWindowClickListener(infowindowlistener);
        scrollR.scrollToOpen();
    }

    /**
     * scroll_Layout的滑动监听
     */
    private ScrollLayout.OnScrollChangedListener mOnScrollChangedListener = new ScrollLayout.OnScrollChangedListener() {
        // Any scroll movement hides the footer; onScrollFinished shows it again only when the
        // panel ends in EXIT.
        @Override
        public void onScrollProgressChanged(float currentProgress) {
            if (currentProgress >= 0) {
                float precent = 255 * currentProgress;
            }
            if (textFootR.getVisibility() == View.VISIBLE) {
                textFootR.setVisibility(View.GONE);
            }
        }


        @Override
        public void onScrollFinished(ScrollLayout.Status currentStatus) {
            if (currentStatus == ScrollLayout.Status.EXIT) {
                textFootR.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onChildScroll(int top) {
        }
    };

    /**
     * Selects the clicked point: removes the old enlarged marker, picks position, hides the small
     * marker at that index, centres the camera, adds a new enlarged marker and fills the detail
     * card.
     */
    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        // 对marker标注点点击响应事件
        @Override
        public boolean onMarkerClick(Marker marker) {
            System.out.println("点击了这个点：" + marker.getSnippet());
            // Compared before the old marker is removed. Example: clicking the small marker with
            // z-index 2 sets position 2; clicking the enlarged one, z-index 666, then keeps
            // position 2, because 666 is not an mDatas index.
            boolean selected = marker.equals(markers);
            if (markers != null) {
                markers.remove();
            }
            // This reads the index stored as z-index in addpoint. The enlarged marker added below
            // keeps the current position instead of reading its z-index.
            if (!selected) {
                position = (int) marker.getZIndex();
            }

            // Hides only the small marker at position and makes every other one visible again,
            // which undoes any earlier selection.
            for (int i = 0; i < list.size(); i++) {
                Marker markerf = list.get(i);
                if (position == i) {
                    markerf.setVisible(false);
                } else {
                    markerf.setVisible(true);
                }

            }
            aMap.reloadMap();
            // Position must be within mDatas, so the z-index and the list order have to stay
            // aligned.
            orgination = mDatas.get(position);

            String[] point = orgination.getPoint().split(",");
            double lng = Double.valueOf(point[0]);//坐标转换
            double lat = Double.valueOf(point[1]);
            Gps pointGpd = Zh.gps84ToGcj02(lat, lng);
            LatLng latLng = new LatLng(pointGpd.getWgLat(), pointGpd.getWgLon());
            // Moves at once, centred on the point at zoom level 15.
            CameraPosition cameraPosition = new CameraPosition(latLng, 15, 0, 30);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
            aMap.moveCamera(cameraUpdate);
            // Drawn with the larger icon in place of the hidden small marker; z-index 666 is above
            // every small marker whose index is below 666.
            markers = aMap.addMarker(new MarkerOptions().position(latLng).title("").snippet("DefaultMarker")
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_address))).zIndex(666));

            title.setText(orgination.getDzzname());
            shuji.setText("党组织书记:" + orgination.getDzzsecretary());
            telphone.setText("联系方式:" + orgination.getDzzofficetel());
            distance.setText("距您: " + mDatas.get(position).getDistance() + "KM");
            // Swaps the list panel for the detail card and shows the back button, until the back
            // button or a "djmap" event swaps them back.
            contentView.setVisibility(View.VISIBLE);
            scrollR.setVisibility(View.GONE);
            btnBack.setVisibility(View.VISIBLE);
            // Stays 1 while the card is shown; the back button and the "djmap" event reset it to
            // 0.
            DJMenuActivity.state=1;
            // Returning true reports the click as handled by this listener.
            return true;
        }
    };

    /**
     * 地图中的 infoWindow的 点击监听
     */
    private Marker curShowWindowMarker;
    /**
     * Opens navigation to the marker's position, which was converted when the marker was made, and
     * passes its title, "党组织名称：" prefix included, as the name. It also records the marker, so the
     * next map touch closes its window.
     */
    AMap.OnInfoWindowClickListener infowindowlistener = new AMap.OnInfoWindowClickListener() {

        @Override
        public void onInfoWindowClick(Marker marker) {
            curShowWindowMarker = marker;
            System.out.println("点击打开地图" + marker.getSnippet());
            LatLng poi = marker.getPosition();
            String packageName = "com.autonavi.minimap";
            if (CommonUtil.isAvilible(getContext(), packageName)) {
                openGaodeMapToGuide(marker.getPosition(),marker.getTitle());
            } else {
                openBrowserToGuide(marker.getPosition(),marker.getTitle());
            }
        }
    };

    /**
     * Navigation button in a list row: converts the record's point the same way addpoint does and
     * opens navigation without changing the selection.
     */
    @Override
    public void onClick(Orgination orgination) {
        String[] point = orgination.getPoint().split(",");
        double lng = Double.valueOf(point[0]);//坐标转换
        double lat = Double.valueOf(point[1]);
        Gps pointGpd = Zh.gps84ToGcj02(lat, lng);
        LatLng latLng = new LatLng(pointGpd.getWgLat(), pointGpd.getWgLon());
        String packageName = "com.autonavi.minimap";
        if (CommonUtil.isAvilible(getContext(), packageName)) {
            openGaodeMapToGuide(latLng,orgination.getDzzname());
        } else {
            openBrowserToGuide(latLng,orgination.getDzzname());
        }
    }

    /**
     * 调起高德地图app的导航功能
     */
    private void openGaodeMapToGuide(LatLng positionMdd, String storeName) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        String url = "";
        Log.i("高德定位：", "经度：" + currentlng + " ,纬度：" + currentlat);
        // Start coordinates are added only when latitude and longitude are both nonzero; otherwise
        // the URI carries only the destination. Example: with currentlat 0.0, slat and slon are
        // left out.
        if (currentlat != 0 && currentlng != 0) {
            url = "androidamap://route?sourceApplication=amap&slat=" + currentlat +
                    "&slon=" + currentlng + "&dlat=" + positionMdd.latitude +
                    "&dlon=" + positionMdd.longitude + "&dname=" + storeName + "&dev=0&t=0";
        } else {
            url = "androidamap://route?sourceApplication=amap&dlat=" + positionMdd.latitude +
                    "&dlon=" + positionMdd.longitude + "&dname=" + storeName + "&dev=0&t=0";
        }

        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * 通过浏览器打开高德网页版导航
     */
    private void openBrowserToGuide(LatLng positionMdd, String storeName) {
        // The web URL gives the destination as longitude, latitude and then name, the reverse of
        // the dlat and dlon order in the app URI.
        String url = "http://uri.amap.com/navigation?to=" + positionMdd.longitude + "," + positionMdd.latitude + ","
                + storeName + "&mode=car&policy=1&src=mypage&coordinate=gaode&callnative=0";
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }


    /**
     * List selection; same steps as markerClickListener, except that the adapter supplies position
     * and the enlarged marker gets no z-index.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (markers!=null) {
            markers.remove();
        }
        orgination = mDatas.get(position);
        // The parameter shadows the field, so this. is needed to record the selection for later
        // marker clicks.
        this.position = position;
        for (int i = 0; i < list.size(); i++) {
            Marker markerf = list.get(i);
            if (position == i) {
                markerf.setVisible(false);
            } else {
                markerf.setVisible(true);
            }

        }
        aMap.reloadMap();

        String[] point = orgination.getPoint().split(",");
        double lng = Double.valueOf(point[0]);//坐标转换
        double lat = Double.valueOf(point[1]);
        Gps pointGpd = Zh.gps84ToGcj02(lat, lng);
        LatLng latLng = new LatLng(pointGpd.getWgLat(), pointGpd.getWgLon());
        CameraPosition cameraPosition = new CameraPosition(latLng, 15, 0, 30);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        aMap.moveCamera(cameraUpdate);


        // This marker has no explicit z-index; clicking it makes the marker click handler keep the
        // current position rather than read the z-index.
        markers = aMap.addMarker(new MarkerOptions().position(latLng).title("").snippet("DefaultMarker")
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_address))));

        title.setText(orgination.getDzzname());
        shuji.setText("党组织书记:" + orgination.getDzzsecretary());
        telphone.setText("联系方式:" + orgination.getDzzofficetel());
        distance.setText("距您: " + mDatas.get(position).getDistance() + "KM");
        contentView.setVisibility(View.VISIBLE);
        scrollR.setVisibility(View.GONE);
        btnBack.setVisibility(View.VISIBLE);
        DJMenuActivity.state=1;
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Delivered on the main thread, so it can change views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(MessageEvent messageEvent) {
        final String action = messageEvent.getEventAction();
        // Same as the back button, except that btnBack's visibility is left unchanged; any other
        // action is ignored.
        if ("djmap".equals(action)) {
            contentView.setVisibility(View.INVISIBLE);
            scrollR.setVisibility(View.VISIBLE);
            DJMenuActivity.state=0;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
        // Matches the register call in onCreate, so the event bus drops this subscriber once the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Saves MapView state into the bundle that onCreateView later passes to mMapView.onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

}
