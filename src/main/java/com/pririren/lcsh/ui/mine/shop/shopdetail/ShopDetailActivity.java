/*
 * Shows one shop item and lets the user go on to buy it. loadViewLayout binds the views, creates
 * and attaches the presenter, and reads the "goods_id" extra. processLogic then asks the presenter
 * for the item, and the presenter hands the fetched bean back through toGetGoodsInfo. That
 * callback fills the image, name, price and sales text, configures the embedded WebView, and loads
 * a detail page whose URL carries the user token and the bean's id. The buy button passes the same
 * goods_id on to ConfirmActivity.
 */
package com.pririren.lcsh.ui.mine.shop.shopdetail;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.ui.mine.shop.confirm.ConfirmActivity;
import com.pririren.lcsh.util.ImageLoader;
import com.pririren.lcsh.net.UrlUtils;

public class ShopDetailActivity extends BaseActivity implements ShopDetailContract.View {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_shopdetail)
    ImageView ivShopdetail;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_volume)
    TextView tvVolume;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.wv_detail)
    WebView wvDetail;
    @BindView(R.id.tv_money_total)
    TextView tvMoneyTotal;
    @BindView(R.id.tv_buynow)
    TextView tvBuynow;

    /**
     * Results reach this screen only through the attached view, so attachView must run before the
     * request in processLogic can deliver anything.
     */
    ShopDetailContract.Presenter presenter;
    String goods_id;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_shopdetail);
        ButterKnife.bind(this);
        tvTitle.setText("商品详情");

        presenter = new ShopDetailPresenter(this);
        presenter.attachView(this);

        // This is null when the launching intent has no "goods_id" extra, and it is passed on
        // unchanged to both the request and the confirm screen.
        goods_id = getIntent().getStringExtra("goods_id");
    }

    @Override
    protected void processLogic() {
        // Depends on presenter and goods_id, which loadViewLayout sets.
        presenter.toGetGoodsInfo(goods_id);
    }

    @OnClick({R.id.btnLeft, R.id.tv_buynow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.tv_buynow:
                // The confirm screen gets the id read from this screen's intent, not the id of the
                // loaded bean.
                Intent intent = new Intent(ShopDetailActivity.this, ConfirmActivity.class);
                intent.putExtra("goods_id", goods_id);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void toGetGoodsInfo(ShopDetailBean bean) {

        // With a null bean the views keep their layout defaults and no web page is loaded.
        if (bean == null)
            return;

        ImageLoader.loadImage(context, ivShopdetail, bean.getPic_ids());
        tv_name.setText(bean.getGoods_name());
        // Both price labels show the same value; for example, a price of 12.5 gives "¥12.5" in
        // each.
        tvMoney.setText("¥" + bean.getPrice());
        tvVolume.setText("已有" + bean.getSales_volume() + "人购买");
        tvMoneyTotal.setText("¥" + bean.getPrice());

        //点击链接还是在当前webview打开
        wvDetail.setWebViewClient(new MyWebViewClient());


        wvDetail.setWebChromeClient(new MyWebChromeClient());

        // These settings are applied on every bean delivery and before loadUrl, so they are in
        // force for the first page load.
        WebSettings webSettings = wvDetail.getSettings();

        webSettings.setAllowFileAccess(true); //设置可以访问文件

        webSettings.setAppCacheEnabled(true);

        webSettings.setJavaScriptEnabled(true); //设置支持js

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //设置js可以打开窗口

        webSettings.setLoadWithOverviewMode(true); //自适应屏幕

        webSettings.setDomStorageEnabled(true); //设置DOM STORAGE 打开

        webSettings.setSupportZoom(true); //设置可以支持缩放

        webSettings.setTextSize(WebSettings.TextSize.SMALLER);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed content mode is set only on API 21 and above, because older releases lack
            // this setting.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //适应内容大小

        wvDetail.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);  //滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上

        // The URL is built as path segments, for example base + "/token/abc/goods_id/7". It uses
        // the bean's id, not the goods_id field.
        wvDetail.loadUrl(UrlUtils.Shop_getGoodsEditorInfo + "/token/" + MyApplication.getToken() + "/goods_id/" + bean.getId());

    }

    /**
     * Returning true stops the WebView from loading URLs that start with "intent" or "youku".
     * Every other URL goes to the default handling.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //拦截intent和youku链接，其余链接在当前的webview里跳转
            if (url.startsWith("intent")) {
                return true;
            }

            if (url.startsWith("youku")) {
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Both overrides only call through to the default behaviour, so this client adds nothing
     * beyond a plain WebChromeClient.
     */
    public class MyWebChromeClient extends WebChromeClient {

        @Override
        //获取网页标题
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        //获取加载进度
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }
}
