/*
 * Covers the personal info screen against the test server. Each test registers a fresh account,
 * opens the info screen from the personal centre, and waits until the nickname shows and loading
 * is over. From there it changes the avatar from a camera shot and from a picked image, edits the
 * nickname, changes the phone with an SMS code and changes the password. Results from sub-screens
 * and from permission requests are handed back by hand with receiveResult and
 * onRequestPermissionsResult, because Robolectric does not deliver them on its own. The avatar
 * checks read the server's request log.
 */
package com.rallavan.medicinal.personal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.rallavan.medicinal.AppTest;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.activity.MainActivity;
import com.rallavan.medicinal.activity.ModifyNicknameActivity;
import com.rallavan.medicinal.activity.ModifyPwdActivity;
import com.rallavan.medicinal.activity.PersonalActivity;
import com.rallavan.medicinal.activity.PersonalInfoActivity;
import com.rallavan.medicinal.activity.SetPhoneActivity;
import com.rallavan.medicinal.activity.login.LoginActivity;
import com.rallavan.medicinal.detail.Helpers;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import app.image.transform.PreferenceHelper;

import static com.rallavan.medicinal.detail.Helpers.loading;
import static com.rallavan.medicinal.personal.PersonalTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalInfoTest extends AppTest {

    /** Personal info of a new account, opened from the personal centre, once loaded. */
    private static PersonalInfoActivity openInfo(String name) {
        // Every account gets the password 123456, which the password test then types as the old
        // password.
        Helpers.register(server, name, "123456");
        PersonalActivity personal = start(PersonalActivity.class);
        personal.findViewById(R.id.liner_personal_info).performClick();
        PersonalInfoActivity info = next(personal, PersonalInfoActivity.class);
        // Waiting for the nickname and for loading to end keeps later clicks from running before
        // the screen has its data.
        waitUntil(() -> name.equals(text(info, R.id.txt_nickname)) && !loading(info));
        return info;
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /**
     * Draws a 64x48 bitmap of one colour, writes it as a JPEG at quality 90 and closes the stream,
     * so each caller passes a fresh stream it does not reuse.
     */
    private static void writeJpeg(FileOutputStream out, int colour) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    /** Hands the picture request its result and waits until the new avatar was uploaded and fetched. */
    private static void answer(PersonalInfoActivity info, ShadowActivity.IntentForResult request, Intent data) {
        // The log length is taken before the result is delivered, so only requests made after it
        // are searched; otherwise the camera round's requests would satisfy the album round at
        // once.
        int mark = server.log().size();
        shadowOf(info).receiveResult(request.intent, Activity.RESULT_OK, data);
        waitUntil(() -> {
            List<String> log = server.log().subList(mark, server.log().size());
            // The upload must appear as a POST to updateAvatar and the new picture as a GET under
            // uploadFiles/avatar/U. Only containment is checked, so their order does not matter.
            return log.contains("POST /chm/updateAvatar") && log.stream().anyMatch(l -> l.startsWith("GET /chm/uploadFiles/avatar/U"));
        });
        // The info screen's own result code must be RESULT_OK after the avatar changed.
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
    }

    @Test
    public void profileShowsAndTheAvatarChangesFromAPhotoOrAPickedImage() throws IOException {
        String name = "a" + Helpers.newPhone();
        PersonalInfoActivity info = openInfo(name);
        assertEquals(name + "@example.com", text(info, R.id.txt_email));
        assertTrue(text(info, R.id.txt_phone).startsWith("137"));

        // Photo: the permissions are asked for first, then the camera writes into the given file.
        info.findViewById(R.id.img_avatar_info).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_photo_source_take_photo).performClick();
        // Taking a photo asks for permissions first, and CAMERA must be the first one requested.
        ShadowActivity.PermissionsRequest asked = shadowOf(info).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // The grant is recorded and the callback called by hand with two zeros, which equal
        // PERMISSION_GRANTED. The array length assumes two permissions were asked for.
        info.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        ShadowActivity.IntentForResult camera = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(22, camera.requestCode);
        // EXTRA_OUTPUT holds the content URI the camera is to write to, and its last segment names
        // the file under cache/camera.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera app writes the file behind the FileProvider address (cache/camera/...).
        writeJpeg(new FileOutputStream(new File(info.getCacheDir(), "camera/" + output.getLastPathSegment())), Color.RED);
        // A camera result carries no data Intent, so the picture must be read from the output file
        // just written.
        answer(info, camera, null);

        // Picked image: the permission is held now, so the album opens at once.
        info.findViewById(R.id.img_avatar_info).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_photo_source_album).performClick();
        ShadowActivity.IntentForResult album = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        assertEquals(24, album.requestCode);
        File picked = new File(info.getFilesDir(), "picked.jpg");
        writeJpeg(new FileOutputStream(picked), Color.GREEN);
        answer(info, album, new Intent().setData(Uri.fromFile(picked)));
    }

    @Test
    public void nicknameIsCheckedSavedAndShownOnReturn() {
        String name = "n" + Helpers.newPhone();
        PersonalInfoActivity info = openInfo(name);
        info.findViewById(R.id.liner_nickname).performClick();
        // Peeking leaves the started intent in place for next and keeps it to pass back to
        // receiveResult below.
        Intent request = shadowOf(info).peekNextStartedActivity();
        ModifyNicknameActivity edit = next(info, ModifyNicknameActivity.class);
        assertEquals(name, text(edit, R.id.edt_nickname));
        edit.findViewById(R.id.button).performClick();
        // An unchanged name and an empty name are both refused at once, read with lastToast.
        // Saving a real name needs waitForToast instead.
        assertEquals("要修改的昵称和当前昵称相同", lastToast());
        type(edit, R.id.edt_nickname, "");
        edit.findViewById(R.id.button).performClick();
        assertEquals("请输入昵称", lastToast());

        type(edit, R.id.edt_nickname, "本草迷");
        edit.findViewById(R.id.button).performClick();
        waitForToast("修改昵称成功");
        assertTrue(edit.isFinishing());
        // The editor's result code is handed back to the info screen, which must then show the new
        // nickname.
        shadowOf(info).receiveResult(request, shadowOf(edit).getResultCode(), null);
        waitUntil(() -> "本草迷".equals(text(info, R.id.txt_nickname)));
    }

    @Test
    public void phoneChangesWithTheSmsCodeOnly() {
        PersonalInfoActivity info = openInfo("p" + Helpers.newPhone());
        String before = text(info, R.id.txt_phone);
        info.findViewById(R.id.liner_phone).performClick();
        Intent request = shadowOf(info).peekNextStartedActivity();
        SetPhoneActivity set = next(info, SetPhoneActivity.class);
        assertEquals(before, text(set, R.id.edt_tel));

        String phone = Helpers.newPhone();
        // Dropping the first digit leaves 10 digits, which is refused with the 11-digit toast even
        // though a code is filled in.
        type(set, R.id.edt_tel, phone.substring(1));
        type(set, R.id.edtCode, "123456");
        set.findViewById(R.id.layout_confirm).performClick();
        assertEquals("请输入11位手机号", lastToast());
        type(set, R.id.edt_tel, phone);
        set.findViewById(R.id.txtGetCode).performClick();
        waitForToast("验证码已发送，请注意查收");
        String code = smsCode(phone);
        // The code from Helpers.wrong must be refused with a toast, and the screen must stay open.
        type(set, R.id.edtCode, Helpers.wrong(code));
        set.findViewById(R.id.layout_confirm).performClick();
        waitForToast("验证码错误");
        assertFalse(set.isFinishing());

        type(set, R.id.edtCode, code);
        set.findViewById(R.id.layout_confirm).performClick();
        waitForToast("设置手机号成功");
        assertTrue(set.isFinishing());
        // The result is passed back by hand, like the nickname's, before the new number is awaited
        // on the info screen.
        shadowOf(info).receiveResult(request, shadowOf(set).getResultCode(), null);
        waitUntil(() -> phone.equals(text(info, R.id.txt_phone)));
    }

    @Test
    public void passwordChangeLogsOutAndTheNewPasswordLogsIn() {
        String name = "w" + Helpers.newPhone();
        PersonalInfoActivity info = openInfo(name);
        info.findViewById(R.id.liner_revise_password).performClick();
        ModifyPwdActivity pwd = next(info, ModifyPwdActivity.class);
        type(pwd, R.id.edt_old_pwd, "123456");
        type(pwd, R.id.edt_new_pwd, "654321");
        type(pwd, R.id.edt_new_pwd_again, "654320");
        pwd.findViewById(R.id.btn_submit).performClick();
        assertEquals("两次输入的新密码不同，请重新输入", lastToast());
        // The mismatch of the two new passwords is caught at once, while a wrong old password is
        // only reported after a wait.
        type(pwd, R.id.edt_old_pwd, "111111");
        type(pwd, R.id.edt_new_pwd_again, "654321");
        pwd.findViewById(R.id.btn_submit).performClick();
        waitForToast("原密码错误");

        type(pwd, R.id.edt_old_pwd, "123456");
        pwd.findViewById(R.id.btn_submit).performClick();
        waitForToast("密码修改成功，请重新登录");
        // A successful change clears the stored USERNAME, logging the user out before the login
        // screen opens.
        assertEquals("", PreferenceHelper.getPreference("USERNAME", ""));
        LoginActivity login = next(pwd, LoginActivity.class);
        Helpers.logIn(login, name, "654321");
        // Login starts its next screen only after the server answers, so the test waits for a
        // started intent before checking it is MainActivity and that USERNAME is stored again.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        next(login, MainActivity.class);
        assertEquals(name, PreferenceHelper.getPreference("USERNAME", ""));
    }
}
