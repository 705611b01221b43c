/*
 * Binds a medicine list with two layouts; each row's layout follows the item's own type. Type 0
 * rows show a picture with names. Type 1 rows show an icon chosen by the constructor's listType,
 * with margins cleared and the delete button hidden.
 */
package com.rallavan.medicinal.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.entity.MedicineListEntity;
import com.rallavan.medicinal.helper.BasicHelper;

/**
 * <p>
 * 描述: 药材列表
 * <p>
 */
public class MedicineListAdapter extends BaseMultiItemQuickAdapter<MedicineListEntity.VarListEntity, BaseViewHolder> {
    private String imageBaseUrl;

    /**
     * Picks the type-1 icon: 0 collection, 1 star, 2 wait_verify, 3 history. Any other value
     * leaves the icon as the layout or a recycled row had it.
     */
    private int listType;

    public MedicineListAdapter(int listType) {
        // No initial list is passed; the view type to layout mapping is registered right after.
        super(null);
        this.listType = listType;
        addItemType(0, R.layout.item_chmcvg);
        addItemType(1,R.layout.item_medicine_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicineListEntity.VarListEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                ImageView imgView =  helper.itemView.findViewById(R.id.img);
                // When either the base URL or the picture path is empty, no load starts and the
                // ImageView is left unchanged.
                if(!TextUtils.isEmpty(imageBaseUrl)&&!TextUtils.isEmpty(item.getChmpic())){
                    BasicHelper.loadNormalImage(helper.itemView.getContext(), imageBaseUrl+item.getChmpic(), imgView);
                }
                helper.setText(R.id.tv_name, item.getChm_name()+"  "+item.getChm_name_pinyin())
                      .setText(R.id.tv_name_en, item.getCname())
                      .setText(R.id.tv_owner, item.getChm_criterion());
                break;
            case 1:
                // 按列表类型显示对应图标
                switch (listType) {
                    case 0:
                        helper.setImageResource(R.id.imgType, R.mipmap.collection);
                        break;
                    case 3:
                        helper.setImageResource(R.id.imgType, R.mipmap.history);
                        break;
                    case 2:
                        helper.setImageResource(R.id.imgType,R.mipmap.wait_verify);
                        break;
                    case 1:
                        helper.setImageResource(R.id.imgType,R.mipmap.star);
                        break;
                }
                RelativeLayout relativeLayout = helper.itemView.findViewById(R.id.layout_content);
                // The margins of the content block and of the icon are zeroed on every bind by
                // editing their existing LayoutParams in place.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
                layoutParams.setMargins(0,0,0,0);
                ImageView typeImage = helper.itemView.findViewById(R.id.imgType);
                RelativeLayout.LayoutParams typeParams = (RelativeLayout.LayoutParams) typeImage.getLayoutParams();
                typeParams.setMargins(0,0,0,0);
                // The delete button is hidden here but still registered as a child click target.
                helper.setVisible(R.id.btn_delete,false);
                helper.addOnClickListener(R.id.btn_delete);
                break;
        }
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }
}
