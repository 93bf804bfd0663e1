/*
 * Robolectric tests for the screens behind the 我的 tab: courses, handouts, history, collections,
 * coupons, rebate and withdrawal. Each test reaches its screen by tapping the menu row on
 * MainActivity (menu, fromMine), selects a tab's list with list, and clicks rows or dialog
 * buttons. It then checks both the shown text and the server state through api calls. Interactions
 * are followed by settle or waitFor so asynchronous loads finish before asserting. Content checks
 * use text, which joins all visible TextViews into one string, and balance reads money as a
 * BigDecimal so withdrawals can be compared exactly.
 */
package com.pririren.lcsh;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.lcsh.model.UserinfoModel;
import com.pririren.lcsh.ui.article.articledetail.ArticleDetailActivity;
import com.pririren.lcsh.ui.home.coursedetail.CoureseDetailActivity;
import com.pririren.lcsh.ui.main.MainActivity;
import com.pririren.lcsh.ui.mine.collection.CollectionActivity;
import com.pririren.lcsh.ui.mine.collection.CollectionBean;
import com.pririren.lcsh.ui.mine.coupon.CouponActivity;
import com.pririren.lcsh.ui.mine.coupon.CouponDialog;
import com.pririren.lcsh.ui.mine.history.HistoryActivity;
import com.pririren.lcsh.ui.mine.mycourse.DownLoaderActivity;
import com.pririren.lcsh.ui.mine.mycourse.MyCourseActivity;
import com.pririren.lcsh.ui.mine.mycourse.listx.CourseContentBeanX;
import com.pririren.lcsh.ui.mine.mycourse.listx.CourseListActivityX;
import com.pririren.lcsh.ui.mine.rebate.ReBateActivity;
import com.pririren.lcsh.ui.mine.withdrawal.WithDrawalActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J39-J46: my courses, handouts, history, collections, coupons, rebate and withdrawal. */
public class MyCoursesJobsTest extends AppTestBase {

    // ---------------------------------------------------------------- J39 my courses

    @Test
    public void myCoursesListBothTabsAndOpenCourseOrBundle() {
        // The account from login has a single course and a bundle on the first tab; positions are
        // found by name with at, so the test does not depend on row order.
        login();
        MyCourseActivity screen = fromMine(R.id.ll_mycourse, MyCourseActivity.class);
        RecyclerView school = list(screen, 0);
        assertTrue(text(school).contains("行测言语理解精讲"));
        assertTrue(text(list(screen, 1)).contains("行测直播冲刺班"));

        int course = at(school, "行测言语理解精讲");
        int bundle = at(school, "行测全程套餐");
        assertEquals(View.VISIBLE, row(school, course).findViewById(R.id.ll_download).getVisibility()); // has handouts
        assertEquals(View.GONE, row(school, bundle).findViewById(R.id.ll_download).getVisibility());
        // A single course opens the detail screen with its id and type 1, while the second tab's
        // row, checked right after, opens with type 2, so type tells which tab the course came
        // from.
        click(school, course, R.id.ll_item);
        Intent detail = started(screen);
        assertEquals(CoureseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("id"));
        assertEquals(1, detail.getIntExtra("type", 0));
        click(list(screen, 1), 0, R.id.ll_item);
        assertEquals(2, started(screen).getIntExtra("type", 0));

        // A bundle opens the section list instead of a detail, carrying the bundle id; the opened
        // screen fills its rows asynchronously, hence the wait for a count of three.
        click(school, bundle, R.id.ll_item);
        Intent sections = started(screen);
        assertEquals(CourseListActivityX.class.getName(), sections.getComponent().getClassName());
        assertEquals("110", sections.getStringExtra("id"));
        CourseListActivityX courses = open(CourseListActivityX.class, sections);
        RecyclerView rows = courses.findViewById(R.id.rv);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        assertTrue(text(row(rows, 1)).contains("行测数量关系突破"));
        // Handouts of a section row are passed on as a serializable list under the key list, here
        // holding one entry.
        click(rows, 1, R.id.ll_download);
        Intent handouts = started(courses);
        assertEquals(DownLoaderActivity.class.getName(), handouts.getComponent().getClassName());
        assertEquals(1, ((List<?>) handouts.getSerializableExtra("list")).size());
        // a refresh answered with no courses empties the list
        courses.getCourseSchoolList(JSON.parseObject("{\"id\":\"110\",\"course_list\":[]}", CourseContentBeanX.class));
        waitFor(() -> text(rows).contains("暂无数据"));
    }

    @Test
    public void myCoursesDeleteAfterConfirming() {
        // A fresh account buys one school course and one live course through the two goToPay
        // endpoints, so each tab starts with exactly one row to delete.
        UserinfoModel user = newUser();
        api("/api/OrderSchool/goToPay", "token", user.getToken(), "course_id", "105", "pay_type", "1");
        api("/api/OrderLive/goToPay", "token", user.getToken(), "course_id", "203", "pay_type", "1");
        MyCourseActivity screen = fromMine(R.id.ll_mycourse, MyCourseActivity.class);
        // For each tab the dialog is first cancelled and the row must stay, then confirmed and the
        // empty text awaited; the api queries after the loop show the server dropped both orders,
        // not only the UI.
        for (int tab = 0; tab < 2; tab++) {
            RecyclerView rows = list(screen, tab);
            click(rows, 0, R.id.iv_delete);
            answer(DialogInterface.BUTTON_NEGATIVE);
            assertTrue(text(rows).contains(tab == 0 ? "申论归纳概括公开课" : "教综直播公开课"));
            click(rows, 0, R.id.iv_delete);
            answer(DialogInterface.BUTTON_POSITIVE);
            waitFor(() -> text(rows).contains("暂无数据"));
        }
        assertTrue(api("/api/OrderSchool/getOrderSchoolList", "token", user.getToken(), "p", "1").getJSONArray("data").isEmpty());
        assertTrue(api("/api/OrderLive/getOrderLiveList", "token", user.getToken(), "p", "1").getJSONArray("data").isEmpty());
    }

    // ---------------------------------------------------------------- J40 handouts

    @Test
    public void handoutDownloadsAndOffersToOpen() {
        login();
        MyCourseActivity screen = fromMine(R.id.ll_mycourse, MyCourseActivity.class);
        RecyclerView courses = list(screen, 0);
        click(courses, at(courses, "行测言语理解精讲"), R.id.ll_download);
        DownLoaderActivity handouts = open(DownLoaderActivity.class, started(screen));
        RecyclerView rows = handouts.findViewById(R.id.rv);
        assertTrue(text(rows).contains("讲义二：片段阅读"));

        click(rows, 1, R.id.ll_download); // a path relative to the server root
        // The success toast ends with the saved path after a fixed prefix; cutting the prefix's
        // length gives the file path, which is read back as UTF-8 to check the content.
        waitFor(() -> toast() != null && toast().startsWith("下载成功"));
        File file = new File(toast().substring("下载成功，已保存到".length()));
        assertTrue(file.getName(), readText(file).contains("片段阅读的主旨判断"));
        // After saving, the file is offered with ACTION_VIEW on the application context, using the
        // Word MIME type and a URI whose last segment is the saved file name.
        Intent view = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(file.getName(), view.getData().getLastPathSegment());
        assertEquals("application/msword", view.getType());
    }

    @Test
    public void handoutWithoutPathSaysNone() {
        login();
        // The handout is built locally with an empty url and wrapped in an ArrayList, a
        // Serializable list, so the screen can read it under the key list without any server
        // answer.
        CollectionBean.HandoutUrlBean none = new CollectionBean.HandoutUrlBean();
        none.setTitle("讲义");
        none.setHandout_url("");
        Intent intent = new Intent(MyApplication.getInstance(), DownLoaderActivity.class);
        intent.putExtra("list", new ArrayList<>(Collections.singletonList(none)));
        DownLoaderActivity handouts = open(DownLoaderActivity.class, intent);
        click(handouts.findViewById(R.id.rv), 0, R.id.ll_download);
        assertEquals("暂无讲义", toast());
        // An empty path gives only the toast; no dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    // ---------------------------------------------------------------- J41 history

    @Test
    public void historyOpenAndDeleteEntries() {
        UserinfoModel user = newUser();
        // Viewing one chapter of each kind puts its course into history; the rows then open the
        // parent courses, whose ids are checked below together with type 1 or 2 per tab.
        api("/api/CourseCommon/getViewingCourses", "token", user.getToken(), "type", "1", "course_list_id", "1011");
        api("/api/CourseCommon/getViewingCourses", "token", user.getToken(), "type", "2", "course_list_id", "2031");
        HistoryActivity screen = fromMine(R.id.ll_history, HistoryActivity.class);
        String[] names = {"行测言语理解精讲", "教综直播公开课"};
        String[] ids = {"101", "203"};
        for (int tab = 0; tab < 2; tab++) {
            RecyclerView rows = list(screen, tab);
            assertTrue(text(rows).contains(names[tab]));
            click(rows, 0, R.id.ll_item);
            Intent detail = started(screen);
            assertEquals(ids[tab], detail.getStringExtra("id"));
            assertEquals(tab + 1, detail.getIntExtra("type", 0));
            click(rows, 0, R.id.iv_delete);
            answer(DialogInterface.BUTTON_POSITIVE);
            waitFor(() -> text(rows).contains("暂无数据"));
            assertEquals("删除成功", toast());
        }
    }

    @Test
    public void historyThatFailsToLoadStopsRefreshingAndShowsEmpty() {
        newUser();
        // With the load failing, the first tab must still show the empty text, and its
        // SmartRefreshLayout, the RecyclerView's parent, must not be left refreshing.
        HistoryActivity screen = openWhileDown(HistoryActivity.class, menu(R.id.ll_history, HistoryActivity.class));
        RecyclerView rows = list(screen, 0);
        assertTrue(text(rows).contains("暂无数据"));
        assertFalse(((SmartRefreshLayout) rows.getParent()).isRefreshing());
    }

    // ---------------------------------------------------------------- J42 collections

    @Test
    public void collectionsOpenAndUncollect() {
        UserinfoModel user = newUser();
        // Three items are collected with types 1, 2 and 3; the first two land on the course tabs
        // and the third on the article tab at index 2.
        api("/api/User/toCollect", "token", user.getToken(), "id", "102", "type", "1", "action", "1");
        api("/api/User/toCollect", "token", user.getToken(), "id", "202", "type", "2", "action", "1");
        api("/api/User/toCollect", "token", user.getToken(), "id", "1", "type", "3", "action", "1");
        CollectionActivity screen = fromMine(R.id.ll_collect, CollectionActivity.class);
        String[] ids = {"102", "202"};
        for (int tab = 0; tab < 2; tab++) {
            RecyclerView rows = list(screen, tab);
            click(rows, 0, R.id.ll_item);
            Intent detail = started(screen);
            assertEquals(ids[tab], detail.getStringExtra("id"));
            assertEquals(tab + 1, detail.getIntExtra("type", 0));
            click(rows, 0, R.id.iv_delete);
            answer(DialogInterface.BUTTON_POSITIVE);
            waitFor(() -> text(rows).contains("暂无数据"));
            assertEquals("已取消收藏", toast());
        }
        assertTrue(api("/api/User/getMyCollection", "token", user.getToken(), "p", "1", "type", "1").getJSONArray("data").isEmpty());

        RecyclerView articles = list(screen, 2);
        // Article rows are clicked on the row view itself rather than an ll_item child, and open
        // ArticleDetailActivity with the article id.
        articles.getChildAt(0).performClick();
        Intent article = started(screen);
        assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1", article.getStringExtra("id"));
    }

    // ---------------------------------------------------------------- J43 / J44 coupons

    @Test
    public void couponsByState() {
        login();
        CouponActivity screen = fromMine(R.id.ll_coupon, CouponActivity.class);
        // Each tab shows coupons of one state: usable with an expiry, used with its order number,
        // and expired.
        assertTrue(text(list(screen, 0)).contains("2030-12-31前有效"));
        assertTrue(text(list(screen, 1)).contains("订单：C20240901100000已使用"));
        assertTrue(text(list(screen, 2)).contains("新人无门槛券2020-12-31已过期"));
    }

    @Test
    public void couponsThatFailedToLoadComeWithTheNextPull() {
        login();
        // A failed first load shows the network toast; the fragment is then found by the tag
        // FragmentPagerAdapter gives it, android:switcher:<pager id>:<position>, and a pull on its
        // refresh layout must fill the list.
        CouponActivity screen = openWhileDown(CouponActivity.class, menu(R.id.ll_coupon, CouponActivity.class));
        assertEquals("网络连接失败", toast());
        ViewPager pager = screen.findViewById(R.id.viewpager);
        View page = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":0").getView();
        ((SmartRefreshLayout) page.findViewById(R.id.mSmartRefreshLayout)).autoRefresh();
        assertTrue(text(list(screen, 0)).contains("2030-12-31前有效"));
    }

    @Test
    public void redeemCouponCode() {
        newUser();
        // The ActivityController is kept, not just the activity, so that after recreation
        // coupons.get() yields the new instance.
        ActivityController<CouponActivity> coupons = Robolectric.buildActivity(CouponActivity.class,
                menu(R.id.ll_coupon, CouponActivity.class)).setup();
        CouponActivity screen = coupons.get();
        assertTrue(text(list(screen, 0)).contains("暂无数据"));
        tap(screen, R.id.iv_edit);
        Intent ask = started(screen);
        CouponDialog dialog = open(CouponDialog.class, ask);
        TextView code = dialog.findViewById(R.id.et);

        // An empty code is refused with a prompt before any request; each wrong code then shows
        // the server's message and the dialog stays open.
        tap(dialog, R.id.btn_do);
        assertEquals("请输入兑换码兑换优惠券", toast());
        String[][] wrong = {{"NOSUCH", "兑换码不存在"}, {"USED2023", "该兑换码已被使用"}};
        for (String[] c : wrong) {
            code.setText(c[0]);
            tap(dialog, R.id.btn_do);
            waitFor(() -> c[1].equals(toast()));
            assertFalse(dialog.isFinishing());
        }

        // The input carries surrounding spaces and redemption is still expected to succeed.
        code.setText(" LCSH2024 ");
        tap(dialog, R.id.btn_do);
        waitFor(dialog::isFinishing);
        assertEquals("兑换成功，获得满50减10", toast());
        // The dialog finishes with RESULT_OK; handing that result to the coupon screen makes it
        // recreate, checked by comparing instances, and the first tab then lists the new coupon.
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, null);
        settle();
        assertTrue(coupons.get() != screen); // recreated: every tab reloads
        assertTrue(text(list(coupons.get(), 0)).contains("满50减10"));
    }

    // ---------------------------------------------------------------- J45 / J46 rebate and withdrawal

    @Test
    public void rebateBalanceAndLog() {
        login();
        ReBateActivity screen = fromMine(R.id.ll_rebate, ReBateActivity.class);
        TextView money = screen.findViewById(R.id.tv_money);
        // The balance is shown as the BigDecimal's plain string with the yuan suffix, and the row
        // count must equal the size of the log from the same endpoint.
        assertEquals(balance() + "元", money.getText().toString());
        RecyclerView rows = screen.findViewById(R.id.rv);
        JSONArray log = api("/api/UserBudget/getUserBudget", "token", MyApplication.getToken(), "p", "1")
                .getJSONObject("data").getJSONArray("log");
        assertEquals(log.size(), rows.getAdapter().getItemCount());
        for (int i = 0; i < log.size(); i++) {
            JSONObject line = log.getJSONObject(i);
            // budget_type 1 is a rebate shown with a plus sign, any other value a withdrawal with
            // a minus sign; the row text is label, create_time, sign and money joined with nothing
            // between, matching how text concatenates.
            boolean rebate = line.getIntValue("budget_type") == 1;
            assertEquals((rebate ? "返利" : "提现") + line.getString("create_time") + (rebate ? "+" : "-")
                    + line.getString("money"), text(row(rows, i)));
        }
    }

    @Test
    public void withdrawByEachMethod() {
        login();
        ReBateActivity rebate = fromMine(R.id.ll_rebate, ReBateActivity.class);
        String[] methods = {"银行卡提现", "支付宝提现", "微信提现"};
        // The loop index doubles as the position picked in the method dialog: 0 bank card, 1
        // Alipay, 2 WeChat.
        for (int method = 0; method < 3; method++) {
            BigDecimal before = balance();
            tap(rebate, R.id.tv_cash);
            Intent form = started(rebate);
            WithDrawalActivity screen = open(WithDrawalActivity.class, form);
            tap(screen, R.id.ll_type);
            pick(method);
            assertEquals(methods[method], ((TextView) screen.findViewById(R.id.tv_type)).getText().toString());
            // Bank fields are visible only for position 0, the account fields only for the other
            // two.
            assertEquals(method == 0, screen.findViewById(R.id.ll_bank).getVisibility() == View.VISIBLE);
            assertEquals(method != 0, screen.findViewById(R.id.ll_alipay_account).getVisibility() == View.VISIBLE);
            // Every field is typed each round whatever the method, so the form always holds what
            // the chosen method needs.
            type(screen, R.id.et_money, "0.50");
            type(screen, R.id.et_bank, "工商银行");
            type(screen, R.id.et_number, "6222000011112222");
            type(screen, R.id.et_name, "张三");
            type(screen, R.id.et_alipay_user_name, "张三");
            type(screen, R.id.et_alipay_account, "zhangsan@example.com");
            tap(screen, R.id.tv_withdraw);
            waitFor(screen::isFinishing);
            assertEquals("提现申请已提交", toast());
            // BigDecimal.equals compares scale too, so 12.30 before must give exactly 11.80 after;
            // an answer of 11.8 would fail.
            assertEquals(before.subtract(new BigDecimal("0.50")), balance());
            // Even a RESULT_CANCELED result leads the rebate screen to reload: the money text is
            // awaited to match the new balance, and the log's first row must be a withdrawal.
            shadowOf(rebate).receiveResult(form, Activity.RESULT_CANCELED, null);
            TextView money = rebate.findViewById(R.id.tv_money);
            waitFor(() -> money.getText().toString().equals(balance() + "元"));
            assertTrue(text(rebate.findViewById(R.id.rv)).startsWith("提现"));
        }
    }

    @Test
    public void withdrawRefusedKeepsTheForm() {
        login();
        WithDrawalActivity screen = open(WithDrawalActivity.class);
        BigDecimal before = balance();
        type(screen, R.id.et_money, "1");
        tap(screen, R.id.tv_withdraw); // bank card by default, no card data
        waitFor(() -> "请完整填写银行卡信息".equals(toast()));
        // The card fields are still empty, yet the expected message is about balance, so the test
        // expects the amount to be checked before the card details.
        type(screen, R.id.et_money, "100000");
        tap(screen, R.id.tv_withdraw);
        waitFor(() -> "可提现余额不足".equals(toast()));
        assertFalse(screen.isFinishing());
        assertEquals(before, balance());
    }

    // ---------------------------------------------------------------- helpers

    /** Opens the 我的 tab of MainActivity, taps the menu row and opens the screen it starts. */
    private static <T extends Activity> T fromMine(int row, Class<T> type) {
        return open(type, menu(row, type));
    }

    /** The Intent that a row of the 我的 tab of MainActivity starts. */
    private static Intent menu(int row, Class<?> type) {
        // Settling after selecting the tab lets its fragment's views exist before the row is
        // clicked; the Intent is returned unopened so callers such as openWhileDown can open it
        // under their own conditions.
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.rb_mine);
        settle();
        main.findViewById(row).performClick();
        Intent intent = started(main);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The list of a tab (selecting it first), once its first answer is shown. */
    private static RecyclerView list(FragmentActivity screen, int tab) {
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        // After settling, the page fragment is found by the FragmentPagerAdapter tag, and the wait
        // for a child returns once the first answer is shown, the empty text included.
        settle();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        Fragment fragment = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + tab);
        RecyclerView rv = fragment.getView().findViewById(R.id.rv);
        waitFor(() -> rv.getChildCount() > 0);
        return rv;
    }

    /** Taps a view (ButterKnife ignores a second tap before the looper runs again). */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        settle();
    }

    /**
     * Clicks a view inside the row at that position, then settles so the resulting dialog, request
     * or started activity is in place.
     */
    private static void click(RecyclerView rv, int position, int id) {
        row(rv, position).findViewById(id).performClick();
        settle();
    }

    /** The position of the course row with that name. */
    private static int at(RecyclerView rv, String name) {
        // Only works for adapters whose data is CollectionBean; a missing name ends in an
        // AssertionError that names the course.
        List<?> rows = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (name.equals(((CollectionBean) rows.get(i)).getCourse_name())) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** The view of a row, scrolled into sight. */
    /** Taps a button of the confirmation dialog shown last. */
    private static void answer(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        settle();
    }

    /** Picks an item of the method dialog (CircleDialog) shown last. */
    private static void pick(int position) {
        // The method dialog is searched for the first ListView under its decor view, and the item
        // is clicked with its position passed as both position and id.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView items = find(dialog.getWindow().getDecorView(), ListView.class);
        items.performItemClick(items.getChildAt(position), position, position);
        settle();
    }

    /**
     * Depth-first search in child order, returning the view itself when it matches and null when
     * no view of that type exists below it.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** All visible texts under the view, in order. */
    private static String text(View view) {
        // A view that is GONE or INVISIBLE gives an empty string for its whole subtree, so hidden
        // rows or labels never match; TextView subclasses such as buttons and edit fields count as
        // text.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // Children are joined with no separator, so labels A and B read as AB.
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /**
     * Sets the text directly, with no key events, so only text watchers react.
     */
    private static void type(Activity screen, int id, String value) {
        ((TextView) screen.findViewById(id)).setText(value);
    }

    /**
     * Reads data.money from page 1 of the budget endpoint with the current token, keeping the
     * scale of the server's string.
     */
    private static BigDecimal balance() {
        return new BigDecimal(api("/api/UserBudget/getUserBudget", "token", MyApplication.getToken(), "p", "1")
                .getJSONObject("data").getString("money"));
    }

    /**
     * Reads the whole file as UTF-8; an IOException becomes an AssertionError so the calling test
     * fails without a throws clause.
     */
    private static String readText(File file) {
        try {
            return new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
