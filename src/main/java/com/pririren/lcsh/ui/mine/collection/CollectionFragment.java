/*
 * Shows one paged list of CollectionBean items inside a pull-to-refresh layout, loading through
 * getWatchingHistory when from is 2 and through getMyCollection otherwise. Refresh, load-more and
 * the result callbacks share the page counter: refresh resets it to 1, load-more raises it before
 * asking, and the callbacks use it to choose between replacing and appending, rolling it back on
 * an empty or failed page. Deletes go through a confirm dialog, and once toCollect or del reports
 * back, the list reloads from page 1.
 */
package com.pririren.lcsh.ui.mine.collection;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseFragment;
import com.pririren.lcsh.ui.home.coursedetail.CoureseDetailActivity;
import com.pririren.lcsh.ui.mine.mycourse.DownLoaderActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CollectionFragment extends BaseFragment implements CollectionContract.View {
    Unbinder unbinder;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout srl;
    CollectionContract.Present present;
    /**
     * The adapter holds this same list; it is cleared and refilled in place, and click positions
     * index into it.
     */
    private List<CollectionBean> collectionBeanList = new ArrayList<>();
    private CollectionAdapter adapter;
    /**
     * One-based page of the most recent request.
     */
    private int page = 1;
    /**
     * Read from the arguments in processLogic; 2 selects the watching-history load and del, any
     * other value the collection load and toCollect.
     */
    int from;
    int type;

    @Override
    public View getLayout(LayoutInflater inflater) {
        View inflate = inflater.inflate(R.layout.fragment_coupon, null);
        unbinder = ButterKnife.bind(this, inflate);
        present = new CollectionPresenter(context);
        present.attachView(this);
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with this context; views were already unbound in onDestroyView,
        // which is why the callbacks check srl for null.
        present.detachView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * from and type are kept in the arguments so they survive re-creation of the fragment and are
     * read back in processLogic.
     */
    public static CollectionFragment newInstance(int type, int from) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("from", from);
        CollectionFragment fragment = new CollectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void processLogic() {
        from = getArguments().getInt("from");
        type = getArguments().getInt("type");
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CollectionAdapter(collectionBeanList);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);
        srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the call so the callback sees the page just requested; an empty or
                // failed page undoes it.
                page++;
                if (from == 2) {
                    present.getWatchingHistory(page, type);
                } else {
                    present.getMyCollection(page, type);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset so the callback clears before adding; for example, after paging to 3, a
                // refresh shows only page 1.
                page = 1;
                if (from == 2) {
                    present.getWatchingHistory(page, type);
                } else {
                    present.getMyCollection(page, type);
                }
            }
        });
        // Triggers onRefresh, which starts the first load with page 1.
        srl.autoRefresh();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        // With from 1 the confirm calls toCollect with a fixed third argument of
                        // 2; otherwise del runs after confirming, but only when from is 2.
                        if (from == 1) {
                            new AlertDialog.Builder(context)
                                    .setMessage("确定取消收藏该课程?")
                                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Sends the row's id, not its course_id, together with
                                            // this tab's type.
                                            present.toCollect(collectionBeanList.get(position).getId(), type, 2);
                                        }
                                    })
                                    .setNegativeButton("否", null)
                                    .show();
                        } else {
                            new AlertDialog.Builder(context)
                                    .setMessage("确定删除该课程的历史?")
                                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (from == 2) {
                                                present.del(collectionBeanList.get(position).getId());
                                            }
                                        }
                                    })
                                    .setNegativeButton("否", null)
                                    .show();
                        }
                        break;
                    case R.id.ll_item:
                        Intent intent = new Intent(getActivity(), CoureseDetailActivity.class);
                        // Opening the details screen uses course_id and passes this tab's type
                        // along.
                        intent.putExtra("id", collectionBeanList.get(position).getCourse_id());
                        intent.putExtra("type", type);
                        startActivity(intent);
                        break;
                    case R.id.ll_download:
                        Intent downloadIntent = new Intent(getActivity(), DownLoaderActivity.class);
                        // The handout list is cast to Serializable to fit in the intent, so its
                        // runtime type must implement it.
                        downloadIntent.putExtra("list", (Serializable) collectionBeanList.get(position).getHandout_url());
                        startActivity(downloadIntent);
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CoureseDetailActivity.class);
                intent.putExtra("id", collectionBeanList.get(position).getCourse_id());
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void getMyCollection(List<CollectionBean> collections) {
        // Both finish calls run, whichever gesture started the request.
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        // A null list on any page ends load-more and sets the empty view; unlike an empty list, it
        // leaves page as it was.
        if (collections == null && page == 1) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        if (collections == null) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        // An empty first page clears the old rows so the empty view shows instead of stale data.
        if (collections.size() < 1 && page == 1) {
            collectionBeanList.clear();
            adapter.setNewData(collectionBeanList);
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        // An empty later page means the end: page drops back, for example from 4 to 3, so the next
        // load-more asks for 4 again.
        if (collections.size() < 1) {
            page--;
            adapter.loadMoreEnd();
            return;
        }
        // The first page replaces the shared list and later pages append to it before it goes back
        // to the adapter.
        if (page == 1) {
            collectionBeanList.clear();
        }
        collectionBeanList.addAll(collections);
        adapter.setNewData(collectionBeanList);
        adapter.loadMoreComplete();
    }

    @Override
    public void toCollect() {
        if (srl != null) {
            srl.autoRefresh();
        }
    }

    @Override
    public void del() {
        if (srl != null) {
            srl.autoRefresh();
        }
    }

    @Override
    public void getWatchingHistory(List<CollectionBean> collectionBeanList) {
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        if (collectionBeanList == null && page == 1) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        if (collectionBeanList == null) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        if (collectionBeanList.size() < 1 && page == 1) {
            this.collectionBeanList.clear();
            adapter.setNewData(this.collectionBeanList);
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        if (collectionBeanList.size() < 1) {
            page--;
            adapter.loadMoreEnd();
            return;
        }
        if (page == 1) {
            this.collectionBeanList.clear();
        }
        this.collectionBeanList.addAll(collectionBeanList);
        adapter.setNewData(this.collectionBeanList);
        adapter.loadMoreComplete();
    }

    @Override
    public void onError() {
        // On failure a later page is undone, for example 3 back to 2, while page 1 stays; the
        // adapter check guards against an error arriving before it was created.
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }
        if (page > 1) {
            page--;
        }
        if (adapter != null) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
        }
    }
}
