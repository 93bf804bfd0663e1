// Stand-in for the app's API server: news articles, their read counts, comments and collection state (API.md §2.13).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.OPTIONAL;
import static stubserver.StubServer.REQUIRED;
import static stubserver.Store.find;
import static stubserver.Store.list;
import static stubserver.Store.page;

final class NewsApi {

    private final Store store;

    NewsApi(Store store) {
        this.store = store;
    }

    void register(StubServer s) {
        s.route("News/getArticleList", OPTIONAL, this::getArticleList);
        s.route("News/getArticleCommentList", OPTIONAL, this::getArticleCommentList);
        s.route("News/commentArticle", REQUIRED, this::commentArticle);
        s.route("News/getArticleCollectionStatus", REQUIRED, this::getArticleCollectionStatus);
    }

    /** ArticleBean: click_count is a number string (the app parses it). */
    static JSONObject articleRow(JSONObject a) {
        JSONObject o = new JSONObject(true);
        o.put("id", a.getString("id"));
        o.put("name", a.getString("name"));
        o.put("cover_id", a.getString("cover_id"));
        o.put("type", a.getIntValue("type"));
        o.put("create_time", a.getString("create_time"));
        o.put("click_count", String.valueOf(a.getIntValue("click_count")));
        o.put("time_length", a.getString("time_length"));
        return o;
    }

    private Object getArticleList(StubServer.Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : list(store.articles)) {
            rows.add(articleRow(a));
        }
        return StubServer.Reply.ok(page(rows, r.page()));
    }

    /** Comment rows of an article, newest first. */
    static List<JSONObject> comments(Store store, String articleId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : list(store.comments)) {
            if (c.getString("article_id").equals(articleId)) {
                JSONObject u = store.userById(c.getString("user_id"));
                JSONObject o = new JSONObject(true);
                o.put("id", c.getString("id"));
                o.put("head_pic", u == null ? "/img/avatar-new.png" : u.getString("head_pic"));
                o.put("nick_name", u == null ? "学员" : u.getString("nick_name"));
                o.put("content", c.getString("content"));
                o.put("create_time", c.getString("create_time"));
                out.add(0, o);
            }
        }
        return out;
    }

    private Object getArticleCommentList(StubServer.Req r) {
        String id = r.get("article_id") != null ? r.str("article_id") : r.str("id");
        if (find(store.articles, "id", id) == null) {
            return StubServer.Reply.fail("文章不存在");
        }
        return StubServer.Reply.ok(page(comments(store, id), r.page()));
    }

    /** data stays null: the app parses this answer as a list. */
    private Object commentArticle(StubServer.Req r) {
        if (find(store.articles, "id", r.str("article_id")) == null) {
            return StubServer.Reply.fail("文章不存在");
        }
        if (r.str("content").isEmpty()) {
            return StubServer.Reply.fail("请输入评论内容");
        }
        JSONObject c = new JSONObject(true);
        c.put("id", store.newId());
        c.put("article_id", r.str("article_id"));
        c.put("user_id", r.user.getString("id"));
        c.put("content", r.str("content"));
        c.put("create_time", Store.now());
        store.comments.add(c);
        return StubServer.Reply.ok("评论成功", null);
    }

    private Object getArticleCollectionStatus(StubServer.Req r) {
        if (find(store.articles, "id", r.str("id")) == null) {
            return StubServer.Reply.fail("文章不存在");
        }
        JSONObject o = new JSONObject(true);
        o.put("is_collect", store.collected(r.user, 3, r.str("id")) ? 1 : 0);
        return StubServer.Reply.ok(o);
    }
}
