/*
 * Binds home-screen tiles from item_main, each with a local drawable taken from the item's
 * resource id and the item's name.
 */
package com.rallavan.medicinal.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.entity.ClassifyEntity;

/**
 * <p>
 * 描述: 首页列表条目
 * <p>
 */
public class MainAdapter extends BaseQuickAdapter<ClassifyEntity, BaseViewHolder> {

    public MainAdapter() {
        super(R.layout.item_main);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyEntity item) {
        ImageView imgB =  helper.itemView.findViewById(R.id.iv_b);
        // A resource id of 0 means none was given, so the default logo is shown; any other value
        // is used as a drawable id as it is.
        if(item.getResId()!=0){
            imgB.setImageResource(item.getResId());
        }else{
            imgB.setImageResource(R.drawable.logo);
        }
        helper.setText(R.id.tv_title,item.getName());
    }
}
