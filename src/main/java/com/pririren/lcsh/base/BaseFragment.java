/*
 * Base for fragments: the context comes from onAttach, the view from getLayout, and processLogic
 * runs in onViewCreated once that view exists.
 */
package com.pririren.lcsh.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return getLayout(inflater);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned the layout, so views bound in getLayout are ready
        // here.
        processLogic();
    }

    // 加载布局, 绑定控件
    public abstract View getLayout(LayoutInflater inflater);

    // 业务逻辑
    protected abstract void processLogic();
}
