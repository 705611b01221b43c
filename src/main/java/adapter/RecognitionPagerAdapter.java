/*
 * Inflates item_recognition_page once for each herb in the list and fills it from that entry plus
 * the two values given to setData. setData has to run before the pager builds pages, because
 * picurl and recognition are read inside instantiateItem. The detail button casts the adapter's
 * context to OnDetailClickListener only when it is tapped, so the cast is not checked when the
 * adapter is built.
 */
package adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.entity.RecognitionEntity;
import com.rallavan.medicinal.helper.BasicHelper;

import java.util.List;

/**
 * One page per recognised herb: its picture, name, pinyin and a "查看详情" button. The context
 * must implement OnDetailClickListener; the button hands it the herb's CHMINFO_ID.
 */
public class RecognitionPagerAdapter extends PagerAdapter {

    /**
     * Implemented by the hosting context; receives the CHMINFO_ID of the herb whose detail button
     * was tapped.
     */
    public interface OnDetailClickListener {
        void toDetailActivity(String id);
    }

    private List<RecognitionEntity.ChmListEntity> list;
    private Context context;
    private String picurl;
    private String recognition;

    public RecognitionPagerAdapter(List<RecognitionEntity.ChmListEntity> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * @param picurl      the prefix put before each herb's chmpic
     * @param recognition the server's recognition text, shown above the picture when not empty
     */
    public void setData(String picurl, String recognition) {
        this.picurl = picurl;
        this.recognition = recognition;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final RecognitionEntity.ChmListEntity item = list.get(position);
        // attachToRoot is false so the view is added to the container only once, explicitly,
        // further down.
        View view = LayoutInflater.from(context).inflate(R.layout.item_recognition_page, container, false);
        TextView resultView = view.findViewById(R.id.item_recognition_result);
        // When recognition is null or empty the result view keeps the visibility the layout gives
        // it; otherwise the same text shows on every page.
        if (!TextUtils.isEmpty(recognition)) {
            resultView.setText(recognition);
            resultView.setVisibility(View.VISIBLE);
        }
        // Image address is picurl followed by chmpic, e.g. "pic/" and "x.jpg" give "pic/x.jpg"; an
        // unset picurl becomes the text "null".
        BasicHelper.loadNormalImage(context, picurl + item.getChmpic(), view.findViewById(R.id.item_recognition_image));
        ((TextView) view.findViewById(R.id.item_recognition_name)).setText(item.getChm_name());
        ((TextView) view.findViewById(R.id.item_recognition_pinyin)).setText(item.getChm_name_pinyin());
        // item is final, so each listener keeps its own page's herb rather than reading the
        // position later.
        view.findViewById(R.id.item_recognition_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnDetailClickListener) context).toDetailActivity(item.getCHMINFO_ID());
            }
        });
        // The inflated root is both the child added here and the key that isViewFromObject and
        // destroyItem receive back.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
