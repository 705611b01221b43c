/*
 * Binds herbarium specimen rows from item_ladp_list: a rounded, center-cropped picture, the plant
 * name and the family. The picture URL is imageBaseUrl joined to the item's file path, so
 * setImageBaseUrl should be called before rows bind.
 */
package com.rallavan.medicinal.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.entity.LaYeListNewEntity;
import com.rallavan.medicinal.helper.BasicHelper;

import app.image.transform.RoundedCornersTransform;

/**
 * <p>
 * 描述: 腊叶标本列表条目
 * <p>
 */
public class LaYeList2TestAdapter extends BaseQuickAdapter<LaYeListNewEntity.ChmListBean, BaseViewHolder> {
    private String imageBaseUrl;

    public LaYeList2TestAdapter() {
        super(R.layout.item_ladp_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LaYeListNewEntity.ChmListBean item){
        ImageView imgView =  helper.itemView.findViewById(R.id.iv_b);
        // A fresh transform with a 6dp radius is built on every bind, and all four
        // setSquareCorners flags are passed as false.
        RoundedCornersTransform transform = new RoundedCornersTransform(helper.itemView.getContext(), BasicHelper.dip2px(6));
        transform.setSquareCorners(false,false,false,false);
        // Only the file path is checked, not imageBaseUrl. With an empty path no load starts.
        if(!TextUtils.isEmpty(item.getFile_path())){
            // If imageBaseUrl was never set, string concatenation makes the URL start with "null".
            // skipMemoryCache(true) makes each bind load again instead of reusing memory, with the
            // placeholder shown until it is done.
            Glide.with(helper.itemView.getContext())
                    .load(imageBaseUrl + item.getFile_path())
                    .asBitmap().centerCrop().placeholder(R.drawable.defaultpreload_square)
                    .skipMemoryCache(true)
                    .transform(transform)
                    .into(imgView);
        }else {
            // A recycled row drops the picture of the item it showed before.
            Glide.clear(imgView);
        }
        // Both texts are set on every bind, so a null name or family goes straight to setText.
        helper.setText(R.id.tv_title, item.getPlant_name())
                 .setText(R.id.tv_name_en, item.getHerbarium_family());
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }
}
