/*
 * Binds 3D list entries into one of two row layouts, chosen by view type. Type 0 rows use
 * item_zhongyao and show a picture plus three text fields. Type 1 rows use item_real as an add
 * tile whose icon is a child click target. The view type comes from each entry's item type, so an
 * entry's type must be 0 or 1 to match a registered layout. Picture URLs join the base from
 * setImageBaseUrl to the entry's chmpic path.
 */
package com.rallavan.medicinal.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.entity.ThreeDListEntity;
import com.rallavan.medicinal.helper.BasicHelper;

public class ThreeDListAdapter extends BaseMultiItemQuickAdapter<ThreeDListEntity.VarListEntity, BaseViewHolder> {

    private String imageBaseUrl;

    public ThreeDListAdapter() {
        // Null is passed as the initial data list, and each view type is then mapped to its
        // layout.
        super(null);
        addItemType(0, R.layout.item_zhongyao);
        addItemType(1, R.layout.item_real);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThreeDListEntity.VarListEntity item) {

        switch (helper.getItemViewType()) {
            case 0:
                ImageView imageIv = helper.itemView.findViewById(R.id.item_zhongyao_imgaeview);
                // The URL is the base and chmpic joined as is, with no separator added.
                if (!TextUtils.isEmpty(imageBaseUrl) && !TextUtils.isEmpty(item.getChmpic())){
                    BasicHelper.loadNormalImage(helper.itemView.getContext(), imageBaseUrl + item.getChmpic(), imageIv);
                }else {
                    // A recycled row drops the picture of the item it showed before.
                    Glide.clear(imageIv);
                }
                helper.setText(R.id.item_zhongyao_name_textview, item.getChm_name() + "  " + item.getChm_name_pinyin())
                        .setText(R.id.item_zhongyao_directory_textview, item.getCname())
                        .setText(R.id.item_zhongyao_speciment_textview, item.getChm_criterion());
                break;
            case 1:
                RelativeLayout relative = helper.itemView.findViewById(R.id.item_content_relative);
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) relative.getLayoutParams();
                // Margins are zeroed on the existing params objects of the tile and its icon,
                // which overrides whatever the layout declares.
                relativeParams.setMargins(0, 0, 0, 0);

                ImageView contentIv = helper.itemView.findViewById(R.id.item_content_imgaeview);
                RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) contentIv.getLayoutParams();
                imageParams.setMargins(0, 0, 0, 0);

                // The text is hidden, so the add icon is the child click target: the host's
                // child-click listener receives taps on the icon's id.
                helper.setVisible(R.id.item_content_textview, false)
                        .setImageResource(R.id.item_content_imgaeview, R.mipmap.icon_three_d_add)
                        .addOnClickListener(R.id.item_content_imgaeview);
              break;

        }

    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }
}
