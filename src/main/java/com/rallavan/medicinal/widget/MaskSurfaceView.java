/*
 * Shows a full-size camera preview surface with a translucent overlay on top that shades
 * everything outside a framing window, and lets the user tap to focus and pinch to zoom. Camera
 * handling is delegated to the shared ImageHelper instance. That instance receives this view at
 * construction, and the camera's surface size on every surface change. It also hands back the
 * Camera used by the touch handlers. The preview reports its size into fields that the overlay
 * reads when drawing. setMaskSize supplies the window size, and getMaskSize reads all four sizes
 * back.
 */
package com.rallavan.medicinal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.image.transform.ImageHelper;

/**
 * The preview is added before the overlay, so the overlay is drawn above it in the frame.
 */
public class MaskSurfaceView extends FrameLayout {

    private PreviewSurface previewSurface;
    private MaskOverlay maskOverlay;
    private int surfaceWidth;
    private int surfaceHeight;
    private int maskWidth;
    private int maskHeight;
    private int screenHeight;
    private int screenWidth;
    /**
     * Starts at 1 rather than 0 and is overwritten on each second-finger down, so the first move
     * of a pinch compares against a real distance.
     */
    private float lastFingerDistance = 1;
    private Camera.Parameters cameraParameters;

    public MaskSurfaceView(final Context context, AttributeSet attr) {
        super(context, attr);
        previewSurface = new PreviewSurface(context);
        maskOverlay = new MaskOverlay(context);
        this.addView(previewSurface, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        this.addView(maskOverlay, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display size is read once here and is not refreshed on rotation.
        screenHeight = wm.getDefaultDisplay().getHeight();
        screenWidth = wm.getDefaultDisplay().getWidth();

        ImageHelper.getInstance().setMaskSurfaceView(this);
    }

    /**
     * Switches to auto focus and starts one focus pass. If the pass succeeds, the callback cancels
     * it and moves to continuous-picture focus, except on one device model, which is kept in auto
     * mode. An exception from autoFocus is printed and otherwise ignored.
     */
    private void focusCamera(Camera camera) {
        cameraParameters = camera.getParameters();
        cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        camera.setParameters(cameraParameters);
        try {
            camera.autoFocus(new Camera.AutoFocusCallback() {
                public void onAutoFocus(boolean success, Camera camera) {
                    if (success) {
                        camera.cancelAutoFocus();
                        if (!Build.MODEL.equals("KORIDY H30")) {
                            camera.getParameters().getSupportedPictureSizes();
                            cameraParameters = camera.getParameters();
                            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);//连续对焦
                            camera.setParameters(cameraParameters);
                        } else {
                            cameraParameters = camera.getParameters();
                            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                            camera.setParameters(cameraParameters);
                        }
                    }


                }
            });

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Euclidean distance between the first two pointers, so it needs at least two pointers in the
     * event.
     */
    private static float fingerDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Moves the zoom one step per call and clamps it to 0..getMaxZoom(). For example, at zoom 30
     * with max 30, a plus call writes 30 back unchanged. Cameras without zoom support are left
     * untouched.
     */
    private void changeZoom(boolean plus, Camera camera) {

        Camera.Parameters params = camera.getParameters();
        if (params.isZoomSupported()) {
            int maxZoom = params.getMaxZoom();

            int zoom = params.getZoom();
            if (plus) {
                if (zoom < maxZoom) {
                    zoom++;
                }
            }
            else if (zoom > 0) {
                zoom--;
            }
            params.setZoom(zoom);
            camera.setParameters(params);
        }

    }
    /**
     * Returns {maskWidth, maskHeight, surfaceWidth, surfaceHeight}. After onDraw has swapped the
     * mask to match the surface orientation, the swapped values are what is returned.
     */
    public int[] getMaskSize() {
        MaskBounds bounds = new MaskBounds();
        return bounds.bounds;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Camera camera = ImageHelper.getInstance().getCamera();
        // Any event with a single pointer, including move and up, starts a new focus pass and ends
        // handling there.
        if (event.getPointerCount() == 1) {
            focusCamera(camera);
            return true;
        }
        switch(event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_POINTER_DOWN:
                // 当屏幕上已经有一个点被按住，此时再按下其他点时触发。
                lastFingerDistance = fingerDistance(event);
                break;

            case MotionEvent.ACTION_MOVE:
                // 识别 Zoom In 与 Zoom Out。 
                float distance = fingerDistance(event);
                // Each move event changes zoom by at most one step, whatever the size of the
                // change in distance, and equal distances leave the zoom unchanged.
                if (distance > lastFingerDistance) {
                    changeZoom(true, camera);
                }
                else if (distance < lastFingerDistance) {
                    changeZoom(false, camera);
                }
                lastFingerDistance = distance;
        }


        return true;
    }


    private class PreviewSurface extends SurfaceView implements SurfaceHolder.Callback {

        private SurfaceHolder surfaceHolder;

        public PreviewSurface(Context context) {
            super(context);
            surfaceHolder = getHolder();
            // A translucent format lets the overlay and background blend with the preview.
            surfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            surfaceHolder.addCallback(this);
        }

        @Override
        public void surfaceCreated(SurfaceHolder arg0) {
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
            // These sizes are stored in the outer view so that onDraw and getMaskSize use the real
            // surface size rather than the screen size.
            surfaceWidth = width;
            surfaceHeight = height;
            ImageHelper.getInstance().onSurfaceChanged(holder, format, surfaceWidth, surfaceHeight, screenWidth, screenHeight);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder arg0) {
            ImageHelper.getInstance().onSurfaceDestroyed();
        }

    }

    private class MaskOverlay extends View {

        private Paint shadePaint;
        private Paint borderPaint;
        private Paint clearPaint;

        public MaskOverlay(Context context) {
            super(context);
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(3);
            // Stroke alpha 80 of 255 gives a faint white outline around the window.
            borderPaint.setAlpha(80);

            shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            shadePaint.setColor(Color.BLACK);
            shadePaint.setStyle(Paint.Style.FILL);
            shadePaint.setAlpha(180);

            clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            clearPaint.setColor(Color.TRANSPARENT);
            clearPaint.setStyle(Paint.Style.FILL);
            // 255 * 0.08 = 20.4, truncated to alpha 20 on a transparent colour, so the window is
            // drawn almost fully see-through.
            clearPaint.setAlpha((int) (255 * 0.08));
        }


        @Override
        protected void onDraw(Canvas canvas) {
            // Both sizes zero means no mask has been set, so nothing is drawn.
            if (maskHeight == 0 && maskWidth == 0) {      //不需要水印直接返回
                return;
            }
            // A mask that fills the surface in either dimension leaves no room for shade, so
            // drawing is skipped.
            if (maskHeight == surfaceHeight || maskWidth == surfaceWidth) {
                return;
            }
            //判断宽高上下反过来
            if (surfaceHeight > surfaceWidth && maskHeight < maskWidth ||
                    surfaceHeight < surfaceWidth && maskHeight > maskWidth) {
                // The swap is written back to the fields, so the mask keeps the surface's
                // orientation on later draws too.
                int temp = maskHeight;
                maskHeight = maskWidth;
                maskWidth = temp;

            }
            // For example, take a 1080x1920 surface and a 900x600 mask, swapped to 600x900. Then
            // margin_h = (1920-900)/6 = 170 and margin_w = (1080-600)/3 = 160.
            int margin_h = Math.abs((surfaceHeight - maskHeight) / 6);   // 上下距离
            int margin_w = Math.abs((surfaceWidth - maskWidth) / 3);




            int doubleMarginW = margin_w + margin_w;

            // With the example numbers, the window spans x 160..920 and y 170..1070. Its right
            // edge is maskWidth plus two margins, which meets the right shade at 1080-160 = 920.
            canvas.drawRect(margin_w, margin_h,
                    maskWidth + doubleMarginW,
                    maskHeight + margin_h, clearPaint);

            // top shade
            canvas.drawRect(0, 0, surfaceWidth, margin_h, shadePaint);
            // right shade
            canvas.drawRect(surfaceWidth - margin_w, margin_h, surfaceWidth, surfaceHeight - margin_h, shadePaint);
            // shade below the mask
            canvas.drawRect(margin_w, maskHeight + margin_h,
                    maskWidth + doubleMarginW + 1,
                    surfaceHeight - margin_h,
                    shadePaint);


            // bottom shade
            canvas.drawRect(0, surfaceHeight - margin_h, surfaceWidth, surfaceHeight, shadePaint);
            // left shade
            canvas.drawRect(0, margin_h, margin_w, surfaceHeight - margin_h, shadePaint);


            canvas.drawRect(margin_w, margin_h,
                    maskWidth + doubleMarginW,
                    margin_h + maskHeight, borderPaint);

            super.onDraw(canvas);
        }

    }

    /**
     * Only stores the size. The overlay picks it up the next time it draws.
     */
    public void setMaskSize(Integer width_px, Integer height_px) {
        maskHeight =  height_px;
        maskWidth = width_px;
    }

    private class MaskBounds {
        public int[] bounds;
        public MaskBounds()  {
            bounds = new int[] {maskWidth, maskHeight, surfaceWidth, surfaceHeight};
        }
    }





}
