/*
 * Backs a ViewPager with one ImageView per picture entry: instantiateItem builds the view, adds it
 * to the container filling it both ways, starts the load through BasicHelper and returns the view
 * itself as the page key. Call setImageBaseUrl before the adapter is attached, because the URL is
 * assembled each time a page is instantiated, not when the base is set.
 */
package adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rallavan.medicinal.entity.DetailMoreImgEntity;
import com.rallavan.medicinal.helper.BasicHelper;

import java.util.List;

/**
 * Full-screen pages of a herb's pictures, one per entry; each shows base URL + file_path.
 */
public class DetailImagePagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Kept by reference, not copied; getCount reads its size, so an empty list gives a pager with
     * no pages.
     */
    private List<DetailMoreImgEntity.PicListEntity> list;
    private String imageBaseUrl;

    public DetailImagePagerAdapter(Context context, List<DetailMoreImgEntity.PicListEntity> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * The prefix put before each entry's file_path.
     */
    public void setImageBaseUrl(String baseUrl) {
        this.imageBaseUrl = baseUrl;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the ImageView itself, so an identity check is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Plain concatenation: a base "img/" with file_path "a.jpg" loads "img/a.jpg"; an unset
        // base becomes the text "null" in front.
        BasicHelper.loadNormalImage(context, imageBaseUrl + list.get(position).getFile_path(), imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // ViewPager passes back the key from instantiateItem, which is this page's view, so
        // removing it detaches the page.
        container.removeView((View) object);
    }
}
