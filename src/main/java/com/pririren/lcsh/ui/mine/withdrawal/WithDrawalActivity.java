/*
 * Screen for requesting a cash withdrawal. It binds its views and lets the user pick one of three
 * withdrawal methods from a dialog. When the submit view is tapped, it passes the amount and
 * account fields to a WithDrawalPresenter. The chosen method is kept in cash_type, which also
 * decides which input rows are visible. After a successful request the presenter calls back
 * toCashWithdrawal, and the screen closes.
 */
package com.pririren.lcsh.ui.mine.withdrawal;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;

public class WithDrawalActivity extends BaseActivity implements WithDrawalContract.View {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.et_bank)
    EditText etBank;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.ll_number)
    LinearLayout llNumber;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.et_alipay_account)
    EditText etAlipayAccount;
    @BindView(R.id.ll_alipay_account)
    LinearLayout llAlipayAccount;
    @BindView(R.id.et_alipay_user_name)
    EditText etAlipayUserName;
    @BindView(R.id.ll_alipay_user_name)
    LinearLayout llAlipayUserName;
    /**
     * Created and attached in loadViewLayout, and used only by the submit click.
     */
    WithDrawalContract.Presenter presenter;

    /**
     * Method code sent to the presenter: 1, 2 or 3 for dialog items 0, 1 and 2. It starts at 1, so
     * submitting without opening the dialog uses the first method with the bank rows.
     */
    int cash_type = 1;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_withdrawal);
        // Binding must come before setText and presenter setup, since the view fields stay null
        // until it fills them.
        ButterKnife.bind(this);
        tvTitle.setText("提现");
        presenter = new WithDrawalPresenter(context);
        // Attaching gives the presenter the reference it uses to call toCashWithdrawal back on
        // this activity.
        presenter.attachView(this);
    }

    @Override
    protected void processLogic() {

    }

    /**
     * One handler serves the back button, the method row and the submit button, told apart by view
     * id.
     */
    @OnClick({R.id.btnLeft, R.id.ll_type, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.ll_type:
                // The order of these labels fixes the position-to-code mapping used in onItemClick
                // below.
                String[] items = {"银行卡提现", "支付宝提现", "微信提现"};
                new CircleDialog.Builder(WithDrawalActivity.this)
                        .configDialog(new ConfigDialog() {
                            @Override
                            public void onConfig(DialogParams params) {
                                params.animStyle = R.style.dialogWindowAnim;
                            }
                        })
                        .setTitle("提现方式")
                        .setTitleColor(Color.BLACK)
                        .setItems(items, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Position 0 sets code 1, shows the bank, number and name rows,
                                // and hides the two account rows. The other positions do the
                                // reverse. For example, tapping item 1 sets cash_type to 2 and
                                // hides llBank.
                                if (position == 0) {
                                    cash_type = 1;
                                    tvType.setText("银行卡提现");
                                    llBank.setVisibility(View.VISIBLE);
                                    llNumber.setVisibility(View.VISIBLE);
                                    llName.setVisibility(View.VISIBLE);
                                    llAlipayAccount.setVisibility(View.GONE);
                                    llAlipayUserName.setVisibility(View.GONE);
                                } else if (position == 1) {
                                    cash_type = 2;
                                    tvType.setText("支付宝提现");
                                    llBank.setVisibility(View.GONE);
                                    llNumber.setVisibility(View.GONE);
                                    llName.setVisibility(View.GONE);
                                    llAlipayAccount.setVisibility(View.VISIBLE);
                                    llAlipayUserName.setVisibility(View.VISIBLE);
                                } else if (position == 2) {
                                    // Position 2 shows and hides the same rows as position 1 but
                                    // records code 3.
                                    cash_type = 3;
                                    tvType.setText("微信提现");
                                    llBank.setVisibility(View.GONE);
                                    llNumber.setVisibility(View.GONE);
                                    llName.setVisibility(View.GONE);
                                    llAlipayAccount.setVisibility(View.VISIBLE);
                                    llAlipayUserName.setVisibility(View.VISIBLE);
                                }
                            }
                        })
                        .setNegative("取消", null).configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = Color.RED;
                    }
                }).show();
                break;
            case R.id.tv_withdraw:
                // Every field is read and trimmed whatever the method. The presenter picks which
                // ones to send based on cash_type, so hidden rows may still carry old text that is
                // simply not sent.
                presenter.toCashWithdrawal(cash_type,
                        etMoney.getText().toString().trim(),
                        etBank.getText().toString().trim(),
                        etNumber.getText().toString().trim(),
                        etName.getText().toString().trim(),
                        etAlipayUserName.getText().toString().trim(),
                        etAlipayAccount.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void toCashWithdrawal() {
        // The presenter calls this after a successful request, once it has shown the server's
        // message, so the screen closes on success only.
        finish();
    }
}
