package com.rallavan.medicinal.detail;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rallavan.medicinal.AppTest;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.activity.login.LoginActivity;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.image.transform.PreferenceHelper;
import server.HerbServer;

/**
 * Test set-up against the server stand-in (fresh accounts, so tests that change an account leave
 * the ready one alone; collections; the SMS codes the server logs) and small screen helpers.
 */
public final class Helpers {
    private static int next = 1000;

    private Helpers() {
    }

    /** A new phone number, unused so far in this JVM. */
    public static synchronized String newPhone() {
        return "1370000" + next++;
    }

    /** Registers name/password with a new phone and stores it as the saved login. */
    public static void register(HerbServer server, String name, String password) {
        String phone = newPhone();
        post(server, "getSmsCode", "mobile_phone", phone);
        JsonObject user = post(server, "register", "USERNAME", name, "password", password, "mobile_phone", phone,
                "smscode", AppTest.smsCode(phone), "register_email", name + "@example.com").getAsJsonObject("result");
        PreferenceHelper.putPreference("isFirst", 1);
        PreferenceHelper.putPreference("USERNAME", name);
        PreferenceHelper.putPreference("USER_ID", user.get("USER_ID").getAsString());
        PreferenceHelper.putPreference("rights", "1");
    }

    /** A new account, saved as the login, with the given medicines collected (the first collected last). */
    public static void withCollections(HerbServer server, String... chminfoIds) {
        String name = "c" + newPhone();
        register(server, name, "123456");
        for (int i = chminfoIds.length - 1; i >= 0; i--) {
            post(server, "collectShare", "USERNAME", name, "collectshare_chmid", chminfoIds[i], "collectshare_type", "02");
        }
    }

    /** Another six-digit code than the given one. */
    public static String wrong(String code) {
        return String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
    }

    /** Whether the activity's loading dialog shows. */
    public static boolean loading(Activity activity) {
        Fragment f = ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag("LoadingDialog");
        return f != null && f.isAdded();
    }

    /** Whether the server was asked for the method since the log had the given size. */
    public static boolean asked(HerbServer server, int since, String method) {
        List<String> log = server.log();
        return log.subList(since, log.size()).contains("POST /chm/" + method);
    }

    /** The message of the latest AgreementDialogBuilder dialog. */
    public static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_agreement_content)).getText().toString();
    }

    /** Logs in on the login screen with a user name and password, agreement ticked. */
    public static void logIn(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.edt_username)).setText(name);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.v_agree).performClick();
        login.findViewById(R.id.btn_login).performClick();
    }

    private static JsonObject post(HerbServer server, String method, String... pairs) {
        try {
            StringBuilder body = new StringBuilder("FKEY=test");
            for (int i = 0; i < pairs.length; i += 2) {
                body.append('&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + method).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                JsonObject answer = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
                if (!"01".equals(answer.get("statusCode").getAsString())) {
                    throw new AssertionError(method + ": " + answer);
                }
                return answer;
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
