/*
 * Checks the personal-info screen. The first test follows Mine into PersonalActivity for the seed
 * user and binds an officer through pick. It tries an entry with no ID first, which is refused on
 * the phone, and then a valid one, which the server records. The second test builds
 * PersonalActivity directly, with no profile passed in. It checks that the complete-info button
 * starts UserInfoActivity with no phone extra. pick opens the picker, sets the wheel by index,
 * taps finish and confirms.
 */
package com.torlaza.power.messenger.mvp.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.torlaza.power.messenger.AppTest;
import com.torlaza.power.messenger.MainActivity;
import com.torlaza.power.messenger.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PersonalTest extends AppTest {

    @Test
    public void bindsAnOfficerFromThePicker() {
        logIn("13800138000", "12345678");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_mine).performClick();
        TextView name = main.findViewById(R.id.mine_name);
        // Waiting for the loaded name makes sure the Mine tab holds this user's profile before the
        // personal screen is opened from it.
        await(() -> name.getText().toString().equals("张伟"));
        main.findViewById(R.id.mine_info).performClick();
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("男", ((TextView) personal.findViewById(R.id.personal_sex)).getText().toString());
        TextView police = personal.findViewById(R.id.personal_police);
        assertEquals("点此绑定警员", police.getText().toString());

        // 刘强 (fourth) has no ID: refused on the phone, nothing is sent
        pick(personal, 3);
        assertEquals("警员ID为空", ShadowToast.getTextOfLatestToast());
        // The server has no bound officer for user 1001, showing that the missing-ID case stops
        // before any request.
        assertNull(server.boundOfficer("1001"));
        pick(personal, 0);
        await(() -> police.getText().toString().equals("王建国"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The first officer's ID is what the server stored for the user.
        assertEquals("P001", server.boundOfficer("1001"));
    }

    @Test
    public void withoutProfileDataCompletingInfoOpensAnEmptyForm() {
        logIn("13800138000", "12345678");
        // Built without Mine's intent, so the screen has no profile data to pass on.
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        personal.findViewById(R.id.complete_info_submit).performClick();
        Intent next = shadowOf(personal).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getStringExtra("phone"));
    }

    /** Opens the officer picker, turns its wheel to the index, taps 完成 and confirms. */
    private void pick(PersonalActivity personal, int index) {
        // The click is repeated on every check until a showing dialog appears, so the picker opens
        // as soon as the screen responds.
        await(() -> {
            personal.findViewById(R.id.bind_police_fl).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        View finish = picker.findViewById(R.id.tv_finish);
        ((NumberPicker) ((ViewGroup) finish.getParent().getParent().getParent()).getChildAt(1)).setValue(index);
        finish.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
