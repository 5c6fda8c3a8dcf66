/*
 * Submits IdeaActivity forms with image files and checks the server's records. openWithImages logs
 * in, grants camera and storage before building screens, opens the form from home and hands picked
 * file paths back as the picker's result; submit fills in fixed text and presses the button. Each
 * test then follows the dialog or toast that comes after sending.
 */
package com.torlaza.power.messenger.mvp.idea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.torlaza.power.messenger.AppTest;
import com.torlaza.power.messenger.MainActivity;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.util.PermissionCheckUtil;
import com.torlaza.power.messenger.util.PrefsUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * NATIVE graphics mode applies to every test here, so bitmaps made from the written files hold
 * real pixels.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdeaTest extends AppTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private IdeaActivity openWithImages(String... names) throws Exception {
        logIn("13800138000", "12345678");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionCheckUtil.TAKE_PHOTO_AND_ALBUM_PERMISSION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_idea).performClick();
        IdeaActivity idea = Robolectric.buildActivity(IdeaActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        // Tapping first makes the screen start its picker, and receiveResult answers that picker's
        // Intent with the paths under select_result.
        idea.tvImage.performClick();
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            File image = dir.newFile(name);
            // Small real PNG files under chosen names; the server keeps each upload's file name,
            // and the tests compare those names.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
            paths.add(image.getPath());
        }
        shadowOf(idea).receiveResult(shadowOf(idea).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths));
        return idea;
    }

    private static void submit(IdeaActivity idea, String title) {
        idea.etTitle.setText(title);
        idea.etContent.setText("朝阳路口两盏路灯不亮");
        idea.btnSubmit.performClick();
    }

    @Test
    public void ideaWithTwoImagesIsSentWithBothAnnexIds() throws Exception {
        IdeaActivity idea = openWithImages("road.png", "lamp.png");
        submit(idea, "路灯损坏");
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        assertEquals("路灯损坏", server.lastIdea().get("Title").getAsString());
        Set<String> names = new HashSet<>();
        // AnnexIDs is a comma-separated list. Each ID is turned back into its stored file name and
        // compared as a set, so upload order does not matter.
        for (String id : server.lastIdea().get("AnnexIDs").getAsString().split(",")) {
            names.add(server.annex(id).get("FileName").getAsString());
        }
        assertEquals(new HashSet<>(Arrays.asList("road.png", "lamp.png")), names);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // OK on the result dialog closes the form.
        await(idea::isFinishing);
    }

    @Test
    public void aSecondSubmitFromThePageKeptOpenIsSentWithItsOwnAnnexId() throws Exception {
        IdeaActivity idea = openWithImages("road.png");
        submit(idea, "路灯损坏");
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // After cancelling, the form stays open with its picked image, and the second submit must
        // send a single ID rather than both submits' IDs.
        submit(idea, "路灯又坏了");
        await(() -> server.lastIdea().get("Title").getAsString().equals("路灯又坏了"));
        assertEquals(1, server.lastIdea().get("AnnexIDs").getAsString().split(",").length);
    }

    @Test
    public void aRefusedUploadEndsTheWaitWithTheServersMessage() throws Exception {
        IdeaActivity idea = openWithImages("road.png");
        // The token is replaced after the form opens, so only the submit's upload uses it, and the
        // server refuses that upload.
        PrefsUtils.saveCfg(idea, "token", "expired");
        submit(idea, "路灯损坏");
        await(() -> "上传失败：登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The waiting dialog must be closed once the refusal arrives.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
