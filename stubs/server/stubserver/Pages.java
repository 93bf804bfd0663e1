// Stand-in for the app's API server: the plain web pages the app opens in WebViews (course introduction, goods
// description, message detail, article H5 page, privacy page), generated images, handout/APK files and uploads (API.md §6).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static stubserver.StubServer.NONE;
import static stubserver.Store.find;
import static stubserver.Store.list;

final class Pages {

    // None is the app's colorPrimary (#2F7CF6), the colour of its title bars and the 我的 header.
    private static final int[] COLOURS = {0xF6A12F, 0x3CB371, 0xE8585A, 0x8E6CEF, 0x20B2AA, 0xFF8C69, 0x778899};

    private final Store store;

    Pages(Store store) {
        this.store = store;
    }

    void register(StubServer s) {
        s.route("page/h5", NONE, this::h5);
        s.route("page/privacy", NONE, r -> StubServer.Raw.html(page("隐私协议",
                "<h3>隐私协议</h3><p>我们仅在提供服务所必需的范围内收集您的手机号、昵称和学习记录。</p>"
                        + "<p>未经您的同意，我们不会向第三方提供您的个人信息。</p>"
                        + "<p>您可以在“我的-设置”中管理消息提醒，或联系客服注销账号。</p>")));
        s.route("page/img", NONE, this::image);
        s.route("page/files", NONE, this::file);
        s.route("page/uploads", NONE, this::upload);
        s.route("User/getMessageInfo", NONE, this::messageInfo);
    }

    static String esc(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title>"
                + "<style>body{font-family:sans-serif;margin:12px;color:#333}img{max-width:100%}"
                + ".muted{color:#999;font-size:12px}li{margin:6px 0}</style></head><body>" + body + "</body></html>";
    }

    // ---------------------------------------------------------------- web pages

    /** GET /api/CourseSchool|CourseLive/courseInfoWeb/id/{id}. */
    static Object courseInfoWeb(Store store, StubServer.Req r, int kind) {
        JSONObject c = store.course(r.str("id"), kind);
        if (c == null) {
            return StubServer.Raw.notFound("课程不存在");
        }
        StringBuilder sb = new StringBuilder();
        sb.append("<h3>").append(esc(c.getString("course_name"))).append("</h3>");
        sb.append("<img src=\"").append(r.base).append(c.getString("course_photo")).append("\">");
        sb.append("<p>").append(esc(c.getString("introduction"))).append("</p>");
        sb.append("<p>价格：¥").append(esc(c.getString("price"))).append("　").append(esc(c.getString("course_time"))).append("</p>");
        sb.append(c.getString("detail"));
        if (Store.isBundle(c)) {
            sb.append("<h4>包含课程</h4><ul>");
            for (JSONObject child : store.children(c)) {
                sb.append("<li>").append(esc(child.getString("course_name"))).append(" — ¥").append(esc(child.getString("price"))).append("</li>");
            }
            sb.append("</ul>");
        } else {
            sb.append("<h4>").append(kind == 1 ? "课程目录" : "直播安排").append("</h4><ul>");
            for (JSONObject sec : list(c.getJSONArray("sections"))) {
                sb.append("<li>").append(esc(sec.getString("course_list_name"))).append(" <span class=\"muted\">")
                        .append(esc(sec.getString("introduction"))).append("</span></li>");
            }
            sb.append("</ul>");
        }
        sb.append("<h4>授课老师</h4><ul>");
        for (JSONObject t : store.teachersOf(c)) {
            sb.append("<li>").append(esc(t.getString("teacher_name"))).append("（").append(esc(t.getString("major"))).append("）")
                    .append(esc(t.getString("content"))).append("</li>");
        }
        sb.append("</ul>");
        return StubServer.Raw.html(page(c.getString("course_name"), sb.toString()));
    }

    /** GET /api/Shop/getGoodsEditorInfo/token/{token}/goods_id/{id}. */
    static Object goodsEditorInfo(Store store, StubServer.Req r) {
        JSONObject g = find(store.goods, "id", r.str("goods_id"));
        if (g == null) {
            return StubServer.Raw.notFound("商品不存在");
        }
        return StubServer.Raw.html(page(g.getString("goods_name"),
                "<h3>" + esc(g.getString("goods_name")) + "</h3><img src=\"" + r.base + g.getString("pic_ids") + "\">"
                        + g.getString("description")
                        + "<p class=\"muted\">价格 ¥" + esc(g.getString("price")) + "，可用联豆 " + g.getIntValue("lian_invite") + " 个</p>"));
    }

    /** GET /api/User/getMessageInfo/id/{id}. */
    private Object messageInfo(StubServer.Req r) {
        JSONObject m = find(store.messages, "id", r.str("id"));
        if (m == null) {
            return StubServer.Raw.notFound("消息不存在");
        }
        return StubServer.Raw.html(page(m.getString("title"), "<h3>" + esc(m.getString("title")) + "</h3>"
                + "<p class=\"muted\">" + esc(m.getString("create_time")) + "</p><p>" + esc(m.getString("content")) + "</p>"));
    }

    /**
     * GET /h5/ — the article H5 page. The app opens "/h5/#/infoDetail?id=..&type=..&token=.."; the fragment never
     * reaches the server, so a small script moves the fragment's query into the real query and the server renders
     * the article (counting a read) and its comments; without an id it lists the articles.
     */
    private Object h5(StubServer.Req r) {
        String script = "<script>(function(){var h=location.hash,i=h.indexOf('?');"
                + "if(!location.search&&i>=0){location.replace(location.pathname+h.substring(i)+h);}})();</script>";
        JSONObject a = find(store.articles, "id", r.str("id"));
        if (a == null) {
            StringBuilder sb = new StringBuilder(script).append("<h3>资讯</h3><ul>");
            for (JSONObject each : list(store.articles)) {
                sb.append("<li><a href=\"?id=").append(each.getString("id")).append("&type=").append(each.getIntValue("type"))
                        .append("\">").append(esc(each.getString("name"))).append("</a> <span class=\"muted\">")
                        .append(esc(each.getString("create_time"))).append("</span></li>");
            }
            return StubServer.Raw.html(page("资讯", sb.append("</ul>").toString()));
        }
        a.put("click_count", a.getIntValue("click_count") + 1);
        StringBuilder sb = new StringBuilder(script);
        sb.append("<h3>").append(esc(a.getString("name"))).append("</h3>");
        sb.append("<p class=\"muted\">").append(esc(a.getString("create_time"))).append("　").append(a.getIntValue("click_count")).append(" 阅读</p>");
        sb.append("<img src=\"").append(r.base).append(a.getString("cover_id")).append("\">");
        int type = a.getIntValue("type");
        if (type == 2 || type == 3) {
            sb.append("<p class=\"muted\">").append(type == 2 ? "音频" : "视频").append(" ").append(esc(a.getString("time_length"))).append("</p>");
        }
        sb.append(a.getString("content"));
        sb.append("<h4>评论</h4><ul>");
        for (JSONObject c : NewsApi.comments(store, a.getString("id"))) {
            sb.append("<li><b>").append(esc(c.getString("nick_name"))).append("</b>：").append(esc(c.getString("content")))
                    .append(" <span class=\"muted\">").append(esc(c.getString("create_time"))).append("</span></li>");
        }
        sb.append("</ul>");
        return StubServer.Raw.html(page(a.getString("name"), sb.toString()));
    }

    // ---------------------------------------------------------------- files

    private Object file(StubServer.Req r) {
        String name = StubServer.decode(r.path.substring("/files/".length()));
        String text = store.seed.getJSONObject("files").getString(name);
        if (text == null) {
            return StubServer.Raw.notFound("文件不存在");
        }
        String type = name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : name.endsWith(".doc") ? "application/msword" : "text/plain; charset=utf-8";
        return new StubServer.Raw(200, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private Object upload(StubServer.Req r) {
        Multipart.Part p = store.uploads.get(r.path.substring("/uploads/".length()));
        return p == null ? StubServer.Raw.notFound("文件不存在") : new StubServer.Raw(200, p.contentType, p.data);
    }

    /** GET /img/{name}.png: a solid-colour PNG (colour from the name; banners are wide). */
    private Object image(StubServer.Req r) {
        String name = r.path.substring("/img/".length());
        int colour = COLOURS[Math.abs(name.hashCode() % COLOURS.length)];
        boolean wide = name.startsWith("banner");
        return new StubServer.Raw(200, "image/png", png(wide ? 360 : 120, wide ? 150 : 120, colour));
    }

    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(pixels);
            byte[] row = new byte[1 + width * 3];
            for (int x = 0; x < width; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            for (int y = 0; y < height; y++) {
                z.write(row);
            }
            z.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB
            chunk(d, "IHDR", ihdr.toByteArray());
            chunk(d, "IDAT", pixels.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
