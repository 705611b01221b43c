package app.image.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.image.transform.ImageHelper;

/**
 * Re-encodes an image file as a JPEG of at most CompressOptions.maxSize KB in the cache dir. The
 * work runs on a background thread; the listener is called on the main thread.
 */
public class ImageCompressor {
    /**
     * Longest side the image is first sampled down to, in pixels.
     */
    private static final int MAX_SIDE = 1280;
    /**
     * Below this JPEG quality the image is made smaller instead.
     */
    private static final int MIN_QUALITY = 40;

    private final Context context;
    private final CompressOptions options;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ImageCompressor(Context context, CompressOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
    }

    public void compress(final String srcPath, final CompressListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String path = compressToFile(srcPath);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCompressSuccess(path);
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCompressFailed("图片压缩失败", e.toString());
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Lowers the JPEG quality step by step, then the size, until the file fits in maxSize KB.
     * The EXIF rotation is applied first, because the new file carries no EXIF data.
     */
    private String compressToFile(String srcPath) throws IOException {
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, decode);
        int sampleSize = 1;
        while (Math.max(decode.outWidth, decode.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        decode.inJustDecodeBounds = false;
        decode.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, decode);
        if (bitmap == null) {
            throw new IOException("not an image: " + srcPath);
        }
        int degree = ImageHelper.getRotationDegree(srcPath);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        int quality = 90;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > options.maxSize * 1024) {
            if (quality > MIN_QUALITY) {
                quality -= 10;
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 4 / 5, bitmap.getHeight() * 4 / 5, true);
            }
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File file = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        }
        return file.getAbsolutePath();
    }

    public interface CompressListener {
        void onCompressSuccess(String path);

        /**
         * @param msg   text for the user
         * @param error what went wrong
         */
        void onCompressFailed(String msg, String error);
    }
}
