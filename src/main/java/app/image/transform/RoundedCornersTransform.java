/*
 * Glide bitmap transformation that center-crops the source to the aspect ratio of the requested
 * output size and draws it with rounded corners onto a pooled ARGB_8888 bitmap. transform works
 * out the crop size, scales the radius from output pixels to crop pixels and paints through a
 * shifted shader. It then repaints as square any corners marked by setSquareCorners. getId
 * includes the radius and those flags, so each shape is cached separately.
 */
package app.image.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class RoundedCornersTransform implements Transformation<Bitmap> {
    private float radius;
    private BitmapPool bitmapPool;
    private boolean topLeftSquare;
    private boolean topRightSquare;
    private boolean bottomLeftSquare;
    private boolean bottomRightSquare;

    public RoundedCornersTransform(Context context, float radius) {
        bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {

        Bitmap source = resource.get();

        int drawWidth, drawHeight;

        // A wider output keeps the full source width and matches the height to the output ratio,
        // or keeps the height if that would overflow; e.g. a 1000x800 source and a 400x200 output
        // give 1000*0.5 = 500, so the crop is 1000x500.
        if (outWidth > outHeight) {
            drawWidth = source.getWidth();
            drawHeight = (int) ((float) source.getWidth() * ((float) outHeight / outWidth));
            if (drawHeight > source.getHeight()) {
                drawHeight = source.getHeight();
                drawWidth = (int) ((float) source.getHeight() * ((float) outWidth / outHeight));
            }

        } else if (outWidth < outHeight) {
            // A taller output mirrors the wide case, with width and height swapped.
            drawHeight = source.getHeight();
            drawWidth = (int) ((float) source.getHeight() * ((float) outWidth / outHeight));
            if (drawWidth > source.getWidth()) {
                drawWidth = source.getWidth();
                drawHeight = (int) ((float) source.getWidth() * ((float) outHeight / outWidth));
            }

        } else {
            // A square output uses the shorter source side as the side length.
            drawWidth = drawHeight = Math.min(source.getWidth(), source.getHeight());
        }

        // The radius is given in output pixels but drawing happens at crop size; with radius 10
        // and the 500/200 crop above, it becomes 25.
        float radius = this.radius * ((float) drawHeight / outHeight);

        // Asking for the exact crop size lets the pool hand back a bitmap of the same dimensions;
        // when it has none, a new one is allocated.
        Bitmap bitmap = bitmapPool.get(drawWidth, drawHeight, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(drawWidth, drawHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        // The shader is shifted left and up by half the trimmed size so the crop is centered; in
        // the example, dy is (800-500)/2 = 150 and dx is 0.
        int dx = (source.getWidth() - drawWidth) / 2;
        int dy = (source.getHeight() - drawHeight) / 2;
        if (dx != 0 || dy != 0) {
            Matrix shaderMatrix = new Matrix();
            shaderMatrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(shaderMatrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight());

        canvas.drawRoundRect(rectF, radius, radius, paint);

        //左上角没圆角
        if (topLeftSquare) {
            // Filling a radius-sized square at a corner covers its rounded cutout with the
            // shader's pixels, so that corner becomes sharp.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        //右上角没圆角
        if (topRightSquare) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        //左下角没圆角
        if (bottomLeftSquare) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        //右下角没圆角
        if (bottomRightSquare) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }

        // The result is wrapped so its bitmap goes back to the pool when released; the input
        // resource is not recycled here.
        return BitmapResource.obtain(bitmap, bitmapPool);

    }

    public void setSquareCorners(boolean topLeftSquare, boolean topRightSquare, boolean bottomLeftSquare, boolean bottomRightSquare) {
        this.topLeftSquare = topLeftSquare;
        this.topRightSquare = topRightSquare;
        this.bottomLeftSquare = bottomLeftSquare;
        this.bottomRightSquare = bottomRightSquare;
    }

    @Override
    public String getId() {
        // The id holds the radius and corner flags, so a different shape is cached apart.
        return getClass().getName() + radius + topLeftSquare + topRightSquare + bottomLeftSquare + bottomRightSquare;
    }
}
