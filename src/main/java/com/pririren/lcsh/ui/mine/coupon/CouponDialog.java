/*
 * Activity shown as a dialog where the user types a coupon code to redeem. It attaches a
 * CouponExchangePresenter, widens its window in processLogic, and sends the trimmed code when the
 * confirm button is pressed. When the presenter reports success, it returns RESULT_OK to its
 * caller and closes.
 */
package com.pririren.lcsh.ui.mine.coupon;

import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.util.utilcode.ToastUtils;

/**
 * description: 输入兑换码对话框
 */
public class CouponDialog extends BaseActivity implements CouponExchangeContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_do)
    Button btnDo;
    CouponExchangeContract.Present present;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.dialog_input);
        ButterKnife.bind(this);

        present = new CouponExchangePresenter(context);
        present.attachView(this);
    }

    @Override
    protected void processLogic() {

        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is 90% of the display, truncated to an int: a screen 1080 pixels wide gives
        // 972.
        lp.width = (int) (display.getWidth() * 0.9); //设置宽度
        getWindow().setAttributes(lp);
    }

    @Override
    public void exchangeCoupon() {
        // CouponActivity reloads its tabs only when it receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @OnClick({R.id.btn_cancel, R.id.btn_do})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_do:
                // A blank or all-space code stops here with a toast, so no request is sent.
                if (TextUtils.isEmpty(et.getText().toString().trim())) {
                    ToastUtils.showShort("请输入兑换码兑换优惠券");
                    return;
                }
                // The trimmed text that passed the check is the text that gets sent.
                present.exchangeCoupon(et.getText().toString().trim());
                break;
        }
    }
}
