/*
 * Binds history rows from item_history with picture, name with pinyin, English name and criterion.
 * The favorite icon is registered as a child click, so the host's child-click listener handles it.
 */
package com.rallavan.medicinal.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.entity.CollectionEntity;
import com.rallavan.medicinal.helper.BasicHelper;

/**
 * <p>
 * 描述: 历史
 * <p>
 */
public class HistoryAdapter extends BaseQuickAdapter<CollectionEntity.CollectListEntity, BaseViewHolder> {
    private String imageBaseUrl;

    public HistoryAdapter() {
        super(R.layout.item_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionEntity.CollectListEntity item) {
        ImageView imgView =  helper.itemView.findViewById(R.id.img);
        // A missing base URL or picture path shows the default logo, which also replaces a
        // recycled row's old picture.
        if(!TextUtils.isEmpty(imageBaseUrl)&&!TextUtils.isEmpty(item.getChmpic())){
            BasicHelper.loadNormalImage(helper.itemView.getContext(), imageBaseUrl+item.getChmpic(), imgView);
        }else{
            imgView.setImageResource(R.mipmap.logo_mrt);
        }
        // Unlike the collection rows, the second line shows chm_name_en; the "" prefix renders a
        // null value as "null".
        helper.setText(R.id.tv_name, item.getChm_name()+"  "+item.getChm_name_pinyin())
                .setText(R.id.tv_name_en, ""+item.getChm_name_en())
                .setText(R.id.tv_owner, ""+item.getChm_criterion())
                .addOnClickListener(R.id.imgFavorite);
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }
}
