/*
 * Robolectric tests that drive the news tab, the article page, collecting, sharing and the
 * collections screen through their views, then compare each effect with what the server returns
 * from direct API calls. Each test logs in or creates a user and reaches a list through newsTab or
 * collectionTab. Both of those hand off to articleList, which waits until the visible
 * ArticleFragment's RecyclerView has loaded. Article pages are reached with openArticle, which
 * clicks a list row and opens the activity that click started, so each page receives the intent
 * the app itself builds.
 */
package com.pririren.lcsh;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.lcsh.model.UserinfoModel;
import com.pririren.lcsh.ui.article.ArticleFragment;
import com.pririren.lcsh.ui.article.articledetail.ArticleDetailActivity;
import com.pririren.lcsh.ui.main.MainActivity;
import com.pririren.lcsh.ui.mine.collection.CollectionActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J62-J66: the 资讯 tab, an article page, collecting, sharing and the collected articles. */
public class NewsJobsTest extends AppTestBase {

    // ---------------------------------------------------------------- J62 the 资讯 tab

    @Test
    public void newsTabShowsEachKindOfArticle() {
        login();
        RecyclerView rv = newsTab(open(MainActivity.class));
        JSONArray server = api("/api/News/getArticleList", "p", "1").getJSONArray("data");
        // Rows 0 to 3 must carry article types 0 to 3 in order, so the index doubles as the type:
        // type 1 shows only the image, type 2 only the audio block, type 3 only the video block,
        // and type 0 none of them.
        for (int i = 0; i < 4; i++) {
            JSONObject a = server.getJSONObject(i);
            View row = row(rv, i);
            assertEquals(i, a.getIntValue("type"));
            assertEquals(a.getString("name"), text(row, R.id.tv_title));
            // The read count is shown as click_count, a space and 阅读, so a click_count of 57 reads
            // "57 阅读".
            assertEquals(a.getString("click_count") + " 阅读", text(row, R.id.tv_volume));
            assertEquals(i == 1, row.findViewById(R.id.iv_content).getVisibility() == View.VISIBLE);
            assertEquals(i == 2, row.findViewById(R.id.ll_audio).getVisibility() == View.VISIBLE);
            assertEquals(i == 3, row.findViewById(R.id.rl_video).getVisibility() == View.VISIBLE);
        }
        // The audio row reuses the article name as its description, and the video row shows
        // time_length as its duration.
        assertEquals(server.getJSONObject(2).getString("name"), text(row(rv, 2), R.id.tv_describe));
        assertEquals(server.getJSONObject(3).getString("time_length"), text(row(rv, 3), R.id.tv_duration));
    }

    @Test
    public void newsTabPagesToTheEndAndRefreshesToPageOne() {
        login();
        final RecyclerView rv = newsTab(open(MainActivity.class));
        // The RecyclerView sits directly inside the SmartRefreshLayout that drives paging.
        SmartRefreshLayout srl = (SmartRefreshLayout) rv.getParent();
        srl.autoLoadmore();
        // Page one holds 10 rows, so reaching 11 means page two added exactly one article; a
        // further load-more must leave the count at 11, proving the list stops at the end.
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        srl.autoLoadmore();
        settle();
        assertEquals(11, rv.getAdapter().getItemCount());
        // Refreshing must drop the loaded pages and return to the 10 rows of page one.
        srl.autoRefresh();
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("2025年国考报名时间公布", text(row(rv, 0), R.id.tv_title));
    }

    @Test
    public void openingAnArticleCountsARead() {
        login();
        MainActivity main = open(MainActivity.class);
        RecyclerView rv = newsTab(main);
        String reads = text(row(rv, 1), R.id.tv_volume);
        row(rv, 1).performClick();
        // The row starts the detail screen for a result; row 1 is expected to be article 2 of type
        // 1, with its cover URL passed along.
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ArticleDetailActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals("2", opened.intent.getStringExtra("id"));
        assertEquals(1, opened.intent.getIntExtra("type", -1));
        assertTrue(opened.intent.getStringExtra("cover_id").endsWith("/img/article-2.png"));
        // Even a cancelled result with no data must update the row, so the read is counted on
        // return rather than on success.
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        settle();
        // With "41 阅读" read before, the split takes 41 and the row must now show "42 阅读".
        assertEquals((Integer.parseInt(reads.split(" ")[0]) + 1) + " 阅读", text(row(rv, 1), R.id.tv_volume));
    }

    // ---------------------------------------------------------------- J63 an article

    @Test
    public void articlePageLoadsWithTokenAndTakesComments() {
        UserinfoModel user = newUser();
        // openArticle(3) clicks row index 2, the type 2 article with id 3, so the page URL must
        // carry id=3, type=2 and the new user's token.
        ArticleDetailActivity detail = openArticle(3);
        WebView web = detail.findViewById(R.id.wv);
        assertEquals(server.url() + "/h5/#/infoDetail?id=3&type=2&token=" + user.getToken(),
                shadowOf(web).getLastLoadedUrl());
        EditText box = detail.findViewById(R.id.et_comment);
        int before = comments("3").size();
        // Enter on an empty box must be refused with a toast, post nothing and leave the WebView
        // unreloaded.
        pressEnter(box);
        settle();
        assertEquals("请输入评论内容", toast());
        assertEquals(before, comments("3").size());
        assertEquals(0, shadowOf(web).getReloadInvocations());

        // Part of the fresh token makes the text unique to this run, so the newest comment, first
        // in the server list, can be matched.
        String words = "讲得清楚 " + user.getToken().substring(0, 6);
        box.setText(words);
        pressEnter(box);
        // A successful post reloads the WebView once and clears the box.
        waitFor(() -> shadowOf(web).getReloadInvocations() == 1);
        assertEquals(words, comments("3").getJSONObject(0).getString("content"));
        assertEquals("", box.getText().toString());
    }

    // ---------------------------------------------------------------- J64 collect / uncollect

    @Test
    public void collectAndUncollectAnArticle() {
        UserinfoModel user = newUser();
        final ArticleDetailActivity detail = openArticle(4);
        // The icon is identified by the resource it was created from: nor before collecting, sel
        // after.
        assertEquals(R.mipmap.detail_icon_collect_nor, icon(detail));
        detail.findViewById(R.id.ll_collect).performClick();
        // Wait for the server first, then settle so the icon change is applied before it is
        // checked.
        waitFor(() -> collected(user).size() == 1);
        settle();
        assertEquals(R.mipmap.detail_icon_collect_sel, icon(detail));
        assertEquals("4", collected(user).getJSONObject(0).getString("a_id"));
        assertEquals(1, collectionTab(open(CollectionActivity.class)).getAdapter().getItemCount());

        detail.findViewById(R.id.ll_collect).performClick();
        waitFor(() -> collected(user).isEmpty());
        settle();
        assertEquals(R.mipmap.detail_icon_collect_nor, icon(detail));
        RecyclerView list = collectionTab(open(CollectionActivity.class));
        // With nothing collected, the adapter's first item is its empty view rather than a row.
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, list.getAdapter().getItemViewType(0));
    }

    // ---------------------------------------------------------------- J65 share

    @Test
    public void shareAnArticleReportsToTheServer() {
        UserinfoModel user = newUser();
        ArticleDetailActivity detail = openArticle(2);
        // The share task starts at status 0 for a new user, so a move to 1 proves the share was
        // reported.
        assertEquals(0, shareTask(user).getIntValue("status"));
        detail.findViewById(R.id.iv_edit).performClick();
        // Sharing goes through a chooser wrapping the send intent, whose text holds the article's
        // h5 link.
        Intent chooser = started(detail);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("/h5/#/infoDetail?id=2&type=1"));
        assertEquals("分享成功", toast());
        waitFor(() -> shareTask(user).getIntValue("status") == 1);

        // With the user cleared, sharing must ask for login and start nothing.
        MyApplication.getInstance().setUser(null);
        detail.findViewById(R.id.iv_edit).performClick();
        assertEquals("请登录", toast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- J66 collected articles

    @Test
    public void collectedArticleOpensFromCollections() {
        UserinfoModel user = newUser();
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.rb_mine).performClick();
        settle();
        main.findViewById(R.id.ll_collect).performClick();
        // The collections screen is opened with the exact intent MainActivity started; a new user
        // sees only the empty view.
        RecyclerView empty = collectionTab(open(CollectionActivity.class, started(main)));
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, empty.getAdapter().getItemViewType(0));

        // Collect article 3 straight through the API, then reopen collections so the list loads
        // afresh.
        api("/api/User/toCollect", "token", user.getToken(), "id", "3", "type", "3", "action", "1");
        main.findViewById(R.id.ll_collect).performClick();
        CollectionActivity collections = open(CollectionActivity.class, started(main));
        RecyclerView rv = collectionTab(collections);
        assertEquals(View.GONE, ((View) rv.getParent().getParent()).findViewById(R.id.tv_top).getVisibility());
        View row = row(rv, 0);
        assertEquals("申论备考音频：如何积累素材", text(row, R.id.tv_title));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_audio).getVisibility());
        // A collected row must open the article page with the same id and type the news list
        // passes.
        row.performClick();
        Intent opened = shadowOf(collections).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra("id"));
        assertEquals(2, opened.getIntExtra("type", -1));
    }

    // ---------------------------------------------------------------- helpers

    /** Switches MainActivity to the 资讯 tab and waits for its first page. */
    private static RecyclerView newsTab(MainActivity main) {
        main.findViewById(R.id.rb_article).performClick();
        // The first page is expected to hold exactly 10 articles.
        return articleList(main, 10);
    }

    /** Switches CollectionActivity to its 资讯收藏 tab and waits for the list. */
    private static RecyclerView collectionTab(CollectionActivity collections) {
        TabLayout tabs = collections.findViewById(R.id.tabLayout);
        // Tabs are zero-based, so index 2 is the third tab.
        tabs.getTabAt(2).select();
        // A negative count makes articleList accept any item, including a lone empty view.
        return articleList(collections, -1);
    }

    /**
     * Searches for the first visible ArticleFragment and waits on its list: a non-negative rows
     * waits for exactly that many items, a negative one for any item. The first settle lets the
     * fragment switch finish before the search; if no such fragment is visible, the test fails.
     */
    private static RecyclerView articleList(FragmentActivity activity, final int rows) {
        settle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ArticleFragment && f.isVisible()) {
                final RecyclerView rv = f.getView().findViewById(R.id.rv);
                waitFor(() -> rows < 0 ? rv.getAdapter().getItemCount() > 0 : rv.getAdapter().getItemCount() == rows);
                // Settle again so rows bound after the data arrived exist before callers look them
                // up.
                settle();
                return rv;
            }
        }
        throw new AssertionError("no article list shown");
    }

    /** Opens an article from the 资讯 tab, as the list starts it. */
    private static ArticleDetailActivity openArticle(int position) {
        MainActivity main = open(MainActivity.class);
        // Article ids start at 1 while rows are zero-based, so article 1 is row 0.
        row(newsTab(main), position - 1).performClick();
        return open(ArticleDetailActivity.class, started(main));
    }

    private static void pressEnter(EditText box) {
        // Only a key-down Enter is dispatched; no key-up follows.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static int icon(ArticleDetailActivity detail) {
        ImageView icon = detail.findViewById(R.id.iv_collect);
        // Returns the resource id recorded for the icon's drawable, so tests can compare it with
        // R.mipmap constants.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static JSONArray comments(String id) {
        return api("/api/News/getArticleCommentList", "article_id", id, "p", "1").getJSONArray("data");
    }

    private static JSONArray collected(UserinfoModel user) {
        return api("/api/User/getMyCollection", "token", user.getToken(), "p", "1", "type", "3").getJSONArray("data");
    }

    private static JSONObject shareTask(UserinfoModel user) {
        // Scans the task list for the entry whose id is share and fails the test if it is absent.
        JSONArray tasks = api("/api/Task/getTaskList", "token", user.getToken()).getJSONArray("data");
        for (int i = 0; i < tasks.size(); i++) {
            if ("share".equals(tasks.getJSONObject(i).getString("id"))) {
                return tasks.getJSONObject(i);
            }
        }
        throw new AssertionError("no share task");
    }
}
