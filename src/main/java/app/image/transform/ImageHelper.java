package app.image.transform;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceHolder;

import com.rallavan.medicinal.application.MyApplication;
import com.rallavan.medicinal.widget.MaskSurfaceView;

import api.CaptureCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Holds the one open camera behind the camera screen's MaskSurfaceView, and the bitmap helpers
 * that prepare a photo for upload.
 */
public class ImageHelper {
    /**
     * Longest side, in pixels, of an image after scaleBitmap.
     */
    private static final int MAX_SIDE = 800;

    private static final ImageHelper instance = new ImageHelper();

    private MaskSurfaceView maskSurfaceView;
    private Camera camera;

    private ImageHelper() {
    }

    public static ImageHelper getInstance() {
        return instance;
    }

    public void setMaskSurfaceView(MaskSurfaceView maskSurfaceView) {
        this.maskSurfaceView = maskSurfaceView;
    }

    /**
     * The open camera, or null while no preview surface exists.
     */
    public Camera getCamera() {
        return camera;
    }

    /**
     * Opens the back camera if it is not open yet and (re)starts its preview on the holder. The
     * screens are portrait only, so the landscape camera image is turned by 90 degrees.
     */
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height, int screenWidth, int screenHeight) {
        if (camera == null) {
            camera = Camera.open();
            // No back camera.
            if (camera == null) {
                return;
            }
        }
        camera.stopPreview();
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.setDisplayOrientation(90);
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = previewSize(parameters.getSupportedPreviewSizes(), width, height);
        parameters.setPreviewSize(size.width, size.height);
        // The photo is stored upright too.
        parameters.setRotation(90);
        camera.setParameters(parameters);
        camera.startPreview();
    }

    /**
     * The supported preview size whose shape is nearest the surface's, the larger of equals.
     * Camera sizes are landscape, so the surface's long side is compared with their width.
     */
    private static Camera.Size previewSize(List<Camera.Size> sizes, int width, int height) {
        float ratio = (float) Math.max(width, height) / Math.min(width, height);
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            float diff = Math.abs((float) size.width / size.height - ratio);
            float bestDiff = Math.abs((float) best.width / best.height - ratio);
            if (diff < bestDiff || diff == bestDiff && size.width * size.height > best.width * best.height) {
                best = size;
            }
        }
        return best;
    }

    public void onSurfaceDestroyed() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Takes a picture and saves the JPEG in the app's files dir. The camera's preview stops with
     * the picture; restartPreview starts it again.
     */
    public void startCapture(final CaptureCallback callback) {
        if (camera == null) {
            callback.onCapture(false, "");
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                File file = new File(maskSurfaceView.getContext().getFilesDir(), System.currentTimeMillis() + ".jpg");
                boolean saved = false;
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                    saved = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                callback.onCapture(saved, file.getAbsolutePath());
            }
        });
    }

    public void restartPreview() {
        // While the surface is hidden the camera is released; the surface reopens it when shown.
        if (camera != null) {
            camera.startPreview();
        }
    }

    /**
     * Decodes the image behind a Uri (content or file), or returns null when it is no image.
     */
    public static Bitmap loadBitmap(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * The file path behind a file Uri, or behind a content Uri through its MediaStore DATA
     * column. Null when the provider has no such column.
     */
    public static String getFilePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(column);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * The clockwise rotation stored in the image's EXIF data. A file that cannot be read (or a
     * null path) counts as upright.
     */
    public static int getRotationDegree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Shrinks the bitmap so its longest side is at most MAX_SIDE; a smaller one is returned as it
     * is.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest <= MAX_SIDE) {
            return bitmap;
        }
        float scale = (float) MAX_SIDE / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * Writes the bitmap as name + ".jpg" in the app's cache dir.
     */
    public static File saveBitmap(Bitmap bitmap, String name) throws IOException {
        File file = new File(MyApplication.instance.getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
