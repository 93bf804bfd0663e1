/*
 * Holds one goods row: id, name, picture field, price, sales volume and lian_invite, all kept as
 * strings. ShopDetailBean inherits these fields unchanged, so a field added here also appears
 * there.
 */
package com.pririren.lcsh.ui.mine.shop;

public class GoodListBean {

    private String id;
    private String goods_name;
    private String pic_ids;
    private String price;
    /**
     * Sales volume is a string, so sorting or summing it needs a parse first.
     */
    private String sales_volume;
    private String lian_invite;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getSales_volume() {
        return sales_volume;
    }

    public void setSales_volume(String sales_volume) {
        this.sales_volume = sales_volume;
    }

    public String getLian_invite() {
        return lian_invite;
    }

    public void setLian_invite(String lian_invite) {
        this.lian_invite = lian_invite;
    }
}
