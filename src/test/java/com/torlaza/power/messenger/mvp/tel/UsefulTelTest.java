/*
 * Checks that UsefulTelActivity, opened from the mine tab of MainActivity after logging in, lists
 * its entries, and that tapping a row hands that row's number to the dialer.
 */
package com.torlaza.power.messenger.mvp.tel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torlaza.power.messenger.AppTest;
import com.torlaza.power.messenger.MainActivity;
import com.torlaza.power.messenger.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UsefulTelTest extends AppTest {

    @Test
    public void aTapOnANumberOpensTheDialerWithIt() {
        logIn("13800138000", "12345678");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_mine).performClick();
        main.findViewById(R.id.mine_tel).performClick();
        UsefulTelActivity activity = Robolectric.buildActivity(UsefulTelActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = activity.findViewById(R.id.tel_recyclerview);
        // Waits for all six entries and for at least two laid-out rows, since row 1 is read next.
        await(() -> list.getAdapter().getItemCount() == 6 && list.getChildCount() > 1);
        assertEquals("新华区公安分局", ((TextView) list.getChildAt(1).findViewById(R.id.tel_name)).getText().toString());
        assertEquals("0317-3021110", ((TextView) list.getChildAt(1).findViewById(R.id.tel_number)).getText().toString());

        list.getChildAt(1).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // ACTION_DIAL only fills in the dialer, so no call permission is needed and no call is
        // placed.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0317-3021110", dial.getDataString());
    }
}
