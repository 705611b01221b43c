/*
 * Exercises QR scanning from the home screen and refusal of the camera permission. The scan helper
 * writes a 400 px QR image to a temporary file, puts its path in the capture.image system
 * property, taps the scan button, grants the permission, then waits for the scanner screen to
 * finish and passes its result code and intent back to the home screen. The after-hook clears the
 * property so no later test sees the picture. One test checks that a code of the form id#name
 * opens that medicine's detail, another that a code without a hash leads to the server's not-found
 * toast and no screen.
 */
package com.rallavan.medicinal.finding;

import android.app.Dialog;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.rallavan.medicinal.AppTest;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.activity.CaptureActivity;
import com.rallavan.medicinal.activity.DetailActivity;
import com.rallavan.medicinal.activity.MainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import static com.rallavan.medicinal.finding.Screens.answerPermissions;
import static com.rallavan.medicinal.finding.Screens.dialogWith;
import static com.rallavan.medicinal.finding.Screens.opened;
import static com.rallavan.medicinal.finding.Screens.openedNothing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 27: scan a medicine's QR code from the home screen. */
public class ScanTest extends AppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearPicture() {
        // Removes the picture path set in scan, so it does not leak into other tests in the same
        // JVM.
        System.clearProperty("capture.image");
    }

    @Test
    public void theAppsCodeOpensTheDetailOfItsMedicine() throws Exception {
        // The text before the hash is the id the detail URL must carry.
        MainActivity main = scan("CHM0004#当归");
        waitUntil(opened(main, DetailActivity.class));
        assertTrue(next(main, DetailActivity.class).getIntent().getStringExtra("url").contains("CHMINFO_ID=CHM0004&"));
    }

    @Test
    public void aCodeWithoutHashIsLookedUpWholeAndAnsweredByTheServer() throws Exception {
        MainActivity main = scan("https://example.com/herb");
        // No screen opens; the only answer is the toast.
        waitForToast("未找到该药材信息");
        assertTrue(openedNothing(main));
    }

    @Test
    public void refusingTheCameraOpensNeitherScannerNorCamera() {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        // Both the scan button and the camera tile must ask for the camera permission and, when
        // refused, close the explanation and open nothing.
        for (int button : new int[]{R.id.img_scan, R.id.layout_camera}) {
            tap(main.findViewById(button));
            Dialog explanation = dialogWith(R.id.dialog_bottom_tv_1);
            assertTrue(explanation.isShowing());
            answerPermissions(main, false);
            assertFalse(explanation.isShowing());
            assertTrue(openedNothing(main));
        }
    }

    /** Scans a picture of a QR code holding the text, and hands the scanner's answer to the home screen. */
    private MainActivity scan(String text) throws WriterException, IOException {
        // The path is set before the home screen starts, so it is already in place when the
        // scanner screen opens.
        System.setProperty("capture.image", qrPicture(text).getPath());
        loggedIn();
        MainActivity main = start(MainActivity.class);
        tap(main.findViewById(R.id.img_scan));
        answerPermissions(main, true);
        // Peeked rather than taken, so next can still take the same intent to build the scanner
        // activity.
        ShadowActivity.IntentForResult request = shadowOf(main).peekNextStartedActivityForResult();
        assertEquals(MainActivity.REQUEST_CODE_SCAN, request.requestCode);
        CaptureActivity capture = next(main, CaptureActivity.class);
        // The scanner finishes by itself once it has read the picture; its result is read only
        // after that.
        waitUntil(capture::isFinishing);
        // Forwards the scanner's own result code and intent under the original request, as the
        // system would on return.
        shadowOf(main).receiveResult(request.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return main;
    }

    /** A 400 px PNG of a QR code holding the text. */
    private File qrPicture(String text) throws WriterException, IOException {
        // The matrix is encoded at 400x400 so its cells map one to one onto the image pixels
        // below.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                // Dark modules become black pixels and light ones white.
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        // The same file name is created again in each test; one scan per test keeps it from
        // clashing within a single folder.
        File file = folder.newFile("qr.png");
        ImageIO.write(image, "png", file);
        return file;
    }
}
