/*
 * Stand-in for SmartRefreshLayout 1.0.x com.scwang.smartrefresh.layout.SmartRefreshLayout:
 * a small replacement, not the library, built on the support library's SwipeRefreshLayout.
 * Holds one content child (XML-inflatable). Pull down -> onRefresh; autoRefresh() -> onRefresh
 * (posted); scrolling the content (any RecyclerView, NestedScrollView or ScrollView in it) down
 * to its end -> onLoadmore, once until finishLoadmore(). Pull-down starts only when those views
 * are at their top.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private OnRefreshLoadmoreListener listener;
    private boolean loading;
    private final List<View> scrollTargets = new ArrayList<>();

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hookContent();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        hookContent();
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                if (isRefreshing()) {
                    return;
                }
                setRefreshing(true);
                if (listener != null) {
                    listener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        // This always returns true, even when a refresh is already running, whereas
        // SmartRefreshLayout 1.0.x returns false and starts nothing unless the layout is idle.
        return true;
    }

    @Override
    public boolean autoLoadmore() {
        post(new Runnable() {
            @Override
            public void run() {
                requestLoadmore();
            }
        });
        // This is likewise always true, though requestLoadmore drops the request silently while a
        // load or refresh is under way or when no listener is set.
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        loading = false;
        return this;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    private void requestLoadmore() {
        if (listener != null && !loading && !isRefreshing()) {
            loading = true;
            listener.onLoadmore(this);
        }
    }

    /** Finds the scrolling views of the content once and watches them reach their end. */
    private void hookContent() {
        if (!scrollTargets.isEmpty()) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            collectScrollables(getChildAt(i), scrollTargets);
        }
        if (scrollTargets.isEmpty()) {
            return;
        }
        // pull-to-refresh only when every scrolling view inside the content is at its top
        setOnChildScrollUpCallback(new OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                for (View target : scrollTargets) {
                    if (target.canScrollVertically(-1)) {
                        return true;
                    }
                }
                return false;
            }
        });
        for (final View target : scrollTargets) {
            if (target instanceof RecyclerView) {
                ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            requestLoadmore();
                        }
                    }
                });
            } else {
                target.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        if (scrollY > oldScrollY && !v.canScrollVertically(1)) {
                            requestLoadmore();
                        }
                    }
                });
            }
        }
    }

    private static void collectScrollables(View view, List<View> out) {
        if (view instanceof RecyclerView || view instanceof ScrollView
                || view instanceof android.support.v4.widget.NestedScrollView) {
            out.add(view);
        }
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectScrollables(group.getChildAt(i), out);
            }
        }
    }
}
