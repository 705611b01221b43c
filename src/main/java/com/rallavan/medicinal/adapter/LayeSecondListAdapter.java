/*
 * Binds a second kind of herbarium row from item_ladp_list2: a rounded, center-cropped picture, a
 * title, and up to three labelled lines for specimen number, collection area and collection date.
 */
package com.rallavan.medicinal.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.entity.LaYeList2Entity;
import com.rallavan.medicinal.helper.BasicHelper;

import app.image.transform.RoundedCornersTransform;

/**
 * <p>
 * 描述: 腊叶标本列表条目2
 * <p>
 */
public class LayeSecondListAdapter extends BaseQuickAdapter<LaYeList2Entity.VarListBean, BaseViewHolder> {
    private String imageBaseUrl;

    public LayeSecondListAdapter() {
        super(R.layout.item_ladp_list2);
    }

    @Override
    protected void convert(BaseViewHolder helper, LaYeList2Entity.VarListBean item){
        ImageView imgView =  helper.itemView.findViewById(R.id.iv_b);
        // A fresh transform with a 6dp radius is built on every bind, and all four
        // setSquareCorners flags are passed as false.
        RoundedCornersTransform transform = new RoundedCornersTransform(helper.itemView.getContext(), BasicHelper.dip2px(6));
        transform.setSquareCorners(false,false,false,false);
        // Only the picture path is checked; if imageBaseUrl was never set, the URL starts with
        // "null". skipMemoryCache(true) makes every bind load again, with the placeholder shown
        // meanwhile.
        if(!TextUtils.isEmpty(item.getChmpic())){
            Glide.with(helper.itemView.getContext())
                    .load(imageBaseUrl + item.getChmpic())
                    .asBitmap().centerCrop().placeholder(R.drawable.defaultpreload_square)
                    .skipMemoryCache(true)
                    .transform(transform)
                    .into(imgView);
        }else {
            // A recycled row drops the picture of the item it showed before.
            Glide.clear(imgView);
        }
        // Each optional line is shown with its label when its field is non-empty and removed from
        // layout when empty. Both branches set visibility on every bind, so a recycled row never
        // keeps another item's line.
        if(!TextUtils.isEmpty(item.getHerbarium_number())){
            helper.setGone(R.id.tv_number,true)
                  .setText(R.id.tv_number,"标本编号："+item.getHerbarium_number());
        }else{
            helper.setGone(R.id.tv_number,false);
        }
        if(!TextUtils.isEmpty(item.getCollection_area())){
            helper.setGone(R.id.tv_area,true)
                  .setText(R.id.tv_area,"采集地区："+item.getCollection_area());
        }else{
            helper.setGone(R.id.tv_area,false);
        }
        if(!TextUtils.isEmpty(item.getCollection_date())){
            helper.setGone(R.id.tv_date,true)
                  .setText(R.id.tv_date,"采集日期："+item.getCollection_date());
        }else{
            helper.setGone(R.id.tv_date,false);
        }
         // The "" prefix renders a null name as "null".
         helper.setText(R.id.tv_title, ""+item.getChm_name());
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }
}
