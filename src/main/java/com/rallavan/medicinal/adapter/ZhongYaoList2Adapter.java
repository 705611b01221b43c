package com.rallavan.medicinal.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.entity.ZhongYaoList2Entity;
import com.rallavan.medicinal.helper.BasicHelper;

/**
 * 中药材
 */
public class ZhongYaoList2Adapter extends BaseQuickAdapter<ZhongYaoList2Entity.VarListBean, BaseViewHolder> {

    private String imageBaseUrl;

    /**
     * Uses item_zhongyao, the same row layout as SearchAdapter.
     */
    public ZhongYaoList2Adapter() {
        super(R.layout.item_zhongyao);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhongYaoList2Entity.VarListBean item) {

        ImageView imageIv = helper.itemView.findViewById(R.id.item_zhongyao_imgaeview);
        // An image load is attempted only when both strings are non-empty. Otherwise a recycled
        // row drops the picture of the item it showed before.
        if (!TextUtils.isEmpty(imageBaseUrl) && !TextUtils.isEmpty(item.getChmpic())){
            BasicHelper.loadNormalImage(helper.itemView.getContext(), imageBaseUrl + item.getChmpic(), imageIv);
        }else {
            Glide.clear(imageIv);
        }

    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }
}
