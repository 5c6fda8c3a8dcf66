/*
 * Drives the login screen under Robolectric. The first test types credentials and checks that the
 * submit button becomes clickable only at eight characters. It then follows a refused login and an
 * accepted one through the stored prefs, the started MainActivity, and a user-info call made with
 * the saved token. The second test seeds saved credentials in prefs so the screen tries a login by
 * itself during setup. It then checks that the form still logs in after that attempt fails.
 */
package com.torlaza.power.messenger.mvp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.torlaza.power.messenger.AppTest;
import com.torlaza.power.messenger.MainActivity;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.net.NetWork;
import com.torlaza.power.messenger.util.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void wrongPasswordIsRefusedThenTheRightOneOpensMain() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText password = activity.findViewById(R.id.login_password);
        View submit = activity.findViewById(R.id.login_submit);
        ((EditText) activity.findViewById(R.id.login_username)).setText("13800138000");
        password.setText("1234567");
        // Seven characters leave the button unclickable, and eight make it clickable, so the
        // threshold sits between 7 and 8.
        assertFalse(submit.isClickable());
        password.setText("12345679");  // 8 characters, the wrong password
        assertTrue(submit.isClickable());
        // Once enabled, the background must come from the active drawable, checked through
        // Robolectric's record of the resource it was created from.
        assertEquals(R.drawable.btn_login_actived_bg, shadowOf(submit.getBackground()).getCreatedFromResId());

        submit.performClick();
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login must save no token and start no activity, so the checks after the second
        // click see only that login's results.
        assertNull(PrefsUtils.getCfg(activity, "token", null));
        assertNull(shadowOf(activity).getNextStartedActivity());

        password.setText("12345678");
        submit.performClick();
        await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The stored userID is the seed user's; the saved token is then fed back into the
        // user-info API and must resolve to the same phone, so it is the token the server issued.
        assertEquals("1001", PrefsUtils.getCfg(activity, "userID", null));
        String token = PrefsUtils.getCfg(activity, "token", null);
        assertEquals("13800138000", NetWork.getUserInfoApi().infoApi(token).blockingFirst().getData().getPhone());
        // Building MainActivity from the forwarded intent must leave it running, so the login
        // state it reads at start-up is usable.
        assertFalse(Robolectric.buildActivity(MainActivity.class, next).setup().get().isFinishing());
    }

    @Test
    public void aFailedAutomaticLogInLeavesTheFormWorking() {
        // Saved user and password prefs make LoginActivity attempt a login during setup with no
        // click, and the stale password makes that attempt end in the password-error toast.
        PrefsUtils.saveCfg(RuntimeEnvironment.getApplication(), "user", "13800138000");
        PrefsUtils.saveCfg(RuntimeEnvironment.getApplication(), "password", "oldpass99");  // changed since
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.login_password)).setText("12345678");
        activity.findViewById(R.id.login_submit).performClick();
        await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
