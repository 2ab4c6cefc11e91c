/*
 * Robolectric tests of the driver's account flows: password and SMS sign-in, password reset,
 * logout, account deletion, personal data, a rejected token and image upload. The session is
 * checked in SpUtil under Authorization, islogin and user_id, next to the token the store holds
 * for the user. When signed out, the fourth bottom tab leads to the login screen, which openLogin
 * follows. passwordLogin switches to the password tab before filling in the fields. Tests that
 * change or delete an account make their own with newDriver.
 */
package com.garnevex.driver.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.garnevex.backend.Store;
import com.garnevex.driver.AppTest;
import com.garnevex.driver.R;
import com.garnevex.driver.bean.CommonUploadImageBean;
import com.garnevex.driver.common.SpUtil;
import com.garnevex.driver.http.GsonResponseHandler;
import com.garnevex.driver.http.OkGoUtils;
import com.garnevex.driver.ui.MainActivity;
import com.garnevex.driver.ui.SettingActivity;
import com.garnevex.driver.ui.mine.PersonalDataActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountTest extends AppTest {

    /** A driver of this test's own, so that changing or deleting it leaves the seed to the other tests. */
    private Store.User newDriver(String phone, String password) {
        Store.User user = new Store.User();
        // The id is the phone from index 7 on, so 13800000201 gives "0201", parsed as 201. The
        // phone therefore needs at least 8 characters.
        user.id = Integer.parseInt(phone.substring(7));
        user.phone = phone;
        user.nickname = "测试司机" + user.id;
        user.password = password;
        store.users.add(user);
        return user;
    }

    private LoginActivity openLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.<android.view.ViewGroup>findViewById(R.id.bottom_tab_view).getChildAt(3).performClick();
        return (LoginActivity) follow(main);
    }

    private static void passwordLogin(LoginActivity login, String phone, String password) {
        login.findViewById(R.id.login_pwd_tab_tv).performClick();
        login.<TextView>findViewById(R.id.login_phone_et).setText(phone);
        login.<TextView>findViewById(R.id.login_pwd_et).setText(password);
        tap(login.findViewById(R.id.login_btn_tv));
    }

    @Test
    public void passwordLoginSignsInAndTheMineTabShowsTheDriver() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.view.ViewGroup tabs = main.findViewById(R.id.bottom_tab_view);
        tabs.getChildAt(3).performClick();
        LoginActivity login = (LoginActivity) follow(main);
        passwordLogin(login, "13800000102", "driver102");
        // A successful login finishes the screen on its own.
        waitFor(login::isFinishing);

        Store.User user = store.userByPhone("13800000102");
        // The stored header is "bearer " plus the token the server issued.
        assertEquals("bearer " + user.token, SpUtil.getInstance().getString("Authorization"));
        assertTrue(SpUtil.getInstance().getBoolean("islogin", false));
        waitFor(() -> SpUtil.getInstance().getInt("user_id") == user.id);
        // Tapped again while signed in, the tab shows the mine page with the nickname.
        tabs.getChildAt(3).performClick();
        waitFor(() -> texts(main.getWindow().getDecorView()).contains(user.nickname));
    }

    @Test
    public void aWrongPasswordOrAnEmptyPhoneIsRefusedAndStaysOnTheScreen() throws Exception {
        LoginActivity login = openLogin();
        passwordLogin(login, "13800000102", "wrong1234");
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // An empty phone is refused before any request. The toast, the input_phone_num string, is
        // checked at once with no waiting, and the screen stays open.
        passwordLogin(login, "", "driver102");
        assertEquals(login.getString(R.string.input_phone_num), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(SpUtil.getInstance().getBoolean("islogin", false));
    }

    @Test
    public void smsLoginWithTheCodeTheServerSentAndAWrongCodeIsRefused() throws Exception {
        LoginActivity login = openLogin();
        login.<TextView>findViewById(R.id.login_phone_et).setText("13800000103");
        // The server records the code it sent in store.smsCodes under the phone.
        login.findViewById(R.id.login_code_get_tv).performClick();
        waitFor(() -> store.smsCodes.containsKey("13800000103"));
        String code = store.smsCodes.get("13800000103");

        // A code sure to differ from the real one: "000001" when the real code is "000000",
        // otherwise "000000".
        login.<TextView>findViewById(R.id.login_code_et).setText(code.equals("000000") ? "000001" : "000000");
        tap(login.findViewById(R.id.login_btn_tv));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        login.<TextView>findViewById(R.id.login_code_et).setText(code);
        tap(login.findViewById(R.id.login_btn_tv));
        waitFor(login::isFinishing);
        assertEquals("bearer " + store.userByPhone("13800000103").token, SpUtil.getInstance().getString("Authorization"));
    }

    @Test
    public void aForgottenPasswordIsChangedAndOnlyTheNewOneLogsIn() throws Exception {
        Store.User user = newDriver("13800000201", "old12345");
        LoginActivity login = openLogin();
        login.findViewById(R.id.login_forget_tv).performClick();
        Activity forget = follow(login);
        forget.<TextView>findViewById(R.id.forget_pwd_phone_et).setText(user.phone);
        forget.findViewById(R.id.forget_pwd_code_get_tv).performClick();
        waitFor(() -> store.smsCodes.containsKey(user.phone));
        forget.<TextView>findViewById(R.id.forget_pwd_code_et).setText(store.smsCodes.get(user.phone));
        forget.findViewById(R.id.forget_pwd_code_next_tv).performClick();
        // Checking the code finishes the forget screen, which hands over to the new-password
        // screen.
        waitFor(forget::isFinishing);

        Activity edit = follow(forget);
        edit.<TextView>findViewById(R.id.input_new_pwd).setText("new12345");
        edit.<TextView>findViewById(R.id.input_new_pwd_too).setText("new12345");
        edit.findViewById(R.id.new_pwd_cibfurm).performClick();
        waitFor(edit::isFinishing);
        // The default here is true, so the false read must have been stored: the reset leaves the
        // app signed out.
        assertFalse(SpUtil.getInstance().getBoolean("islogin", true));

        // The new-password screen leads back to login.
        LoginActivity again = (LoginActivity) follow(edit);
        // The old password no longer works.
        passwordLogin(again, user.phone, "old12345");
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        passwordLogin(again, user.phone, "new12345");
        waitFor(again::isFinishing);
    }

    @Test
    public void logoutAndAccountDeletionSignOut() throws Exception {
        Store.User user = newDriver("13800000202", "pass1234");
        signIn(user.phone);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_logout_tv).performClick();
        // The default is true again, so logout must have stored false.
        waitFor(() -> !SpUtil.getInstance().getBoolean("islogin", true));
        // Logout clears the token on the store's user object to null.
        assertNull(user.token);
        assertEquals("", SpUtil.getInstance().getString("Authorization"));

        signIn(user.phone);
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Deletion asks for confirmation, which the positive button of the latest alert gives.
        setting.findViewById(R.id.setting_log_off_ll).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !SpUtil.getInstance().getBoolean("islogin", true));
        // The user is gone from the store, not only signed out.
        assertNull(store.userByPhone(user.phone));

        LoginActivity login = openLogin();
        // A deleted account is refused with the same toast as a wrong password.
        passwordLogin(login, user.phone, "pass1234");
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void personalDataShowsTheDriversOwnFields() {
        Store.User user = signIn("13800000101");
        PersonalDataActivity personal = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        waitFor(() -> texts(personal.getWindow().getDecorView()).contains(user.nickname));
        // Seeded driver 101 shows its phone and the label that stands for authentication 0.
        assertTrue(texts(personal.getWindow().getDecorView()).containsAll(List.of(user.phone, "未认证")));
    }

    @Test
    public void aCallWithATokenTheServerNoLongerKnowsSignsOut() throws Exception {
        Store.User user = newDriver("13800000203", "pass1234");
        signIn(user.phone);
        // Only the store's copy of the token changes. The app still sends the old one, which the
        // server no longer accepts.
        user.token = "expired";
        PersonalDataActivity personal = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        waitFor(() -> !SpUtil.getInstance().getBoolean("islogin", true));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // The driver is then sent to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(personal).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUploadedImageIsServedBackByteForByte() throws Exception {
        signIn("13800000101");
        File file = File.createTempFile("photo", ".jpg");
        byte[] bytes = new byte[3000];
        // Seed 7 makes the 3000 bytes the same on every run.
        new java.util.Random(7).nextBytes(bytes);
        Files.write(file.toPath(), bytes);
        // A one-slot array lets the callback hand back the URL, since a local captured by the
        // anonymous class must be effectively final.
        String[] url = new String[1];
        OkGoUtils.httpUploadExecuteRequest(Robolectric.buildActivity(MainActivity.class).get(), "setting/upload_image", true,
                new HashMap<>(), "image", new ArrayList<>(List.of(file)), new GsonResponseHandler<CommonUploadImageBean>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                    }

                    @Override
                    public void onSuccess(int statusCode, CommonUploadImageBean response) {
                        url[0] = response.getData();
                    }
                });
        // The slot is read straight after the call, so the upload must already have called back.
        // If it is left null, the test fails here.
        try (InputStream in = new URL(url[0]).openStream()) {
            assertTrue(java.util.Arrays.equals(bytes, in.readAllBytes()));
        }
    }
}
