package app.image.transform;

import android.widget.ImageView;

import c.Glide;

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
        Glide.t(MyApplication.instance)
                .q(url)
                .J(0.1f)
                .G(2131492976)
                .C(2131492976)
                .k(view);
    }
}
