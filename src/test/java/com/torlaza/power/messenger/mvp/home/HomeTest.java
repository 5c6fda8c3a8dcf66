/*
 * Drives MainActivity after logIn. One test reads the home figures and the bottom bar; the other
 * grants location, signs in and checks what the server recorded. Both set the session and any
 * location before building the activity, so the values are in place when the screen starts.
 */
package com.torlaza.power.messenger.mvp.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.torlaza.power.messenger.AppTest;
import com.torlaza.power.messenger.MainActivity;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.mvp.illegal.IllegalReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheFiguresAndTheBottomBarSwitches() {
        logIn("13800138000", "12345678");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The figures come from a background request, so the test waits for the first one and then
        // reads the rest directly.
        await(() -> text(activity, R.id.home_integral_available_points).equals("60 分"));
        assertEquals("90 分", text(activity, R.id.home_integral_get_points));
        assertEquals("19 条", text(activity, R.id.home_integral_reported_data));
        assertEquals("5 条", text(activity, R.id.home_integral_passed_num));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_sign_in).getVisibility());
        await(() -> shadowOf(activity.findViewById(R.id.home_message).getBackground())
                .getCreatedFromResId() == R.drawable.icon_message);

        await(() -> text(activity, R.id.mine_name).equals("张伟"));
        // The profile changes on the server after the first load, so the new name shows only if
        // opening the mine tab loads the profile again.
        server.profile("13800138000").addProperty("RealName", "李娜");
        activity.findViewById(R.id.main_mine).performClick();
        await(() -> text(activity, R.id.mine_name).equals("李娜"));
        assertEquals(View.GONE, activity.findViewById(R.id.home_refresh).getVisibility());

        activity.findViewById(R.id.main_report).performClick();
        assertEquals(IllegalReportActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInSendsTheFixGotAfterLocationIsGrantedOncePerDay() {
        Context context = logIn("13800138000", "12345678");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(116.4);
        fix.setLatitude(39.9);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest prompt = shadowOf(activity).getLastRequestedPermission();
        // Robolectric records the permission request without answering it, so the test grants the
        // permissions in the shadow application and calls the result callback itself with two
        // GRANTED entries.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(prompt.requestedPermissions);
        activity.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        View signIn = activity.findViewById(R.id.home_sign_in);
        await(() -> signIn.getVisibility() == View.VISIBLE);

        signIn.performClick();
        await(() -> signIn.getVisibility() == View.GONE);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("116.4,39.9", server.signIns("1001").get(0).get("Location").getAsString());

        // A second tap on the same day ends with a notice, and the server still holds a single
        // sign-in.
        signIn.performClick();
        await(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.signIns("1001").size());
    }
}
