/*
 * Shows course information as a web page inside a WebView. newInstance stores type and id in the
 * fragment's arguments. processLogic reads them back, configures the WebView and loads a URL made
 * by appending id to one of two base URLs chosen by type. ButterKnife binds the view in getLayout
 * and is unbound in onDestroyView, and the WebViewClient blocks navigation to URLs that begin with
 * intent or youku.
 */
package com.pririren.lcsh.ui.home.coursedetail;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseFragment;
import com.pririren.lcsh.net.UrlUtils;

public class DetailFragment1 extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.wv)
    WebView wv;

    /**
     * Both values are copied from the arguments in processLogic, not set directly.
     */
    int type;
    String id;

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_detail1, null);
        // The Unbinder is kept so onDestroyView can release the bound WebView reference.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The values go into the arguments Bundle rather than fields, so they survive the framework
     * recreating the fragment.
     */
    public static DetailFragment1 newInstance(int type, String id) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("id", id);
        DetailFragment1 fragment = new DetailFragment1();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void processLogic() {
        // A missing type falls back to 1, which selects the course page below. A missing id yields
        // null, which string concatenation appends as the text null.
        type = getArguments().getInt("type", 1);
        id = getArguments().getString("id");

        wv.setWebViewClient(new MyWebViewClient());
        wv.setWebChromeClient(new MyWebChromeClient());

        WebSettings mWebSettings = wv.getSettings();
        mWebSettings.setAllowFileAccess(false); //不允许访问本地文件
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setJavaScriptEnabled(true); //设置支持javascript脚本
        mWebSettings.setBuiltInZoomControls(false); // 不显示缩放按钮
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true); //设置可以自动打开系统窗口
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setDomStorageEnabled(true);// 本地存储

        //允许webview支持缩放
        mWebSettings.setSupportZoom(true);
        mWebSettings.setTextSize(WebSettings.TextSize.SMALLER);

        // Mixed content mode exists only from Lollipop on, hence the SDK check. Compatibility mode
        // lets a secure page load some insecure content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //设置页面自适应
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // For example, type 1 with id 42 loads courseInfoWeb followed by 42, while any other type,
        // such as 2, loads courseInfoWebLive followed by 42.
        if (type == 1) {
            wv.loadUrl(UrlUtils.courseInfoWeb + id);
        } else {
            wv.loadUrl(UrlUtils.courseInfoWebLive + id);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // getLayout must have run first, because unbinder is only assigned there.
        unbinder.unbind();
    }

    public class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The check is a prefix test on the raw URL, so any address starting with these
            // letters is cancelled by returning true. Every other URL falls through to the default
            // handling.
            if (url.startsWith("intent") || url.startsWith("youku")) {
                //不加载这些特殊协议的地址
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }


    }


    /**
     * Both overrides only call the superclass, so page titles and loading progress are not used
     * anywhere.
     */
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

    }
}
