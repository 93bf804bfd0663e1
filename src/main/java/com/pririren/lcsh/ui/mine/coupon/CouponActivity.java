/*
 * Coupon screen with three tabs, each a CouponFragment for one coupon state, plus a button that
 * opens CouponDialog to redeem a code. loadViewLayout binds the views and attaches a
 * CouponExchangePresenter. processLogic then creates the tab lists and calls succeed to fill the
 * pager. When the dialog returns RESULT_OK for request 22, the activity is recreated, so every tab
 * is rebuilt and loads its data again.
 */
package com.pririren.lcsh.ui.mine.coupon;

import android.content.Intent;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.base.z.helper.TabHelper;
import com.pririren.lcsh.ui.home.coursedetail.OrderViewPagerAdapter;
import com.pririren.lcsh.util.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 优惠券
 */
public class CouponActivity extends BaseActivity implements CouponExchangeContract.View {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    private OrderViewPagerAdapter adapter;
    private List<String> titleList;
    private List<Fragment> fragmentList;
    CouponExchangeContract.Present present;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        tvTitle.setText("优惠券");

        present = new CouponExchangePresenter(context);
        present.attachView(this);

        // The title-bar edit icon is reused as an add button that opens the redeem dialog.
        ivEdit.setVisibility(View.VISIBLE);
        ivEdit.setImageResource(R.mipmap.navbar_icon_add);
    }

    @Override
    protected void processLogic() {

        TabHelper.setIndicator(tabLayout, 32, 32);
        // Both lists must exist before succeed runs, because succeed only appends to them.
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();

        succeed();
    }


    /**
     * Redeeming happens in CouponDialog; this screen only reacts to the dialog's result through
     * onActivityResult.
     */
    @Override
    public void exchangeCoupon() {

    }

    /**
     * Each title pairs with the fragment at the same index: 待使用 (to use) with 1, 已使用 (used) with
     * 2, and 已过期 (expired) with 3.
     */
    public void succeed() {
        titleList.add("待使用");
        titleList.add("已使用");
        titleList.add("已过期");
        fragmentList.add(CouponFragment.newInstance(1));
        fragmentList.add(CouponFragment.newInstance(2));
        fragmentList.add(CouponFragment.newInstance(3));
        adapter = new OrderViewPagerAdapter(getSupportFragmentManager());

        //给ViewPager设置适配器
        viewpager.setAdapter(adapter);
        //将TabLayout和ViewPager关联起来
        tabLayout.setupWithViewPager(viewpager);

        adapter.bind(fragmentList, titleList);
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @OnClick({R.id.btnLeft, R.id.iv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.iv_edit:
                // 22 is the request code that onActivityResult checks to know the redeem dialog
                // has finished.
                startActivityForResult(new Intent(CouponActivity.this, CouponDialog.class), 22);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //兑换成功后刷新本界面
        if (requestCode == 22 && resultCode == RESULT_OK) {
            CouponActivity.restartActivity(CouponActivity.this);
        }
    }


    /**
     * 刷新当前activity
     */
    public static void restartActivity(CouponActivity act) {
        // recreate exists only from API 11; on older systems the same effect comes from finishing
        // and starting the original intent again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            act.recreate();
        } else {
            act.finish();
            act.startActivity(act.getIntent());
        }
    }


}
