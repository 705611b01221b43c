package com.rallavan.medicinal.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.base.BaseActivity;

import app.image.transform.BarcodeFormats;
import app.image.transform.ImageHelper;
import app.image.transform.QrDecodeTask;

import qrcode.QrCallback;

import java.util.Collections;
import java.util.Map;

/**
 * QR scanner that MainActivity starts for a result. The first code found finishes the screen with
 * RESULT_OK and its text in the extra "codedContent".
 * <p>
 * Camera preview frames are decoded one at a time on a background thread. When the system property
 * "capture.image" names an image file, that picture is decoded instead (through QrDecodeTask), so
 * the scan can run where there is no camera, as under Robolectric.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback, QrCallback {
    private static final Map<DecodeHintType, Object> HINTS =
            Collections.<DecodeHintType, Object>singletonMap(DecodeHintType.POSSIBLE_FORMATS, BarcodeFormats.QR_FORMATS);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String image = System.getProperty("capture.image");
        if (image != null) {
            new QrDecodeTask(image, this).start();
        } else {
            ((SurfaceView) findViewById(R.id.capture_preview)).getHolder().addCallback(this);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ImageHelper.getInstance().onSurfaceChanged(holder, format, width, height, metrics.widthPixels, metrics.heightPixels);
        requestFrame();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        ImageHelper.getInstance().onSurfaceDestroyed();
    }

    /**
     * Asks the camera, if one is open, for its next preview frame.
     */
    private void requestFrame() {
        Camera camera = ImageHelper.getInstance().getCamera();
        if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        final Camera.Size size = camera.getParameters().getPreviewSize();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Result result = null;
                try {
                    // The frame's first width * height bytes are its luminance.
                    result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                            data, size.width, size.height, 0, 0, size.width, size.height, false))), HINTS);
                } catch (ReaderException e) {
                    // No code in this frame.
                }
                if (result != null) {
                    onSuccess(result);
                } else {
                    onFailure();
                }
            }
        }).start();
    }

    @Override
    public void onSuccess(final Result result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                data.putExtra("codedContent", result.getText());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * Nothing was found: the next camera frame is tried. A picture that holds no code leaves the
     * screen open.
     */
    @Override
    public void onFailure() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestFrame();
            }
        });
    }
}
