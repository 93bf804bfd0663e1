/*
 * Draws each log entry as a row, picking its label and sign from the budget type and showing its
 * creation time.
 */
package com.pririren.lcsh.ui.mine.rebate;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pririren.lcsh.R;

import java.util.List;

public class ReBateAdapter extends BaseQuickAdapter<ReBateBean.LogBean, BaseViewHolder> {

    public ReBateAdapter(@Nullable List<ReBateBean.LogBean> data) {
        super(R.layout.item_rebate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReBateBean.LogBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvMoney = helper.getView(R.id.tv_money);
        // Type 1 shows as a credit with "+" and type 2 as a debit with "-", so money 5 of type 2
        // reads "-5". For any other type, the name and money keep whatever text the recycled row
        // already had.
        if (item.getBudget_type() == 1) {
            tvName.setText("返利");
            tvMoney.setText("+" + item.getMoney());
        } else if (item.getBudget_type() == 2) {
            tvName.setText("提现");
            tvMoney.setText("-" + item.getMoney());
        }

        // The time is set for every type, including unknown ones.
        helper.setText(R.id.tv_time, item.getCreate_time());
    }
}
