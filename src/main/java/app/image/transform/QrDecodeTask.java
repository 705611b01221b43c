/*
 * Decodes a barcode or QR code from an image file on its own thread. run reads the image bounds,
 * decodes a downsampled bitmap and passes it to a ZXing MultiFormatReader set up for 1D, QR and
 * Data Matrix formats. The result goes to the callback's onSuccess, or to onFailure when nothing
 * decodes, and both run on this background thread. An empty path or a null callback ends the run
 * without calling back.
 */
package app.image.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;

import qrcode.BitmapLuminanceSource;
import qrcode.QrCallback;

/**
 * 后台线程，解析图片文件中的二维码/条码
 */
public class QrDecodeTask extends Thread {
    private Bitmap bitmap;
    private QrCallback callback;
    private String path;

    public QrDecodeTask(String path, QrCallback callback) {
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {
        super.run();
        if (TextUtils.isEmpty(path))
            return;
        if (callback != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, the first decode only fills outWidth and outHeight and
            // returns no bitmap.
            options.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false; // 获取新的大小
            // The sample size brings the height to about 400 px: a 2000 px tall image gives 5, and
            // a 300 px one gives 0, which is raised to 1.
            int sampleSize = (int) (options.outHeight / (float) 400);
            if (sampleSize <= 0) sampleSize = 1;
            options.inSampleSize = sampleSize;
            bitmap = BitmapFactory.decodeFile(path, options);
            MultiFormatReader multiFormatReader = new MultiFormatReader();
            Hashtable<DecodeHintType, Object> hints = new Hashtable<>(2);
            Vector<BarcodeFormat> decodeFormats = new Vector<>();
            if (decodeFormats.isEmpty()) {
                decodeFormats = new Vector<BarcodeFormat>();
                decodeFormats.addAll(BarcodeFormats.ONE_D_FORMATS);
                decodeFormats.addAll(BarcodeFormats.QR_FORMATS);
                decodeFormats.addAll(BarcodeFormats.DATA_MATRIX_FORMATS);
            }
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF8"); // 设置二维码内容的编码
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            // PURE_BARCODE expects an image holding only the code with little border, and
            // TRY_HARDER trades speed for accuracy.
            hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
            multiFormatReader.setHints(hints);
            Result rawResult = null;
            try {
                // Any exception here, including no code being found, leaves rawResult null and
                // leads to onFailure.
                rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(bitmap))));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (rawResult != null) {
                callback.onSuccess(rawResult);
            } else {
                callback.onFailure();
            }
        }
    }
}
