/*
 * start() packs a page title and URL into intent extras; loadViewLayout() shows the title, wires
 * the back button to finish() and finds the WebView, and processLogic() enables JavaScript and DOM
 * storage and loads the URL. processLogic() uses the wv that loadViewLayout() assigns, so it must
 * run after it.
 */
package com.pririren.lcsh.widget.webview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;

/**
 * A title bar and a WebView showing one page (privacy agreement, message detail ...).
 */
public class CustomWebViewActivity extends BaseActivity {
    WebView wv;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, CustomWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_webview);
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        wv = (WebView) findViewById(R.id.wv);
    }

    @Override
    protected void processLogic() {
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        wv.setWebViewClient(new WebViewClient());
        wv.loadUrl(getIntent().getStringExtra("url"));
    }
}
