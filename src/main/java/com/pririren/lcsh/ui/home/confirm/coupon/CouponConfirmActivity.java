/*
 * Lets the user pick one coupon for a course and returns it to the activity that started this one.
 * loadViewLayout reads course_id and type from the intent and attaches the presenter. processLogic
 * sets up the list and starts an automatic refresh, which asks the presenter for page 1. The
 * presenter's reply arrives in getHaveAccessToCoupon, which replaces or extends confirmBeanList.
 * Tapping a row marks it as chosen, returns its fields with RESULT_OK and closes the screen.
 */
package com.pririren.lcsh.ui.home.confirm.coupon;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.ui.home.confirm.ConfirmActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class CouponConfirmActivity extends BaseActivity implements CouponConfirmContract.View {
    CouponConfirmContract.Presenter presenter;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout srl;
    private CouponConfirmAdapter adapter;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, so rows and click
     * positions refer to the same objects.
     */
    private List<CouponConfirmBean2> confirmBeanList = new ArrayList<>();
    /**
     * Page most recently requested. 1 means a fresh load; larger values come from load-more.
     */
    private int page = 1;
    String course_id;
    String id;
    int type;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_shop);
        ButterKnife.bind(this);
        tvTitle.setText("选择优惠券");
        presenter = new CouponConfirmPresenter(this);
        presenter.attachView(this);
        course_id = getIntent().getStringExtra("course_id");
        // The intent value is inverted here and inverted again by the presenter. Intent type 1
        // becomes 2 here, and the presenter sends 1. Intent type 2 becomes 1, and the presenter
        // sends 2. A missing type defaults to 1 and is sent as 1.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            type = 2;
        } else {
            type = 1;
        }
    }

    @Override
    protected void processLogic() {
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CouponConfirmAdapter(confirmBeanList);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);
        // Paging is driven by the refresh layout. Pull-up advances page and requests it; pull-down
        // resets to page 1. Both use the same type and course_id.
        srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                presenter.getHaveAccessToCoupon(type, course_id, page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                presenter.getHaveAccessToCoupon(type, course_id, page);
            }
        });
        // Fires onRefresh, so the first request is for page 1.
        srl.autoRefresh();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every flag is cleared before the tapped row is set.
                for (int i = 0; i < confirmBeanList.size(); i++) {
                    confirmBeanList.get(i).setCheck(false);
                }
                confirmBeanList.get(position).setCheck(true);
                CouponConfirmActivity.this.adapter.setNewData(confirmBeanList);
                Intent intent = new Intent(CouponConfirmActivity.this, ConfirmActivity.class);
                // The extras carry the chosen coupon's price, id, name and expiry back to the
                // caller through setResult.
                intent.putExtra("price", confirmBeanList.get(position).getCoupon_price());
                intent.putExtra("id", confirmBeanList.get(position).getId());
                intent.putExtra("name", confirmBeanList.get(position).getCoupon_name());
                intent.putExtra("expiration_time", confirmBeanList.get(position).getExpiration_time());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getHaveAccessToCoupon(List<CouponConfirmBean2> data) {
        // Both spinners are stopped whichever gesture started the request. srl is null-checked
        // because unbind sets it to null.
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        // A null list on any page ends load-more and shows the empty layout. Rows already shown
        // stay as they were.
        if (data == null && page == 1) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        if (data == null) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        // An empty first page wipes the old rows, so a refresh that finds nothing shows the empty
        // layout.
        if (data.size() < 1 && page == 1) {
            confirmBeanList.clear();
            adapter.setNewData(confirmBeanList);
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        // Page 1 replaces the list and later pages append. For example, 10 rows plus a second page
        // of 5 gives 15 rows.
        if (page == 1) {
            confirmBeanList.clear();
        }
        confirmBeanList.addAll(data);
        adapter.setNewData(confirmBeanList);
    }

    @Override
    public void onEmpty() {
        // Only stops the spinners; the list keeps what it showed.
        srl.finishLoadmore();
        srl.finishRefresh();
    }

    @Override
    public void onError() {
        // Both spinners are stopped because either gesture may have started the failed request.
        srl.finishLoadmore();
        srl.finishRefresh();
        // A failed load-more steps page back, so the next one asks for the same page again.
        if (page > 1) {
            page--;
        }
    }
}
