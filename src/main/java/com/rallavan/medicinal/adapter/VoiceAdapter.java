/*
 * Binds a chat-style list with three row kinds, chosen by each item's type: 0 uses item_left, 1
 * uses item_right, and 2 uses item_ai, a card with a picture and four text fields. Apart from left
 * rows at positions 0 and 1, binding a row briefly makes its container focusable in touch mode and
 * requests focus, which pulls the newly bound row into view. Left rows also get margins that
 * depend on whether they sit at position 0.
 */
package com.rallavan.medicinal.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.entity.MyVoiceEntity;
import com.rallavan.medicinal.helper.BasicHelper;

public class VoiceAdapter extends BaseMultiItemQuickAdapter<MyVoiceEntity, BaseViewHolder> {

    public VoiceAdapter() {
        // Null is passed as the initial data list. Types 0, 1 and 2 are then tied to their
        // layouts, and an item's type must be one of them.
        super(null);
        addItemType(0, R.layout.item_left);
        addItemType(1, R.layout.item_right);
        addItemType(2, R.layout.item_ai);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyVoiceEntity item) {

        switch (helper.getItemViewType()) {
            case 0:
                LinearLayout leftLayout = helper.itemView.findViewById(R.id.item_left_layout);
                // briefly make the item focusable and take focus so the list moves to it
                if (helper.getLayoutPosition() == 0 || helper.getLayoutPosition() == 1) {
                    leftLayout.setFocusableInTouchMode(false);
                } else {
                    leftLayout.setFocusableInTouchMode(true);
                    leftLayout.requestFocus();
                    leftLayout.setFocusableInTouchMode(false);
                }
                // Only position 0 gets new params. Other positions get item_left's margins back, so
                // a view recycled from position 0 does not keep its params.
                if (helper.getLayoutPosition() == 0){
                    // Position 0 gets fresh params of full width and wrapping height, with margins
                    // of 18, 18, 120 and 18 passed through dip2px for left, top, right and bottom.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(BasicHelper.dip2px(helper.itemView.getContext(), 18.0F), BasicHelper.dip2px(helper.itemView.getContext(), 18.0F),
                            BasicHelper.dip2px(helper.itemView.getContext(), 120.0F), BasicHelper.dip2px(helper.itemView.getContext(), 18.0F));
                    leftLayout.setLayoutParams(params);
                }else {
                    // Other positions reuse their current params and set 12, 8, 80 and 8 for left,
                    // top, right and bottom. setLayoutParams applies the change.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftLayout.getLayoutParams();
                    params.setMargins(BasicHelper.dip2px(helper.itemView.getContext(), 12.0F), BasicHelper.dip2px(helper.itemView.getContext(), 8.0F),
                            BasicHelper.dip2px(helper.itemView.getContext(), 80.0F), BasicHelper.dip2px(helper.itemView.getContext(), 8.0F));
                    leftLayout.setLayoutParams(params);
                }

                helper.setText(R.id.item_chat_textview, item.getContent());
                break;
            case 1:

                RelativeLayout rightLayout = helper.itemView.findViewById(R.id.item_right_layout);
                // Right rows grab focus at every position, with the same on, request, off
                // sequence.
                rightLayout.setFocusableInTouchMode(true);
                rightLayout.requestFocus();
                rightLayout.setFocusableInTouchMode(false);

                TextView rightTv = helper.itemView.findViewById(R.id.item_chat_textview);
                rightTv.setText(item.getContent());
                break;
            case 2:
                // picurl is used as a complete URL, with no base prefix joined. A card without one
                // drops the picture its recycled view showed before.
                if (!TextUtils.isEmpty(item.getPicurl())){
                    BasicHelper.loadNormalImage(helper.itemView.getContext(), item.getPicurl(), helper.itemView.findViewById(R.id.item_report_imgaeview));
                }else {
                    Glide.clear((ImageView) helper.itemView.findViewById(R.id.item_report_imgaeview));
                }

                LinearLayout aiLayout = helper.itemView.findViewById(R.id.item_medicinal_linear);
                // After the picture is set, the card container takes focus the same way, at any
                // position.
                aiLayout.setFocusableInTouchMode(true);
                aiLayout.requestFocus();
                aiLayout.setFocusableInTouchMode(false);

                helper.setText(R.id.item_zhongyao_name_textview, item.getChm_name())
                        .setText(R.id.item_report_name_en_textview, item.getChm_name_pinyin())
                        .setText(R.id.item_content_medicinal_number_textview, item.getCname())
                        .setText(R.id.item_content_medicinal_time_textview, item.getChm_criterion());
                break;
        }

    }

}
