// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseViewHolder: a row holder with chainable view setters.
package com.chad.library.adapter.base;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one row of a {@link BaseQuickAdapter}. Every setter looks the view up by id in the row and
 * returns this holder, so calls can be chained.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * The adapter that created this holder; child clicks go to its listener.
     */
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        TextView view = itemView.findViewById(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imageResId) {
        ImageView view = itemView.findViewById(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /**
     * true shows the view, false makes it INVISIBLE (it keeps its space).
     */
    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        itemView.findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * true shows the view, false makes it GONE.
     */
    public BaseViewHolder setGone(@IdRes int viewId, boolean visible) {
        itemView.findViewById(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Taps on these child views reach the adapter's OnItemChildClickListener with the tapped view
     * and the row's position. Ids missing from the row are skipped.
     */
    public BaseViewHolder addOnClickListener(@IdRes int... viewIds) {
        for (int viewId : viewIds) {
            View view = itemView.findViewById(viewId);
            if (view != null) {
                view.setOnClickListener(v -> {
                    if (adapter.onItemChildClickListener != null) {
                        adapter.onItemChildClickListener.onItemChildClick(adapter, v, getLayoutPosition());
                    }
                });
            }
        }
        return this;
    }
}
