/*
 * Holds the detail of one order: ids that link it to goods and to an address, status and payment
 * codes, the consignee's contact and address text, price strings, and a nested GoodInfoBean with
 * the goods name, picture field and price. Every member is a plain field with a getter and setter;
 * no value is computed or checked.
 */
package com.pririren.lcsh.ui.mine.order;

public class OrderDetailBean {

    private String id;
    private String goods_id;
    private String address_id;
    private int pay_type;
    private int order_status;
    /**
     * The consignee, mobile and address text are stored on the order itself, alongside the
     * address_id reference.
     */
    private String consignee;
    private String mobile;
    private String address;
    /**
     * Discount and total are separate strings; nothing here derives one from the other or from the
     * goods price.
     */
    private String discount_price;
    private String total_price;
    /**
     * Null until set, so callers must check it before reading the nested goods fields.
     */
    private GoodInfoBean good_info;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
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

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public GoodInfoBean getGood_info() {
        return good_info;
    }

    public void setGood_info(GoodInfoBean good_info) {
        this.good_info = good_info;
    }

    /**
     * Static nested class that holds only the goods fields this detail shows; it can be built
     * without an OrderDetailBean instance.
     */
    public static class GoodInfoBean {

        private String goods_name;
        private String pic_ids;
        private String price;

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
    }
}
