package com.rallavan.medicinal.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.entity.LaYeList2Entity;
import com.rallavan.medicinal.helper.BasicHelper;

/**
 * <p>
 * 描述: 腊叶标本列表
 * <p>
 */
public class LaYeList2Adapter extends BaseQuickAdapter<LaYeList2Entity.VarListBean, BaseViewHolder> {
    private String imageBaseUrl;

    public LaYeList2Adapter() {
        super(R.layout.item_chmcvg);
    }

    @Override
    protected void convert(BaseViewHolder helper, LaYeList2Entity.VarListBean item){
        // Only the picture is bound; the text views in item_chmcvg stay as inflated.
        ImageView imgView =  helper.itemView.findViewById(R.id.img);
        // Both parts must be non-empty before a load starts. Otherwise a recycled row drops the
        // picture of the item it showed before.
        if(!TextUtils.isEmpty(imageBaseUrl)&&!TextUtils.isEmpty(item.getChmpic())){
            BasicHelper.loadNormalImage(helper.itemView.getContext(), imageBaseUrl+item.getChmpic(), imgView);
        }else {
            Glide.clear(imgView);
        }
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }
}
