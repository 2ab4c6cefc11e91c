/*
 * Robolectric tests of the ID card authentication screen, reached from personal data. newDriver
 * stores a driver with the given authentication and audit values and signs in. The screen's
 * dialog, next step and card pickers then follow those two values. choose opens a card side's
 * photo dialog, taps the album or camera entry, and returns the intent started for a result, which
 * the test answers with receiveResult.
 */
package com.garnevex.driver.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.garnevex.backend.Store;
import com.garnevex.driver.AppTest;
import com.garnevex.driver.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class IdentificationTest extends AppTest {

    private Store.User newDriver(int id, int authentication, int audit) {
        Store.User user = new Store.User();
        user.id = id;
        // The phone is the id appended to the prefix, so 9301 gives 1380009301.
        user.phone = "138000" + id;
        user.nickname = "认证司机" + id;
        user.id_name = "赵大勇";
        user.id_card = "440101199001011234";
        user.authentication = authentication;
        user.audit = audit;
        store.users.add(user);
        signIn(user.phone);
        return user;
    }

    private static Activity openIdentification() throws Exception {
        PersonalDataActivity personal = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        tap(personal.findViewById(R.id.personal_identification_ll));
        return follow(personal);
    }

    /**
     * A solid 320 by 200 image, both saved as the picked file and returned as the camera's data
     * extra.
     */
    private static Bitmap photo() {
        Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        return bitmap;
    }

    /** Opens the side's photo choice and picks "taking_pictures" or "choose_album". */
    private static Intent choose(Activity ic, int side, int choice) {
        tap(ic.findViewById(side));
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        // Lets the click's start be recorded before it is taken and returned.
        idleFor(100);
        return shadowOf(ic).getNextStartedActivityForResult().intent;
    }

    @Test
    public void bothCardSidesAreSentThenTheFaceCheckFailsOnce() throws Exception {
        Store.User user = newDriver(9301, 0, 0);
        // the phone's shared storage and the all-files access the driver granted in the system settings
        Application app = ApplicationProvider.getApplicationContext();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Activity ic = openIdentification();
        // With authentication 0, the screen opens on the consent dialog of the first state case.
        // That dialog must be accepted before a side can be picked.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // the album hands over to the platform's picker, which gives back a file
        Intent picker = choose(ic, R.id.id_card_right_side_rl, R.id.choose_album);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File front = File.createTempFile("front", ".jpg");
        try (FileOutputStream out = new FileOutputStream(front)) {
            photo().compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The upload count before the result, so the wait can see a new upload.
        int uploads = store.uploads.size();
        shadowOf(ic).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(front)));
        waitFor(() -> store.uploads.size() > uploads && ShadowDialog.getLatestDialog() != null);

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // the camera hands over to the platform's camera, which gives back its picture
        Intent camera = choose(ic, R.id.id_card_reverse_side_rl, R.id.taking_pictures);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera's result carries its picture as a bitmap under "data".
        shadowOf(ic).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo()));
        // With both sides sent, the server sets authentication 1, and the screen shows the name
        // and card number it reads back.
        waitFor(() -> user.authentication == 1);
        waitFor(() -> texts(ic.getWindow().getDecorView()).containsAll(List.of(user.id_name, user.id_card)));
        // Both sides are stored as URLs of the uploaded images.
        assertTrue(user.card_front.startsWith("http") && user.card_verso.startsWith("http"));

        tap(ic.findViewById(R.id.tv_next));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && "失败原因：人脸验证未通过".equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()));
        // A second's idle gives a retry time to happen. Exactly one face result for the latest
        // certify id shows that none did.
        idleFor(1000);
        String certifyId = store.mine.certifyIds.get(store.mine.certifyIds.size() - 1);
        assertEquals(1, store.mine.faceResults.stream().filter(r -> r.startsWith(certifyId + ":")).count());
        // A failed face check leaves authentication at 1.
        assertEquals(1, user.authentication);
    }

    @Test
    public void theStateFollowsAuthenticationAndAudit() throws Exception {
        Store.User user = newDriver(9302, 0, 0);
        // authentication, audit, personal data label, dialog title ("" none), next step shown, card pickers shown
        Object[][] cases = {{0, 0, "未认证", "收集使用个人敏感信息", true, true}, {1, 0, "待实人认证", "", true, false},
                {2, 0, "已认证", "实人认证以通过", false, false}, {2, 2, "已认证", "审核不通过", true, false}, {2, 1, "已认证", "", false, false}};
        // Each case writes the two values on the store user, opens a fresh personal data screen,
        // and then opens the identification screen from it.
        for (Object[] c : cases) {
            user.authentication = (int) c[0];
            user.audit = (int) c[1];
            // Without this, the previous case's dialog would pass as this one's.
            ShadowDialog.reset();
            PersonalDataActivity personal = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
            waitFor(() -> texts(personal.getWindow().getDecorView()).contains((String) c[2]));
            tap(personal.findViewById(R.id.personal_identification_ll));
            Activity ic = follow(personal);
            // Waits until both visibilities match and, when a title is expected, a dialog is up.
            // For {2, 2}, the next step is offered again together with the audit failure dialog.
            waitFor(() -> ic.findViewById(R.id.id_card_right_side_change_rl).isShown() == (boolean) c[5]
                    && ic.findViewById(R.id.tv_next).isShown() == (boolean) c[4]
                    && ("".equals(c[3]) || ShadowDialog.getLatestDialog() != null));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // No dialog counts as the empty title, so the cases with "" pass only when no dialog
            // is shown.
            assertEquals(c[3], dialog == null ? "" : shadowOf(dialog).getTitle().toString());
        }
    }
}
