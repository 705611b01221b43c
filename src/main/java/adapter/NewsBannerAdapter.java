package adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rallavan.medicinal.activity.InfoDetailsActivity;
import com.rallavan.medicinal.entity.NewsInfoEntity;
import com.rallavan.medicinal.helper.BasicHelper;

import java.util.List;

/**
 * The main screen's news banner. It is endless: the page count is huge and page p shows entry
 * p % size, so the pager can keep moving forward. A tap opens the news in InfoDetailsActivity.
 * The list must not be empty.
 */
public class NewsBannerAdapter extends PagerAdapter {
    private String picUrl;
    private List<NewsInfoEntity.VarListEntity> list;
    private Context context;

    /**
     * @param picUrl the prefix put before each entry's chm_picture
     */
    public NewsBannerAdapter(String picUrl, List<NewsInfoEntity.VarListEntity> list, Context context) {
        this.picUrl = picUrl;
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final NewsInfoEntity.VarListEntity item = list.get(position % list.size());
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InfoDetailsActivity.class);
                intent.putExtra("CHM_INFOID", item.getCHM_INFOID());
                intent.putExtra("title", item.getChm_title());
                context.startActivity(intent);
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        BasicHelper.loadNormalImage(context, picUrl + item.getChm_picture(), imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
