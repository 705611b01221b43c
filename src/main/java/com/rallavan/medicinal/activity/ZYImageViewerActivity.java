/*
 * Shows a full-screen, swipeable gallery of one specimen's pictures, with a caption panel of its
 * details. onCreate reads a ZhongYaoDetailEntity from the "entity" intent extra. If the entity has
 * at least one picture, it fills the "current/total" counter, fills the caption rows, then builds
 * the pager. A page listener keeps the counter in step with the visible page. Caption rows whose
 * value is empty are hidden rather than left blank.
 */
package com.rallavan.medicinal.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.entity.LaYeDetailEntity;
import com.rallavan.medicinal.entity.ZhongYaoDetailEntity;

import adapter.LaYeImagePagerAdapter;

import java.util.List;

public class ZYImageViewerActivity extends BaseActivity {
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.txt_count)
    TextView txt_count;

    @InjectView(R.id.txt_name)
    TextView txt_name;
    @InjectView(R.id.txt_scientific_name)
    TextView txt_scientific_name;
    @InjectView(R.id.txt_num)
    TextView txt_num;
    @InjectView(R.id.txt_date)
    TextView txt_date;
    @InjectView(R.id.txt_msg)
    TextView txt_msg;

    @InjectView(R.id.layout_scientific_name)
    LinearLayout layout_scientific_name;
    @InjectView(R.id.layout_num)
    LinearLayout layout_num;
    @InjectView(R.id.layout_date)
    LinearLayout layout_date;
    @InjectView(R.id.layout_msg)
    LinearLayout layout_msg;

    /**
     * Created only once the intent holds at least one picture, so it stays null for an empty
     * gallery.
     */
    private LaYeImagePagerAdapter adapter;
    private List<LaYeDetailEntity.PicListBean> picList;
    private String picUrl;
    private ZhongYaoDetailEntity.SpecimeninfoBean specimenInfo;
    private ZhongYaoDetailEntity detail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zy_image_viewer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is applied after super.onCreate. loadIntentData comes last because
        // it writes to the injected views, which must already be bound.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        loadIntentData();
    }

    /**
     * Every screen field stays unset when the extra is missing or its picture list is empty or
     * null. The screen then shows no pager content, and the counter and caption keep their layout
     * defaults.
     */
    private void loadIntentData() {
        if (getIntent() != null) {
            detail = getIntent().getParcelableExtra("entity");

            if (detail != null && detail.getPicList() != null) {
                if (detail.getPicList().size() > 0) {
                    picUrl = detail.getPicurl();
                    specimenInfo = detail.getSpecimeninfo();
                    picList = detail.getPicList();
                    // Seeds the counter before any page is selected, since the listener only fires
                    // on a change. For example, three pictures give "1/3".
                    txt_count.setText("1/" + picList.size());
                    bindSpecimenInfo();
                    setupViewPager();
                }
            }
        }
    }

    private void setupViewPager() {
        // The adapter receives the picture list together with the entity's picurl value, which it
        // keeps as a base URL through setImageBaseUrl.
        adapter = new LaYeImagePagerAdapter(ZYImageViewerActivity.this, picList);
        adapter.setImageBaseUrl(picUrl);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position is zero-based, so selecting position 2 of five pictures shows
                // "3/5".
                txt_count.setText((position + 1) + "/" + picList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The name is always written. Each of the other four rows is shown only when its value is
     * non-empty; TextUtils.isEmpty treats null and "" the same, so either one hides the whole row
     * with GONE. Nothing here makes a hidden row visible again, and this runs once per onCreate.
     */
    private void bindSpecimenInfo() {
        txt_name.setText(specimenInfo.getChm_name());
        if (!TextUtils.isEmpty(specimenInfo.getScientific_name())) {
            txt_scientific_name.setText(specimenInfo.getScientific_name());
        } else {
            layout_scientific_name.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(specimenInfo.getShoot_number())) {
            txt_num.setText(specimenInfo.getShoot_number());
        } else {
            layout_num.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(specimenInfo.getCollection_date())) {
            txt_date.setText(specimenInfo.getCollection_date());
        } else {
            layout_date.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(specimenInfo.getChm_bzone())) {
            txt_msg.setText(specimenInfo.getChm_bzone());
        } else {
            layout_msg.setVisibility(View.GONE);
        }


    }

}
