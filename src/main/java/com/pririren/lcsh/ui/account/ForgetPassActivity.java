/*
 * Resets a password from a phone number, an SMS code and a new password typed twice. The code
 * button asks the presenter to send a code, and the presenter's sendSmsCode callback starts a
 * countdown on that button. Submit checks the four fields in order and passes them trimmed to the
 * presenter, whose retrievePassword callback closes the screen.
 */
package com.pririren.lcsh.ui.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.util.SendCodeTextTimerHelper;
import com.pririren.lcsh.util.utilcode.ToastUtils;

/**
 * 忘记密码page
 */

public class ForgetPassActivity extends BaseActivity implements ForgetPassContract.View {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_sure_password)
    EditText etSurePassword;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    ForgetPassContract.Presenter presenter;
    /**
     * Key shared by load and startTimer, so both calls refer to the same countdown on tvCode.
     */
    private String Tag = "forgetpass";


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_forgetpass);
        ButterKnife.bind(this);
        tvTitle.setText("忘记密码");
        presenter = new ForgetPassPresenter(context);
        presenter.attachView(this);
    }

    @Override
    protected void processLogic() {
        // Hands tvCode to the timer helper under Tag before any code is sent; startTimer later
        // uses the same key.
        SendCodeTextTimerHelper.with(this).load(Tag, tvCode);
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onError() {
    }

    @OnClick({R.id.btnLeft, R.id.tv_code, R.id.tv_submit})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.tv_code:
                if (TextUtils.isEmpty(etAccount.getText().toString())) {
                    // The prompt reuses the field's hint text, so changing the hint changes this
                    // message.
                    showToast("请输入" + etAccount.getHint().toString());
                } else {
                    presenter.sendSmsCode(etAccount.getText().toString().trim());
                }
                break;
            case R.id.tv_submit:
                // The first empty field stops the check with its own message; the two passwords
                // are not compared here.
                if (etAccount.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("请输入手机号");
                } else if (etCode.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("请输入验证码");
                } else if (etPassword.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("请输入密码");
                } else if (etSurePassword.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("请确认密码");
                } else {
                    presenter.retrievePassword(etAccount.getText().toString().trim(), etCode.getText().toString().trim(), etPassword.getText().toString().trim(), etSurePassword.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public void sendSmsCode() {
        // Starts the countdown from 60 on tvCode under the same Tag that load used.
        SendCodeTextTimerHelper.with(this).startTimer(Tag, tvCode, 60);

    }


    @Override
    public void retrievePassword() {
        // Called by the presenter; it only closes this screen.
        finish();
    }
}
