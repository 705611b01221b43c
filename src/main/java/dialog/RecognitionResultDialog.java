/*
 * Shows a bottom dialog that pages through the entries of a recognition result, with one dot per
 * page below the pager marking the current page. createDialog builds the dots from the size of the
 * entity's chm list, then hands that same list to the pager adapter, so each dot index matches a
 * page position. The page-change listener redraws every dot on each selection and relies on
 * indicatorViews holding exactly the dots of the current view. show and getDialog need
 * createDialog first.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import adapter.RecognitionPagerAdapter;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.entity.RecognitionEntity;
import com.rallavan.medicinal.helper.BasicHelper;

import java.util.ArrayList;
import java.util.List;

public class RecognitionResultDialog {

    private Dialog dialog;
    private Context context;
    private LinearLayout indicatorLayout;
    private ViewPager viewPager;
    private RecognitionPagerAdapter pagerAdapter;
    private List<ImageView> indicatorViews = new ArrayList<>();
    private RecognitionEntity recognition;

    public RecognitionResultDialog(Context context, RecognitionEntity recognition) {
        this.context = context;
        this.recognition = recognition;
    }

    /**
     * The adapter also receives the picture URL and the recognition value, passed after
     * construction through setData.
     */
    private void setupPager() {
        pagerAdapter = new RecognitionPagerAdapter(recognition.getChmList(), context);
        pagerAdapter.setData(recognition.getPicurl(), recognition.getRecognition());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: with three dots and position 2, dots 0 and 1 get the normal image and
                // dot 2 the selected one.
                for (int i = 0; i < indicatorViews.size(); i++) {
                    if (i == position) {
                        indicatorViews.get(i).setImageResource(R.mipmap.indicator_selected);
                    } else {
                        indicatorViews.get(i).setImageResource(R.mipmap.indicator_normal);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Only dots before the last get a 9dp square size and a 9dp right margin, so the gaps fall
     * between dots and not after the last. The first dot starts selected to match the pager's
     * initial page 0. When number is 0, no dots are added.
     */
    private void addIndicators(int number) {
        indicatorViews.clear();
        for (int i = 0; i < number; i++) {
            ImageView indicator = new ImageView(context);
            if (i != number - 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(BasicHelper.dip2px(context, 9.0F), BasicHelper.dip2px(context, 9.0F));
                params.setMargins(0, 0, BasicHelper.dip2px(context, 9.0F), 0);
                indicator.setLayoutParams(params);
            }
            if (i == 0) {
                indicator.setImageResource(R.mipmap.indicator_selected);
            } else {
                indicator.setImageResource(R.mipmap.indicator_normal);
            }
            indicatorViews.add(indicator);
            indicatorLayout.addView(indicator);
        }
    }

    public RecognitionResultDialog createDialog() {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_recognition_result, null);
        viewPager = v.findViewById(R.id.dialog_recognition_result_viewpager);
        indicatorLayout = v.findViewById(R.id.dialog_recognition_result_indicator);
        // Dots are built before the pager listener exists, so the list is complete when the first
        // page change fires.
        addIndicators(recognition.getChmList().size());
        setupPager();
        dialog = new Dialog(context, R.style.BottomDialogStyle);
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.setCancelable(true);
        return this;
    }

    /**
     * Returns null until createDialog has run.
     */
    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog.show();
    }

}
