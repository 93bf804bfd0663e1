/*
 * Holds one coupon as four strings: price, name, expiry time and an order number, each null until
 * set. Price and expiry stay text, so any comparison or sorting by them needs parsing first.
 */
package com.pririren.lcsh.ui.mine.coupon;

public class CouponBean {

    private String coupon_price;
    private String coupon_name;
    private String expiration_time;
    private String order_sn;

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getExpiration_time() {
        return expiration_time;
    }

    public void setExpiration_time(String expiration_time) {
        this.expiration_time = expiration_time;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }
}
