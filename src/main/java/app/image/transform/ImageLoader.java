/*
 * Loads a URL into an ImageView with Glide, tied to the application context. It shows a tenth-size
 * thumbnail first, and the default image while loading or on error.
 */
package app.image.transform;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.application.MyApplication;

/**
 * 图片加载使用Glide加载图片时使用
 */

public class ImageLoader {
    public static void loadImage(String url, ImageView view) {
        // 默认图片资源
        Glide.with(MyApplication.instance)
                .load(url)
                .thumbnail(0.1f)
                .placeholder(R.mipmap.default_image)
                .error(R.mipmap.default_image)
                .into(view);
    }
}
