/*
 * Shows the outcome of a sign-in as a dialog-styled screen. It displays the amount string passed
 * under the "data" extra with a unit suffix and sizes the window to 90% of the screen width;
 * either button simply closes it.
 */
package com.pririren.lcsh.ui.mine.mybean;

import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.util.utilcode.ToastUtils;

public class DialogSignActivity extends BaseActivity {


    /**
     * Amount text from the launching intent; if no "data" extra was given it stays null, and the
     * label then shows the word null before the suffix.
     */
    String data;
    @BindView(R.id.tv_bean)
    TextView tvBean;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_see)
    TextView tvSee;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.dialog_sign);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        data = intent.getStringExtra("data");
    }

    @Override
    protected void processLogic() {
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Example: a 1080-pixel-wide display gives a 972-pixel window; the int cast drops any
        // fraction.
        p.width = (int) (d.getWidth() * 0.9);    //宽度设置为屏幕的0.9
        getWindow().setAttributes(p);     //设置生效

        tvBean.setText(data+"个" );
    }

    @OnClick({R.id.tv_see, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only a toast and close here; the sign-in request already succeeded before this
            // screen was opened.
            case R.id.tv_see:
                ToastUtils.showShort("领取成功");
                finish();
                break;
            case R.id.iv_delete:
                finish();
                break;
        }
    }
}
