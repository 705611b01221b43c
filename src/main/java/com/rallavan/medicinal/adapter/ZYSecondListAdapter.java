/*
 * Binds second-level herbal entries into item_barley rows. Each row shows a rounded,
 * center-cropped picture loaded through Glide from the base URL plus chmpic, the name, and two
 * optional labels for specimen number and collection date. Each label is shown only when its value
 * is non-empty, and is collapsed otherwise.
 */
package com.rallavan.medicinal.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.entity.ZhongYaoList2Entity;
import com.rallavan.medicinal.helper.BasicHelper;

import app.image.transform.RoundedCornersTransform;

/**
 * 中药材
 */
public class ZYSecondListAdapter extends BaseQuickAdapter<ZhongYaoList2Entity.VarListBean, BaseViewHolder> {

    private String imageBaseUrl;

    public ZYSecondListAdapter() {
        super(R.layout.item_barley);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhongYaoList2Entity.VarListBean item) {

        ImageView imageIv = helper.itemView.findViewById(R.id.item_report_imgaeview);

        RoundedCornersTransform transform = new RoundedCornersTransform(helper.itemView.getContext(), BasicHelper.dip2px(6.0F));
        transform.setSquareCorners(false, false, false, false);

        // Only chmpic is checked, and the base from setImageBaseUrl is joined in front of it as
        // is.
        if (!TextUtils.isEmpty(item.getChmpic())){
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

        if (!TextUtils.isEmpty(item.getShoot_number())){
            // setGone(id, true) makes the view visible and false makes it GONE. An empty number
            // therefore frees its space, and a recycled row cannot keep an old label. A number
            // "A12" reads as 标本编号：A12.
            helper.setGone(R.id.item_number_textview, true)
                    .setText(R.id.item_number_textview, "标本编号：" + item.getShoot_number());
        }else {
            helper.setGone(R.id.item_number_textview, false);
        }

        if (!TextUtils.isEmpty(item.getCollection_date())){
            // The date label works the same way, prefixed with 收集日期：.
            helper.setGone(R.id.item_date_textview, true)
                    .setText(R.id.item_date_textview, "收集日期：" + item.getCollection_date());
        }else {
            helper.setGone(R.id.item_date_textview, false);
        }

        helper.setText(R.id.item_report_name_textview, "" + item.getChm_name());

    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }
}
