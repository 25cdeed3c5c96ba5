/*
 * Robolectric tests for the map page of MenuActivity. setUp starts the server and grants fine and
 * coarse location permission. fix() feeds a network location into the shadow LocationManager, and
 * openMapTab logs in, taps the map tab and finds the fragment. Tests that expect data call fix()
 * before openMapTab, then wait for the organisation list before they drive rows, the marker
 * listener or the navigation buttons. tearDown runs any pending main-thread work before it stops
 * the server.
 */
package com.common.main.dangyuan.menu.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common.main.MenuActivity;
import com.common.main.dangyuan.menu.DJMenuActivity;
import com.jz.yunfan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.StubServer;
import testsupport.Backend;
import testsupport.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Ui.login;
import static testsupport.Ui.open;

/** 主菜单“网格管理”页：定位后列出用户所在党组织的下级党组织，点列表或地图标注看详情，导航交给高德地图或网页。 */
@RunWith(RobolectricTestRunner.class)
public class DJMapFragmentTest {

    private StubServer server;
    /**
     * The activity whose started intents the navigation tests read.
     */
    private Activity menu;
    /**
     * Set by openMapTab's fragment scan. It stays null if no such fragment is attached, and every
     * helper below then throws.
     */
    private DJMapFragment map;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        // Draining the main looper first lets queued callbacks finish while the server still
        // answers.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** The device's network fix: central Jiaozhou. */
    private static void fix() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        // The navigation assertions expect this latitude and longitude to appear again as
        // slat=36.28 and slon=120.02.
        location.setLatitude(36.28);
        location.setLongitude(120.02);
        location.setTime(System.currentTimeMillis());
        // The network provider is enabled before the fix is simulated, so that listeners on that
        // provider can get it.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
    }

    /** Logs in as admin and taps the menu's map tab. */
    private void openMapTab() {
        menu = open(login("admin", "Admin@123"));
        menu.findViewById(R.id.tab_bar).findViewById(R.id.mobiletabwggl).performClick();
        // Idling commits the fragment transaction started by the tap, so the fragment manager
        // lists the map fragment.
        shadowOf(Looper.getMainLooper()).idle();
        // When more than one instance matches, the last one wins.
        for (Fragment f : ((MenuActivity) menu).getSupportFragmentManager().getFragments()) {
            if (f instanceof DJMapFragment) {
                map = (DJMapFragment) f;
            }
        }
    }

    private List<String> texts() {
        return Screens.visibleTexts(map.getView());
    }

    private void awaitList() {
        Backend.await("party organisations", () -> texts().contains("阜安街道党工委"));
    }

    private View row(int i) {
        // getChildAt counts laid-out children, not adapter positions. The two agree here only
        // because the list starts at its first row.
        return ((RecyclerView) map.getView().findViewById(R.id.recy_view)).getChildAt(i);
    }

    private String detailTitle() {
        return ((TextView) map.getView().findViewById(R.id.contentView).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void mapTabListsTheSubordinatePartyOrganisationsWithAMarkerEach() {
        fix();
        openMapTab();
        awaitList();
        assertTrue(texts().contains("党组织书记:陈建华"));
        assertEquals(4, ((RecyclerView) map.getView().findViewById(R.id.recy_view)).getAdapter().getItemCount());
        assertTrue(!texts().contains("兰州东路社区党委"));
        // The adapter and the fragment's marker list both hold four entries, one marker per listed
        // organisation.
        assertEquals(4, map.list.size());
        // The detail panel starts invisible, not gone, until a row or marker is chosen.
        assertEquals(View.INVISIBLE, map.getView().findViewById(R.id.contentView).getVisibility());
    }

    @Test
    public void withoutALocationFixNothingIsLoaded() throws Exception {
        openMapTab();
        // The pause and the idle give any request time to answer and then run the main queue. An
        // empty list therefore means nothing was loaded, not that the load was still on its way.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) map.getView().findViewById(R.id.recy_view)).getAdapter().getItemCount());
        assertEquals(0, map.list.size());
    }

    @Test
    public void listItemOpensItsDetailAndBackReturnsToTheList() {
        fix();
        openMapTab();
        awaitList();
        row(1).performClick();
        assertEquals("中云街道党工委", detailTitle());
        assertEquals(View.VISIBLE, map.getView().findViewById(R.id.contentView).getVisibility());
        assertEquals(View.GONE, map.getView().findViewById(R.id.scroll_r).getVisibility());
        // The static DJMenuActivity.state is 1 while the detail panel is open and returns to 0
        // after back.
        assertEquals(1, DJMenuActivity.state);

        map.getView().findViewById(R.id.btn_back).performClick();
        assertEquals(View.INVISIBLE, map.getView().findViewById(R.id.contentView).getVisibility());
        assertEquals(View.VISIBLE, map.getView().findViewById(R.id.scroll_r).getVisibility());
        assertEquals(0, DJMenuActivity.state);
    }

    @Test
    public void markerShowsItsOrganisationAndNavigationFallsBackToTheBrowser() {
        fix();
        openMapTab();
        awaitList();
        // The stand-in map draws nothing to tap: the map's marker listener is called as the map would.
        map.markerClickListener.onMarkerClick(map.list.get(2));
        assertEquals("三里河街道党工委", detailTitle());

        map.getView().findViewById(R.id.daohang).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        String url = intent.getData().toString();
        // When the map app is not installed, the button opens a web navigation URL that starts
        // with the destination longitude, then gives the name and car mode.
        assertTrue(url, url.startsWith("http://uri.amap.com/navigation?to=120.05"));
        assertTrue(url, url.contains(",三里河街道党工委&mode=car"));
    }

    @Test
    public void tappingTheEnlargedMarkerKeepsItsOrganisation() {
        fix();
        openMapTab();
        awaitList();
        map.markerClickListener.onMarkerClick(map.list.get(2));
        // Tapping the separate enlarged marker after a selection must not change the shown
        // organisation.
        map.markerClickListener.onMarkerClick(map.markers);
        assertEquals("三里河街道党工委", detailTitle());
    }

    @Test
    public void rowNavigationOpensTheAmapAppFromTheCurrentFixWhenInstalled() {
        PackageInfo amap = new PackageInfo();
        // Installing this package name makes the row button use the app's route scheme instead of
        // the web URL.
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        fix();
        openMapTab();
        awaitList();
        row(0).findViewById(R.id.dj_menu_item_daohang).performClick();
        String url = shadowOf(menu).getNextStartedActivity().getData().toString();
        // The start point comes from the simulated fix, and the destination is row 0's
        // organisation.
        assertTrue(url, url.startsWith("androidamap://route?sourceApplication=amap&slat=36.28&slon=120.02&dlat=36.28"));
        assertTrue(url, url.contains("&dname=阜安街道党工委&dev=0&t=0"));
    }
}
