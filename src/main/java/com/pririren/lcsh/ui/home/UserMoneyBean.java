/*
 * Holds two money amounts as strings, eth_money and user_money, with plain accessors and no
 * parsing or validation.
 */
package com.pririren.lcsh.ui.home;

public class UserMoneyBean {

    private String eth_money;
    private String user_money;

    public String getEth_money() {
        return eth_money;
    }

    public void setEth_money(String eth_money) {
        this.eth_money = eth_money;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }
}
