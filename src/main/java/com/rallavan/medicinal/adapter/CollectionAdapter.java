/*
 * Binds favorites rows from item_collection: picture, name with pinyin, cname and criterion. It
 * registers the delete icon as a child click, so the hosting screen's child-click listener handles
 * removal.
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
 * 描述: 收藏
 * <p>
 */
public class CollectionAdapter extends BaseQuickAdapter<CollectionEntity.CollectListEntity, BaseViewHolder> {
    private String imageBaseUrl;

    public CollectionAdapter() {
        super(R.layout.item_collection);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionEntity.CollectListEntity item) {
        ImageView imgView =  helper.itemView.findViewById(R.id.img);
        // A missing base URL or picture path shows the default logo instead, which also replaces a
        // recycled row's old picture.
        if(!TextUtils.isEmpty(imageBaseUrl)&&!TextUtils.isEmpty(item.getChmpic())){
            BasicHelper.loadNormalImage(helper.itemView.getContext(), imageBaseUrl+item.getChmpic(), imgView);
        }else{
            imgView.setImageResource(R.mipmap.logo_mrt);
        }
        // The "" prefix turns a null cname or criterion into the text "null" instead of passing
        // null to setText.
        helper.setText(R.id.tv_name, item.getChm_name()+"  "+item.getChm_name_pinyin())
                .setText(R.id.tv_name_en, ""+item.getCname())
                .setText(R.id.tv_owner, ""+item.getChm_criterion())
                .addOnClickListener(R.id.imgDelete);
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }
}
