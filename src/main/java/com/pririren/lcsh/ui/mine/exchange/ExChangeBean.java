/*
 * Holds one exchange record as four strings: goods name, pay time, order status and discount
 * price. The status and price are text, so callers can compare or compute with them only after
 * parsing.
 */
package com.pririren.lcsh.ui.mine.exchange;

public class ExChangeBean {

    private String goods_name;
    private String pay_time;
    private String order_status;
    private String discount_price;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }
}
