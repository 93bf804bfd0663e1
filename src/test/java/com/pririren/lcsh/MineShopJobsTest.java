/*
 * Exercises the mine tab and what it reaches — sign-in, tasks, beans, the shop, buying goods,
 * order lists, paying and deleting orders — by driving activities under Robolectric and checking
 * screens against server state read through api calls. Helpers at the end make a buyer with a
 * default address, place unpaid orders straight through the server, read orders and the bean
 * balance, send the WeChat answer as a local broadcast, find the mine tab's and the order pages'
 * views, and follow started intents into new activities. click idles the main looper, so work a
 * click posts is done at once, while server round trips are awaited with waitFor. Bean counts
 * asserted depend on earlier steps in the same test, such as signing in or ordering.
 */
package com.pririren.lcsh;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.lcsh.model.UserinfoModel;
import com.pririren.lcsh.ui.account.LoginActivity;
import com.pririren.lcsh.ui.main.MainActivity;
import com.pririren.lcsh.ui.mine.MineFragment;
import com.pririren.lcsh.ui.mine.collection.CollectionActivity;
import com.pririren.lcsh.ui.mine.coupon.CouponActivity;
import com.pririren.lcsh.ui.mine.examtype.ExamTypeActivity;
import com.pririren.lcsh.ui.mine.exchange.ExchangeActivity;
import com.pririren.lcsh.ui.mine.history.HistoryActivity;
import com.pririren.lcsh.ui.mine.message.MessageActivity;
import com.pririren.lcsh.ui.mine.mybean.DialogSignActivity;
import com.pririren.lcsh.ui.mine.mybean.MyBeanActivity;
import com.pririren.lcsh.ui.mine.myaddress.MyAddressActivity;
import com.pririren.lcsh.ui.mine.mycourse.MyCourseActivity;
import com.pririren.lcsh.ui.mine.mydata.MyDataActivity;
import com.pririren.lcsh.ui.mine.order.OrderActivity;
import com.pririren.lcsh.ui.mine.order.OrderDetailActivity;
import com.pririren.lcsh.ui.mine.rebate.ReBateActivity;
import com.pririren.lcsh.ui.mine.setting.SettingActivity;
import com.pririren.lcsh.ui.mine.shop.ShopActivity;
import com.pririren.lcsh.ui.mine.shop.confirm.ConfirmActivity;
import com.pririren.lcsh.ui.mine.shop.shopdetail.ShopDetailActivity;
import com.pririren.lcsh.ui.mine.task.TaskActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J27-J38: the 我的 tab, sign-in, tasks, beans, the shop, buying goods and shop orders. */
public class MineShopJobsTest extends AppTestBase {

    // J27 the 我的 tab

    @Test
    public void mineTabShowsUserAndOpensEveryMenuEntry() {
        // The shown nick name is compared with what the server returns for this token, not a fixed
        // string.
        UserinfoModel user = newUser();
        MainActivity main = open(MainActivity.class);
        View mine = mineTab(main);
        String name = api("/api/User/goToGetUserInfo", "token", user.getToken()).getJSONObject("data").getString("nick_name");
        assertEquals(name, text(mine, R.id.tv_name));
        assertEquals("签到", text(mine, R.id.tv_sign));
        // Each pair maps a clickable view id to the activity its click must start; the header and
        // the name both lead to the profile data screen.
        Object[][] menu = {{R.id.iv_header, MyDataActivity.class}, {R.id.tv_name, MyDataActivity.class},
                {R.id.tv_task, TaskActivity.class}, {R.id.ll_mycourse, MyCourseActivity.class},
                {R.id.ll_history, HistoryActivity.class}, {R.id.ll_order, OrderActivity.class},
                {R.id.ll_collect, CollectionActivity.class}, {R.id.ll_coupon, CouponActivity.class},
                {R.id.ll_bean, MyBeanActivity.class}, {R.id.ll_rebate, ReBateActivity.class},
                {R.id.ll_mall, ShopActivity.class}, {R.id.ll_examination, ExamTypeActivity.class},
                {R.id.ll_message, MessageActivity.class}, {R.id.ll_setting, SettingActivity.class}};
        // follow takes one started intent per click and checks its class, so an entry that starts
        // nothing or the wrong screen fails here.
        for (Object[] entry : menu) {
            click(mine.findViewById((Integer) entry[0]));
            follow(main, (Class<? extends Activity>) entry[1]);
        }
        // Customer service shows a dialog instead of starting an activity.
        click(mine.findViewById(R.id.ll_customer));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mineTabLoggedOutSendsSignAndTaskToLogin() {
        MainActivity main = open(MainActivity.class);
        View mine = mineTab(main);
        // Dropping the user after the tab is open checks that login is tested at click time; the
        // started list is emptied so only the clicks below are seen.
        MyApplication.getInstance().setUser(null);
        shadowOf(main).clearNextStartedActivities();
        click(mine.findViewById(R.id.tv_sign));
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        settle();
        click(mine.findViewById(R.id.tv_task)); // login first, then the task screen on top of it (latest first)
        // One click yields two intents, so both are taken in turn.
        assertEquals(TaskActivity.class.getName(), started(main).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
    }

    // J28 daily sign-in

    @Test
    public void signInFromMineTabEarnsBeansOncePerDay() {
        UserinfoModel user = newUser();
        MainActivity main = open(MainActivity.class);
        View mine = mineTab(main);
        // The sign dialog starts only after the server answers, so the test waits for a started
        // activity before taking it.
        click(mine.findViewById(R.id.tv_sign));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent signIntent = started(main);
        DialogSignActivity dialog = follow(signIntent, DialogSignActivity.class);
        assertEquals("5个", text(dialog, R.id.tv_bean));
        click(dialog.findViewById(R.id.tv_see));
        assertEquals("领取成功", toast());
        assertTrue(dialog.isFinishing());
        // Robolectric does not deliver the dialog's result on its own, so it is handed to the main
        // screen, which then reloads and shows signed in.
        shadowOf(main).receiveResult(signIntent, Activity.RESULT_CANCELED, null);
        waitFor(() -> "已签到".equals(text(mine, R.id.tv_sign)));
        assertEquals("5", beans(user));

        // A second sign-in the same day starts nothing and leaves the balance at 5.
        click(mine.findViewById(R.id.tv_sign));
        waitFor(() -> "今天已经签到过了，明天再来吧".equals(toast()));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("5", beans(user));
    }

    @Test
    public void signInFromBeanAndTaskScreensRefreshesBalance() {
        newUser();
        MyBeanActivity bean = open(MyBeanActivity.class);
        assertEquals("立即签到", text(bean, R.id.tv_sign));
        click(bean.findViewById(R.id.tv_sign));
        waitFor(() -> shadowOf(bean).peekNextStartedActivity() != null);
        Intent signIntent = started(bean);
        // The sign dialog's intent carries the beans earned as the data extra.
        assertEquals("5", signIntent.getStringExtra("data"));
        shadowOf(bean).receiveResult(signIntent, Activity.RESULT_CANCELED, null);
        waitFor(() -> "当前5个".equals(text(bean, R.id.tv_bean)));
        assertEquals("已签到", text(bean, R.id.tv_sign));

        // A second new user lets the task screen sign in on the same day, since the first user
        // already has.
        newUser();
        TaskActivity task = open(TaskActivity.class);
        click(task.findViewById(R.id.tv_sign));
        waitFor(() -> shadowOf(task).peekNextStartedActivity() != null);
        signIntent = started(task);
        shadowOf(task).receiveResult(signIntent, Activity.RESULT_CANCELED, null);
        // Both the balance and the sign task's row at position 0 must update after the result.
        waitFor(() -> "当前5个".equals(text(task, R.id.tv_bean)) && "已签到".equals(text(row(task, R.id.rv, 0), R.id.tv_operate)));
    }

    // J29 tasks

    @Test
    public void tasksShowStateAndOpenTheirTargets() {
        newUser();
        MainActivity main = open(MainActivity.class);
        View mine = mineTab(main);
        click(mine.findViewById(R.id.tv_task));
        TaskActivity task = follow(main, TaskActivity.class);
        // Rows are read only once both the zero balance and the four tasks are in place.
        waitFor(() -> "当前0个".equals(text(task, R.id.tv_bean)) && data(task, R.id.rv) == 4);
        View sign = row(task, R.id.rv, 0);
        assertEquals("每日登录签到", text(sign, R.id.tv_title));
        assertEquals("5联豆", text(sign, R.id.tv_bean));
        assertEquals("未签到", text(sign, R.id.tv_operate));
        assertEquals("去完成", text(row(task, R.id.rv, 1), R.id.tv_operate));
        click(row(task, R.id.rv, 2));
        follow(task, ShopActivity.class);
        click(row(task, R.id.rv, 3));
        Intent home = started(task);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("gohome", home.getStringExtra("gohome"));
        // The home task returns to MainActivity with a gohome extra and FLAG_ACTIVITY_CLEAR_TOP,
        // which finishes activities above an existing main screen instead of stacking a new one.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    // J30, J31 beans

    @Test
    public void myBeansShowBalanceGoodsAndExchangeLog() {
        UserinfoModel user = login();
        MainActivity main = open(MainActivity.class);
        click(mineTab(main).findViewById(R.id.ll_bean));
        MyBeanActivity bean = follow(main, MyBeanActivity.class);
        waitFor(() -> text(bean, R.id.tv_bean).startsWith("当前"));
        // The header is compared with the server's count for the logged-in account, whatever it
        // holds.
        assertEquals("当前" + beans(user) + "个", text(bean, R.id.tv_bean));
        View goods = row(bean, R.id.rv, 0);
        assertEquals("申论范文精选", text(goods, R.id.tv_title));
        assertEquals("300个", text(goods, R.id.tv_bean));
        assertEquals("销量120件", text(goods, R.id.tv_stock));
        click(goods);
        // The goods id reaches the shop detail as a string extra.
        assertEquals("1", follow(bean, ShopDetailActivity.class).getIntent().getStringExtra("goods_id"));

        // On this screen btnEdit opens the exchange log.
        click(bean.findViewById(R.id.btnEdit));
        ExchangeActivity log = follow(bean, ExchangeActivity.class);
        View first = row(log, R.id.rv, 0);
        assertEquals("申论范文精选", text(first, R.id.tv_title));
        assertEquals("状态：已发货", text(first, R.id.tv_type));
        assertEquals("2024-09-20 15:02", text(first, R.id.tv_time));
        assertEquals("-3.00", text(first, R.id.tv_discount_price));
        assertEquals("-5.00", text(row(log, R.id.rv, 1), R.id.tv_discount_price));
    }

    @Test
    public void beanGoodsThatFailedToLoadComeWithTheNextPull() {
        login();
        // With the server unreachable the first load fails with a network toast and leaves the
        // list empty.
        MyBeanActivity bean = openWhileDown(MyBeanActivity.class, new Intent(MyApplication.getInstance(), MyBeanActivity.class));
        assertEquals("网络连接失败", toast());
        assertEquals(0, data(bean, R.id.rv));
        ((SmartRefreshLayout) bean.findViewById(R.id.mSmartRefreshLayout)).autoRefresh();
        // A pull must then fetch the first page of 10 goods.
        waitFor(() -> data(bean, R.id.rv) == 10);
    }

    @Test
    public void exchangeLogOfNewUserIsEmpty() {
        newUser();
        ExchangeActivity log = open(ExchangeActivity.class);
        // With no records the quick adapter shows its empty view as item 0.
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, list(log, R.id.rv).getAdapter().getItemViewType(0));
    }

    // J32, J33 the shop

    @Test
    public void shopListsGoodsPagesAndOpensDetail() {
        login();
        MainActivity main = open(MainActivity.class);
        click(mineTab(main).findViewById(R.id.ll_mall));
        ShopActivity shop = follow(main, ShopActivity.class);
        View first = row(shop, R.id.rv, 0);
        assertEquals("申论范文精选", text(first, R.id.tv_title));
        assertEquals("¥39.00", text(first, R.id.tv_price));
        assertEquals("销量120件", text(first, R.id.tv_sales_volume));
        // The first page holds 10 goods; scrolling to the end loads a second page with one more,
        // and a further scroll adds nothing, so the count stays 11.
        assertEquals(10, data(shop, R.id.rv));
        scrollToEnd(list(shop, R.id.rv));
        waitFor(() -> data(shop, R.id.rv) == 11);
        scrollToEnd(list(shop, R.id.rv));
        settle();
        assertEquals(11, data(shop, R.id.rv));

        click(row(shop, R.id.rv, 0));
        ShopDetailActivity detail = follow(shop, ShopDetailActivity.class);
        waitFor(() -> !text(detail, R.id.tv_name).isEmpty());
        assertEquals("申论范文精选", text(detail, R.id.tv_name));
        assertEquals("¥39.00", text(detail, R.id.tv_money));
        assertEquals("¥39.00", text(detail, R.id.tv_money_total));
        assertEquals("已有120人购买", text(detail, R.id.tv_volume));
        // The description is checked by fetching the url the WebView loaded.
        String page = shadowOf((WebView) detail.findViewById(R.id.wv_detail)).getLastLoadedUrl();
        assertTrue(get(page).contains("收录近五年申论高分范文"));
        click(detail.findViewById(R.id.tv_buynow));
        assertEquals("1", follow(detail, ConfirmActivity.class).getIntent().getStringExtra("goods_id"));
    }

    // J34 buy goods

    @Test
    public void buyGoodsWithBeansAndWeChatThenSeeTheOrder() {
        UserinfoModel user = buyer();
        // Signing in first gives this user 5 beans, which the order then spends.
        api("/api/User/toSign", "token", user.getToken());
        // the user looked at the orders screen before and left it
        ActivityController<OrderActivity> before = Robolectric.buildActivity(OrderActivity.class).setup();
        settle();
        before.pause().stop().destroy();

        // An OrderActivity was built and destroyed above; the purchase must still lead to a fresh
        // one.
        ShopDetailActivity detail = open(ShopDetailActivity.class, goods("3"));
        click(detail.findViewById(R.id.tv_buynow));
        ConfirmActivity confirm = follow(detail, ConfirmActivity.class);
        // The receiver fills in from the default address only after loading, so it marks the
        // confirm screen as ready.
        waitFor(() -> !text(confirm, R.id.tv_receiver).isEmpty());
        assertEquals("公考笔记本", text(confirm, R.id.tv_name));
        assertEquals("¥15.00", text(confirm, R.id.tv_money_total));
        assertEquals("本次使用5个", text(confirm, R.id.tv_bean));
        assertEquals("赵六", text(confirm, R.id.tv_receiver));
        assertEquals("北京市北京市东城区 王府井1号", text(confirm, R.id.tv_address));

        click(confirm.findViewById(R.id.tv_pay)); // Alipay (default): the stand-in answers unpaid
        // A failed payment keeps the confirm screen and starts nothing, though the server already
        // counts the order.
        waitFor(() -> "支付失败,请稍后重试".equals(toast()));
        assertNull(shadowOf(confirm).getNextStartedActivity());
        assertEquals("20", beans(user)); // 5 spent on the order, 20 earned by the 商城下一笔订单 task

        // Switching to WeChat and paying again; WeChat's answer is then sent as error code 0
        // through the broadcast helper.
        click(confirm.findViewById(R.id.ll_wx));
        click(confirm.findViewById(R.id.tv_pay));
        settle();
        wechatAnswers(0);
        assertEquals("支付成功", toast());
        // Success finishes the confirm screen and opens the order list.
        assertTrue(confirm.isFinishing());
        OrderActivity orders = follow(confirm, OrderActivity.class);
        View row = row(orderPage(orders, 0), 0);
        assertEquals("公考笔记本", text(row, R.id.tv_name));
        assertEquals("未支付", text(row, R.id.tv_status));
        // Type 0 lists all of the user's orders and must hold exactly one, so the second payment
        // did not add a second order.
        assertEquals(1, orders(user, "0").size());
    }

    @Test
    public void buyGoodsToAnAddressPickedFromTheList() {
        UserinfoModel user = buyer();
        // A second address is saved without being made default, so the confirm screen still opens
        // with the first receiver.
        api("/api/User/saveAddress", "token", user.getToken(), "consignee", "孙七", "mobile", "13700000002",
                "province_name", "上海市", "city_name", "上海市", "district_name", "徐汇区", "address", "漕溪北路1号");
        ConfirmActivity confirm = open(ConfirmActivity.class, new Intent(MyApplication.getInstance(), ConfirmActivity.class).putExtra("goods_id", "3"));
        waitFor(() -> "赵六".equals(text(confirm, R.id.tv_receiver)));
        click(confirm.findViewById(R.id.ll_address));
        // The address list's intent is kept so its result can be delivered against the same
        // request.
        Intent choose = started(confirm);
        MyAddressActivity chooser = follow(choose, MyAddressActivity.class);
        click(row(chooser, R.id.rv, 1));
        assertTrue(chooser.isFinishing());
        // The chooser's result intent is handed back to the confirm screen by hand.
        shadowOf(confirm).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        settle();
        assertEquals("孙七", text(confirm, R.id.tv_receiver));
        assertEquals("上海市上海市徐汇区 漕溪北路1号", text(confirm, R.id.tv_address));
        click(confirm.findViewById(R.id.tv_pay));
        waitFor(() -> "支付失败,请稍后重试".equals(toast()));
        JSONObject order = orders(user, "1").getJSONObject(0);
        // The order stored on the server must carry the picked consignee, not the default one.
        assertEquals("孙七", api("/api/OrderShop/getOrderShopInfo", "token", user.getToken(), "order_id", order.getString("id"))
                .getJSONObject("data").getString("consignee"));
    }

    @Test
    public void buyGoodsWithoutAddressIsRefused() {
        newUser();
        ConfirmActivity confirm = open(ConfirmActivity.class, new Intent(MyApplication.getInstance(), ConfirmActivity.class).putExtra("goods_id", "3"));
        // A new user has no address, so once the bean line has loaded, paying is refused with a
        // toast and nothing starts.
        waitFor(() -> "本次使用0个".equals(text(confirm, R.id.tv_bean)));
        click(confirm.findViewById(R.id.tv_pay));
        waitFor(() -> "请选择收货地址".equals(toast()));
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    // J35 orders by state

    @Test
    public void ordersAreListedByState() {
        login();
        MainActivity main = open(MainActivity.class);
        click(mineTab(main).findViewById(R.id.ll_order));
        OrderActivity orders = follow(main, OrderActivity.class);
        View all = orderPage(orders, 0);
        // The all page waits for this account's four orders.
        waitFor(() -> data(all) == 4);
        View unpaid = row(all, 0);
        assertEquals("订单号：S20241012200000", text(unpaid, R.id.tv_ordernumber));
        assertEquals("面试手册", text(unpaid, R.id.tv_name));
        assertEquals("¥29.00", text(unpaid, R.id.tv_money_total));
        // Unpaid rows show pay-now and hide the detail button.
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.tv_paynow).getVisibility());
        assertEquals(View.GONE, unpaid.findViewById(R.id.tv_detail).getVisibility());
        assertEquals("已完成", text(row(all, 3), R.id.tv_status));

        // Selecting tab 2 creates that page; orderPage then finds it by its status argument.
        orders.<com.androidkun.xtablayout.XTabLayout>findViewById(R.id.tabLayout).getTabAt(2).select();
        settle();
        View waiting = orderPage(orders, 2);
        waitFor(() -> data(waiting) == 2);
        assertEquals("待发货", text(row(waiting, 0), R.id.tv_status));
        assertEquals("已发货", text(row(waiting, 1), R.id.tv_status));
        click(row(waiting, 0).findViewById(R.id.tv_detail));
        // The detail button passes the order id as a string extra.
        assertEquals("903", follow(orders, OrderDetailActivity.class).getIntent().getStringExtra("order_id"));

        // An int type extra of 1 opens the screen on the unpaid page directly.
        OrderActivity payTab = open(OrderActivity.class, new Intent(MyApplication.getInstance(), OrderActivity.class).putExtra("type", 1));
        View pay = orderPage(payTab, 1);
        waitFor(() -> data(pay) == 1);
        assertEquals("未支付", text(row(pay, 0), R.id.tv_status));
    }

    // J36 pay, J37 delete

    @Test
    public void payUnpaidOrderFromListAndDetail() {
        UserinfoModel user = buyer();
        String id = unpaidOrder(user, "1");
        OrderActivity orders = open(OrderActivity.class);
        View all = orderPage(orders, 0);
        // The pay-now click first gives the failure toast; a WeChat answer of 0 then gives success
        // with the one order still listed.
        click(row(all, 0).findViewById(R.id.tv_paynow));
        waitFor(() -> "支付失败,请稍后重试".equals(toast()));
        wechatAnswers(0);
        assertEquals("支付成功", toast());
        assertEquals(1, data(all));

        OrderDetailActivity detail = open(OrderDetailActivity.class, order(id));
        waitFor(() -> !text(detail, R.id.tv_price).isEmpty());
        click(detail.findViewById(R.id.tv_paynow));
        waitFor(() -> "支付失败,请稍后重试".equals(toast()));
        // The order-created toast must also have been shown at some point, besides the failure.
        assertTrue(ShadowToast.showedToast("订单已生成"));
        assertFalse(detail.isFinishing());
        wechatAnswers(0);
        // Only the success answer finishes the detail screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    @Config(shadows = ShadowPayTask.class)
    public void alipayAnswerAfterTheOrdersWereLeftOnlyTellsTheResult() {
        unpaidOrder(buyer(), "1");
        ActivityController<OrderActivity> orders = Robolectric.buildActivity(OrderActivity.class).setup();
        settle();
        // lastOrder is cleared and the gate armed before the click, so the wait below sees only
        // this click's order.
        ShadowPayTask.lastOrder = null;
        ShadowPayTask.gate = new CountDownLatch(1);
        try {
            click(row(orderPage(orders.get(), 0), 0).findViewById(R.id.tv_paynow));
            waitFor(() -> ShadowPayTask.lastOrder != null);
            // The orders screen is destroyed while the gate is still closed; the finally block
            // then opens the gate and clears it even if the click or wait failed.
            orders.pause().stop().destroy();
        } finally {
            ShadowPayTask.gate.countDown();
            ShadowPayTask.gate = null;
        }
        // The success toast still shows after the screen is gone, and the destroyed activity
        // starts nothing.
        waitFor(() -> "支付成功".equals(toast()));
        assertNull(shadowOf(orders.get()).getNextStartedActivity());
    }

    @Test
    public void deleteUnpaidOrderFromListAndDetail() {
        UserinfoModel user = buyer();
        api("/api/User/toSign", "token", user.getToken());
        unpaidOrder(user, "2");
        assertEquals("20", beans(user)); // 5 spent, 20 earned by the order task
        OrderActivity orders = open(OrderActivity.class);
        View all = orderPage(orders, 0);
        click(row(all, 0).findViewById(R.id.tv_cancel));
        // Deleting asks first; the positive button confirms.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定删除该订单?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        click(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        // After deletion the list shows only the empty view.
        waitFor(() -> ((RecyclerView) all.findViewById(R.id.rv_mList)).getAdapter().getItemViewType(0) == BaseQuickAdapter.EMPTY_VIEW);
        assertEquals("25", beans(user)); // the 5 spent come back

        String id = unpaidOrder(user, "2");
        OrderDetailActivity detail = open(OrderDetailActivity.class, order(id));
        waitFor(() -> !text(detail, R.id.tv_price).isEmpty());
        click(detail.findViewById(R.id.tv_cancel));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // The detail screen finishes after deleting, with RESULT_OK set, and the server then holds
        // no orders for the user.
        waitFor(detail::isFinishing);
        assertEquals("订单已删除", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(0, orders(user, "0").size());
    }

    // J38 order detail

    @Test
    public void orderDetailShowsTheOrder() {
        login();
        OrderDetailActivity detail = open(OrderDetailActivity.class, order("901"));
        waitFor(() -> !text(detail, R.id.tv_price).isEmpty());
        assertEquals("付款方式：支付宝支付", text(detail, R.id.tv_payway));
        assertEquals("李四", text(detail, R.id.tv_receiver));
        assertEquals("北京市北京市东城区 东长安街1号", text(detail, R.id.tv_address));
        assertEquals("行测题库三千题", text(detail, R.id.tv_name));
        assertEquals("¥59.00", text(detail, R.id.tv_amount));
        // 59.00 less the 5.00 bean discount gives the 54.00 paid.
        assertEquals("豆豆抵现5.00元", text(detail, R.id.tv_discount));
        assertEquals("¥54.00", text(detail, R.id.tv_price));
        assertEquals("订单状态：已完成", text(detail, R.id.tv_status));
        // A completed order hides the bottom action bar, while unpaid order 904 shows it.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bottom).getVisibility());
        click(detail.findViewById(R.id.ll_goods));
        assertEquals("2", follow(detail, ShopDetailActivity.class).getIntent().getStringExtra("goods_id"));

        OrderDetailActivity unpaid = open(OrderDetailActivity.class, order("904"));
        waitFor(() -> !text(unpaid, R.id.tv_price).isEmpty());
        assertEquals("付款方式：微信支付", text(unpaid, R.id.tv_payway));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.ll_bottom).getVisibility());

        // An unknown order id gives the server's not-found toast.
        open(OrderDetailActivity.class, order("999999"));
        waitFor(() -> "订单不存在".equals(toast()));
    }

    // ------------------------------------------------------------------ helpers

    /** A new user with one default address. */
    private static UserinfoModel buyer() {
        UserinfoModel user = newUser();
        api("/api/User/saveAddress", "token", user.getToken(), "consignee", "赵六", "mobile", "13700000001",
                "province_name", "北京市", "city_name", "北京市", "district_name", "东城区", "address", "王府井1号");
        // The address just saved is the user's only one, so index 0 is it, and it is made default
        // by its id.
        String address = api("/api/User/getAddressList", "token", user.getToken()).getJSONArray("data").getJSONObject(0).getString("id");
        api("/api/User/setDefaultAddress", "token", user.getToken(), "id", address);
        return user;
    }

    /** Orders goods 3 through the server as ConfirmActivity does, leaving it unpaid; returns the order id. */
    private static String unpaidOrder(UserinfoModel user, String payType) {
        // Takes the first address in the user's list, so at least one must be saved; the first
        // entry of the unpaid list is then returned as the order id.
        JSONObject address = api("/api/User/getAddressList", "token", user.getToken()).getJSONArray("data").getJSONObject(0);
        api("/api/OrderShop/goToPay", "token", user.getToken(), "goods_id", "3", "address_id", address.getString("id"), "pay_type", payType);
        return orders(user, "1").getJSONObject(0).getString("id");
    }

    private static com.alibaba.fastjson.JSONArray orders(UserinfoModel user, String type) {
        // type chooses which orders come back: these tests use 0 for all and 1 for unpaid.
        return api("/api/OrderShop/getOrderShopList", "token", user.getToken(), "type", type).getJSONArray("data");
    }

    private static String beans(UserinfoModel user) {
        // The balance stays the server's string, so tests compare it with strings such as 5 and
        // 20.
        return api("/api/User/getBeanNum", "token", user.getToken()).getJSONObject("data").getString("user_lian_bean");
    }

    /** What WXPayEntryActivity broadcasts when WeChat answers (test-only: no WeChat app pays here). */
    private static void wechatAnswers(int errCode) {
        // errCode goes into the response extra of a com.lnkj.wxpay broadcast; settle lets
        // receivers run so the toast and screen changes are visible when this returns.
        LocalBroadcastManager.getInstance(MyApplication.getInstance())
                .sendBroadcast(new Intent("com.lnkj.wxpay").putExtra("response", errCode));
        settle();
    }

    private static Intent goods(String id) {
        return new Intent(MyApplication.getInstance(), ShopDetailActivity.class).putExtra("goods_id", id);
    }

    private static Intent order(String id) {
        return new Intent(MyApplication.getInstance(), OrderDetailActivity.class).putExtra("order_id", id);
    }

    /**
     * Clicking the radio button and settling attaches the tab's fragment; the view of the first
     * MineFragment is returned, or an AssertionError is thrown.
     */
    private static View mineTab(MainActivity main) {
        click(main.findViewById(R.id.rb_mine));
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    private static View orderPage(OrderActivity orders, int status) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // Pages whose view is not yet created are skipped; getArguments is called on every
            // attached fragment, so each must have arguments.
            if (f.getArguments().getInt("status") == status && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no order page " + status);
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs the work the click posted, so its synchronous effects are
        // visible at once; server replies still need waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the next started intent from the activity, checks its target class and opens it.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        return follow(started(from), type);
    }

    private static <T extends Activity> T follow(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    private static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    private static int data(Activity activity, int id) {
        // Counts the adapter's data list rather than its items, so an empty view is not counted.
        return ((BaseQuickAdapter<?, ?>) list(activity, id).getAdapter()).getData().size();
    }

    private static int data(View page) {
        // Order pages keep their list under rv_mList, unlike the activity lists.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.rv_mList)).getAdapter()).getData().size();
    }

    private static View row(Activity activity, int id, int position) {
        return row(list(activity, id), position);
    }

    private static View row(View page, int position) {
        return row((RecyclerView) page.findViewById(R.id.rv_mList), position);
    }

    private static void scrollToEnd(RecyclerView rv) {
        // An 800 pixel window with a large scroll brings the list to its end so the next page is
        // asked for; idling lets that request start.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 800);
        rv.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String get(String url) {
        // Fetches with a 10 second read timeout and turns any failure into an AssertionError, so
        // callers need no throws clause.
        try {
            return new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build()
                    .newCall(new Request.Builder().url(url).build()).execute().body().string();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
