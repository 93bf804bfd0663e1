/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more, and opens a tapped
 * message's detail page in a web view. loadViewLayout binds the views and attaches the presenter.
 * processLogic uses both, so it must run after loadViewLayout. Refresh and load-more requests go
 * through the presenter. The results come back to getMessage, which shares the page counter with
 * the refresh listener to decide whether to replace the list, append to it, or stop paging.
 */
package com.pririren.lcsh.ui.mine.message;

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
import com.pririren.lcsh.widget.webview.CustomWebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;
import com.pririren.lcsh.net.UrlUtils;

public class MessageActivity extends BaseActivity implements MessageContract.View {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout srl;

    /**
     * The page number sent to the server, starting at 1. Load-more increments it and refresh
     * resets it. If a later page comes back empty it is stepped back, so the next load-more asks
     * for the same number again: page 3 empty sets it to 2, and the next load-more requests 3.
     */
    private int page = 1;
    MessageContract.Presenter present;
    /**
     * The adapter's backing list. Item clicks index into it, so it must hold exactly what the
     * adapter shows.
     */
    private List<MessageBean> messageBeanList = new ArrayList<>();
    private MessageAdapter adapter;

    int type;
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        tvTitle.setText("消息中心");

        // The presenter tags its requests with this context, so its detachView can cancel them.
        present = new MessagePresenter(context);
        present.attachView(this);
    }

    @Override
    protected void processLogic() {
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MessageAdapter(messageBeanList);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);
        srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                present.getMessage(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                present.getMessage(page);
            }
        });
        // This fires onRefresh, so page 1 loads without the user pulling.
        srl.autoRefresh();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail URL is getMessageInfo + "/id/" + the item's id. position is valid
                // here because the adapter holds this same list.
                CustomWebViewActivity.start(MessageActivity.this,"消息详情",UrlUtils.getMessageInfo + "/id/"+messageBeanList.get(position).getId());
            }
        });
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getMessage(List<MessageBean> data) {
        // One callback serves both refresh and load-more, so both indicators are stopped. srl is
        // checked because the bound views may already be cleared.
        if (srl!=null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        // Null data on any page ends load-more and shows the empty layout. An empty list on page 1
        // clears the list before showing the empty layout. An empty later page only rolls the
        // counter back and ends load-more.
        if (data==null && page==1){
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }else if (data==null){
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        } else if (data.size()<1 && page==1){
            messageBeanList.clear();
            adapter.setNewData(messageBeanList);
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        } else if (data.size()<1){
            page--;
            adapter.loadMoreEnd();
            return;
        }
        // Page 1 replaces the list so a refresh does not duplicate items; later pages append to
        // it.
        if (page==1){
            messageBeanList.clear();
        }
        messageBeanList.addAll(data);
        adapter.setNewData(messageBeanList);
        adapter.loadMoreComplete();
    }
}
