/*
 * Opens IllegalReportActivity from the main screen's report button, submits a title and content,
 * and checks the account's report on the server, including Status 0. Pressing OK on the result
 * dialog then finishes the form.
 */
package com.torlaza.power.messenger.mvp.illegal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.google.gson.JsonObject;
import com.torlaza.power.messenger.AppTest;
import com.torlaza.power.messenger.MainActivity;
import com.torlaza.power.messenger.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class IllegalReportTest extends AppTest {

    @Test
    public void reportFromTheMainScreenReachesTheBackendAndTheScreenCloses() {
        logIn("13800138000", "12345678");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_report).performClick();
        IllegalReportActivity form = Robolectric.buildActivity(IllegalReportActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        form.etTitle.setText("占道经营");
        form.etContent.setText("人行道被摊位占用");
        form.btnSubmit.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The assertions expect the report just sent at index 0 of the account's list.
        JsonObject sent = server.reports("1001").get(0);
        assertEquals("占道经营", sent.get("Title").getAsString());
        assertEquals("人行道被摊位占用", sent.get("Content").getAsString());
        assertEquals("0", sent.get("Status").getAsString());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's handler is posted to the paused main looper, and idling runs it before
        // isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing());
    }
}
