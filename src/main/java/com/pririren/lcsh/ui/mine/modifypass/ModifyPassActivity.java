/*
 * Collects the old password, new password and confirmation, rejects any field that is blank after
 * trimming, and passes the trimmed values to the presenter. When the server accepts them, the
 * presenter calls changePassword, which closes the screen. loadViewLayout attaches the presenter,
 * which must happen before the submit button can be used.
 */
package com.pririren.lcsh.ui.mine.modifypass;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.util.utilcode.ToastUtils;

/**
 * 详情：修改密码
 */
public class ModifyPassActivity extends BaseActivity implements ModifyPassContract.View{
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_sure_password)
    EditText etSurePassword;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    ModifyPassContract.Presenter presenter;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_modifypass);
        ButterKnife.bind(this);
        tvTitle.setText("修改密码");
        presenter=new ModifyPassPresenter(context);
        presenter.attachView(this);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    /**
     * The presenter calls this after a successful response; finishing returns the user to the
     * previous screen.
     */
    @Override
    public void changePassword() {
        finish();
    }

    @OnClick({R.id.btnLeft, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.tv_submit:
                // Whitespace-only input counts as empty because of the trim, and the same trimmed
                // values are what get sent.
                if (etOldPassword.getText().toString().trim().equals("")){
                    ToastUtils.showShort("请输入旧密码");
                    return;
                }
                if (etPassword.getText().toString().trim().equals("")){
                    ToastUtils.showShort("请输入密码");
                    return;
                }
                if (etSurePassword.getText().toString().trim().equals("")){
                    ToastUtils.showShort("请确认密码");
                    return;
                }
                // The new password and its confirmation are passed as separate arguments, so the
                // server receives both.
                presenter.changePassword(etOldPassword.getText().toString().trim(),etPassword.getText().toString().trim(),etSurePassword.getText().toString().trim());
                break;

        }
    }

}
