/*
 * Takes feedback text, rejects it if blank after trimming, and sends it through the presenter. The
 * presenter calls toFeedback only on success, and that closes the screen. onError and onEmpty do
 * nothing, so the screen stays open with its text.
 */
package com.pririren.lcsh.ui.mine.setting;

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

public class FeedBackActivity extends BaseActivity implements FeedBackContract.View {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_save)
    TextView tvSave;
    FeedBackContract.Presenter presenter;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        tvTitle.setText("意见反馈");
        presenter = new FeedBackPresenter(context);
        presenter.attachView(this);
    }

    @Override
    protected void processLogic() {
    }

    @OnClick({R.id.btnLeft, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.tv_save:
                // Text made only of spaces counts as empty and shows a toast instead of a request.
                // The text is trimmed again for sending, so outer whitespace never goes out.
                if (etContent.getText().toString().trim().equals(""))
                    ToastUtils.showShort("请输入内容");
                else
                    presenter.toFeedback(etContent.getText().toString().trim());
                break;
        }
    }

    /**
     * The presenter calls this only after a successful reply, once it has shown the server's
     * message.
     */
    @Override
    public void toFeedback() {
        finish();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }


}
