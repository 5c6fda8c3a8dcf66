/*
 * Drives the safety-map screen the way a user reaches it: log in, tap the mine tab and then its
 * safe entry on MainActivity, and build SafeActivity from the intent that tap started. navigate()
 * waits for the boundary line and four station markers, taps one, and answers the dialogs that
 * follow. The tests then check the result with and without the navigation app installed, and check
 * that teardown stops locating.
 */
package com.torlaza.power.messenger.mvp.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.torlaza.power.messenger.AppTest;
import com.torlaza.power.messenger.MainActivity;
import com.torlaza.power.messenger.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class SafeTest extends AppTest {

    /**
     * Returns the controller rather than the activity, so a test can still drive the lifecycle.
     */
    private ActivityController<SafeActivity> open() {
        logIn("13800138000", "12345678");
        // Granted before setup, so any permission check SafeActivity makes while it is being set
        // up already passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_mine).performClick();
        main.findViewById(R.id.mine_safe).performClick();
        return Robolectric.buildActivity(SafeActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /** Opens the map, taps the 解放路 station and picks the first navigation app, 高德地图. */
    private SafeActivity navigate() {
        SafeActivity safe = open().get();
        BaiduMap map = safe.mMapView.getMap();
        List<Marker> markers = new ArrayList<>();
        // Polled because the overlays arrive after setup; clearing first keeps repeated tries from
        // counting the same markers twice.
        await(() -> {
            markers.clear();
            for (Overlay overlay : map.getOverlays()) {
                if (overlay instanceof Marker) markers.add((Marker) overlay);
            }
            return markers.size() == 4;
        });
        // Assumes the boundary was added before every marker; if a marker came first, this cast
        // throws ClassCastException.
        Polyline boundary = (Polyline) map.getOverlays().get(0);
        assertEquals(13, boundary.getPoints().size());

        // Index 2 is the third marker added, so reordering the stations changes which dialog
        // appears here.
        map.performMarkerClick(markers.get(2));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("解放路派出所", shadowOf(dialog).getTitle().toString());
        assertEquals("名称：解放路派出所\n电话：0317-2022110", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main looper, so the app-choice dialog exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        return safe;
    }

    @Test
    public void stationsOnTheCityMapOfferNavigation() {
        SafeActivity safe = navigate();
        assertTrue(ShadowLog.getLogsForTag("abc").stream().anyMatch(l -> l.msg.equals("没有安装高德地图客户端")));
        assertNull(shadowOf(safe).getNextStartedActivity());
    }

    @Test
    public void anInstalledNavigationAppIsStartedForTheStation() {
        // Installing a package by this name lets the screen find the app and launch it through an
        // androidamap URI.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        SafeActivity safe = navigate();
        assertEquals("androidamap", shadowOf(safe).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void leavingTheMapStopsLocating() {
        ActivityController<SafeActivity> safe = open();
        // Fetched before teardown, so the same client is checked even if the activity clears the
        // field.
        LocationClient client = ReflectionHelpers.getField(safe.get(), "mLocationClient");
        safe.pause().stop().destroy();
        assertFalse(client.isStarted());
    }
}
