/*
 * Holds the confirmation data for one course: its photo, name and price, an int is_book, and two
 * nested parts for coupon and address. coupon_info and address_info are null when absent, so both
 * need a check before use. Only CouponInfoBean implements Serializable, so it alone can travel in
 * an Intent extra or a Bundle as a Serializable; ConfirmBean and AddressInfoBean cannot.
 */
package com.pririren.lcsh.ui.home.confirm;

import java.io.Serializable;

public class ConfirmBean {

    private String course_photo;
    private String course_name;
    private String price;
    /**
     * is_book reads 0 when never set; its values are not interpreted here.
     */
    private int is_book;
    private CouponInfoBean coupon_info;
    private AddressInfoBean address_info;

    public String getCourse_photo() {
        return course_photo;
    }

    public void setCourse_photo(String course_photo) {
        this.course_photo = course_photo;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getIs_book() {
        return is_book;
    }

    public void setIs_book(int is_book) {
        this.is_book = is_book;
    }

    public CouponInfoBean getCoupon_info() {
        return coupon_info;
    }

    public void setCoupon_info(CouponInfoBean coupon_info) {
        this.coupon_info = coupon_info;
    }

    public AddressInfoBean getAddress_info() {
        return address_info;
    }

    public void setAddress_info(AddressInfoBean address_info) {
        this.address_info = address_info;
    }

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape; adding or
     * removing fields changes it, and a copy written before such a change will not read back after
     * it. Every field is a String, so the whole object serializes.
     */
    public static class CouponInfoBean implements Serializable {

        private String user_coupon_id;
        private String coupon_price;
        private String coupon_name;
        private String expiration_time;

        public String getUser_coupon_id() {
            return user_coupon_id;
        }

        public void setUser_coupon_id(String user_coupon_id) {
            this.user_coupon_id = user_coupon_id;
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
    }

    /**
     * Not Serializable, unlike CouponInfoBean, so it cannot be passed as a Serializable extra.
     */
    public static class AddressInfoBean {

        private String address_id;
        private String consignee;
        private String mobile;
        private String address_name;

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress_name() {
            return address_name;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }
    }
}
