/*
 * Holds the data for confirming a goods purchase: the goods name, picture field and price, the
 * can_use_bean amount, and an address block.
 */
package com.pririren.lcsh.ui.mine.shop.confirm;

import com.pririren.lcsh.ui.home.confirm.ConfirmBean.AddressInfoBean;

public class ConfirmBean {

    private String goods_name;
    private String pic_ids;
    private String price;
    /**
     * Kept as text and not parsed here.
     */
    private String can_use_bean;
    /**
     * Typed with the home ConfirmBean's nested AddressInfoBean, so both confirm beans share one
     * address shape; a change there also changes this field.
     */
    private AddressInfoBean address_info;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getPic_ids() {
        return pic_ids;
    }

    public void setPic_ids(String pic_ids) {
        this.pic_ids = pic_ids;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCan_use_bean() {
        return can_use_bean;
    }

    public void setCan_use_bean(String can_use_bean) {
        this.can_use_bean = can_use_bean;
    }

    public AddressInfoBean getAddress_info() {
        return address_info;
    }

    public void setAddress_info(AddressInfoBean address_info) {
        this.address_info = address_info;
    }
}
