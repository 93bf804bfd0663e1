/*
 * Lets the user edit one profile field in a single text box and send it. The intent's "title"
 * extra labels the screen, and its "type" extra picks nickname or e-mail. Submitting non-blank
 * input hands the trimmed text to the presenter. Once the presenter reports success, the screen
 * returns RESULT_OK to its caller and closes.
 */
package com.pririren.lcsh.ui.mine.mydata.modify;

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

public class ModifyActivity extends BaseActivity implements ModifyContract.View {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    int type;
    ModifyContract.Presenter presenter;
    String title;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_modify);
        ButterKnife.bind(this);
        tvTitle.setText(getIntent().getStringExtra("title"));
        // A missing "type" extra defaults to 1, so the screen edits the nickname unless told
        // otherwise.
        type = getIntent().getIntExtra("type", 1);
        presenter = new ModifyPresenter(context);
        // Attaching the view lets the presenter call back updateUserInfo after a successful
        // request.
        presenter.attachView(this);
    }

    @Override
    protected void processLogic() {

    }

    @OnClick({R.id.btnLeft, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.tv_submit:
                // Input made only of spaces counts as empty and stops here with a toast, so no
                // request is sent.
                if (et.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("请输入内容");
                    return;
                }
                // type 1 edits the nickname, anything else the e-mail
                if (type == 1) {
                    presenter.updateUserInfo(et.getText().toString().trim(), 1);
                } else {
                    presenter.updateEmail(et.getText().toString().trim(),3);
                }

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
    public void updateUserInfo() {
        setResult(RESULT_OK);
        finish();
    }
}
