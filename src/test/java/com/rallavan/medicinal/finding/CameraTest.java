/*
 * Drives the photo and album identification flows from the home screen under Robolectric. Setup
 * opens the camera screen after granting permission and reports a ready 1080x1920 preview surface;
 * each test then supplies a picture and reads the result dialog, the detail screen and the stored
 * history. The PictureCamera shadow hands whatever bytes its static field holds to the JPEG
 * callback, and the Gallery shadow records every inserted photo path in a static list. Pictures
 * are either the test server's own medicine images or a solid colour, re-encoded as JPEG before
 * capture.
 */
package com.rallavan.medicinal.finding;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallavan.medicinal.AppTest;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.activity.CameraActivity;
import com.rallavan.medicinal.activity.DetailActivity;
import com.rallavan.medicinal.activity.HistoryActivity;
import com.rallavan.medicinal.activity.MainActivity;
import com.rallavan.medicinal.entity.CollectionEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpServer;

import app.image.transform.PreferenceHelper;

import static com.rallavan.medicinal.finding.Screens.answerPermissions;
import static com.rallavan.medicinal.finding.Screens.dialogWith;
import static com.rallavan.medicinal.finding.Screens.opened;
import static com.rallavan.medicinal.finding.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 26: identify a medicine from a photo or an album picture. */
@Config(shadows = {CameraTest.PictureCamera.class, CameraTest.Gallery.class})
public class CameraTest extends AppTest {
    // A fresh folder per test, so the album picture file can be created with the same name each
    // time.
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The camera "sees" the JPEG in {@link #picture}. */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        /**
         * Static and shared by every test, so each test must set it before tapping the shutter, or
         * it captures whatever an earlier test left.
         */
        static byte[] picture;
        @RealObject
        Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // The shutter and raw callbacks are ignored and the JPEG callback runs at once on the
            // caller's thread, so the capture result is handed over during the tap itself.
            jpeg.onPictureTaken(picture, camera);
        }
    }

    /** The system gallery, which keeps the path of each photo put in it (Robolectric's own can't decode one). */
    @Implements(MediaStore.Images.Media.class)
    public static class Gallery {
        /**
         * Never cleared between tests, so only the last entry belongs to the capture just made.
         */
        static final List<String> photos = new ArrayList<>();

        @Implementation
        protected static String insertImage(ContentResolver resolver, String path, String name, String description) {
            photos.add(path);
            // The returned URI ends in the list size after adding, so the first insert gives
            // .../media/1 and the second .../media/2.
            return "content://media/external/images/media/" + photos.size();
        }
    }

    private CameraActivity camera;
    private SurfaceView preview;

    @Before
    public void openCameraFromHome() {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        tap(main.findViewById(R.id.layout_camera));
        answerPermissions(main, true);
        camera = next(main, CameraActivity.class);
        // The preview is taken as the first child of the mask view, and it is the surface whose
        // holder callbacks are driven below.
        preview = (SurfaceView) ((ViewGroup) camera.findViewById(R.id.mMaskSufaceView)).getChildAt(0);
        for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            // Robolectric never creates a real surface, so every registered callback is told by
            // hand that a 1080x1920 surface is ready; the failed-capture test shows a shutter tap
            // fails while no surface is live.
            cb.surfaceChanged(preview.getHolder(), 0, 1080, 1920);
        }
    }

    @After
    public void closePreview() {
        // Tears the surface down through the same callbacks; aFailedCapture calls this directly to
        // make the next capture fail, then revives the surface before the test ends.
        for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceDestroyed(preview.getHolder());
        }
    }

    @Test
    public void aPhotoIsIdentifiedPagedThroughOpenedAndKeptInTheHistory() throws IOException {
        PictureCamera.picture = jpeg(medicinePicture("CHM0004"));
        tap(camera.findViewById(R.id.mDoPhoto));
        ViewPager pager = resultPager();
        // One capture of CHM0004 yields three candidate pages, with the matching medicine first.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("当归", pageName(pager));
        // The gallery must have received a .jpg file path for the photo just taken.
        assertTrue(Gallery.photos.get(Gallery.photos.size() - 1).endsWith(".jpg"));
        LinearLayout dots = dialogWith(R.id.dialog_recognition_result_indicator).findViewById(R.id.dialog_recognition_result_indicator);
        // One dot per page, and only the dot of the current page is active.
        assertEquals(Arrays.asList(true, false, false), activeDots(dots));

        // Passing false skips the scroll animation, so the page and its dot change before the next
        // assertion.
        pager.setCurrentItem(1, false);
        assertNotEquals("当归", pageName(pager));
        assertEquals(Arrays.asList(false, true, false), activeDots(dots));
        pager.setCurrentItem(0, false);
        page(pager).findViewById(R.id.item_recognition_detail).performClick();
        waitUntil(opened(camera, DetailActivity.class));
        // The trailing ampersand makes the check fail for a longer id that merely starts with
        // CHM0004.
        assertTrue(next(camera, DetailActivity.class).getIntent().getStringExtra("url").contains("CHMINFO_ID=CHM0004&"));

        HistoryActivity history = start(HistoryActivity.class);
        // The history row joins the name and its romanised form with two spaces.
        assertEquals(Arrays.asList("当归  danggui"), texts(history.findViewById(R.id.recyclerView), R.id.tv_name));
    }

    @Test
    public void anAlbumPictureIsIdentifiedTheSameWay() throws IOException {
        File picture = folder.newFile("album.png");
        // The server's PNG is written unchanged, so the album path decodes the file itself rather
        // than receiving camera JPEG bytes.
        Files.write(picture.toPath(), medicinePicture("CHM0004"));
        tap(camera.findViewById(R.id.mIvGrally));
        Intent pick = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the pick request as the system would, with the file URI as the chosen image.
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals("当归", pageName(resultPager()));
        assertEquals("CHM0004", history().get(0).getCHMINFO_ID());
    }

    @Test
    public void theMaskIsShadedOverThePreview() {
        // The canvas matches the 1080x1920 surface size reported in setup, so the mask is laid out
        // as on screen.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        camera.findViewById(R.id.mMaskSufaceView).draw(canvas);
        assertEquals(7, shadowOf(canvas).getRectPaintHistoryCount()); // the window, five shades, the border
    }

    @Test
    public void aPictureOfNoMedicineOffersARetake() throws IOException {
        // A blank white frame holds no medicine, so recognition fails and the retake dialog
        // appears.
        PictureCamera.picture = jpeg(solid(Color.WHITE));
        tap(camera.findViewById(R.id.mDoPhoto));
        waitUntil(() -> dialogWith(R.id.dialog_retake_photo_button) != null);
        assertEquals("未能识别出药材，请重新拍摄", lastToast());
        // A failed recognition must store nothing in the history.
        assertTrue(history().isEmpty());

        tap(dialogWith(R.id.dialog_retake_photo_button).findViewById(R.id.dialog_retake_photo_button));
        // The retake button must close its dialog before the second capture.
        assertNull(dialogWith(R.id.dialog_retake_photo_button));
        PictureCamera.picture = jpeg(medicinePicture("CHM0004"));
        tap(camera.findViewById(R.id.mDoPhoto));
        assertEquals("当归", pageName(resultPager()));
    }

    @Test
    public void aFailedCaptureLetsTheUserTakeThePictureAgain() throws IOException {
        closePreview();
        tap(camera.findViewById(R.id.mDoPhoto));
        // With the surface destroyed the capture fails and only a toast asks for a new photo.
        assertEquals("请重新拍照", lastToast());
        for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            // Reviving the surface with the same size as setup lets the second tap capture
            // normally.
            cb.surfaceChanged(preview.getHolder(), 0, 1080, 1920);
        }
        PictureCamera.picture = jpeg(medicinePicture("CHM0004"));
        tap(camera.findViewById(R.id.mDoPhoto));
        assertEquals("当归", pageName(resultPager()));
    }

    @Test
    public void aSuccessWithNoMedicineOffersARetake() throws IOException {
        PictureCamera.picture = jpeg(medicinePicture("CHM0004"));
        // A successful status with an empty medicine list must still lead to the retake dialog,
        // not to an empty result pager.
        HttpServer empty = answering("{\"statusCode\":\"01\",\"message\":\"识别成功\",\"result\":{\"chmList\":[]}}");
        try {
            tap(camera.findViewById(R.id.mDoPhoto));
            waitUntil(() -> dialogWith(R.id.dialog_retake_photo_button) != null);
            assertEquals("获取数据为空", lastToast());
        } finally {
            // Runs even if the assertions fail: points the server property back at the shared test
            // server and stops the empty one, so later taps in this test and in other tests reach
            // the real answers.
            System.setProperty("medicinal.server", server.baseUrl());
            empty.stop(0);
        }
        tap(dialogWith(R.id.dialog_retake_photo_button).findViewById(R.id.dialog_retake_photo_button));
        // The picture field still holds CHM0004 from the start of the test, so this capture
        // succeeds against the restored server.
        tap(camera.findViewById(R.id.mDoPhoto));
        assertEquals("当归", pageName(resultPager()));
    }

    /** The pager of the result dialog, once the recognition has answered. */
    private ViewPager resultPager() {
        // Waits for the dialog to show, then looks it up again, since the lookup inside the wait
        // is not kept.
        waitUntil(() -> dialogWith(R.id.dialog_recognition_result_viewpager) != null);
        return dialogWith(R.id.dialog_recognition_result_viewpager).findViewById(R.id.dialog_recognition_result_viewpager);
    }

    /** The page the pager shows. */
    private static View page(ViewPager pager) {
        // Without measure and layout the pages have no positions; a fixed 1080x900 area gives each
        // page a width of 1080.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 900);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The shown page starts at the pager's scroll offset: after setCurrentItem(1) the
            // scroll is 1080, which matches the child laid out at left 1080.
            if (child.getLeft() == pager.getScrollX()) {
                return child;
            }
        }
        throw new AssertionError("no page shown");
    }

    private static String pageName(ViewPager pager) {
        return ((TextView) page(pager).findViewById(R.id.item_recognition_name)).getText().toString();
    }

    private static List<Boolean> activeDots(LinearLayout dots) {
        List<Boolean> active = new ArrayList<>();
        for (int i = 0; i < dots.getChildCount(); i++) {
            // One boolean per dot in order, true where the dot's drawable was created from this
            // fixed resource id.
            active.add(shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId() == 2131492961);
        }
        return active;
    }

    /** The stored identification history. */
    private static List<CollectionEntity.CollectListEntity> history() {
        List<CollectionEntity.CollectListEntity> list = PreferenceHelper.getObjectList("list_history", CollectionEntity.CollectListEntity.class);
        // Nothing stored reads back as null, so it becomes an empty list that callers can test
        // with isEmpty or index into.
        return list == null ? new ArrayList<>() : list;
    }

    /** A medicine's picture as the server serves it. */
    private static byte[] medicinePicture(String id) throws IOException {
        // Loads the first stored picture of the medicine from the server, so the recogniser is
        // given an image the server knows.
        try (InputStream in = new URL(server.baseUrl() + "uploadFiles/chminfo/" + id + "/1.png").openStream()) {
            return in.readAllBytes();
        }
    }

    private static byte[] solid(Color colour) throws IOException {
        // A 160x120 frame of one colour, encoded as PNG like the server's pictures so that jpeg
        // can decode it.
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(colour);
        g.fillRect(0, 0, 160, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The picture re-encoded as the JPEG a camera hands over. */
    private static byte[] jpeg(byte[] picture) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Decodes whatever format ImageIO reads and writes it out as JPEG, since the camera
        // callback delivers JPEG bytes.
        ImageIO.write(ImageIO.read(new ByteArrayInputStream(picture)), "jpg", out);
        return out.toByteArray();
    }
}
