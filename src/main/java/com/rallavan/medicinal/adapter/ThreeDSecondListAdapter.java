/*
 * Binds second-level 3D entries into item_match rows. Each row gets a rounded, center-cropped
 * picture loaded through Glide from the base URL plus the entry's FILE_PATH, and its
 * CHM3DINFO_NAME as the only text.
 */
package com.rallavan.medicinal.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.entity.ThreeDList2Entity;
import com.rallavan.medicinal.helper.BasicHelper;

import app.image.transform.RoundedCornersTransform;

public class ThreeDSecondListAdapter extends BaseQuickAdapter<ThreeDList2Entity.VarListBean, BaseViewHolder> {

    private String imageBaseUrl;

    public ThreeDSecondListAdapter() {
        super(R.layout.item_match);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThreeDList2Entity.VarListBean item) {

        ImageView imageIv = helper.itemView.findViewById(R.id.item_report_imgaeview);

        RoundedCornersTransform transform = new RoundedCornersTransform(helper.itemView.getContext(), BasicHelper.dip2px(6.0F));
        transform.setSquareCorners(false, false, false, false);

        // Only FILE_PATH is checked, and the base from setImageBaseUrl is joined in front of it as
        // is.
        if (!TextUtils.isEmpty(item.getFILE_PATH())){
            // skipMemoryCache(true) keeps these bitmaps out of Glide's memory cache, so each bind
            // loads the bitmap again rather than taking it from memory. The placeholder fills the
            // view meanwhile.
            Glide.with(helper.itemView.getContext()).load(imageBaseUrl + item.getFILE_PATH())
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

        // Joining with an empty string passes the name on as a String, whatever type the getter
        // returns.
        helper.setText(R.id.item_report_name_textview, "" + item.getCHM3DINFO_NAME());
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }
}
