package com.torlaza.power.messenger.mvp.idea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.torlaza.power.messenger.AppTest;
import com.torlaza.power.messenger.MainActivity;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.util.PermissionCheckUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdeaTest extends AppTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void ideaWithTwoImagesIsSentWithBothAnnexIds() throws Exception {
        logIn("13800138000", "12345678");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionCheckUtil.TAKE_PHOTO_AND_ALBUM_PERMISSION);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.home_idea).performClick();
        IdeaActivity idea = Robolectric.buildActivity(IdeaActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        idea.tvImage.performClick();
        ArrayList<String> paths = new ArrayList<>();
        for (String name : new String[]{"road.png", "lamp.png"}) {
            File image = dir.newFile(name);
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image);
            paths.add(image.getPath());
        }
        shadowOf(idea).receiveResult(shadowOf(idea).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths));
        idea.etTitle.setText("路灯损坏");
        idea.etContent.setText("朝阳路口两盏路灯不亮");
        idea.btnSubmit.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        assertEquals("路灯损坏", server.lastIdea().get("Title").getAsString());
        Set<String> names = new HashSet<>();
        for (String id : server.lastIdea().get("AnnexIDs").getAsString().split(",")) {
            names.add(server.annex(id).get("FileName").getAsString());
        }
        assertEquals(new HashSet<>(Arrays.asList("road.png", "lamp.png")), names);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(idea::isFinishing);
    }
}
