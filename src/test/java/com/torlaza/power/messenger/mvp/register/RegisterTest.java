/*
 * Runs sign-up end to end. It goes from the login screen to RegisterActivity, asks for a texted
 * code, and submits a wrong code and then the right one. It then completes the profile in
 * UserInfoActivity with a bad ID number and then a valid one. Server state is read back through
 * latestCode and profile, so each refusal can be shown to have changed nothing. PHONE has no
 * profile before the correct code is accepted, as the check after the wrong code shows.
 */
package com.torlaza.power.messenger.mvp.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torlaza.power.messenger.AppTest;
import com.torlaza.power.messenger.MainActivity;
import com.torlaza.power.messenger.R;
import com.torlaza.power.messenger.mvp.login.LoginActivity;
import com.torlaza.power.messenger.mvp.personal.UserInfoActivity;
import com.torlaza.power.messenger.util.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends AppTest {
    private static final String PHONE = "13700137000";

    @Test
    public void registersWithTheTextedCodeThenCompletesTheProfile() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_reegister).performClick();
        Activity register = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(register, R.id.register_username, PHONE);
        register.findViewById(R.id.tv_send_code).performClick();
        await(() -> "短信发送成功，注意查收".equals(ShadowToast.getTextOfLatestToast()));
        // Once the send succeeds, the send button turns into a 60-second countdown label.
        assertEquals("60 秒重新发送", ((TextView) register.findViewById(R.id.tv_send_code)).getText().toString());
        // The code is read back from the test server, so the test types exactly what was texted.
        String code = server.latestCode(PHONE);

        type(register, R.id.register_password, "pass1234");
        type(register, R.id.register_password2, "pass1234");
        // Appending a digit gives a longer code that cannot equal the texted one.
        type(register, R.id.register_code_et, code + "0");  // not the texted code
        register.findViewById(R.id.register_submit).performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No profile exists after the refusal, so the wrong code created no account.
        assertNull(server.profile(PHONE));

        type(register, R.id.register_code_et, code);
        register.findViewById(R.id.register_submit).performClick();
        await(register::isFinishing);
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, next.getStringExtra("phone"));
        // The saved userID must equal the ID the server gave the new profile, and a non-empty
        // token must be saved.
        assertEquals(server.profile(PHONE).get("ID").getAsString(), PrefsUtils.getCfg(register, "userID", null));
        assertFalse(PrefsUtils.getCfg(register, "token", "").isEmpty());

        Activity info = Robolectric.buildActivity(UserInfoActivity.class, next).setup().get();
        type(info, R.id.user_info_name, "张三");
        info.findViewById(R.id.radioButton_woman).performClick();
        info.findViewById(R.id.user_info_national_fl).performClick();
        // Item 2 of the nation list is the value later stored as Nation.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        info.findViewById(R.id.user_info_birth_fl).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 4 is May, and the date is stored as 1990/05/17.
        picker.updateDate(1990, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(info, R.id.user_info_idcard, "130902199005170037");
        type(info, R.id.user_info_address, "沧州市运河区");
        info.findViewById(R.id.user_info_submit).performClick();
        // This ID number differs from the accepted one only in its last character; it is refused
        // on the phone, and the profile gets no RealName.
        assertEquals("身份证号有误", ShadowToast.getTextOfLatestToast());
        assertFalse(server.profile(PHONE).has("RealName"));

        type(info, R.id.user_info_idcard, "130902199005170036");
        info.findViewById(R.id.user_info_submit).performClick();
        await(info::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        JsonObject profile = server.profile(PHONE);
        assertEquals("张三", profile.get("RealName").getAsString());
        // The woman radio button is stored as Sex 1.
        assertEquals("1", profile.get("Sex").getAsString());
        assertEquals("回族", profile.get("Nation").getAsString());
        assertEquals("1990/05/17", profile.get("DateOfBirth").getAsString());
        assertEquals("130902199005170036", profile.get("IDNumber").getAsString());
        assertEquals("沧州市运河区", profile.get("Address").getAsString());
        // Remark holds the phone that was passed to the form as the phone extra.
        assertEquals(PHONE, profile.get("Remark").getAsString());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
