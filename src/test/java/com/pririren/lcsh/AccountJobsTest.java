/*
 * Robolectric tests that drive the account screens as a user would, by clicking views, typing into
 * fields and advancing main-looper time, then check toasts, started intents and the user records
 * returned by api(). Registration tests take a new number from freshMobile() so accounts never
 * collide, while log-ins use MOBILE/PASSWORD or newUser(). The private helpers at the end pair
 * each click with idling the main looper, so work the click posts, such as toasts and countdown
 * ticks, has run before the next assertion.
 */
package com.pririren.lcsh;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.SoundPool;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pririren.lcsh.model.UserinfoModel;
import com.pririren.lcsh.net.UrlUtils;
import com.pririren.lcsh.ui.account.CateGoryActivity;
import com.pririren.lcsh.ui.account.ForgetPassActivity;
import com.pririren.lcsh.ui.account.LoginActivity;
import com.pririren.lcsh.ui.account.RegisterActivity;
import com.pririren.lcsh.ui.account.SelectSchoolActivity;
import com.pririren.lcsh.ui.account.SplashActivity;
import com.pririren.lcsh.ui.account.direction.DirectionActivity;
import com.pririren.lcsh.ui.account.school.SchoolActivity;
import com.pririren.lcsh.ui.home.SeeDialogActivity;
import com.pririren.lcsh.ui.home.coursedetail.CoureseDetailActivity;
import com.pririren.lcsh.ui.main.MainActivity;
import com.pririren.lcsh.ui.mine.MineFragment;
import com.pririren.lcsh.ui.mine.mydata.MyDataActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Section A of JOBS.md: start-up, log in, register, profile, password, log out, push. */
public class AccountJobsTest extends AppTestBase {
    /**
     * Static, so it keeps counting across all tests of the run and every freshMobile() call yields
     * a number not used before.
     */
    private static final AtomicInteger mobiles = new AtomicInteger();
    /**
     * The push-received broadcast action used by the sound test.
     */
    private static final String RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";

    // J01

    @Test
    public void j01_splashOpensLoginWhichSignsAStoredUserStraightIn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances 1.1 s of main-looper time; the assertions below expect the splash to have
        // opened LoginActivity and be finishing within it.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals(LoginActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // nobody stored: the form shows and nothing opens
        LoginActivity login = open(LoginActivity.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_form).getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());

        // a stored user: 自动登录 with the token, on to MainActivity without typing
        final UserinfoModel user = newUser();
        final LoginActivity again = open(LoginActivity.class);
        waitFor(() -> again.isFinishing());
        assertEquals(MainActivity.class.getName(), started(again).getComponent().getClassName());
        // The token MyApplication reports must be the stored user's, showing the automatic log-in
        // kept it.
        assertEquals(user.getToken(), MyApplication.getToken());
    }

    @Test
    public void j01_refusedTokenShowsTheFormAndForgetsTheUser() {
        UserinfoModel user = newUser();
        // A token the server does not know: the screen must fall back to the form, toast the
        // expiry message and clear the login.
        user.setToken("no-such-token");
        MyApplication.getInstance().setUser(user);
        final LoginActivity login = open(LoginActivity.class);
        waitFor(() -> login.findViewById(R.id.ll_form).getVisibility() == View.VISIBLE);
        assertEquals("登录已失效，请重新登录", toast());
        assertFalse(MyApplication.getInstance().isLogin());
    }

    // J02

    @Test
    public void j02_logInWithPhoneAndPassword() {
        final LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_pro);
        // The agreement link opens a page whose url extra is UrlUtils.pro.
        assertEquals(UrlUtils.pro, started(login).getStringExtra("url"));

        // Empty fields are refused in order, phone first and then password, each with its own
        // toast and no server wait.
        click(login, R.id.tv_login);
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_account, MOBILE);
        click(login, R.id.tv_login);
        assertEquals("请输入密码", toast());

        // A wrong password is refused by the server, hence waiting for the toast; no login is
        // stored and nothing is started.
        type(login, R.id.et_password, "654321");
        click(login, R.id.tv_login);
        waitFor(() -> "密码错误，请重新输入".equals(toast()));
        assertFalse(MyApplication.getInstance().isLogin());
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.tv_login);
        waitFor(() -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        String id = MyApplication.getInstance().getLoginUser().getId();
        assertEquals(MOBILE, MyApplication.getInstance().getLoginUser().getMobile());
        // After a successful log-in the user id must be set as the push alias in the jpush_stub
        // preferences.
        assertEquals(id, login.getSharedPreferences("jpush_stub", Context.MODE_PRIVATE).getString("alias", null));
    }

    // J03

    @Test
    public void j03_registerStepOneSendsTheCodeCountsDownAndChecks() {
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS); // past any countdown an earlier test left
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_register);
        final RegisterActivity register = open(RegisterActivity.class, started(login));
        String mobile = freshMobile();

        click(register, R.id.tv_code);
        assertEquals("请输入手机号", toast());
        type(register, R.id.et_account, MOBILE);
        click(register, R.id.tv_code);
        waitFor(() -> "该手机号已注册".equals(toast()));
        // The button label is unchanged after the server refuses a registered number, so no
        // countdown began.
        assertEquals("获取验证码", text(register, R.id.tv_code));

        type(register, R.id.et_account, mobile);
        click(register, R.id.tv_code);
        waitFor(() -> "验证码已发送".equals(toast()));
        // The countdown starts at 60s with the button disabled; one second later it reads 59s, and
        // after the remaining 59 s it returns to its label and is enabled again.
        TextView code = register.findViewById(R.id.tv_code);
        assertEquals("60s", code.getText().toString());
        assertFalse(code.isEnabled());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals("59s", code.getText().toString());
        ShadowLooper.idleMainLooper(59000, TimeUnit.MILLISECONDS);
        assertEquals("获取验证码", code.getText().toString());
        assertTrue(code.isEnabled());

        click(register, R.id.tv_submit);
        assertEquals("请输入验证码", toast());
        // abcdef is never a valid code, so the server refuses it and no next screen starts.
        type(register, R.id.et_code, "abcdef");
        type(register, R.id.et_password, PASSWORD);
        type(register, R.id.et_sure_password, PASSWORD);
        click(register, R.id.tv_submit);
        waitFor(() -> "验证码错误".equals(toast()));
        assertNull(shadowOf(register).getNextStartedActivity());

        // The second argument of smsCode matches the type of the request: "1" is read back for
        // registration and "2" for the password reset below.
        type(register, R.id.et_code, server.smsCode(mobile, "1"));
        click(register, R.id.tv_submit);
        Intent next = waitForStarted(register);
        assertEquals(CateGoryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(mobile, next.getStringExtra("mobile"));
        assertEquals(server.smsCode(mobile, "1"), next.getStringExtra("code"));
        assertEquals(PASSWORD, next.getStringExtra("confirm_password"));
        // Step one must not create the account: an API log-in with the new number still reports it
        // unregistered.
        assertEquals("该手机号未注册", api("/api/User/login", "mobile", mobile, "password", PASSWORD).getString("info"));
    }

    // J04

    @Test
    public void j04_skipTheUserGroupCreatesTheAccount() {
        String mobile = freshMobile();
        final CateGoryActivity category = open(CateGoryActivity.class, registerStepOne(mobile));
        assertEquals("完善信息", text(category, R.id.tvTitle));
        assertEquals("跳过", text(category, R.id.btnEdit));

        // btnEdit is the skip button; skipping must register the account with user_group 0 and
        // open MainActivity.
        click(category, R.id.btnEdit);
        waitFor(() -> category.isFinishing());
        assertEquals(MainActivity.class.getName(), started(category).getComponent().getClassName());
        assertEquals("注册成功", toast());
        assertEquals(mobile, MyApplication.getInstance().getLoginUser().getMobile());
        assertEquals(0, serverUser(mobile).getIntValue("user_group"));
    }

    @Test
    public void j04_userGroupsLeadOnAndADoneResultClosesTheScreen() {
        CateGoryActivity category = open(CateGoryActivity.class, registerStepOne(freshMobile()));
        // Each group row opens its next screen with user_group set: student 1 goes to
        // SelectSchoolActivity, worker 2 to DirectionActivity carrying the code, prepare 3.
        click(category, R.id.ll_student);
        Intent student = started(category);
        assertEquals(SelectSchoolActivity.class.getName(), student.getComponent().getClassName());
        assertEquals(1, student.getIntExtra("user_group", 0));
        click(category, R.id.ll_worker);
        Intent worker = started(category);
        assertEquals(DirectionActivity.class.getName(), worker.getComponent().getClassName());
        assertEquals(2, worker.getIntExtra("user_group", 0));
        assertNotNull(worker.getStringExtra("code"));
        click(category, R.id.ll_prepare);
        assertEquals(3, started(category).getIntExtra("user_group", 0));

        // A cancelled result keeps the screen open; only RESULT_OK from the next step finishes it.
        shadowOf(category).receiveResult(worker, Activity.RESULT_CANCELED, null);
        assertFalse(category.isFinishing());
        shadowOf(category).receiveResult(worker, Activity.RESULT_OK, null);
        assertTrue(category.isFinishing());
    }

    // J05

    @Test
    public void j05_examDirectionsCreateTheAccount() {
        String mobile = freshMobile();
        CateGoryActivity category = open(CateGoryActivity.class, registerStepOne(mobile));
        click(category, R.id.ll_prepare);
        final DirectionActivity direction = open(DirectionActivity.class, started(category));
        final RecyclerView rv = direction.findViewById(R.id.rv);
        // Waits for more than two directions so rows 0 to 2 exist before they are clicked.
        waitFor(() -> rv.getAdapter().getItemCount() > 2);
        JSONObject first = api("/api/User/getExamDirection").getJSONArray("data").getJSONObject(0);
        JSONObject third = api("/api/User/getExamDirection").getJSONArray("data").getJSONObject(2);
        assertEquals(first.getString("exam_type_name"), text(row(rv, 0), R.id.tv_name));

        // Rows 0, 1 and 2 are selected, then row 1 is clicked again and deselected, leaving rows 0
        // and 2; iv_delete shows which rows are selected.
        clickRow(rv, 0);
        clickRow(rv, 1);
        clickRow(rv, 2);
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.iv_delete).getVisibility());
        clickRow(rv, 1);
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.iv_delete).getVisibility());

        click(direction, R.id.tv_submit);
        waitFor(() -> direction.isFinishing());
        assertEquals(MainActivity.class.getName(), started(direction).getComponent().getClassName());
        assertEquals(mobile, MyApplication.getInstance().getLoginUser().getMobile());
        JSONObject user = serverUser(mobile);
        assertEquals(3, user.getIntValue("user_group"));
        // The server stores the chosen ids joined by ", " in list order, here the ids of rows 0
        // and 2.
        assertEquals(first.getString("id") + ", " + third.getString("id"), user.getString("exam_direction"));
    }

    // J06

    @Test
    public void j06_anUnfinishedProfileIsCompletedAfterLogIn() {
        // An account registered straight through the API, so it has no user group yet.
        String mobile = accountWithoutProfile();
        final LoginActivity login = logInByHand(mobile);
        waitFor(() -> login.isFinishing());
        Intent intent = started(login);
        assertEquals(CateGoryActivity.class.getName(), intent.getComponent().getClassName());
        // Log-in hands over to CateGoryActivity with from_pc true instead of going to
        // MainActivity.
        assertTrue(intent.getBooleanExtra("from_pc", false));

        CateGoryActivity category = open(CateGoryActivity.class, intent);
        click(category, R.id.ll_worker);
        final DirectionActivity direction = open(DirectionActivity.class, started(category));
        final RecyclerView rv = direction.findViewById(R.id.rv);
        // At least two directions are needed because row 1 is selected.
        waitFor(() -> rv.getAdapter().getItemCount() > 1);
        clickRow(rv, 1);
        click(direction, R.id.tv_submit);
        waitFor(() -> direction.isFinishing());
        assertEquals(MainActivity.class.getName(), started(direction).getComponent().getClassName());
        JSONObject user = serverUser(mobile);
        assertEquals(2, user.getIntValue("user_group"));
        // Only row 1 was selected, so exam_direction holds that single id.
        assertEquals(api("/api/User/getExamDirection").getJSONArray("data").getJSONObject(1).getString("id"),
                user.getString("exam_direction"));
    }

    @Test
    public void j06_skippingAnUnfinishedProfileOpensTheAppWithoutARequest() {
        String mobile = accountWithoutProfile();
        final LoginActivity login = logInByHand(mobile);
        waitFor(() -> login.isFinishing());
        CateGoryActivity category = open(CateGoryActivity.class, started(login));
        click(category, R.id.btnEdit);
        // The screen finishes at once with no wait, and user_group stays 0 on the server, so this
        // skip sends no request.
        assertTrue(category.isFinishing());
        assertEquals(MainActivity.class.getName(), started(category).getComponent().getClassName());
        assertEquals(0, serverUser(mobile).getIntValue("user_group"));
    }

    @Test
    public void j06_anUnfinishedProfileIsCompletedAsAStudent() {
        String mobile = accountWithoutProfile();
        final LoginActivity login = logInByHand(mobile);
        waitFor(() -> login.isFinishing());
        CateGoryActivity category = open(CateGoryActivity.class, started(login));
        click(category, R.id.ll_student);
        SelectSchoolActivity select = open(SelectSchoolActivity.class, started(category));
        click(select, R.id.ll_local);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        clickText(ShadowDialog.getLatestDialog(), "确定");
        click(select, R.id.ll_school);
        // The school choice is delivered by hand as school "2" instead of going through
        // SchoolActivity.
        shadowOf(select).receiveResult(started(select), Activity.RESULT_OK, new Intent().putExtra("school", "2"));
        click(select, R.id.tv_submit);
        final DirectionActivity direction = open(DirectionActivity.class, started(select));
        // Submitting with no direction selected still completes the profile as a student.
        click(direction, R.id.tv_submit);
        waitFor(() -> direction.isFinishing());
        assertEquals(1, serverUser(mobile).getIntValue("user_group"));
    }

    // J07

    @Test
    public void j07_birthplaceAndSchoolGoWithTheRegistration() {
        String mobile = freshMobile();
        CateGoryActivity category = open(CateGoryActivity.class, registerStepOne(mobile));
        click(category, R.id.ll_student);
        final SelectSchoolActivity select = open(SelectSchoolActivity.class, started(category));

        // Submit checks the birthplace before the school, each with its own toast.
        click(select, R.id.tv_submit);
        assertEquals("请选择生源地", toast());
        click(select, R.id.ll_local);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        clickText(ShadowDialog.getLatestDialog(), "确定");
        String place = text(select, R.id.tv_local);
        assertEquals("江苏省南京市玄武区", place); // the first entries of assets/city.json
        click(select, R.id.tv_submit);
        assertEquals("请选择毕业学校", toast());

        click(select, R.id.ll_school);
        Intent toSchool = started(select);
        final SchoolActivity school = open(SchoolActivity.class, toSchool);
        final RecyclerView rv = school.findViewById(R.id.rv);
        // The first page has 10 schools, and one load-more brings the list to 12.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("北京大学", text(row(rv, 0), R.id.tv_school));
        ((SmartRefreshLayout) school.findViewById(R.id.srl)).autoLoadmore();
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        ((SmartRefreshLayout) school.findViewById(R.id.srl)).autoLoadmore(); // page 3 is empty: the list stays
        settle();
        assertEquals(12, rv.getAdapter().getItemCount());
        // Row 1 is 清华大学; picking it finishes SchoolActivity with a result.
        clickRow(rv, 1);
        assertTrue(school.isFinishing());
        // The school screen's result code and intent are passed to SelectSchoolActivity by hand,
        // as a return to that screen would deliver them.
        shadowOf(select).receiveResult(toSchool, shadowOf(school).getResultCode(), shadowOf(school).getResultIntent());
        assertEquals("清华大学", text(select, R.id.tv_school));

        click(select, R.id.tv_submit);
        Intent toDirection = started(select);
        // The school goes on as its id "2", the birthplace as the displayed text.
        assertEquals("2", toDirection.getStringExtra("school"));
        assertEquals(place, toDirection.getStringExtra("birth_address"));
        final DirectionActivity direction = open(DirectionActivity.class, toDirection);
        click(direction, R.id.tv_submit);
        waitFor(() -> direction.isFinishing());
        JSONObject user = serverUser(mobile);
        assertEquals(1, user.getIntValue("user_group"));
        assertEquals("2", user.getString("school"));
        assertEquals(place, user.getString("birth_address"));
    }

    @Test
    public void j07_aCityWithoutDistrictsIsABirthplace() {
        SelectSchoolActivity select = open(SelectSchoolActivity.class);
        click(select, R.id.ll_local);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        spin(picker, 0, 3); // 广东省
        spin(picker, 1, 3); // 东莞市: no districts, the third wheel is blank
        clickText(picker, "确定");
        // With the district wheel blank, the birthplace is the province and city only.
        assertEquals("广东省东莞市", text(select, R.id.tv_local));
    }

    // J08

    @Test
    public void j08_forgottenPasswordIsResetWithAnSmsCode() {
        String mobile = newUser().getMobile();
        // Clearing the stored user stops LoginActivity from signing in by itself, so the form can
        // be used.
        MyApplication.getInstance().setUser(null);
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_forget);
        final ForgetPassActivity forget = open(ForgetPassActivity.class, started(login));
        assertEquals("忘记密码", text(forget, R.id.tvTitle));

        click(forget, R.id.tv_code);
        assertEquals("请输入手机号", toast());
        // An unregistered number is refused by the server before any code is sent.
        type(forget, R.id.et_account, "13511112222");
        click(forget, R.id.tv_code);
        waitFor(() -> "该手机号未注册".equals(toast()));
        type(forget, R.id.et_account, mobile);
        click(forget, R.id.tv_code);
        waitFor(() -> "验证码已发送".equals(toast()));
        assertEquals("60s", text(forget, R.id.tv_code));

        click(forget, R.id.tv_submit);
        assertEquals("请输入验证码", toast());
        // Type "2" reads back the code sent for the reset.
        type(forget, R.id.et_code, server.smsCode(mobile, "2"));
        type(forget, R.id.et_password, "abc123");
        // Passwords differing only in the last character are refused and the screen stays open.
        type(forget, R.id.et_sure_password, "abc124");
        click(forget, R.id.tv_submit);
        waitFor(() -> "两次输入的密码不一致".equals(toast()));
        assertFalse(forget.isFinishing());
        type(forget, R.id.et_sure_password, "abc123");
        click(forget, R.id.tv_submit);
        waitFor(() -> forget.isFinishing());
        assertEquals("密码重置成功，请登录", toast());

        // Logging in with the new password shows the reset reached the server.
        final LoginActivity again = open(LoginActivity.class);
        type(again, R.id.et_account, mobile);
        type(again, R.id.et_password, "abc123");
        click(again, R.id.tv_login);
        waitFor(() -> again.isFinishing());
        assertEquals(mobile, MyApplication.getInstance().getLoginUser().getMobile());
    }

    // J09

    @Test
    public void j09_logOutFromMyData() {
        newUser();
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_mine);
        settle();
        // The Mine tab's fragment is found among the attached fragments and its header image
        // clicked to open MyDataActivity.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MineFragment) {
                tab.getView().findViewById(R.id.iv_header).performClick();
            }
        }
        MyDataActivity data = open(MyDataActivity.class, started(main));
        click(data, R.id.tv_out);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming must clear the logged-in user, open LoginActivity and finish MyDataActivity,
        // after which the form shows again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(MyApplication.getInstance().getLoginUser());
        assertEquals(LoginActivity.class.getName(), started(data).getComponent().getClassName());
        assertTrue(data.isFinishing());
        LoginActivity login = open(LoginActivity.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_form).getVisibility());
    }

    // J10

    @Test
    public void j10_tappedPushOpensTheAppAndShowsTheCourse() {
        Application app = MyApplication.getInstance();
        // An opened-notification broadcast carries the JSON payload in the EXTRA key; the receiver
        // must start LoginActivity with course_id copied from it.
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED",
                "{\"message_id\":\"5\",\"status\":1,\"course_type\":2,\"course_id\":\"201\",\"course_message\":\"直播课开始了\"}"));
        settle();
        Intent toLogin = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertEquals("201", toLogin.getStringExtra("course_id"));

        newUser();
        final LoginActivity login = open(LoginActivity.class, toLogin);
        waitFor(() -> login.isFinishing());
        Intent toDialog = started(login);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        SeeDialogActivity see = open(SeeDialogActivity.class, toDialog);
        assertEquals("直播课开始了", text(see, R.id.tv_content));
        click(see, R.id.tv_see);
        Intent course = started(see);
        assertEquals(CoureseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("201", course.getStringExtra("id"));
        // The default 1 differs from the expected 2, so the assertion fails if the type extra is
        // missing.
        assertEquals(2, course.getIntExtra("type", 1));
        assertTrue(see.isFinishing());
        // Opening the course screen with this intent checks that it starts from the push path.
        open(CoureseDetailActivity.class, course);
    }

    @Test
    public void j10_aTappedPushWithoutCourseTypeKeepsItsMessage() {
        // Without course_type, course_id and course_message must still reach LoginActivity.
        Application app = MyApplication.getInstance();
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED",
                "{\"message_id\":\"6\",\"status\":1,\"course_id\":\"101\",\"course_message\":\"网校课更新了\"}"));
        settle();
        Intent toLogin = shadowOf(app).getNextStartedActivity();
        assertEquals("101", toLogin.getStringExtra("course_id"));
        assertEquals("网校课更新了", toLogin.getStringExtra("course_message"));
    }

    @Test
    @Config(shadows = AccountJobsTest.LastSoundPool.class)
    public void j10_aStatusTwoPushPlaysTheSoundForALoggedInUserOnly() {
        Application app = MyApplication.getInstance();
        // Cleared first because the static field outlives each test.
        LastSoundPool.last = null;
        // Status 2 with nobody logged in loads no sound, status 1 with a user loads none either,
        // and only status 2 with a user loads it.
        app.sendBroadcast(push(RECEIVED, "{\"status\":2}"));
        settle();
        assertNull(LastSoundPool.last);

        newUser();
        app.sendBroadcast(push(RECEIVED, "{\"status\":1}"));
        settle();
        assertNull(LastSoundPool.last);
        app.sendBroadcast(push(RECEIVED, "{\"status\":2}"));
        settle();
        assertNotNull(LastSoundPool.last);
        // notifyResourceLoaded fires the pool's load-complete listener, where the receiver is
        // expected to play the sound.
        LastSoundPool.last.notifyResourceLoaded(R.raw.shaking, true);
        assertTrue(LastSoundPool.last.wasResourcePlayed(R.raw.shaking));
    }

    /** Remembers the pool MyReceiver builds for its sound. */
    @Implements(SoundPool.class)
    public static class LastSoundPool extends ShadowSoundPool {
        static LastSoundPool last;

        @Implementation
        @Override
        protected int load(Context context, int resId, int priority) {
            // Records this pool, then keeps the shadow's normal load behaviour.
            last = this;
            return super.load(context, resId, priority);
        }
    }

    // helpers

    private static Intent push(String action, String extra) {
        // Builds a push broadcast limited to this app's package, with the JSON payload and a fixed
        // message text in the push SDK's extra keys.
        Intent intent = new Intent(action);
        intent.setPackage(MyApplication.getInstance().getPackageName());
        intent.putExtra("cn.jpush.android.EXTRA", extra);
        intent.putExtra("cn.jpush.android.MESSAGE", "消息");
        return intent;
    }

    private static String freshMobile() {
        // 135 followed by the counter zero-padded to eight digits: the first call gives
        // 13500000001.
        return String.format("135%08d", mobiles.incrementAndGet());
    }

    /** Step 1 of 注册 as the user does it; returns the intent it starts for CateGoryActivity. */
    private static Intent registerStepOne(String mobile) {
        final RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.et_account, mobile);
        click(register, R.id.tv_code);
        // Waits until the server holds a code for this number, then runs pending main-thread work
        // before typing.
        waitFor(() -> server.smsCode(mobile, "1") != null);
        settle();
        type(register, R.id.et_code, server.smsCode(mobile, "1"));
        type(register, R.id.et_password, PASSWORD);
        type(register, R.id.et_sure_password, PASSWORD);
        click(register, R.id.tv_submit);
        return waitForStarted(register);
    }

    /** An account made elsewhere, without user group (like 13900000000 in the seed). */
    private static String accountWithoutProfile() {
        String mobile = freshMobile();
        // Uses the same type "1" code as the app's registration, but never reaches the user-group
        // step.
        api("/api/User/sendSmsCode", "mobile", mobile, "type", "1");
        api("/api/User/register", "mobile", mobile, "password", PASSWORD, "confirm_password", PASSWORD,
                "code", server.smsCode(mobile, "1"));
        return mobile;
    }

    private static LoginActivity logInByHand(String mobile) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_account, mobile);
        type(login, R.id.et_password, PASSWORD);
        click(login, R.id.tv_login);
        return login;
    }

    private static JSONObject serverUser(String mobile) {
        // An API log-in returns the server's current user record under data, used to check
        // user_group, school, birthplace and directions.
        return api("/api/User/login", "mobile", mobile, "password", PASSWORD).getJSONObject("data");
    }

    private static Intent waitForStarted(Activity activity) {
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        final Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so the first non-null one is stored as it is
        // polled.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs the handlers and toasts it posted before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Only sets the text and does not idle; the following click runs any pending work.
     */
    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static void clickRow(RecyclerView rv, int position) {
        // Clicks the row's item view and then idles, like click().
        row(rv, position).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static void clickText(Dialog dialog, String label) {
        View found = find(dialog.getWindow().getDecorView(), label);
        assertNotNull(label, found);
        found.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Turns a wheel of the place picker to the value, as a swipe does (its listener runs). */
    private static void spin(Dialog picker, int wheel, int value) {
        // Two parents up from the 确定 button is the picker's root; its third child holds the
        // NumberPicker wheels, wheel 0 upward.
        ViewGroup root = (ViewGroup) find(picker.getWindow().getDecorView(), "确定").getParent().getParent();
        NumberPicker numbers = (NumberPicker) ((ViewGroup) root.getChildAt(2)).getChildAt(wheel);
        // setValueInternal with true also calls the value-change listener, which the public
        // setValue does not, so dependent wheels refill as after a swipe.
        ReflectionHelpers.callInstanceMethod(numbers, "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    private static View find(View view, String label) {
        // Depth-first search returning the first TextView, buttons included, whose text equals
        // label, or null when none matches.
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
