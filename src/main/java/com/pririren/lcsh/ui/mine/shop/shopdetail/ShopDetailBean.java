package com.pririren.lcsh.ui.mine.shop.shopdetail;

import com.pririren.lcsh.ui.mine.shop.GoodListBean;

/**
 * 商品详情: the same fields as a goods row.
 */
public class ShopDetailBean extends GoodListBean {
}
