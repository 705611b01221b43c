/*
 * Binds herbal material entries into item_report rows. Each row gets a rounded, center-cropped
 * picture loaded through Glide from the base URL plus the entry's file_path, then its specimen
 * type name, pinyin and cname. The base URL comes from setImageBaseUrl and is read on every bind.
 */
package com.rallavan.medicinal.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.entity.ZhongYaoListNewEntity;
import com.rallavan.medicinal.helper.BasicHelper;

import app.image.transform.RoundedCornersTransform;

/**
 * 中药材
 */
public class ZYList2TestAdapter extends BaseQuickAdapter<ZhongYaoListNewEntity.ChmListBean, BaseViewHolder> {

    private String imageBaseUrl;

    public ZYList2TestAdapter() {
        super(R.layout.item_report);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhongYaoListNewEntity.ChmListBean item) {

        ImageView imageIv = helper.itemView.findViewById(R.id.item_report_imgaeview);

        RoundedCornersTransform transform = new RoundedCornersTransform(helper.itemView.getContext(), BasicHelper.dip2px(6.0F));
        transform.setSquareCorners(false, false, false, false);

        // Only file_path is checked, and the URL is the base and the path joined as they are, with
        // no separator added.
        if (!TextUtils.isEmpty(item.getFile_path())){
            // With skipMemoryCache(true) the bitmap is never taken from Glide's memory cache, so
            // rebinding a row loads it again behind the placeholder.
            Glide.with(helper.itemView.getContext()).load(imageBaseUrl + item.getFile_path())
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

        helper.setText(R.id.item_report_name_textview, item.getSpecimentype_name())
                .setText(R.id.item_report_name_en_textview, item.getSpecimentype_pinyin())
                .setText(R.id.item_zhongyao_directory_textview, item.getCname());

    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }
}
