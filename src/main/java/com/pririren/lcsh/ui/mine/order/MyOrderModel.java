/*
 * Holds one order row: identifiers, the goods name, price and picture field, and the order status,
 * address reference and payment type, all exposed through plain getters and setters with no logic.
 */
package com.pririren.lcsh.ui.mine.order;

public class MyOrderModel {

    private String id;
    private String order_sn;
    private String goods_id;
    private String goods_name;
    /**
     * The price stays a string; nothing here parses or formats it.
     */
    private String goods_price;
    /**
     * Held as a single string; this class does no splitting of it.
     */
    private String pic_ids;
    /**
     * order_status and pay_type are ints that read 0 when unset; their codes are not interpreted
     * here.
     */
    private int order_status;
    private String address_id;
    private int pay_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getPic_ids() {
        return pic_ids;
    }

    public void setPic_ids(String pic_ids) {
        this.pic_ids = pic_ids;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }
}
