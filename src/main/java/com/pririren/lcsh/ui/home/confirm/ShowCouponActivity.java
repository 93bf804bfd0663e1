/*
 * Shows one coupon from the launching intent's "coupon" extra as price, name and expiry line, with
 * a back button that finishes the screen.
 */
package com.pririren.lcsh.ui.home.confirm;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;

/**
 * 结算页--展示优惠券界面
 */
public class ShowCouponActivity extends BaseActivity {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    private ConfirmBean.CouponInfoBean couponInfoBean;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_showcoupon);
        ButterKnife.bind(this);
        tvTitle.setText("优惠券");

        // Stays null when the intent has no "coupon" extra, and processLogic then leaves the texts
        // unset.
        couponInfoBean = (ConfirmBean.CouponInfoBean) getIntent().getSerializableExtra("coupon");
    }

    @Override
    protected void processLogic() {
        // Needs loadViewLayout to have bound the views and read the extra first; binding sets all
        // views together, so checking tvName alone is enough.
        if (couponInfoBean != null&& tvName!=null)
        {
            tvPrice.setText(couponInfoBean.getCoupon_price());
            tvName.setText(couponInfoBean.getCoupon_name());
            // An expiry X is shown as "X前有效", and a null expiry becomes "null前有效".
            tvTime.setText(couponInfoBean.getExpiration_time()+"前有效");
        }
    }

    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }
}
