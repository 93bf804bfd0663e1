/*
 * Holds a money balance string and a list of log entries; each entry has an int budget type, an
 * amount string and a creation time string.
 */
package com.pririren.lcsh.ui.mine.rebate;

import java.util.List;

public class ReBateBean {

    private String money;
    private List<LogBean> log;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<LogBean> getLog() {
        return log;
    }

    public void setLog(List<LogBean> log) {
        this.log = log;
    }

    public static class LogBean {

        /**
         * An int that reads 0 when unset; its codes are not interpreted here.
         */
        private int budget_type;
        private String money;
        private String create_time;

        public int getBudget_type() {
            return budget_type;
        }

        public void setBudget_type(int budget_type) {
            this.budget_type = budget_type;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
