/*
 * Binds search results into rows built from item_zhongyao. Each row shows a picture fetched from
 * the stored base URL joined to the item's chmpic path, plus three text fields. setImageBaseUrl
 * has to be called before rows bind, because while the base is empty every row clears its picture
 * instead of loading one.
 */
package com.rallavan.medicinal.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.entity.SearchEntity;
import com.rallavan.medicinal.helper.BasicHelper;

/**
 * 搜索页
 */
public class SearchAdapter extends BaseQuickAdapter<SearchEntity.ChmListEntity, BaseViewHolder> {

    private String imageBaseUrl;

    public SearchAdapter() {
        super(R.layout.item_zhongyao);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchEntity.ChmListEntity item) {

        ImageView imageIv = helper.itemView.findViewById(R.id.item_zhongyao_imgaeview);
        // The URL is a plain join with no separator added: base "img/" and path "a.png" give
        // "img/a.png".
        if (!TextUtils.isEmpty(imageBaseUrl) && !TextUtils.isEmpty(item.getChmpic())){
            BasicHelper.loadNormalImage(helper.itemView.getContext(), imageBaseUrl + item.getChmpic(), imageIv);
        }else {
            // A recycled row drops the picture of the item it showed before.
            Glide.clear(imageIv);
        }

        helper.setText(R.id.item_zhongyao_name_textview, item.getChm_name() + "  " + item.getChm_name_pinyin())
                .setText(R.id.item_zhongyao_directory_textview, item.getCname())
                .setText(R.id.item_zhongyao_speciment_textview, item.getChm_criterion());

    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }
}
