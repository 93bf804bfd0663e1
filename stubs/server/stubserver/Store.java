// Stand-in for the app's API server: the in-memory state (loaded from /stubserver/seed.json) and the
// shapes of the objects the app reads (API.md §5). All access happens under the Store's lock (StubServer).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Store {

    static final int PAGE_SIZE = 10;

    final JSONObject seed;
    final JSONArray users, directions, schools, schoolTypes, liveTypes, teachers, courses, banners,
            articles, comments, goods, couponTemplates, couponCodes, messages, tasks, shopOrders;
    /** Course orders (also the unpaid ones goToPay creates). */
    final JSONArray courseOrders = new JSONArray();
    final JSONArray feedback = new JSONArray();
    final JSONArray shares = new JSONArray();
    final JSONArray withdrawals = new JSONArray();
    /** token -> user. */
    final Map<String, JSONObject> tokens = new HashMap<>();
    /** mobile + "#" + type -> SMS code. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** Uploaded files served under /uploads/. */
    final Map<String, Multipart.Part> uploads = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    private int nextId = 10000;

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("/stubserver/seed.json is not on the class path");
            }
            seed = JSON.parseObject(new String(StubServer.readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        users = seed.getJSONArray("users");
        directions = seed.getJSONArray("directions");
        schools = seed.getJSONArray("schools");
        schoolTypes = seed.getJSONArray("school_types");
        liveTypes = seed.getJSONArray("live_types");
        teachers = seed.getJSONArray("teachers");
        courses = seed.getJSONArray("courses");
        banners = seed.getJSONArray("banners");
        articles = seed.getJSONArray("articles");
        comments = seed.getJSONArray("comments");
        goods = seed.getJSONArray("goods");
        couponTemplates = seed.getJSONArray("coupon_templates");
        couponCodes = seed.getJSONArray("coupon_codes");
        messages = seed.getJSONArray("messages");
        tasks = seed.getJSONArray("tasks");
        shopOrders = seed.getJSONArray("shop_orders");
        // Limited-time prices end a few hours after start-up, so the countdown always has time left.
        for (JSONObject c : list(courses)) {
            if (c.getIntValue("limited_hours") > 0) {
                c.put("limited_time_end", System.currentTimeMillis() / 1000 + c.getIntValue("limited_hours") * 3600L);
            }
        }
    }

    // ---------------------------------------------------------------- general helpers

    static List<JSONObject> list(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < a.size(); i++) {
            out.add(a.getJSONObject(i));
        }
        return out;
    }

    static JSONObject find(JSONArray a, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JSONObject o : list(a)) {
            if (value.equals(o.getString(key))) {
                return o;
            }
        }
        return null;
    }

    /** Page p (from 1) of a list, PAGE_SIZE per page; past the end an empty list. */
    static <T> List<T> page(List<T> all, int p) {
        int from = (p - 1) * PAGE_SIZE;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    /** Money as "12.00"; null for text that is not a number. */
    static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---------------------------------------------------------------- users

    JSONObject userByMobile(String mobile) {
        return find(users, "mobile", mobile);
    }

    JSONObject userById(String id) {
        return find(users, "id", id);
    }

    String login(JSONObject user) {
        String token = newToken();
        tokens.put(token, user);
        return token;
    }

    boolean signedToday(JSONObject user) {
        return today().equals(user.getJSONObject("task_log").getString("sign"));
    }

    /** The logged-in user object (model.UserinfoModel) with the token of this session. */
    JSONObject userInfo(JSONObject u, String token) {
        JSONObject polyv = seed.getJSONObject("polyv");
        JSONObject o = new JSONObject(true);
        o.put("id", u.getString("id"));
        o.put("token", token);
        o.put("mobile", u.getString("mobile"));
        o.put("nick_name", u.getString("nick_name"));
        o.put("head_pic", u.getString("head_pic"));
        o.put("sex", u.getIntValue("sex"));
        o.put("email", u.getString("email"));
        o.put("user_group", u.getIntValue("user_group"));
        o.put("exam_direction", u.getString("exam_direction"));
        o.put("school", u.getString("school"));
        o.put("birth_address", u.getString("birth_address"));
        o.put("is_remind", u.getIntValue("is_remind"));
        o.put("is_sign", signedToday(u) ? 1 : 0);
        o.put("user_lian_bean", String.valueOf(u.getIntValue("bean")));
        o.put("money", u.getString("money"));
        o.put("zb_AppID", polyv.getString("zb_AppID"));
        o.put("zb_AppSecret", polyv.getString("zb_AppSecret"));
        o.put("zb_userId", "lcsh" + u.getString("id"));
        return o;
    }

    /** Marks a daily task done (once per day) and credits its beans; returns the beans credited (0 if already done). */
    int completeTask(JSONObject user, String kind) {
        JSONObject log = user.getJSONObject("task_log");
        if (today().equals(log.getString(kind))) {
            return 0;
        }
        log.put(kind, today());
        JSONObject task = find(tasks, "kind", kind);
        int beans = task == null ? 0 : task.getIntValue("sign_bean");
        user.put("bean", user.getIntValue("bean") + beans);
        return beans;
    }

    // ---------------------------------------------------------------- addresses

    JSONObject defaultAddress(JSONObject user) {
        for (JSONObject a : list(user.getJSONArray("addresses"))) {
            if (a.getIntValue("is_default") == 1) {
                return a;
            }
        }
        return null;
    }

    static String fullAddress(JSONObject a) {
        return a.getString("province_name") + a.getString("city_name") + a.getString("district_name") + " " + a.getString("address");
    }

    /** The address_info block of both confirm screens; null without an address. */
    static JSONObject addressInfo(JSONObject a) {
        if (a == null) {
            return null;
        }
        JSONObject o = new JSONObject(true);
        o.put("address_id", a.getString("id"));
        o.put("consignee", a.getString("consignee"));
        o.put("mobile", a.getString("mobile"));
        o.put("address_name", fullAddress(a));
        return o;
    }

    // ---------------------------------------------------------------- courses

    JSONObject course(String id) {
        return find(courses, "id", id);
    }

    /** A course of the given family (1 school, 2 live), or null. */
    JSONObject course(String id, int kind) {
        JSONObject c = course(id);
        return c != null && c.getIntValue("kind") == kind ? c : null;
    }

    static boolean isBundle(JSONObject c) {
        return c.containsKey("children");
    }

    List<JSONObject> children(JSONObject bundle) {
        List<JSONObject> out = new ArrayList<>();
        if (isBundle(bundle)) {
            for (Object id : bundle.getJSONArray("children")) {
                JSONObject c = course((String) id);
                if (c != null) {
                    out.add(c);
                }
            }
        }
        return out;
    }

    /** Bundles that contain this course. */
    List<JSONObject> bundlesOf(JSONObject course) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : list(courses)) {
            if (isBundle(c) && c.getJSONArray("children").contains(course.getString("id"))) {
                out.add(c);
            }
        }
        return out;
    }

    static JSONObject ownedEntry(JSONObject user, String courseId) {
        return user == null ? null : find(user.getJSONArray("owned"), "course_id", courseId);
    }

    /** Bought directly or through a bundle. */
    boolean owns(JSONObject user, JSONObject course) {
        if (user == null) {
            return false;
        }
        if (ownedEntry(user, course.getString("id")) != null) {
            return true;
        }
        for (JSONObject b : bundlesOf(course)) {
            if (ownedEntry(user, b.getString("id")) != null) {
                return true;
            }
        }
        return false;
    }

    void grant(JSONObject user, JSONObject course) {
        JSONObject entry = ownedEntry(user, course.getString("id"));
        if (entry == null) {
            entry = new JSONObject(true);
            entry.put("course_id", course.getString("id"));
            user.getJSONArray("owned").add(0, entry);
            course.put("buy_num", course.getIntValue("buy_num") + 1);
        }
        entry.put("time", now());
        entry.remove("hidden");
    }

    static boolean isFree(JSONObject course) {
        BigDecimal p = money(course.getString("price"));
        return p != null && p.signum() == 0;
    }

    boolean limitedNow(JSONObject c) {
        return c.getIntValue("is_limited_time") != 0 && c.getLongValue("limited_time_end") > System.currentTimeMillis() / 1000;
    }

    List<JSONObject> teachersOf(JSONObject c) {
        List<JSONObject> out = new ArrayList<>();
        List<JSONObject> sources = isBundle(c) ? children(c) : new ArrayList<JSONObject>();
        if (!isBundle(c)) {
            sources.add(c);
        }
        for (JSONObject s : sources) {
            for (Object id : s.getJSONArray("teachers")) {
                JSONObject t = find(teachers, "id", (String) id);
                if (t != null && !out.contains(t)) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    /** teacher_info[] of course rows: {id, teacher_head, teacher_name}. */
    JSONArray teacherInfo(JSONObject c) {
        JSONArray a = new JSONArray();
        for (JSONObject t : teachersOf(c)) {
            JSONObject o = new JSONObject(true);
            o.put("id", t.getString("id"));
            o.put("teacher_head", t.getString("teacher_head"));
            o.put("teacher_name", t.getString("teacher_name"));
            a.add(o);
        }
        return a;
    }

    /** A bundle's price range over its courses, e.g. "129.00-199.00"; a single course's price. */
    String priceRange(JSONObject c) {
        if (!isBundle(c)) {
            return c.getString("price");
        }
        BigDecimal min = null, max = null;
        for (JSONObject child : children(c)) {
            BigDecimal p = money(child.getString("price"));
            min = min == null || p.compareTo(min) < 0 ? p : min;
            max = max == null || p.compareTo(max) > 0 ? p : max;
        }
        if (min == null) {
            return c.getString("price");
        }
        return min.compareTo(max) == 0 ? money(min) : money(min) + "-" + money(max);
    }

    /** A course row (CourseContentBean.CourseListBean and the teacher-history rows). */
    JSONObject courseRow(JSONObject c) {
        JSONObject o = new JSONObject(true);
        o.put("id", c.getString("id"));
        o.put("course_name", c.getString("course_name"));
        o.put("introduction", c.getString("introduction"));
        o.put("course_photo", c.getString("course_photo"));
        o.put("course_category_type", c.getIntValue("course_category_type"));
        o.put("section_type", c.getIntValue("section_type"));
        o.put("is_limited_time", limitedNow(c) ? 1 : 0);
        o.put("price_type", c.getIntValue("price_type"));
        o.put("price", c.getString("price"));
        o.put("show_price", c.getString("show_price"));
        o.put("price_range", priceRange(c));
        o.put("api_type", c.getIntValue("api_type"));
        o.put("price_type_name", c.getString("price_type_name") == null ? "" : c.getString("price_type_name"));
        o.put("buy_num", String.valueOf(c.getIntValue("buy_num")));
        o.put("teacher_info", teacherInfo(c));
        return o;
    }

    /** Handouts of a course; a bundle has those of its courses. */
    JSONArray handouts(JSONObject c) {
        JSONArray a = new JSONArray();
        if (isBundle(c)) {
            for (JSONObject child : children(c)) {
                a.addAll(handouts(child));
            }
        } else {
            for (JSONObject h : list(c.getJSONArray("handouts"))) {
                JSONObject o = new JSONObject(true);
                o.put("title", h.getString("title"));
                o.put("handout_url", h.getString("handout_url"));
                a.add(o);
            }
        }
        return a;
    }

    /** A CollectionBean row (my courses, collections, history); id is chosen by the caller. */
    JSONObject collectionRow(String id, JSONObject c) {
        JSONObject o = new JSONObject(true);
        JSONArray handouts = handouts(c);
        o.put("id", id);
        o.put("course_id", c.getString("id"));
        o.put("course_name", c.getString("course_name"));
        o.put("introduction", c.getString("introduction"));
        o.put("course_photo", c.getString("course_photo"));
        o.put("course_category_type", c.getIntValue("course_category_type"));
        o.put("is_handout", handouts.isEmpty() ? 0 : 1);
        o.put("handout_url", handouts);
        o.put("teacher_info", teacherInfo(c));
        return o;
    }

    /** Chapter (school) or session (live) by id, with its course in "course". */
    JSONObject section(String id, int kind) {
        for (JSONObject c : list(courses)) {
            if (c.getIntValue("kind") != kind) {
                continue;
            }
            JSONObject s = find(c.getJSONArray("sections"), "id", id);
            if (s != null) {
                JSONObject o = new JSONObject(true);
                o.put("section", s);
                o.put("course", c);
                return o;
            }
        }
        return null;
    }

    boolean collected(JSONObject user, int type, String id) {
        if (user == null) {
            return false;
        }
        for (JSONObject c : list(user.getJSONArray("collections"))) {
            if (c.getIntValue("type") == type && c.getString("id").equals(id)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- coupons

    static String couponState(JSONObject userCoupon, JSONObject template) {
        if (!userCoupon.getString("order_sn").isEmpty()) {
            return "used";
        }
        return template.getString("expiration_time").compareTo(today()) < 0 ? "expired" : "unused";
    }

    /** The user's unused, unexpired coupons whose threshold the amount reaches, best first. */
    List<JSONObject> usableCoupons(JSONObject user, BigDecimal amount) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject uc : list(user.getJSONArray("coupons"))) {
            JSONObject t = find(couponTemplates, "id", uc.getString("coupon_id"));
            if (t != null && "unused".equals(couponState(uc, t)) && money(t.getString("full_price")).compareTo(amount) <= 0
                    && amount.signum() > 0) {
                out.add(uc);
            }
        }
        out.sort((a, b) -> money(template(b).getString("coupon_price")).compareTo(money(template(a).getString("coupon_price"))));
        return out;
    }

    JSONObject template(JSONObject userCoupon) {
        return find(couponTemplates, "id", userCoupon.getString("coupon_id"));
    }

    // ---------------------------------------------------------------- payment (stand-in: nothing is ever paid)

    /** Alipay order-info string for PayTask.pay(); the stand-in signs with a digest, so no real payment can follow. */
    String alipayOrder(String orderSn, String amount, String subject) {
        JSONObject biz = new JSONObject(true);
        biz.put("out_trade_no", orderSn);
        biz.put("total_amount", amount);
        biz.put("subject", subject);
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        String content = "app_id=" + seed.getJSONObject("alipay").getString("app_id")
                + "&biz_content=" + urlEncode(biz.toJSONString())
                + "&charset=utf-8&format=json&method=alipay.trade.app.pay&sign_type=RSA2"
                + "&timestamp=" + urlEncode(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                + "&version=1.0";
        // Alipay checks the RSA2 sign as an RSA signature (SHA256withRSA) made with the merchant's
        // private key, but this stub sends a base64 SHA-256 digest of the content, which fails
        // Alipay's signature check.
        return content + "&sign=" + urlEncode(digest("SHA-256", content, true));
    }

    /** WeChat pay parameters (WXBean) for an order. */
    JSONObject wechatOrder(String orderSn) {
        JSONObject wx = seed.getJSONObject("wechat");
        JSONObject o = new JSONObject(true);
        o.put("appid", wx.getString("appid"));
        o.put("partnerid", wx.getString("partnerid"));
        // This prepayid is built locally from the time and the last six characters of the order
        // number, whereas in WeChat Pay a prepay id is issued by WeChat's unified-order call, so
        // WeChat Pay knows no order by this id.
        o.put("prepayid", "wx" + stamp() + orderSn.substring(Math.max(0, orderSn.length() - 6)));
        o.put("package", "Sign=WXPay");
        o.put("noncestr", newToken());
        o.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        String plain = "appid=" + o.getString("appid") + "&noncestr=" + o.getString("noncestr") + "&package=Sign=WXPay"
                + "&partnerid=" + o.getString("partnerid") + "&prepayid=" + o.getString("prepayid")
                + "&timestamp=" + o.getString("timestamp") + "&key=" + wx.getString("key");
        o.put("sign", digest("MD5", plain, false).toUpperCase());
        return o;
    }

    static String urlEncode(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String digest(String algorithm, String text, boolean base64) {
        try {
            byte[] d = java.security.MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            if (base64) {
                return java.util.Base64.getEncoder().encodeToString(d);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
