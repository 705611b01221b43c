/*
 * Shows a herbarium specimen's pictures in a full-screen pager, with a "current/total" counter and
 * the specimen's details. readIntent takes the entity from the intent, and only when it has at
 * least one picture does it keep the base URL, specimen info and picture list in fields. It then
 * fills the details and builds the pager from those fields. Each optional detail row is hidden
 * when its text is empty, while the name is always set.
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

import adapter.LaYeImagePagerAdapter;

import java.util.List;

/**
 * 查看腊叶标本图片
 */

public class LayeImageViewerActivity extends BaseActivity {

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
    @InjectView(R.id.txt_address)
    TextView txt_address;
    @InjectView(R.id.txt_date)
    TextView txt_date;
    @InjectView(R.id.txt_msg)
    TextView txt_msg;

    @InjectView(R.id.layout_scientific_name)
    LinearLayout layout_scientific_name;
    @InjectView(R.id.layout_num)
    LinearLayout layout_num;
    @InjectView(R.id.layout_address)
    LinearLayout layout_address;
    @InjectView(R.id.layout_date)
    LinearLayout layout_date;
    @InjectView(R.id.layout_msg)
    LinearLayout layout_msg;

    private LaYeDetailEntity detailEntity;
    /**
     * These are copied from the entity in readIntent. fillInfo and setupViewPager read these
     * fields, so both must run after readIntent has set them.
     */
    private LaYeDetailEntity.HerbariuminfoBean herbariumInfo;
    private String picUrl;
    private List<LaYeDetailEntity.PicListBean> picList;

    private LaYeImagePagerAdapter adapter;

    private void readIntent() {
        if (getIntent() != null) {
            detailEntity = getIntent().getParcelableExtra("entity");
            // An entity with a null or empty picture list leaves every view at its layout
            // defaults.
            if (null != detailEntity && detailEntity.getPicList() != null && detailEntity.getPicList().size() > 0) {
                picUrl = detailEntity.getPicurl();
                herbariumInfo = detailEntity.getHerbariuminfo();
                picList = detailEntity.getPicList();
                // The pager starts on its first page, so the counter starts at "1/" plus the
                // count, e.g. "1/3" for three pictures.
                txt_count.setText(1 + "/" + picList.size());
                fillInfo();
                setupViewPager();
            }
        }
    }

    private void setupViewPager() {

        adapter = new LaYeImagePagerAdapter(this, picList);
        adapter.setImageBaseUrl(picUrl);
        viewPager.setAdapter(adapter);
        // Only the selected-page event matters here; the scroll callbacks are left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Pages are 0-based, so selecting page 2 of 3 shows "3/3".
                txt_count.setText((position + 1) + "/" + picList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void fillInfo() {
        // The name has no wrapping layout, so it is set even when empty.
        txt_name.setText(herbariumInfo.getChm_name());
        // TextUtils.isEmpty treats null and "" alike, so a missing value hides its row just as an
        // empty one does.
        if (!TextUtils.isEmpty(herbariumInfo.getScientific_name())) {
            txt_scientific_name.setText(herbariumInfo.getScientific_name());
        } else {
            layout_scientific_name.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(herbariumInfo.getHerbarium_number())) {
            txt_num.setText(herbariumInfo.getHerbarium_number());
        } else {
            layout_num.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(herbariumInfo.getCollection_date())) {
            txt_date.setText(herbariumInfo.getCollection_date());
        } else {
            layout_date.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(herbariumInfo.getCollection_area())) {
            txt_address.setText(herbariumInfo.getCollection_area());
        } else {
            layout_address.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(herbariumInfo.getChm_bz())) {
            txt_msg.setText(herbariumInfo.getChm_bz());
        } else {
            layout_msg.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_laye_image_viewer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        readIntent();
    }
}
