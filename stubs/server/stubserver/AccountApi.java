// Stand-in for the app's API server: accounts, profile, exam directions, messages, settings, addresses,
// beans / sign-in / tasks / share, coupons and rebate money (API.md §2.1-2.3, 2.10-2.12).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import static stubserver.StubServer.NONE;
import static stubserver.StubServer.OPTIONAL;
import static stubserver.StubServer.REQUIRED;
import static stubserver.Store.find;
import static stubserver.Store.list;
import static stubserver.Store.page;

final class AccountApi {

    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    void register(StubServer s) {
        s.route("User/sendSmsCode", NONE, this::sendSmsCode);
        s.route("User/registerCheck", NONE, this::registerCheck);
        s.route("User/register", NONE, this::register);
        s.route("User/login", NONE, this::login);
        s.route("User/retrievePassword", NONE, this::retrievePassword);
        s.route("User/getExamDirection", NONE, r -> StubServer.Reply.ok(store.directions));
        s.route("User/getSchoolList", NONE, r -> StubServer.Reply.ok(page(list(store.schools), r.page())));
        s.route("User/improveInformation", REQUIRED, this::improveInformation);
        s.route("User/goToGetUserInfo", REQUIRED, r -> StubServer.Reply.ok(store.userInfo(r.user, r.token)));
        s.route("User/updateUserInfo", REQUIRED, this::updateUserInfo);
        s.route("User/saveUserImg", REQUIRED, this::saveUserImg);
        s.route("User/changePassword", REQUIRED, this::changePassword);
        s.route("User/setLiveRemind", REQUIRED, this::setLiveRemind);
        s.route("User/toFeedback", REQUIRED, this::toFeedback);
        s.route("User/abouts", OPTIONAL, r -> StubServer.Reply.ok(store.seed.getString("about")));
        s.route("User/getExamType", REQUIRED, this::getExamType);
        s.route("User/SaveExamType", REQUIRED, this::saveExamType);
        s.route("User/getMessage", REQUIRED, this::getMessage);

        s.route("User/getAddressList", REQUIRED, r -> StubServer.Reply.ok(page(list(r.user.getJSONArray("addresses")), r.page())));
        s.route("User/setDefaultAddress", REQUIRED, this::setDefaultAddress);
        s.route("User/delAddress", REQUIRED, this::delAddress);
        s.route("User/getAddressInfo", REQUIRED, this::getAddressInfo);
        s.route("User/saveAddress", REQUIRED, this::saveAddress);

        s.route("User/toSign", REQUIRED, this::toSign);
        s.route("User/getBeanNum", REQUIRED, this::getBeanNum);
        s.route("Task/getTaskList", REQUIRED, this::getTaskList);
        s.route("Share/shareSuccessCallback", REQUIRED, this::shareSuccessCallback);

        s.route("User/getCouponList", REQUIRED, this::getCouponList);
        s.route("User/exchangeCoupon", REQUIRED, this::exchangeCoupon);
        s.route("UserBudget/getUserBudget", REQUIRED, this::getUserBudget);
        s.route("User/toCashWithdrawal", REQUIRED, this::toCashWithdrawal);
    }

    // ---------------------------------------------------------------- account

    private Object sendSmsCode(StubServer.Req r) {
        String mobile = r.str("mobile");
        String type = r.str("type").isEmpty() ? "1" : r.str("type");
        if (!MOBILE.matcher(mobile).matches()) {
            return StubServer.Reply.fail("请输入正确的手机号");
        }
        if (!"1".equals(type) && !"2".equals(type)) {
            return StubServer.Reply.fail("验证码类型错误");
        }
        boolean registered = store.userByMobile(mobile) != null;
        if ("1".equals(type) && registered) {
            return StubServer.Reply.fail("该手机号已注册");
        }
        if ("2".equals(type) && !registered) {
            return StubServer.Reply.fail("该手机号未注册");
        }
        String code = store.randomDigits(6);
        store.smsCodes.put(mobile + "#" + type, code);
        // The code is only printed to this server's console, not sent to the phone.
        System.out.println("[stubserver] SMS code for " + mobile + " (type " + type + "): " + code);
        return StubServer.Reply.ok("验证码已发送", null);
    }

    /** Common checks of registerCheck / register / retrievePassword; null when all is well. */
    private String checkCodeAndPasswords(StubServer.Req r, String type, String password, String confirm) {
        String mobile = r.str("mobile");
        if (!MOBILE.matcher(mobile).matches()) {
            return "请输入正确的手机号";
        }
        String code = store.smsCodes.get(mobile + "#" + type);
        if (r.str("code").isEmpty()) {
            return "请输入验证码";
        }
        if (code == null || !code.equals(r.str("code"))) {
            return "验证码错误";
        }
        return checkPassword(password, confirm);
    }

    private static String checkPassword(String password, String confirm) {
        if (password.length() < 6 || password.length() > 20) {
            return "密码长度为6-20位";
        }
        if (!password.equals(confirm)) {
            return "两次输入的密码不一致";
        }
        return null;
    }

    private Object registerCheck(StubServer.Req r) {
        if (store.userByMobile(r.str("mobile")) != null) {
            return StubServer.Reply.fail("该手机号已注册");
        }
        String error = checkCodeAndPasswords(r, "1", r.str("password"), r.str("confirm_password"));
        return error != null ? StubServer.Reply.fail(error) : StubServer.Reply.ok("验证通过", null);
    }

    private Object register(StubServer.Req r) {
        String mobile = r.str("mobile");
        if (store.userByMobile(mobile) != null) {
            return StubServer.Reply.fail("该手机号已注册");
        }
        String error = checkCodeAndPasswords(r, "1", r.str("password"), r.str("confirm_password"));
        if (error != null) {
            return StubServer.Reply.fail(error);
        }
        String directions = r.str("exam_direction");
        if (!validDirections(directions)) {
            return StubServer.Reply.fail("考试方向不存在");
        }
        store.smsCodes.remove(mobile + "#1");
        JSONObject u = new JSONObject(true);
        u.put("id", store.newId());
        u.put("mobile", mobile);
        u.put("password", r.str("password"));
        u.put("nick_name", "学员" + mobile.substring(7));
        u.put("head_pic", "/img/avatar-new.png");
        u.put("sex", 0);
        u.put("email", "");
        u.put("user_group", Math.max(0, Math.min(3, r.num("user_group", 0))));
        u.put("exam_direction", directions);
        u.put("school", r.str("school"));
        u.put("birth_address", r.str("birth_address"));
        u.put("is_remind", 1);
        u.put("bean", 0);
        u.put("money", "0.00");
        for (String key : new String[]{"owned", "coupons", "addresses", "collections", "history", "budget_log"}) {
            u.put(key, new JSONArray());
        }
        u.put("task_log", new JSONObject());
        store.users.add(u);
        return StubServer.Reply.ok("注册成功", store.userInfo(u, store.login(u)));
    }

    private Object login(StubServer.Req r) {
        String mobile = r.str("mobile");
        if (mobile.isEmpty() || r.str("password").isEmpty()) {
            return StubServer.Reply.fail("请输入手机号和密码");
        }
        JSONObject u = store.userByMobile(mobile);
        if (u == null) {
            return StubServer.Reply.fail("该手机号未注册");
        }
        if (!u.getString("password").equals(r.str("password"))) {
            return StubServer.Reply.fail("密码错误，请重新输入");
        }
        return StubServer.Reply.ok("登录成功", store.userInfo(u, store.login(u)));
    }

    private Object retrievePassword(StubServer.Req r) {
        JSONObject u = store.userByMobile(r.str("mobile"));
        if (u == null) {
            return StubServer.Reply.fail("该手机号未注册");
        }
        String confirm = r.get("confirm_password") != null ? r.str("confirm_password") : r.str("surePassword");
        String error = checkCodeAndPasswords(r, "2", r.str("password"), confirm);
        if (error != null) {
            return StubServer.Reply.fail(error);
        }
        store.smsCodes.remove(r.str("mobile") + "#2");
        u.put("password", r.str("password"));
        return StubServer.Reply.ok("密码重置成功，请登录", null);
    }

    private Object changePassword(StubServer.Req r) {
        if (!r.user.getString("password").equals(r.str("old_password"))) {
            return StubServer.Reply.fail("原密码错误");
        }
        String error = checkPassword(r.str("new_password"), r.str("new_password_confirm"));
        if (error != null) {
            return StubServer.Reply.fail(error);
        }
        r.user.put("password", r.str("new_password"));
        return StubServer.Reply.ok("密码修改成功", null);
    }

    /** "3, 7" (or "3,7") -> every id must be a known direction; "" is allowed. */
    private boolean validDirections(String joined) {
        for (String id : splitIds(joined)) {
            if (find(store.directions, "id", id) == null) {
                return false;
            }
        }
        return true;
    }

    private static List<String> splitIds(String joined) {
        List<String> out = new ArrayList<>();
        for (String id : joined.replace("[", "").replace("]", "").split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }

    private Object improveInformation(StubServer.Req r) {
        int group = r.num("user_group", 0);
        if (group < 1 || group > 3) {
            return StubServer.Reply.fail("请选择身份");
        }
        if (!validDirections(r.str("exam_direction"))) {
            return StubServer.Reply.fail("考试方向不存在");
        }
        r.user.put("user_group", group);
        r.user.put("exam_direction", String.join(", ", splitIds(r.str("exam_direction"))));
        return StubServer.Reply.ok("资料已完善", null);
    }

    private Object updateUserInfo(StubServer.Req r) {
        switch (r.num("type", 0)) {
            case 1:
                String name = r.str("nick_name");
                if (name.isEmpty() || name.length() > 16) {
                    return StubServer.Reply.fail("昵称长度为1-16个字");
                }
                r.user.put("nick_name", name);
                return StubServer.Reply.ok("昵称修改成功", null);
            case 2:
                int sex = r.num("sex", -1);
                if (sex != 0 && sex != 1) {
                    return StubServer.Reply.fail("性别参数错误");
                }
                r.user.put("sex", sex);
                return StubServer.Reply.ok("性别修改成功", null);
            case 3:
                String email = r.str("email");
                if (!EMAIL.matcher(email).matches()) {
                    return StubServer.Reply.fail("请输入正确的邮箱");
                }
                r.user.put("email", email);
                return StubServer.Reply.ok("邮箱修改成功", null);
            default:
                return StubServer.Reply.fail("修改类型错误");
        }
    }

    private Object saveUserImg(StubServer.Req r) {
        Multipart.Part image = r.files.get("image");
        if (image == null || image.data.length == 0) {
            return StubServer.Reply.fail("请选择要上传的图片");
        }
        String name = "avatar-" + r.user.getString("id") + "-" + store.newId() + ".jpg";
        store.uploads.put(name, image);
        r.user.put("head_pic", "/uploads/" + name);
        return StubServer.Reply.ok("头像上传成功", null);
    }

    private Object setLiveRemind(StubServer.Req r) {
        int remind = r.num("is_remind", -1);
        if (remind != 0 && remind != 1) {
            return StubServer.Reply.fail("参数错误");
        }
        r.user.put("is_remind", remind);
        return StubServer.Reply.ok(remind == 1 ? "已开启直播提醒" : "已关闭直播提醒", null);
    }

    private Object toFeedback(StubServer.Req r) {
        String content = r.str("feed_content");
        if (content.isEmpty()) {
            return StubServer.Reply.fail("请输入反馈内容");
        }
        JSONObject f = new JSONObject(true);
        f.put("id", store.newId());
        f.put("user_id", r.user.getString("id"));
        f.put("feed_content", content);
        f.put("create_time", Store.now());
        store.feedback.add(f);
        return StubServer.Reply.ok("感谢您的反馈", null);
    }

    private Object getExamType(StubServer.Req r) {
        List<String> mine = splitIds(r.user.getString("exam_direction"));
        JSONArray exams = new JSONArray();
        for (JSONObject d : list(store.directions)) {
            JSONObject o = new JSONObject(true);
            o.put("id", d.getString("id"));
            o.put("exam_type_name", d.getString("exam_type_name"));
            o.put("is_select", mine.contains(d.getString("id")) ? 1 : 0);
            exams.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("school_info", find(store.schools, "id", r.user.getString("school")));
        data.put("exam_list", exams);
        return StubServer.Reply.ok(data);
    }

    private Object saveExamType(StubServer.Req r) {
        List<String> ids = splitIds(r.str("exam_direction"));
        if (ids.isEmpty()) {
            return StubServer.Reply.fail("请选择备考方向");
        }
        if (!validDirections(r.str("exam_direction"))) {
            return StubServer.Reply.fail("考试方向不存在");
        }
        r.user.put("exam_direction", String.join(", ", ids));
        return StubServer.Reply.ok("保存成功", null);
    }

    private Object getMessage(StubServer.Req r) {
        JSONArray rows = new JSONArray();
        for (JSONObject m : page(list(store.messages), r.page())) {
            JSONObject o = new JSONObject(true);
            o.put("id", m.getString("id"));
            o.put("title", m.getString("title"));
            o.put("content", m.getString("content"));
            o.put("create_time", m.getString("create_time"));
            rows.add(o);
        }
        return StubServer.Reply.ok(rows);
    }

    // ---------------------------------------------------------------- addresses

    private JSONObject address(StubServer.Req r) {
        return find(r.user.getJSONArray("addresses"), "id", r.str("id"));
    }

    private Object setDefaultAddress(StubServer.Req r) {
        JSONObject a = address(r);
        if (a == null) {
            return StubServer.Reply.fail("地址不存在");
        }
        for (JSONObject other : list(r.user.getJSONArray("addresses"))) {
            other.put("is_default", other == a ? 1 : 0);
        }
        return StubServer.Reply.ok("设置成功", null);
    }

    private Object delAddress(StubServer.Req r) {
        JSONObject a = address(r);
        if (a == null) {
            return StubServer.Reply.fail("地址不存在");
        }
        JSONArray all = r.user.getJSONArray("addresses");
        all.remove(a);
        if (a.getIntValue("is_default") == 1 && !all.isEmpty()) {
            all.getJSONObject(0).put("is_default", 1);
        }
        return StubServer.Reply.ok("删除成功", null);
    }

    private Object getAddressInfo(StubServer.Req r) {
        JSONObject a = address(r);
        return a == null ? StubServer.Reply.fail("地址不存在") : StubServer.Reply.ok(a);
    }

    private Object saveAddress(StubServer.Req r) {
        JSONArray all = r.user.getJSONArray("addresses");
        JSONObject a;
        if (r.str("id").isEmpty()) {
            a = null;
        } else {
            a = address(r);
            if (a == null) {
                return StubServer.Reply.fail("地址不存在");
            }
        }
        if (r.str("consignee").isEmpty()) {
            return StubServer.Reply.fail("请输入收货人");
        }
        if (!MOBILE.matcher(r.str("mobile")).matches()) {
            return StubServer.Reply.fail("请输入正确的手机号");
        }
        if (r.str("province_name").isEmpty() || r.str("city_name").isEmpty()) {
            return StubServer.Reply.fail("请选择所在地区");
        }
        if (r.str("address").isEmpty()) {
            return StubServer.Reply.fail("请输入详细地址");
        }
        boolean created = a == null;
        if (created) {
            a = new JSONObject(true);
            a.put("id", store.newId());
            a.put("is_default", 0);
            all.add(a);
        }
        for (String key : new String[]{"consignee", "mobile", "province", "city", "district",
                "province_name", "city_name", "district_name", "address"}) {
            // An edit that does not pick the region again sends no region ids: keep the stored ones.
            if (created || r.get(key) != null) {
                a.put(key, r.str(key));
            }
        }
        if (r.num("is_default", 0) == 1 || all.size() == 1) {
            for (JSONObject other : list(all)) {
                other.put("is_default", other == a ? 1 : 0);
            }
        }
        return StubServer.Reply.ok(created ? "地址添加成功" : "地址修改成功", null);
    }

    // ---------------------------------------------------------------- beans, sign-in, tasks, share

    private Object toSign(StubServer.Req r) {
        if (store.signedToday(r.user)) {
            return StubServer.Reply.fail("今天已经签到过了，明天再来吧");
        }
        int beans = store.completeTask(r.user, "sign");
        return StubServer.Reply.ok("签到成功", String.valueOf(beans));
    }

    private Object getBeanNum(StubServer.Req r) {
        JSONObject o = new JSONObject(true);
        o.put("user_lian_bean", String.valueOf(r.user.getIntValue("bean")));
        o.put("is_sign", store.signedToday(r.user) ? 1 : 0);
        return StubServer.Reply.ok(o);
    }

    private Object getTaskList(StubServer.Req r) {
        JSONArray rows = new JSONArray();
        JSONObject log = r.user.getJSONObject("task_log");
        for (JSONObject t : list(store.tasks)) {
            JSONObject o = new JSONObject(true);
            o.put("id", t.getString("kind"));
            o.put("name", t.getString("name"));
            o.put("sign_bean", String.valueOf(t.getIntValue("sign_bean")));
            o.put("status", Store.today().equals(log.getString(t.getString("kind"))) ? 1 : 0);
            rows.add(o);
        }
        return StubServer.Reply.ok(rows);
    }

    private Object shareSuccessCallback(StubServer.Req r) {
        int type = r.num("type", 0);
        String id = r.str("resources_id");
        boolean exists = type == 3 ? find(store.articles, "id", id) != null
                : (type == 1 || type == 2) && store.course(id, type) != null;
        if (!exists) {
            return StubServer.Reply.fail("分享的内容不存在");
        }
        JSONObject share = new JSONObject(true);
        share.put("user_id", r.user.getString("id"));
        share.put("type", type);
        share.put("resources_id", id);
        share.put("create_time", Store.now());
        store.shares.add(share);
        int beans = store.completeTask(r.user, "share");
        return StubServer.Reply.ok(beans > 0 ? "分享成功，获得" + beans + "联豆" : "分享成功", null);
    }

    // ---------------------------------------------------------------- coupons

    private Object getCouponList(StubServer.Req r) {
        int type = r.num("type", 1);
        String wanted = type == 2 ? "used" : type == 3 ? "expired" : "unused";
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject uc : list(r.user.getJSONArray("coupons"))) {
            JSONObject t = store.template(uc);
            if (t != null && wanted.equals(Store.couponState(uc, t))) {
                JSONObject o = new JSONObject(true);
                o.put("id", uc.getString("id"));
                o.put("coupon_name", t.getString("coupon_name"));
                o.put("coupon_price", t.getString("coupon_price"));
                o.put("expiration_time", t.getString("expiration_time"));
                o.put("order_sn", uc.getString("order_sn"));
                rows.add(o);
            }
        }
        return StubServer.Reply.ok(page(rows, r.page()));
    }

    private Object exchangeCoupon(StubServer.Req r) {
        String code = r.str("coupon_code");
        if (code.isEmpty()) {
            return StubServer.Reply.fail("请输入兑换码");
        }
        JSONObject c = null;
        for (JSONObject candidate : list(store.couponCodes)) {
            if (candidate.getString("code").equalsIgnoreCase(code)) {
                c = candidate;
            }
        }
        if (c == null) {
            return StubServer.Reply.fail("兑换码不存在");
        }
        if (c.getBooleanValue("used")) {
            return StubServer.Reply.fail("该兑换码已被使用");
        }
        c.put("used", true);
        c.put("user_id", r.user.getString("id"));
        JSONObject uc = new JSONObject(true);
        uc.put("id", store.newId());
        uc.put("coupon_id", c.getString("coupon_id"));
        uc.put("order_sn", "");
        r.user.getJSONArray("coupons").add(0, uc);
        return StubServer.Reply.ok("兑换成功，获得" + store.template(uc).getString("coupon_name"), null);
    }

    // ---------------------------------------------------------------- rebate and withdrawal

    private Object getUserBudget(StubServer.Req r) {
        JSONObject o = new JSONObject(true);
        o.put("money", r.user.getString("money"));
        o.put("log", page(list(r.user.getJSONArray("budget_log")), r.page()));
        return StubServer.Reply.ok(o);
    }

    private Object toCashWithdrawal(StubServer.Req r) {
        int type = r.num("cash_type", 0);
        if (type < 1 || type > 3) {
            return StubServer.Reply.fail("请选择提现方式");
        }
        BigDecimal amount = Store.money(r.str("cash_money"));
        if (amount == null || amount.signum() <= 0) {
            return StubServer.Reply.fail("请输入正确的提现金额");
        }
        BigDecimal balance = Store.money(r.user.getString("money"));
        if (amount.compareTo(balance) > 0) {
            return StubServer.Reply.fail("可提现余额不足");
        }
        JSONObject w = new JSONObject(true);
        w.put("user_id", r.user.getString("id"));
        w.put("cash_type", type);
        w.put("cash_money", Store.money(amount));
        if (type == 1) {
            if (r.str("bank").isEmpty() || r.str("bank_code").isEmpty() || r.str("open_account_name").isEmpty()) {
                return StubServer.Reply.fail("请完整填写银行卡信息");
            }
            w.put("bank", r.str("bank"));
            w.put("bank_code", r.str("bank_code"));
            w.put("open_account_name", r.str("open_account_name"));
        } else {
            if (r.str("alipay_user_name").isEmpty() || r.str("alipay_account").isEmpty()) {
                return StubServer.Reply.fail(type == 2 ? "请填写支付宝姓名和账号" : "请填写微信姓名和账号");
            }
            w.put("alipay_user_name", r.str("alipay_user_name"));
            w.put("alipay_account", r.str("alipay_account"));
        }
        w.put("create_time", Store.now());
        store.withdrawals.add(w);
        r.user.put("money", Store.money(balance.subtract(amount)));
        JSONObject line = new JSONObject(true);
        line.put("budget_type", 2);
        line.put("money", Store.money(amount));
        line.put("create_time", Store.now());
        r.user.getJSONArray("budget_log").add(0, line);
        return StubServer.Reply.ok("提现申请已提交", null);
    }
}
