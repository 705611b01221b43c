/*
 * Binds 3D list entries into item_report rows. Each row gets a rounded, center-cropped picture
 * loaded through Glide from the base URL plus the item's chmpic path, then its name, pinyin name
 * and cname. The base URL comes from setImageBaseUrl and is read again on every bind.
 */
package com.rallavan.medicinal.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.entity.ThreeDNewEntity;
import com.rallavan.medicinal.helper.BasicHelper;

import app.image.transform.RoundedCornersTransform;

public class ThreeDList2TestAdapter extends BaseQuickAdapter<ThreeDNewEntity.VarListBean, BaseViewHolder> {

    private String imageBaseUrl;

    public ThreeDList2TestAdapter() {
        super(R.layout.item_report);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThreeDNewEntity.VarListBean item) {

        ImageView imageIv = helper.itemView.findViewById(R.id.item_report_imgaeview);

        RoundedCornersTransform transform = new RoundedCornersTransform(helper.itemView.getContext(), BasicHelper.dip2px(6.0F));
        transform.setSquareCorners(false, false, false, false);

        // Only the path is checked here, not the base, and the URL is the two strings joined as
        // they are.
        if (!TextUtils.isEmpty(item.getChmpic())){
            // skipMemoryCache(true) keeps these bitmaps out of Glide's memory cache, so a reused
            // row loads them again. The placeholder shows while the load runs.
            Glide.with(helper.itemView.getContext()).load(imageBaseUrl + item.getChmpic())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.ic_default)
                    .skipMemoryCache(true)
                    .transform(transform)
                    .into(imageIv);
        }else {
            // A recycled row drops the picture of the item it showed before.
            Glide.clear(imageIv);
        }

        helper.setText(R.id.item_report_name_textview, item.getChm_name())
                .setText(R.id.item_report_name_en_textview, item.getChm_name_pinyin())
                .setText(R.id.item_zhongyao_directory_textview, item.getCname());

    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }
}
