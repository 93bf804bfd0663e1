/*
 * Collects a phone number, an SMS code and two password entries for registration. Tapping the code
 * button sends the number to the presenter, which calls sendSmsCode back to start the resend timer
 * on tvCode. Tapping submit sends all four values for checking, and the registerCheck callback
 * forwards them to the next screen. The presenter is created and attached in loadViewLayout,
 * before processLogic runs and before any click can reach it.
 */
package com.pririren.lcsh.ui.account;

import android.content.Intent;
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
 * 注册page: phone, SMS code and password are checked by the server, then CateGoryActivity
 * creates the account with them.
 */
public class RegisterActivity extends BaseActivity implements RegisterContract.View {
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
    RegisterContract.Presenter presenter;
    /**
     * Key for SendCodeTextTimerHelper: processLogic loads the timer and sendSmsCode starts it
     * under this same key, so both calls act on one entry for tvCode.
     */
    private String Tag = "register";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_forgetpass);
        // Binding must follow setContentView and come before the text changes below, which would
        // otherwise hit null fields.
        ButterKnife.bind(this);
        tvTitle.setText("注册");
        etPassword.setHint("密码");
        tvSubmit.setText("下一步");
        presenter = new RegisterPresenter(context);
        // Attaching this view lets the presenter call sendSmsCode and registerCheck back here.
        presenter.attachView(this);
    }

    @Override
    protected void processLogic() {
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
                // Only an empty number is refused here, and trimming first means a field of spaces
                // counts as empty.
                if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
                    ToastUtils.showShort("请输入手机号");
                } else {
                    presenter.sendSmsCode(etAccount.getText().toString().trim());
                }
                break;
            case R.id.tv_submit:
                // Fields are tested in screen order and only for emptiness, so only the first
                // blank field gets a toast; the two passwords are passed as typed and are not
                // compared here.
                if (etAccount.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("请输入手机号");
                } else if (etCode.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("请输入验证码");
                } else if (etPassword.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("请输入密码");
                } else if (etSurePassword.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("请确认密码");
                } else {
                    presenter.registerCheck(etAccount.getText().toString().trim(), etCode.getText().toString().trim(), etPassword.getText().toString().trim(), etSurePassword.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public void sendSmsCode() {
        // Called back by the presenter rather than on the tap, so the timer starts in answer to
        // the send request, not the click; 60 is the length handed to the timer.
        SendCodeTextTimerHelper.with(this).startTimer(Tag, tvCode, 60);
    }

    @Override
    public void registerCheck() {
        // The account is created on the next screens (register), which need all four values.
        Intent intent = new Intent(this, CateGoryActivity.class);
        // Fields are read again and trimmed as in the request, so text edited while the check was
        // running is what gets passed on.
        intent.putExtra("mobile", etAccount.getText().toString().trim());
        intent.putExtra("password", etPassword.getText().toString().trim());
        intent.putExtra("confirm_password", etSurePassword.getText().toString().trim());
        intent.putExtra("code", etCode.getText().toString().trim());
        startActivity(intent);
    }
}
