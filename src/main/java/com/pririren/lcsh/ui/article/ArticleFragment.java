/*
 * Shows a paged, pull-to-refresh list of articles, or of the user's collected items when created
 * with type 3, and opens a detail screen on tap. getLayout binds views, reads the type and
 * attaches the presenter. processLogic builds the adapter, wires refresh and load-more to the
 * presenter call chosen by type, and auto-refreshes. Both fetch paths land in getArticleList,
 * which uses page to decide between replacing and appending. When the detail screen returns, the
 * tapped row's read count is raised locally.
 */
package com.pririren.lcsh.ui.article;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseFragment;
import com.pririren.lcsh.ui.article.articledetail.ArticleDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class ArticleFragment extends BaseFragment implements ArticleContract.View {

    ArticleContract.Presenter presenter;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout srl;
    @BindView(R.id.tv_top)
    TextView tv_top;
    @BindView(R.id.tv_top_line)
    TextView tv_top_line;

    private List<ArticleBean> articleBeanList = new ArrayList<>();
    private int page = 1;

    Unbinder unbinder;
    private ArticleAdapter adapter;
    /**
     * Is 0 when no arguments are given; only the value 3 changes behavior here.
     */
    int type;   //  3：我的收藏
    /**
     * Set on each tap and read in onActivityResult to find the row whose count is raised.
     */
    int positionClick;

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_article, null);
        unbinder = ButterKnife.bind(this, view);

        if (getArguments() != null) {
            type = getArguments().getInt("type", 0);

            // Collection mode hides the header text and its divider line.
            if (type == 3) {
                tv_top.setVisibility(View.GONE);
                tv_top_line.setVisibility(View.GONE);
            }
        }

        presenter = new ArticlePresenter(context);
        presenter.attachView(this);
        return view;
    }

    /**
     * The type is kept in the arguments Bundle, which Android restores when it re-creates the
     * fragment.
     */
    public static ArticleFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ArticleFragment fragment = new ArticleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void processLogic() {

        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ArticleAdapter(articleBeanList);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);
        srl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Both modes share one page counter, so getArticleList handles their results the
                // same way.
                page++;
                if (type == 3) {
                    presenter.getMyCollection(page, type);
                } else {
                    presenter.getArticleList(page);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                if (type == 3) {
                    presenter.getMyCollection(page, type);
                } else {
                    presenter.getArticleList(page);
                }
            }
        });

        srl.autoRefresh();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                positionClick = position;

                Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);

                // Collection entries send a_id as the "id" extra, while plain entries send id.
                if (type == 3) {
                    intent.putExtra("id", articleBeanList.get(position).getA_id());
                } else {
                    intent.putExtra("id", articleBeanList.get(position).getId());
                }

                intent.putExtra("type", articleBeanList.get(position).getType());
                intent.putExtra("cover_id", articleBeanList.get(position).getCover_id());

                // Request code 33 is the one onActivityResult matches.
                startActivityForResult(intent, 33);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 33:

                // The count is stored as a string and must parse as an integer: "12" becomes "13".
                // This runs for code 33 whatever resultCode is.
                articleBeanList.get(positionClick).setClick_count("" + (Integer.parseInt(articleBeanList.get(positionClick).getClick_count()) + 1));
                // Setting the same list again makes the adapter redraw with the new count.
                adapter.setNewData(articleBeanList);

                break;

            default:
        }
    }

    @Override
    public void getArticleList(List<ArticleBean> articleBeans) {

        // Only the refresh layout is null-checked; the adapter calls below assume processLogic has
        // already run.
        if (srl != null) {
            srl.finishLoadmore();
            srl.finishRefresh();
        }

        // Null data ends load-more and shows the empty layout without clearing rows, both on page
        // 1 and on any later page.
        if ((articleBeans == null) && (page == 1)) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }

        if (articleBeans == null) {
            adapter.loadMoreEnd();
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }

        // An empty first page clears stale rows and shows the empty layout but does not end
        // load-more.
        if ((articleBeans.size() < 1) && (page == 1)) {
            articleBeanList.clear();
            adapter.setNewData(articleBeanList);
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        if (page == 1) {
            articleBeanList.clear();
        }
        // After a refresh the list was just cleared, so this replaces it. Otherwise it appends:
        // page 2 with 10 items after 10 rows gives 20.
        articleBeanList.addAll(articleBeans);
        adapter.setNewData(articleBeanList);

        // Marks this load as done so the adapter can ask for the next page.
        adapter.loadMoreComplete();

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }
}
