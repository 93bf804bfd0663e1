/*
 * Holds one coupon row: id, coupon_price, coupon_name and expiration_time as strings, plus a check
 * flag that starts false. check changes only through setCheck, and no method here clears other
 * rows, so keeping a single row checked is left to the list that holds them.
 */
package com.pririren.lcsh.ui.home.confirm.coupon;

public class CouponConfirmBean2 {

    private String id;
    private String coupon_price;
    private String coupon_name;
    private String expiration_time;
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
