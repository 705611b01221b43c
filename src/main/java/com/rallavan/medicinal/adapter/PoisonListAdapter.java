/*
 * Binds poison list rows from item_chmcvg, with the same fields as the classification list: a
 * picture from base URL plus path, name with pinyin, cname and criterion.
 */
package com.rallavan.medicinal.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.entity.MedicineListEntity;
import com.rallavan.medicinal.helper.BasicHelper;

/**
 * <p>
 * 描述: 毒物列表
 * <p>
 */
public class PoisonListAdapter extends BaseQuickAdapter<MedicineListEntity.VarListEntity, BaseViewHolder> {
    private String imageBaseUrl;

    public PoisonListAdapter() {
        super(R.layout.item_chmcvg);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicineListEntity.VarListEntity item){
        ImageView imgView =  helper.itemView.findViewById(R.id.img);
        // The image is loaded only when both parts are non-empty; otherwise a recycled row drops
        // the picture of the item it showed before.
        if(!TextUtils.isEmpty(imageBaseUrl)&&!TextUtils.isEmpty(item.getChmpic())){
            BasicHelper.loadNormalImage(helper.itemView.getContext(), imageBaseUrl+item.getChmpic(), imgView);
        }else {
            Glide.clear(imgView);
        }
        // cname and criterion are passed as they are, so a null value goes to setText. The name
        // line is built by concatenation and shows "null" for a missing part.
        helper.setText(R.id.tv_name, item.getChm_name() + "  " + item.getChm_name_pinyin())
                .setText(R.id.tv_name_en, item.getCname())
                .setText(R.id.tv_owner, item.getChm_criterion());
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }
}
