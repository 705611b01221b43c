package app.image.transform;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.rallavan.medicinal.application.MyApplication;

/**
 * 图片加载使用Glide加载图片时使用
 */

public class ImageLoader {
    /**
     * Uses MyApplication.instance as context, so it must be set before this is called.
     */
    public static void loadImage(String url, ImageView view) {
        // 2131492976：默认图片资源
        Glide.with(MyApplication.instance)
                .load(url)
                .thumbnail(0.1f)
                .placeholder(2131492976)
                .error(2131492976)
                .into(view);
    }
}
