/*
 * Shows a detail entity's pictures in a full-screen pager, with a "current/total" counter.
 * readIntent takes the entity and an optional start position from the intent. It sets the first
 * counter text and builds the pager only when the picture list exists. From then on, the page
 * listener keeps the counter in step as pages change.
 */
package com.rallavan.medicinal.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.InjectView;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.entity.DetailMoreImgEntity;

import adapter.DetailImagePagerAdapter;

/**
 * 查看详情图片
 */

public class ImageViewerActivity extends BaseActivity {

    @InjectView(R.id.viewPager)
    ViewPager viewPager;

    @InjectView(R.id.txt_count)
    TextView txt_count;

    private DetailMoreImgEntity detailEntity;

    /**
     * -1 means no start position was passed, and the pager then stays on its first page.
     */
    private int position = -1;

    private DetailImagePagerAdapter adapter;

    /**
     * If the intent lacks the entity or its picture list, the counter text is not set and no pager
     * adapter is created.
     */
    private void readIntent() {
        if (getIntent() != null) {
            detailEntity = getIntent().getParcelableExtra("entity");
            position = getIntent().getIntExtra("position", -1);

            if (null != detailEntity && detailEntity.getPicList() != null) {
                // The position is 0-based and the counter is 1-based. Position 2 with 5 pictures
                // shows "3/5"; without a position the pager is on the first, "1/5".
                txt_count.setText((Math.max(position, 0) + 1) + "/" + detailEntity.getPicList().size());
                setupViewPager();
            }
        }
    }

    private void setupViewPager() {
        adapter = new DetailImagePagerAdapter(this, detailEntity.getPicList());
        adapter.setImageBaseUrl(detailEntity.getPicurl());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Pages are 0-based, so selecting page 0 of 4 shows "1/4".
                txt_count.setText((position + 1) + "/" + detailEntity.getPicList().size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Only a non-negative position moves the pager, so the default -1 never reaches
        // setCurrentItem.
        if (position > -1) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_viewer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        readIntent();
    }
}
