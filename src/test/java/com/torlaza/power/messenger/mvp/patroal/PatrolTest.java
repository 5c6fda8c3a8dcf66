/*
 * Covers the patrol map screen. openPatrol logs in, grants both location permissions before any
 * screen is built, and follows Home's patrol button into PatrolActivity. markers keeps only the
 * Marker overlays, so counts ignore lines and other overlays. One test feeds a GPS fix and a
 * geocoder address, then submits a report from the info window. It checks the point the server
 * received, the new marker and its detail dialog. The other test checks that a user with a single
 * record gets a toast and no polyline.
 */
package com.torlaza.power.messenger.mvp.patroal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.google.gson.JsonObject;
import com.torlaza.power.messenger.AppTest;
import com.torlaza.power.messenger.MainActivity;
import com.torlaza.power.messenger.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class PatrolTest extends AppTest {

    private PatrolActivity openPatrol(String user, String password) {
        logIn(user, password);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_patrol).performClick();
        return Robolectric.buildActivity(PatrolActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static List<Marker> markers(BaiduMap map) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Marker) markers.add((Marker) overlay);
        }
        return markers;
    }

    @Test
    public void pointReportedAtTheFixShowsAsMarkerWithItsDetails() {
        PatrolActivity patrol = openPatrol("13800138000", "12345678");
        BaiduMap map = patrol.mMapView.getMap();
        // The seed user starts with three check points, each drawn as one marker.
        await(() -> markers(map).size() == 3);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(38.3055);
        fix.setLongitude(116.8477);
        LocationManager manager = (LocationManager) patrol.getSystemService(Context.LOCATION_SERVICE);
        // The LocationManager shadow returns this fix as the last known GPS location.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // Moving the looper clock nine seconds lets the screen's timed location work run, and the
        // info window must then sit at the fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(38.3055, map.getInfoWindow().getPosition().latitude, 0);

        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "沧州市运河区朝阳南大道");
        // The geocoder shadow returns this one address for any lookup, so the report dialog's
        // address field is predictable.
        shadowOf(patrol.mSearch.getGeocoder()).setFromLocation(Collections.singletonList(address));
        map.getInfoWindow().getView().performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.patrol_tv_submit) != null);
        Dialog report = ShadowDialog.getLatestDialog();
        assertEquals("沧州市运河区朝阳南大道", ((TextView) report.findViewById(R.id.patrol_address)).getText().toString());
        ((EditText) report.findViewById(R.id.patrol_content_et)).setText("路口积水");
        report.findViewById(R.id.patrol_tv_submit).performClick();
        await(() -> markers(map).size() == 4);

        // Index 3 is the fourth point, after the three seeded ones; Point is longitude then
        // latitude, separated by a comma.
        JsonObject sent = server.checkPoints("1001").get(3);
        assertEquals("116.8477,38.3055", sent.get("Point").getAsString());
        assertEquals("沧州市运河区朝阳南大道", sent.get("PointName").getAsString());
        assertEquals("路口积水", sent.get("QRcodeMsg").getAsString());

        // The new marker comes last in overlay order and sits at the fix's longitude.
        Marker added = markers(map).get(3);
        assertEquals(116.8477, added.getPosition().longitude, 0);
        // Clicking the marker opens a detail dialog built from the stored point, with labelled
        // address and note lines.
        map.performMarkerClick(added);
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("地址：沧州市运河区朝阳南大道", ((TextView) detail.findViewById(R.id.detail_address)).getText().toString());
        assertEquals("备注:路口积水", ((TextView) detail.findViewById(R.id.detail_note)).getText().toString());
    }

    @Test
    public void oneRecordDrawsItsMarkerAndNoLine() {
        PatrolActivity patrol = openPatrol("13900139000", "abcd1234");
        BaiduMap map = patrol.mMapView.getMap();
        await(() -> markers(map).size() == 1);
        // With only one point, the screen shows a toast saying a line needs at least two distinct
        // points, and no Polyline overlay is added.
        assertEquals("连线至少需要两个不同的点", ShadowToast.getTextOfLatestToast());
        for (Overlay overlay : map.getOverlays()) assertFalse(overlay instanceof Polyline);
    }
}
