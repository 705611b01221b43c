// Stand-in for BaseRecyclerViewAdapterHelper 2.x MultiItemEntity: a row that names its own item type.
package com.chad.library.adapter.base.entity;

/**
 * A row of a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter}; its item type picks
 * the layout registered with addItemType.
 */
public interface MultiItemEntity {

    int getItemType();
}
