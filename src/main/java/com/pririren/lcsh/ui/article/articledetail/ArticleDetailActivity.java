/*
 * Shows one article in a WebView and lets the user comment on it, collect it and share it. The
 * page address is built from the intent's id and type plus the login token. Every network action
 * goes through the presenter, which is attached in loadViewLayout and detached in onDestroy. The
 * presenter answers through the View callbacks at the bottom. collect_type is shared state: the
 * collect click changes it at once, and every status response then overwrites it. processLogic
 * uses the presenter and bound views set up in loadViewLayout, so it only works after
 * loadViewLayout.
 */
package com.pririren.lcsh.ui.article.articledetail;

import android.annotation.SuppressLint;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.util.ImageUtil;
import com.pririren.lcsh.util.utilcode.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.pririren.lcsh.net.UrlUtils;

public class ArticleDetailActivity extends BaseActivity implements ArticleDetailContract.View {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;

    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    private List<ArticleCommentBean> articleCommentBeanList = new ArrayList<>();
    private ArticleCommentAdapter adapter;
    private View mHeaderView;
    private LinearLayout ll_header_art;
    private int page = 1;
    /**
     * Goes into both the page URL and the share links, and stays 0 when the intent has no "type"
     * extra.
     */
    private int type = 0;
    ArticleDetailContract.Presenter presenter;
    String id, cover_id;
    int is_collect;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_articleweb);
        ButterKnife.bind(this);
        tvTitle.setText("资讯详情");
        iv_edit.setImageResource(R.mipmap.navbar_icon_share);
        iv_edit.setVisibility(View.VISIBLE);
        // getStringExtra gives null for a missing extra, so id and cover_id can be null. type
        // falls back to 0.
        id = getIntent().getStringExtra("id");
        cover_id = getIntent().getStringExtra("cover_id");
        type = getIntent().getIntExtra("type", 0);
        presenter = new ArticleDetailPresenter(this);
        // The presenter only calls back into a view it has been given, so attaching here is what
        // lets its results reach this screen.
        presenter.attachView(this);
        webView = findViewById(R.id.wv);
        // JavaScript is switched on before loadUrl, so the page's scripts already run on the first
        // load.
        webView.getSettings().setJavaScriptEnabled(true);
        // The URL is infoDetail followed by id, then type and token as query parameters. For id
        // "12" and type 0 it ends in 12&type=0&token= and the user's token.
        webView.loadUrl(UrlUtils.infoDetail + id + "&type=" + type + "&token=" + MyApplication.getInstance().getLoginUser().getToken());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request the presenter tagged with this activity, so none of them completes
        // after the screen is gone.
        presenter.detachView();
    }

    private WebView webView;
    /**
     * Local collected flag, where 0 means not collected. A click flips it, and each status
     * response replaces it with the server value.
     */
    private int collect_type = 0;

    @Override
    protected void processLogic() {
        // First status fetch. onResume fetches again, so the status is read on each return to the
        // screen.
        presenter.getArticleCollectionStatus(id);
        // 回车键提交评论
        et_comment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of an Enter press submits, so one press sends one request
                // and not two.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String comment_content = et_comment.getText().toString();
                    // Text made only of spaces is not empty, so it is still sent.
                    if (comment_content.isEmpty()) {
                        ToastUtils.showShort("请输入评论内容");
                    } else {
                        presenter.commentArticle(id, comment_content);
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // the key itself.
                return false;
            }
        });
    }


    @OnClick({R.id.btnLeft, R.id.iv_edit, R.id.ll_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.iv_edit:
                // Sharing requires a logged-in user, because the share report sends that user's
                // token.
                if(MyApplication.getInstance().getLoginUser() == null){
                    ToastUtils.showShort("请登录");
                    return;
                }
                showShare();
                break;
            case R.id.ll_collect:
                // The icon and the flag change before the server answers. Action 1 goes with the
                // selected icon and action 2 with the normal one. toCollect then reads the status
                // again to confirm the result.
                if (collect_type == 0) {
                    collect_type = 1;
                    iv_collect.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.detail_icon_collect_sel));
                    presenter.toCollect(id, 1);
                } else {
                    collect_type = 0;
                    iv_collect.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.detail_icon_collect_nor));
                    presenter.toCollect(id, 2);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.getArticleCollectionStatus(id);
    }

    private void showShare() {

        OnekeyShare oks = new OnekeyShare();
//关闭sso授权
        oks.disableSSOWhenAuthorize();

//分享标题
        oks.setTitle(tvTitle.getText().toString());
//分享标题的网络链接
        oks.setTitleUrl(UrlUtils.infoDetail+id+"&type="+type);
// 分享文本
        oks.setText("");
//分享图片
        oks.setImageData(ImageUtil.getBitmapFromRes(context, R.mipmap.logoshare));
//分享链接地址
        oks.setUrl(UrlUtils.infoDetail+id+"&type="+type);
//点击分享后的回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Type 3 is the same fixed number the presenter sends when collecting. Each
                // completed share is reported to the server with the article id.
                presenter.shareSuccessCallback(3,id);
                ToastUtils.showShort("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showShort("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showShort("取消分享");
            }
        });
// 启动分享
        oks.show(context);
    }

    /**
     * This callback and the two below are empty, so these presenter events change nothing on
     * screen.
     */
    @Override
    public void shareSuccessCallback() {

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }

    /**
     * Runs after a comment is posted. It reloads the page, then clears and unfocuses the input so
     * the next Enter needs new text.
     */
    @Override
    public void commentArticle() {
        webView.reload();
        et_comment.setText("");
        et_comment.clearFocus();
    }

    @Override
    public void toCollect() {
        presenter.getArticleCollectionStatus(id);
    }

    @Override
    public void getArticleCollectionStatus(CollectBean bean) {
        // Any nonzero is_collect shows the selected icon. Only 0 shows the normal one.
        collect_type = bean.getIs_collect();
        if (collect_type == 0) {
            iv_collect.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.detail_icon_collect_nor));
        } else {
            iv_collect.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.detail_icon_collect_sel));
        }
    }
}
