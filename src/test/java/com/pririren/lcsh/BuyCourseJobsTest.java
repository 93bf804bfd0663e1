/*
 * Buys courses end to end against the in-process stub server: each test opens the buying screens
 * with real intents, taps through them, reads toasts and views, and checks the server's own record
 * through direct API calls. Child screens are opened from the intents their parent started, and
 * their results are fed back by hand through the shadows. The pick helper drives the coupon
 * chooser, and address saves addresses through the API before the address chooser lists them.
 */
package com.pririren.lcsh;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.lcsh.model.UserinfoModel;
import com.pririren.lcsh.ui.home.confirm.ConfirmActivity;
import com.pririren.lcsh.ui.home.confirm.ShowCouponActivity;
import com.pririren.lcsh.ui.home.confirm.coupon.CouponConfirmActivity;
import com.pririren.lcsh.ui.home.coursedetail.CoureseDetailActivity;
import com.pririren.lcsh.ui.home.courselist.CourseListActivity;
import com.pririren.lcsh.ui.mine.myaddress.MyAddressActivity;
import com.pririren.lcsh.ui.mine.mycourse.MyCourseActivity;
import com.pririren.lcsh.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25 buy a course (confirm order, address, coupon, Alipay / WeChat), J26 the applied coupon. */
public class BuyCourseJobsTest extends AppTestBase {

    @Test
    public void buyFromCourseDetailByAlipayStaysUnpaid() {
        // A fresh account, so the course is not owned and no coupon is available.
        UserinfoModel user = newUser();
        CoureseDetailActivity detail = open(CoureseDetailActivity.class,
                new Intent(MyApplication.getInstance(), CoureseDetailActivity.class).putExtra("id", "102").putExtra("type", 1));
        detail.findViewById(R.id.tv_buynow).performClick();
        Intent next = started(detail);
        assertEquals(ConfirmActivity.class.getName(), next.getComponent().getClassName());
        ConfirmActivity confirm = open(ConfirmActivity.class, next);
        // The order screen reads name and total for the course id that the detail screen passed
        // on.
        assertEquals("行测数量关系突破", text(confirm, R.id.tv_name));
        assertEquals("¥159.00", text(confirm, R.id.tv_money_total));
        assertEquals(View.GONE, confirm.findViewById(R.id.ll_address).getVisibility());

        // The pay tap ends in the failure toast; the screen stays open and the server's course
        // info for this user still reports is_real_buy 0, so nothing was granted.
        confirm.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> "支付失败,请稍后重试".equals(toast()));
        assertFalse(confirm.isFinishing());
        assertEquals(0, api("/api/CourseSchool/getCourseSchoolInfo", "token", user.getToken(), "id", "102")
                .getJSONObject("data").getIntValue("is_real_buy"));

        // No coupon offered: the coupon row opens the chooser, which lists nothing for a new account.
        confirm.findViewById(R.id.ll_coupon).performClick();
        Intent choose = started(confirm);
        assertEquals(CouponConfirmActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("102", choose.getStringExtra("course_id"));
        CouponConfirmActivity coupons = open(CouponConfirmActivity.class, choose);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) coupons.findViewById(R.id.rv)).getAdapter();
        // An item count of one with empty data is the adapter's empty view alone.
        waitFor(() -> adapter.getItemCount() == 1 && adapter.getData().isEmpty());
    }

    @Test
    public void buyAllFromCourseListLastRow() {
        newUser();
        CourseListActivity list = open(CourseListActivity.class, new Intent(MyApplication.getInstance(), CourseListActivity.class)
                .putExtra("type", 1).putExtra("from", 1).putExtra("id", "111"));
        RecyclerView rv = list.findViewById(R.id.rv);
        // Rows arrive over the network, so at least two are awaited before the second one is
        // tapped.
        waitFor(() -> rv.getAdapter().getItemCount() >= 2);
        // Row 1 starts the order screen for the whole bundle rather than a detail screen.
        row(rv, 1).performClick();
        Intent next = started(list);
        assertEquals(ConfirmActivity.class.getName(), next.getComponent().getClassName());
        ConfirmActivity confirm = open(ConfirmActivity.class, next);
        assertEquals("事业单位联考套餐", text(confirm, R.id.tv_name));
        assertEquals("¥239.00", text(confirm, R.id.tv_money_total));
    }

    @Test
    public void bookCourseChosenAddressStaysAndWeChatResultArrives() {
        UserinfoModel user = newUser();
        ConfirmActivity confirm = open(ConfirmActivity.class, new Intent(MyApplication.getInstance(), ConfirmActivity.class)
                .putExtra("course_id", "205").putExtra("type_from", 2));
        // With type_from 2 the address row shows, and paying without a chosen address stops at a
        // toast.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.ll_address).getVisibility());
        confirm.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> "请选择收货地址".equals(toast()));

        // Two addresses saved straight through the API give the chooser something to list.
        address(user, "李四", "北京市", "东长安街1号");
        address(user, "王五", "上海市", "漕溪北路100号");
        confirm.findViewById(R.id.ll_address).performClick();
        Intent choose = started(confirm);
        // The extra makes MyAddressActivity set a result when a row is tapped.
        assertTrue(choose.getBooleanExtra("isChoseAddress", false));
        MyAddressActivity chooser = open(MyAddressActivity.class, choose);
        RecyclerView rv = chooser.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() >= 2);
        row(rv, 1).performClick();
        ShadowActivity shadowChooser = shadowOf(chooser);
        // The chooser's result code and intent are fed to ConfirmActivity against the intent it
        // started, as a return from the chooser would deliver them.
        shadowOf(confirm).receiveResult(choose, shadowChooser.getResultCode(), shadowChooser.getResultIntent());
        settle();
        assertEquals("王五", text(confirm, R.id.tv_receiver));
        // The address text is province, city and district joined, then a space and the street:
        // address() sent 上海市 as both province and city and 徐汇区 as district, giving 上海市上海市徐汇区
        // 漕溪北路100号.
        assertEquals("上海市上海市徐汇区 漕溪北路100号", text(confirm, R.id.tv_address));

        // WeChat: no WeChat app, so nothing happens until WXPayEntryActivity hands on the result.
        confirm.findViewById(R.id.ll_wx).performClick();
        // Clears the earlier address toast so the null check sees only what the WeChat pay tap
        // shows.
        ShadowToast.reset();
        confirm.findViewById(R.id.tv_pay).performClick();
        settle();
        assertNull(toast());
        assertFalse(confirm.isFinishing());
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // A separate WXPayEntryActivity receives a success response (errCode 0), and the waiting
        // order screen reacts to it: it toasts, opens MyCourseActivity and finishes.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        settle();
        assertEquals("支付成功", toast());
        assertEquals(MyCourseActivity.class.getName(), started(confirm).getComponent().getClassName());
        assertTrue(confirm.isFinishing());
    }

    /**
     * With ShadowPayTask in place the Alipay step succeeds and records the order string it was
     * given.
     */
    @Test
    @Config(shadows = ShadowPayTask.class)
    public void chosenCouponIsChargedAndAlipayPaidOpensMyCourses() {
        login();
        ConfirmActivity confirm = open(ConfirmActivity.class, new Intent(MyApplication.getInstance(), ConfirmActivity.class)
                .putExtra("course_id", "104").putExtra("type_from", 1));
        // The chooser's result carries the coupon id, and the coupon row then shows amount and
        // name, two spaces apart.
        assertEquals("501", pick(confirm, "满100减20").getStringExtra("id"));
        assertEquals("¥20  满100减20", text(confirm, R.id.tv_coupon));

        confirm.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> "支付成功".equals(toast()));
        // The picked ¥20 coupon must reach the charged amount, so the recorded order string has to
        // include 279.00.
        assertTrue(ShadowPayTask.lastOrder.contains("279.00"));
        // Success is also broadcast, and this is the first broadcast recorded during the test.
        assertEquals("com.lnkj.weixin.back", shadowOf(MyApplication.getInstance()).getBroadcastIntents().get(0).getAction());
        assertEquals(MyCourseActivity.class.getName(), started(confirm).getComponent().getClassName());
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void offeredCouponThenThePickedOneShowOnTheirOwnScreen() {
        login();
        ConfirmActivity confirm = open(ConfirmActivity.class, new Intent(MyApplication.getInstance(), ConfirmActivity.class)
                .putExtra("course_id", "104").putExtra("type_from", 1));
        // For the seeded user, course 104 shows an offered coupon before any pick.
        assertEquals("¥50  满200减50", text(confirm, R.id.tv_coupon));
        // A long press opens the coupon's own screen instead of the chooser.
        confirm.findViewById(R.id.ll_coupon).performLongClick();
        Intent next = started(confirm);
        assertEquals(ShowCouponActivity.class.getName(), next.getComponent().getClassName());
        ShowCouponActivity show = open(ShowCouponActivity.class, next);
        assertEquals("50", text(show, R.id.tv_price));
        assertEquals("满200减50", text(show, R.id.tv_name));
        assertEquals("2030-12-31前有效", text(show, R.id.tv_time));

        // After a pick, the long press shows the picked coupon rather than the offered one.
        pick(confirm, "满100减20");
        confirm.findViewById(R.id.ll_coupon).performLongClick();
        ShowCouponActivity picked = open(ShowCouponActivity.class, started(confirm));
        assertEquals("20", text(picked, R.id.tv_price));
        assertEquals("满100减20", text(picked, R.id.tv_name));
        assertEquals("2030-12-31前有效", text(picked, R.id.tv_time));
    }

    @Test
    public void freeCourseIsGrantedAndOwnedCourseCloses() {
        UserinfoModel user = newUser();
        Intent buy = new Intent(MyApplication.getInstance(), ConfirmActivity.class).putExtra("course_id", "203").putExtra("type_from", 2);
        ConfirmActivity confirm = open(ConfirmActivity.class, buy);
        // The pay tap alone finishes the screen with no payment step, and the server then records
        // the course as bought.
        confirm.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> confirm.isFinishing());
        assertEquals("购买成功，课程已放入我的课程", toast());
        assertEquals(MyCourseActivity.class.getName(), started(confirm).getComponent().getClassName());
        assertEquals(1, api("/api/CourseLive/getCourseLiveInfo", "token", user.getToken(), "id", "203")
                .getJSONObject("data").getIntValue("is_real_buy"));

        // Reopening with the same intent checks ownership on load: the screen toasts and finishes
        // at once.
        ConfirmActivity again = open(ConfirmActivity.class, buy);
        assertEquals("您已购买过该课程", toast());
        assertTrue(again.isFinishing());
    }

    /** Picks the named coupon in CouponConfirmActivity and hands its result back; returns the result. */
    private static Intent pick(ConfirmActivity confirm, String name) {
        confirm.findViewById(R.id.ll_coupon).performClick();
        Intent choose = started(confirm);
        assertEquals(CouponConfirmActivity.class.getName(), choose.getComponent().getClassName());
        CouponConfirmActivity coupons = open(CouponConfirmActivity.class, choose);
        RecyclerView rv = coupons.findViewById(R.id.rv);
        // Rows load over the network, so at least two are awaited before the scan.
        waitFor(() -> rv.getAdapter().getItemCount() >= 2);
        int i = 0;
        // Scans rows by their name text; the name must be present, otherwise the scan walks past
        // the end and row() fails on a missing view holder.
        while (!name.equals(text(row(rv, i), R.id.tv_name))) {
            i++;
        }
        row(rv, i).performClick();
        // Hands the chooser's result back under request code 35 with RESULT_OK; the same intent is
        // returned so callers can check the coupon id.
        shadowOf(confirm).callOnActivityResult(35, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        return shadowOf(coupons).getResultIntent();
    }

    /**
     * The province doubles as the city, and the district is 东城区 for 北京市 and 徐汇区 for any other
     * province; the receiver's mobile is fixed.
     */
    private static void address(UserinfoModel user, String consignee, String province, String street) {
        api("/api/User/saveAddress", "token", user.getToken(), "consignee", consignee, "mobile", "13900000001",
                "province_name", province, "city_name", province, "district_name", province.equals("北京市") ? "东城区" : "徐汇区",
                "address", street);
    }
}
