/*
 * Fills in PassingInfoActivity one field at a time through its own dialogs, picker results and
 * geocoder. It then checks the report the server received, the files uploaded with it and its
 * place at the top of the mine report list. A submit without a title comes first and must leave
 * the server's report count unchanged.
 */
package com.torlaza.power.messenger.mvp.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torlaza.power.messenger.AppTest;
import com.torlaza.power.messenger.MainActivity;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.adapter.ReportAdapter;
import com.torlaza.power.messenger.mvp.report.ReportActivity;
import com.torlaza.power.messenger.util.PermissionCheckUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import javax.imageio.ImageIO;

public class PassingInfoTest extends AppTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Presses the latest dialog's OK button and lets its handler run. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // DatePickerDialog and TimePickerDialog extend android.app.AlertDialog, which is why this
        // helper casts to that class; the button's handler runs through the looper, so the looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String fileName(String annexId) {
        return server.annex(annexId).get("FileName").getAsString();
    }

    @Test
    public void reportNeedsATitleThenReachesTheBackendAndIsListedUnderReview() throws Exception {
        Context context = logIn("13800138000", "12345678");
        // Both permission groups are granted before the form exists, so picking files and finding
        // the location bring up no prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionCheckUtil.TAKE_PHOTO_AND_ALBUM_PERMISSION);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionCheckUtil.LOCATION_PERMISSION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(38.3055);
        fix.setLongitude(116.8477);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_info).performClick();
        PassingInfoActivity form = Robolectric.buildActivity(PassingInfoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        form.etContent.setText("路口红绿灯故障，车辆拥堵");
        form.btnSubmit.performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        // The account already has 19 reports on the server, and an unchanged count shows that the
        // untitled form sent nothing.
        assertEquals(19, server.reports("1001").size());

        form.typeFL.performClick();
        // Confirming the type dialog without choosing keeps its preselected entry, and the sent
        // category is checked against it later.
        confirm();
        form.dateFl.performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2024, 4, 20);
        // updateDate takes a zero-based month, so 4 is sent as month 05; OK on the date dialog is
        // followed by a time dialog, which becomes the latest dialog.
        confirm();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(9, 30);
        // Hour 9 and minute 30 are sent zero-padded as 09:30.
        confirm();
        form.locationFl.performClick();
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "沧州市运河区朝阳南大道");
        // The geocoder's answer is set after the tap and the address is awaited, so the lookup
        // gets that answer whenever the screen runs it.
        shadowOf(form.mLocationClient.getGeocoder()).setFromLocation(Collections.singletonList(address));
        await(() -> form.tvAddress.getText().toString().equals("沧州市运河区朝阳南大道"));

        File image = dir.newFile("scene.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
        File video = dir.newFile("scene.mp4");
        // The video only has to exist as a file; the test checks only its stored name.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        form.tvUploadPic.performClick();
        // Each tap starts a picker whose Intent is answered at once: the image as a path list
        // under select_result, the video as a file Uri.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(image.getPath()))));
        form.tvUploadVideo.performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(video)));
        form.etTitle.setText("红绿灯故障");
        form.btnSubmit.performClick();
        // The success dialog is the support AlertDialog, named in full because
        // android.app.AlertDialog is the one imported.
        await(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);

        JsonObject sent = server.reports("1001").get(0);
        assertEquals("红绿灯故障", sent.get("Title").getAsString());
        assertEquals("治安隐患", sent.get("IllegalCategory").getAsString());
        assertEquals("2024-05-20 09:30", sent.get("IllegalTime").getAsString());
        assertEquals("沧州市运河区朝阳南大道", sent.get("Location").getAsString());
        // The picture and video fields each hold one annex ID, which maps back to the written
        // file's name.
        assertEquals("scene.png", fileName(sent.get("RelatedPictures").getAsString()));
        assertEquals("scene.mp4", fileName(sent.get("RelatedVideos").getAsString()));

        main.findViewById(R.id.main_mine).performClick();
        main.findViewById(R.id.mine_report).performClick();
        ReportActivity reports = Robolectric.buildActivity(ReportActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ReportAdapter adapter = (ReportAdapter) ((RecyclerView) reports.findViewById(R.id.report_recyclerview)).getAdapter();
        // The report list loads in the background; once it has data, item 0 must be the new
        // report.
        await(() -> !adapter.getData().isEmpty());
        assertEquals("红绿灯故障", adapter.getData().get(0).getTitle());
    }
}
