// Stand-in for the app's API server: home (banners, version, categories), school and live courses, teachers,
// watching, collections, history, course orders and my courses (API.md §2.4-2.7, 2.9).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.NONE;
import static stubserver.StubServer.OPTIONAL;
import static stubserver.StubServer.REQUIRED;
import static stubserver.Store.find;
import static stubserver.Store.list;
import static stubserver.Store.page;

/**
 * Maps endpoint paths to handlers that read and change one shared Store, and register must run on
 * a StubServer before any of these routes exist. family registers the school and live variants of
 * the course and order endpoints, and each handler takes the kind (1 or 2) as a parameter.
 * Handlers read request parameters with defaults, filter the Store's JSON lists, and build rows as
 * ordered JSONObjects. They page the rows with page and return them through Reply.ok, or return
 * Reply.fail. Per-user state lives in the user object's history, collections, owned, coupons and
 * addresses arrays, which handlers change in place. goToPay reuses the user's unpaid order for the
 * same course and grants the course when nothing is left to pay after the coupon; otherwise it
 * returns the data from alipayOrder or wechatOrder.
 */
final class CourseApi {

    private static final int SCHOOL = 1, LIVE = 2;

    private final Store store;

    CourseApi(Store store) {
        this.store = store;
    }

    void register(StubServer s) {
        s.route("Banner/getBannerList", OPTIONAL, this::getBannerList);
        s.route("Index/getVersion", NONE, r -> StubServer.Reply.ok(store.seed.getJSONObject("version")));
        s.route("CourseCommon/getCustomerService", OPTIONAL, r -> StubServer.Reply.ok(store.seed.getJSONObject("customer_service")));
        s.route("CourseCommon/getViewingCourses", REQUIRED, this::getViewingCourses);
        s.route("CourseCommon/getHaveAccessToCoupon", REQUIRED, r -> payGetMyCoupon(r));
        s.route("Teacher/getTeacherInfo", OPTIONAL, this::getTeacherInfo);
        s.route("Teacher/getTeacherHistoryCourse", OPTIONAL, this::getTeacherHistoryCourse);
        s.route("User/getMyCollection", REQUIRED, this::getMyCollection);
        s.route("User/toCollect", REQUIRED, this::toCollect);
        s.route("WatchingHistory/getWatchingHistory", REQUIRED, this::getWatchingHistory);
        s.route("WatchingHistory/del", REQUIRED, this::delHistory);
        s.route("User/payGetMyCoupon", REQUIRED, this::payGetMyCoupon);
        // The two families mirror each other.
        family(s, SCHOOL, "CourseSchool", "OrderSchool");
        family(s, LIVE, "CourseLive", "OrderLive");
        s.route("OrderSchool/getOrderSchoolList", REQUIRED, r -> myCourses(r, SCHOOL));
        s.route("OrderLive/getOrderLiveList", REQUIRED, r -> myCourses(r, LIVE));
        s.route("OrderSchool/courseSection", REQUIRED, r -> courseSection(r, SCHOOL));
        s.route("OrderLive/courseLive", REQUIRED, r -> courseSection(r, LIVE));
    }

    private void family(StubServer s, int kind, String course, String order) {
        String prefix = kind == SCHOOL ? "School" : "Live";
        s.route(course + "/getCourse" + prefix + "ListType", OPTIONAL,
                r -> StubServer.Reply.ok(kind == SCHOOL ? store.schoolTypes : store.liveTypes));
        s.route(course + "/getCourse" + prefix + "List", OPTIONAL, r -> courseList(r, kind));
        s.route(course + "/getIntervalCourse", OPTIONAL, r -> intervalCourse(r, kind));
        s.route(course + "/getCourse" + prefix + "Info", OPTIONAL, r -> courseInfo(r, kind));
        s.route(course + "/getCourseTypeList", OPTIONAL, r -> courseTypeList(r, kind));
        s.route(course + "/courseInfoWeb", NONE, r -> Pages.courseInfoWeb(store, r, kind));
        s.route(order + "/confirmOrder", REQUIRED, r -> confirmOrder(r, kind));
        s.route(order + "/goToPay", REQUIRED, r -> goToPay(r, kind));
        s.route(order + "/delOrderCourse", REQUIRED, r -> delOrderCourse(r, kind));
    }

    // ---------------------------------------------------------------- home

    private Object getBannerList(StubServer.Req r) {
        int type = r.num("type", 1);
        JSONArray rows = new JSONArray();
        for (JSONObject b : list(store.banners)) {
            if (b.getIntValue("type") == type) {
                JSONObject o = new JSONObject(true);
                o.put("path", b.getString("path"));
                o.put("course_id", b.getString("course_id"));
                o.put("banner_type", b.getIntValue("banner_type"));
                rows.add(o);
            }
        }
        return StubServer.Reply.ok(rows);
    }

    /** CourseContentBean: {id, tag_price, course_list}. */
    private static JSONObject content(String id, String tagPrice, List<JSONObject> rows) {
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("tag_price", tagPrice);
        o.put("course_list", rows);
        return o;
    }

    /** The top category of a sub-category id, or the id itself when it is a top category. */
    private String topOf(String categoryId, int kind) {
        for (JSONObject top : list(kind == SCHOOL ? store.schoolTypes : store.liveTypes)) {
            if (top.getString("id").equals(categoryId) || find(top.getJSONArray("_child"), "id", categoryId) != null) {
                return top.getString("id");
            }
        }
        return null;
    }

    private Object courseList(StubServer.Req r, int kind) {
        String category = r.str(kind == SCHOOL ? "course_school_type_id" : "course_live_type_id");
        if (category.isEmpty() && kind == SCHOOL) {
            category = r.str("course_live_type_id"); // keyword search sends this name for both families
        }
        int searchType = r.num("search_type", 1);
        String search = r.str("search").toLowerCase();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : list(store.courses)) {
            if (c.getIntValue("kind") != kind) {
                continue;
            }
            if (!category.isEmpty()) {
                boolean match = searchType == 2 ? category.equals(c.getString("category"))
                        : category.equals(c.getString("category")) || category.equals(topOf(c.getString("category"), kind));
                if (!match) {
                    continue;
                }
            }
            if (!search.isEmpty() && !c.getString("course_name").toLowerCase().contains(search)
                    && !c.getString("introduction").toLowerCase().contains(search)) {
                continue;
            }
            rows.add(store.courseRow(c));
        }
        return StubServer.Reply.ok(content("", "", page(rows, r.page())));
    }

    private Object intervalCourse(StubServer.Req r, int kind) {
        JSONObject bundle = store.course(r.str("id"), kind);
        if (bundle == null || !Store.isBundle(bundle)) {
            return StubServer.Reply.fail("课程不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : store.children(bundle)) {
            rows.add(store.courseRow(c));
        }
        String tag = store.owns(r.user, bundle) ? "" : bundle.getString("price");
        return StubServer.Reply.ok(content(bundle.getString("id"), tag, page(rows, r.page())));
    }

    private Object courseInfo(StubServer.Req r, int kind) {
        JSONObject c = store.course(r.str("id"), kind);
        if (c == null) {
            return StubServer.Reply.fail("课程不存在");
        }
        JSONObject o = store.courseRow(c);
        o.put("course_time", c.getString("course_time"));
        o.put("is_book", c.getIntValue("is_book"));
        boolean limited = store.limitedNow(c);
        o.put("limited_time_end", limited ? c.getLongValue("limited_time_end") : 0);
        o.put("limited_time_remain", limited ? c.getLongValue("limited_time_end") - System.currentTimeMillis() / 1000 : 0);
        o.put("is_collect", store.collected(r.user, kind, c.getString("id")) ? 1 : 0);
        o.put("is_real_buy", store.owns(r.user, c) ? 1 : 0);
        o.put("is_free", Store.isFree(c) ? 1 : 0);
        o.put("share_url", r.base + "/api/" + (kind == SCHOOL ? "CourseSchool" : "CourseLive") + "/courseInfoWeb/id/" + c.getString("id"));
        return StubServer.Reply.ok(o);
    }

    private Object courseTypeList(StubServer.Req r, int kind) {
        JSONObject c = store.course(r.str("id"), kind);
        if (c == null) {
            return StubServer.Reply.fail("课程不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        if (r.num("type", 2) == 3) {
            for (JSONObject t : store.teachersOf(c)) {
                rows.add(teacher(t));
            }
        } else {
            List<JSONObject> sources = Store.isBundle(c) ? store.children(c) : new ArrayList<JSONObject>();
            if (!Store.isBundle(c)) {
                sources.add(c);
            }
            for (JSONObject source : sources) {
                for (JSONObject sec : list(source.getJSONArray("sections"))) {
                    JSONObject o = new JSONObject(true);
                    o.put("id", sec.getString("id"));
                    o.put("course_list_name", sec.getString("course_list_name"));
                    o.put("introduction", sec.getString("introduction"));
                    o.put("is_free", sec.getIntValue("is_free"));
                    if (kind == SCHOOL) {
                        o.put("school_video_url", sec.getString("school_video_url"));
                    } else {
                        o.put("status", sec.getIntValue("status"));
                        o.put("channel_number", sec.getString("channel_number"));
                        o.put("live_video_url", sec.getString("live_video_url"));
                    }
                    rows.add(o);
                }
            }
        }
        return StubServer.Reply.ok(page(rows, r.page()));
    }

    private static JSONObject teacher(JSONObject t) {
        JSONObject o = new JSONObject(true);
        o.put("id", t.getString("id"));
        o.put("teacher_name", t.getString("teacher_name"));
        o.put("teacher_head", t.getString("teacher_head"));
        o.put("major", t.getString("major"));
        o.put("content", t.getString("content"));
        return o;
    }

    // ---------------------------------------------------------------- teachers

    private Object getTeacherInfo(StubServer.Req r) {
        JSONObject t = find(store.teachers, "id", r.str("id"));
        return t == null ? StubServer.Reply.fail("老师不存在") : StubServer.Reply.ok(teacher(t));
    }

    private Object getTeacherHistoryCourse(StubServer.Req r) {
        JSONObject t = find(store.teachers, "id", r.str("id"));
        if (t == null) {
            return StubServer.Reply.fail("老师不存在");
        }
        int kind = r.num("type", SCHOOL);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : list(store.courses)) {
            if (c.getIntValue("kind") == kind && c.getJSONArray("teachers").contains(t.getString("id"))) {
                rows.add(store.courseRow(c));
            }
        }
        return StubServer.Reply.ok(page(rows, r.page()));
    }

    // ---------------------------------------------------------------- watching

    private Object getViewingCourses(StubServer.Req r) {
        int kind = r.num("type", SCHOOL);
        JSONObject found = store.section(r.str("course_list_id"), kind);
        if (found == null) {
            return StubServer.Reply.fail("课程章节不存在");
        }
        JSONObject sec = found.getJSONObject("section");
        JSONObject c = found.getJSONObject("course");
        if (!store.owns(r.user, c) && !Store.isFree(c) && sec.getIntValue("is_free") != 1) {
            return StubServer.Reply.fail("请先购买该课程");
        }
        if (kind == LIVE && sec.getIntValue("status") == 0) {
            return StubServer.Reply.fail("直播尚未开始");
        }
        if (kind == LIVE && sec.getIntValue("status") == 2) {
            return StubServer.Reply.fail("直播已结束，回放生成中");
        }
        // One history entry per course, moved to the top on each watch.
        JSONArray history = r.user.getJSONArray("history");
        JSONObject entry = find(history, "course_id", c.getString("id"));
        if (entry == null) {
            entry = new JSONObject(true);
            entry.put("id", store.newId());
            entry.put("course_id", c.getString("id"));
            entry.put("kind", kind);
        } else {
            history.remove(entry);
        }
        entry.put("section_id", sec.getString("id"));
        entry.put("time", Store.now());
        history.add(0, entry);
        store.completeTask(r.user, "watch");
        return StubServer.Reply.ok("开始观看", null);
    }

    private Object getWatchingHistory(StubServer.Req r) {
        int kind = r.num("watching_type", SCHOOL);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject h : list(r.user.getJSONArray("history"))) {
            JSONObject c = store.course(h.getString("course_id"));
            if (h.getIntValue("kind") == kind && c != null) {
                JSONObject row = store.collectionRow(h.getString("id"), c);
                row.put("create_time", h.getString("time"));
                rows.add(row);
            }
        }
        return StubServer.Reply.ok(page(rows, r.page()));
    }

    private Object delHistory(StubServer.Req r) {
        JSONObject h = find(r.user.getJSONArray("history"), "id", r.str("id"));
        if (h == null) {
            return StubServer.Reply.fail("记录不存在");
        }
        r.user.getJSONArray("history").remove(h);
        return StubServer.Reply.ok("删除成功", null);
    }

    // ---------------------------------------------------------------- collections (courses and articles)

    private Object getMyCollection(StubServer.Req r) {
        int type = r.num("type", 1);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject col : list(r.user.getJSONArray("collections"))) {
            if (col.getIntValue("type") != type) {
                continue;
            }
            if (type == 3) {
                JSONObject a = find(store.articles, "id", col.getString("id"));
                if (a != null) {
                    JSONObject row = NewsApi.articleRow(a);
                    row.put("a_id", a.getString("id"));
                    rows.add(row);
                }
            } else {
                JSONObject c = store.course(col.getString("id"), type);
                if (c != null) {
                    rows.add(store.collectionRow(c.getString("id"), c));
                }
            }
        }
        return StubServer.Reply.ok(page(rows, r.page()));
    }

    private Object toCollect(StubServer.Req r) {
        int type = r.num("type", 0);
        int action = r.num("action", 1);
        String id = r.str("id");
        boolean exists = type == 3 ? find(store.articles, "id", id) != null
                : (type == 1 || type == 2) && store.course(id, type) != null;
        if (!exists) {
            return StubServer.Reply.fail("收藏的内容不存在");
        }
        JSONArray all = r.user.getJSONArray("collections");
        boolean has = store.collected(r.user, type, id);
        if (action == 2) {
            for (JSONObject col : list(all)) {
                if (col.getIntValue("type") == type && col.getString("id").equals(id)) {
                    all.remove(col);
                }
            }
            return StubServer.Reply.ok("已取消收藏", null);
        }
        if (!has) {
            JSONObject col = new JSONObject(true);
            col.put("type", type);
            col.put("id", id);
            col.put("time", Store.now());
            all.add(0, col);
        }
        return StubServer.Reply.ok("收藏成功", null);
    }

    // ---------------------------------------------------------------- course orders

    private Object payGetMyCoupon(StubServer.Req r) {
        JSONObject c = store.course(r.str("course_id"));
        if (c == null) {
            return StubServer.Reply.fail("课程不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject uc : store.usableCoupons(r.user, Store.money(c.getString("price")))) {
            JSONObject t = store.template(uc);
            JSONObject o = new JSONObject(true);
            o.put("id", uc.getString("id"));
            o.put("coupon_name", t.getString("coupon_name"));
            o.put("coupon_price", t.getString("coupon_price"));
            o.put("expiration_time", t.getString("expiration_time"));
            rows.add(o);
        }
        return StubServer.Reply.ok(page(rows, r.page()));
    }

    private static JSONObject couponInfo(Store store, JSONObject userCoupon) {
        if (userCoupon == null) {
            return null;
        }
        JSONObject t = store.template(userCoupon);
        JSONObject o = new JSONObject(true);
        o.put("user_coupon_id", userCoupon.getString("id"));
        o.put("coupon_name", t.getString("coupon_name"));
        o.put("coupon_price", t.getString("coupon_price"));
        o.put("expiration_time", t.getString("expiration_time"));
        return o;
    }

    private Object confirmOrder(StubServer.Req r, int kind) {
        JSONObject c = store.course(r.str("course_id"), kind);
        if (c == null) {
            return StubServer.Reply.of(-3, "课程不存在或已下架", null);
        }
        if (store.owns(r.user, c)) {
            return StubServer.Reply.of(-3, "您已购买过该课程", null);
        }
        List<JSONObject> coupons = store.usableCoupons(r.user, Store.money(c.getString("price")));
        JSONObject o = new JSONObject(true);
        o.put("course_id", c.getString("id"));
        o.put("course_name", c.getString("course_name"));
        o.put("course_photo", c.getString("course_photo"));
        o.put("price", c.getString("price"));
        o.put("is_book", c.getIntValue("is_book"));
        o.put("address_info", Store.addressInfo(store.defaultAddress(r.user)));
        o.put("coupon_info", couponInfo(store, coupons.isEmpty() ? null : coupons.get(0)));
        return StubServer.Reply.ok(o);
    }

    /** Creates (or reuses) the unpaid order; nothing to pay -> status 3 and the course is granted. It never marks a paid order. */
    private Object goToPay(StubServer.Req r, int kind) {
        JSONObject c = store.course(r.str("course_id"), kind);
        if (c == null) {
            return StubServer.Reply.fail("课程不存在或已下架");
        }
        if (store.owns(r.user, c)) {
            return StubServer.Reply.fail("您已购买过该课程");
        }
        int payType = r.num("pay_type", 0);
        if (payType != 1 && payType != 2) {
            return StubServer.Reply.fail("请选择支付方式");
        }
        BigDecimal price = Store.money(c.getString("price"));
        JSONObject coupon = null;
        if (!r.str("user_coupon_id").isEmpty()) {
            coupon = find(r.user.getJSONArray("coupons"), "id", r.str("user_coupon_id"));
            if (coupon == null || !store.usableCoupons(r.user, price).contains(coupon)) {
                return StubServer.Reply.fail("优惠券不可用");
            }
        }
        JSONObject address = null;
        if (!r.str("address_id").isEmpty()) {
            address = find(r.user.getJSONArray("addresses"), "id", r.str("address_id"));
            if (address == null) {
                return StubServer.Reply.fail("收货地址不存在");
            }
        }
        if (c.getIntValue("is_book") == 1 && address == null) {
            return StubServer.Reply.fail("请选择收货地址");
        }
        BigDecimal discount = coupon == null ? BigDecimal.ZERO : Store.money(store.template(coupon).getString("coupon_price")).min(price);
        BigDecimal amount = price.subtract(discount);

        JSONObject order = null;
        for (JSONObject o : list(store.courseOrders)) {
            if (o.getString("user_id").equals(r.user.getString("id")) && o.getString("course_id").equals(c.getString("id"))
                    && o.getIntValue("order_status") == 0) {
                order = o;
            }
        }
        if (order == null) {
            order = new JSONObject(true);
            order.put("id", store.newId());
            order.put("order_sn", "C" + Store.stamp() + order.getString("id"));
            order.put("user_id", r.user.getString("id"));
            order.put("course_id", c.getString("id"));
            order.put("kind", kind);
            order.put("order_status", 0);
            order.put("create_time", Store.now());
            store.courseOrders.add(order);
        }
        order.put("price", Store.money(price));
        order.put("user_coupon_id", coupon == null ? "" : coupon.getString("id"));
        order.put("coupon_price", Store.money(discount));
        order.put("pay_price", Store.money(amount));
        order.put("address_id", address == null ? "" : address.getString("id"));
        order.put("pay_type", payType);

        if (amount.signum() == 0) {
            order.put("order_status", 1);
            order.put("pay_time", Store.now());
            if (coupon != null) {
                coupon.put("order_sn", order.getString("order_sn"));
            }
            store.grant(r.user, c);
            return StubServer.Reply.of(3, "购买成功，课程已放入我的课程", null);
        }
        if (payType == 1) {
            return StubServer.Reply.ok("订单已生成", store.alipayOrder(order.getString("order_sn"), Store.money(amount), c.getString("course_name")));
        }
        return StubServer.Reply.ok("订单已生成", store.wechatOrder(order.getString("order_sn")));
    }

    // ---------------------------------------------------------------- my courses

    private Object myCourses(StubServer.Req r, int kind) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject e : list(r.user.getJSONArray("owned"))) {
            JSONObject c = store.course(e.getString("course_id"), kind);
            if (c != null && !e.getBooleanValue("hidden")) {
                JSONObject row = store.collectionRow(c.getString("id"), c);
                row.put("create_time", e.getString("time"));
                rows.add(row);
            }
        }
        return StubServer.Reply.ok(page(rows, r.page()));
    }

    /** Removes the course from "my courses" (the purchase itself stays). */
    private Object delOrderCourse(StubServer.Req r, int kind) {
        JSONObject e = Store.ownedEntry(r.user, r.str("course_id"));
        if (e == null || e.getBooleanValue("hidden") || store.course(r.str("course_id"), kind) == null) {
            return StubServer.Reply.fail("课程不存在");
        }
        e.put("hidden", true);
        return StubServer.Reply.ok("删除成功", null);
    }

    /**
     * Courses of an owned bundle with their handouts (school: handout_url array; live: one URL string).
     * My Courses opens bundles of both families through OrderSchool/courseSection, so that one takes any course id.
     */
    private Object courseSection(StubServer.Req r, int kind) {
        JSONObject c = kind == SCHOOL ? store.course(r.str("course_id")) : store.course(r.str("course_id"), kind);
        if (c == null) {
            return StubServer.Reply.fail("课程不存在");
        }
        if (!store.owns(r.user, c)) {
            return StubServer.Reply.fail("请先购买该课程");
        }
        List<JSONObject> sources = Store.isBundle(c) ? store.children(c) : new ArrayList<JSONObject>();
        if (!Store.isBundle(c)) {
            sources.add(c);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject child : sources) {
            JSONObject row = store.courseRow(child);
            JSONArray handouts = store.handouts(child);
            if (kind == SCHOOL) {
                row.put("handout_url", handouts);
            } else {
                row.put("handout_url", handouts.isEmpty() ? "" : handouts.getJSONObject(0).getString("handout_url"));
            }
            rows.add(row);
        }
        return StubServer.Reply.ok(content(c.getString("id"), "", page(rows, r.page())));
    }
}
