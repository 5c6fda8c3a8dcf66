/*
 * Walks the password change for the second seed user, from the Mine tab through account info into
 * ModifyActivity. A wrong old password is refused. The right one brings up a confirmation dialog,
 * whose positive button clears the saved token and starts LoginActivity. The test then logs in on
 * that screen to show that the old password is refused and the new one opens Main. submit types
 * the new password into both new-password fields, and logInOn fills the login form for the same
 * user before clicking.
 */
package com.torlaza.power.messenger.mvp.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.torlaza.power.messenger.AppTest;
import com.torlaza.power.messenger.MainActivity;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.mvp.account.AccountInfoActivity;
import com.torlaza.power.messenger.mvp.login.LoginActivity;
import com.torlaza.power.messenger.util.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ModifyTest extends AppTest {

    @Test
    public void changesThePasswordOnlyWithTheRightOldOne() {
        Context context = logIn("13900139000", "abcd1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_mine).performClick();
        TextView name = main.findViewById(R.id.mine_name);
        // Waiting for the profile placeholder text shows the Mine tab has loaded this user, who
        // has no profile data yet.
        await(() -> name.getText().toString().equals("请完善基本信息"));
        main.findViewById(R.id.mine_account_info).performClick();
        AccountInfoActivity account = Robolectric.buildActivity(AccountInfoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Account info must show the logged-in user's phone, so the screen reads the current
        // account.
        assertEquals("13900139000", ((TextView) account.findViewById(R.id.account_phone)).getText().toString());
        account.findViewById(R.id.account_modify_password).performClick();
        ModifyActivity modify = Robolectric.buildActivity(ModifyActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();

        submit(modify, "wrongpass", "newpass99");
        await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        submit(modify, "abcd1234", "newpass99");
        // Waiting for an AlertDialog rather than a toast tells the accepted change apart from the
        // refusal before it.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the dialog button, so the cleared token
        // and the started intent can be checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(PrefsUtils.getCfg(context, "token", null));
        Intent toLogin = shadowOf(modify).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        logInOn(login, "abcd1234");
        // The same login form is reused: the old password is now refused, and the new one then
        // succeeds, so the server stored the change.
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logInOn(login, "newpass99");
        await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    private static void submit(ModifyActivity modify, String old, String password) {
        ((TextView) modify.findViewById(R.id.old_password_et)).setText(old);
        ((TextView) modify.findViewById(R.id.new_password_et)).setText(password);
        ((TextView) modify.findViewById(R.id.new_password2_et)).setText(password);
        modify.findViewById(R.id.btn_modify_submit).performClick();
    }

    private static void logInOn(Activity login, String password) {
        ((TextView) login.findViewById(R.id.login_username)).setText("13900139000");
        ((TextView) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_submit).performClick();
    }
}
