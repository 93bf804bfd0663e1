/*
 * Shows a paged list of coupons of one type. newInstance stores the type in the arguments.
 * processLogic reads it, builds the adapter over couponBeanList, wires refresh and load-more to
 * present.getCouponList, then calls autoRefresh to start the first load. Results come back through
 * getCouponList or onError, and both close the refresh indicators. page is the state these share
 * with the listeners, so each result is read against the page last requested.
 */
package com.pririren.lcsh.ui.mine.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseFragment implements CouponContract.View {
    Unbinder unbinder;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout srl;
    CouponContract.Present present;
    int type;

    private List<CouponBean> couponBeanList = new ArrayList<>();
    private CouponAdapter adapter;
    /**
     * Page last requested, starting at 1: refresh resets it, load-more raises it, and onError
     * lowers it after a failed load-more.
     */
    private int page = 1;

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_coupon, null);
        unbinder = ButterKnife.bind(this, view);
        present = new CouponPresenter(context);
        // The presenter hands results only to an attached view, so this must run before any
        // request is made.
        present.attachView(this);
        return view;
    }

    @Override
    protected void processLogic() {
        // Set by newInstance; a fragment created any other way has no arguments and fails here.
        type = getArguments().getInt("type");

        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CouponAdapter(couponBeanList, type);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);

        srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // After page 2 is shown, this asks for page 3.
                page += 1;
                present.getCouponList(page, type);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                present.getCouponList(page, type);
            }
        });
        // The first load goes through onRefresh, so it takes the page 1 path.
        srl.autoRefresh();
    }

    public static CouponFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        present.detachView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void getCouponList(List<CouponBean> couponList) {
        // srl is null once unbind has run, which happens when a reply arrives after the view is
        // gone.
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }

        // A null list ends load-more and shows the empty view on any page, and the items already
        // listed stay.
        if (couponList == null && page == 1) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        } else if (couponList == null) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        } else if (couponList.size() < 1 && page == 1) {
            couponBeanList.clear();
            adapter.setNewData(couponBeanList);
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        } else {
            // Page 1 replaces the list and later pages append: two pages of 10 give 20 items. An
            // empty later page adds nothing and still completes load-more.
            if(page == 1){
                couponBeanList.clear();
            }
            couponBeanList.addAll(couponList);
            adapter.setNewData(couponBeanList);
            adapter.loadMoreComplete();
        }

    }

    @Override
    public void onError() {
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        // A failed load-more steps page back, so the next one asks for the same page again.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onEmpty() {

    }
}
