/*
 * Binds classification list rows from item_chmcvg: name plus pinyin, the cname field, the
 * criterion field, and a picture loaded from imageBaseUrl joined to the item's picture path.
 * setImageBaseUrl must be called before rows bind, or no picture loads.
 */
package com.rallavan.medicinal.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.entity.ClassifyListEntity;
import com.rallavan.medicinal.helper.BasicHelper;

/**
 * <p>
 * 描述: 分类列表
 * <p>
 */
public class ClassifyListAdapter extends BaseQuickAdapter<ClassifyListEntity.VarListEntity, BaseViewHolder> {
    private String imageBaseUrl;

    public ClassifyListAdapter() {
        super(R.layout.item_chmcvg);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyListEntity.VarListEntity item){
        // Only rows of view type 0 are filled; rows of any other type are left unbound.
        if(helper.getItemViewType()==0){
            ImageView imgView =  helper.itemView.findViewById(R.id.img);
            // With an empty base URL or picture path no load starts, and the ImageView keeps
            // whatever it showed before.
            if(!TextUtils.isEmpty(imageBaseUrl)&&!TextUtils.isEmpty(item.getChmpic())){
                BasicHelper.loadNormalImage(helper.itemView.getContext(), imageBaseUrl+item.getChmpic(), imgView);
            }
            helper.setText(R.id.tv_name, item.getChm_name() + "  " + item.getChm_name_pinyin())
                    .setText(R.id.tv_name_en, item.getCname())
                    .setText(R.id.tv_owner, item.getChm_criterion());
        }
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }
}
