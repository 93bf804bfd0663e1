package com.pririren.lcsh.ui.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.model.UserinfoModel;
import com.pririren.lcsh.net.UrlUtils;
import com.pririren.lcsh.ui.home.SeeDialogActivity;
import com.pririren.lcsh.ui.main.MainActivity;
import com.pririren.lcsh.widget.webview.CustomWebViewActivity;

/**
 * 登录页. With a stored user it signs in again with the token and goes on without the form.
 * A push tap also lands here; its course message is shown once MainActivity is open.
 */
public class LoginActivity extends BaseActivity implements LoginContract.View, View.OnClickListener {
    View llForm;
    EditText etAccount;
    EditText etPassword;
    LoginContract.Presenter presenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_login);
        llForm = findViewById(R.id.ll_form);
        etAccount = findViewById(R.id.et_account);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
        findViewById(R.id.tv_pro).setOnClickListener(this);
        presenter = new LoginPresenter(context);
        presenter.attachView(this);
    }

    @Override
    protected void processLogic() {
        if (MyApplication.getInstance().isLogin()) {
            llForm.setVisibility(View.INVISIBLE);
            presenter.goToGetUserInfo();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
                    showToast("请输入手机号");
                } else if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                    showToast("请输入密码");
                } else {
                    presenter.login(etAccount.getText().toString().trim(), etPassword.getText().toString().trim());
                }
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, ForgetPassActivity.class));
                break;
            case R.id.tv_pro:
                CustomWebViewActivity.start(context, "隐私协议", UrlUtils.pro);
                break;
        }
    }

    @Override
    public void login(UserinfoModel user) {
        // An account without a user group still has to complete its profile (from_pc flow).
        if (user.getUser_group() == 0) {
            Intent intent = new Intent(this, CateGoryActivity.class);
            intent.putExtra("from_pc", true);
            intent.putExtra("mobile", etAccount.getText().toString().trim());
            startActivity(intent);
            finish();
        } else {
            goMain();
        }
    }

    @Override
    public void goToGetUserInfo(UserinfoModel user) {
        goMain();
    }

    /**
     * Opens MainActivity, and on top of it the course message of a tapped push (SeeDialogActivity
     * reads it as course_message, id and type).
     */
    private void goMain() {
        startActivity(new Intent(this, MainActivity.class));
        if (!TextUtils.isEmpty(getIntent().getStringExtra("course_message"))) {
            Intent intent = new Intent(this, SeeDialogActivity.class);
            intent.putExtra("course_message", getIntent().getStringExtra("course_message"));
            intent.putExtra("id", getIntent().getStringExtra("course_id"));
            intent.putExtra("type", getIntent().getIntExtra("course_type", 1));
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onError() {
        // 自动登录 refused: let the user sign in by hand.
        llForm.setVisibility(View.VISIBLE);
    }
}
