/*
 * Drives the course detail screen and the screens it leads to under Robolectric, checking what is
 * shown and where taps lead against the server the base class reaches. Small helpers build the
 * detail intent, find a tab fragment by class, lay a list out so a row's view holder exists, read
 * a row's text, and click a view and return the next activity it started. A typical test opens a
 * screen, taps, then either opens the returned intent as the next screen or, when the tap started
 * nothing, checks the toast. The server's answers depend on the user set first with newUser or
 * login, so each test fixes that before opening anything.
 */
package com.pririren.lcsh;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.lcsh.ui.home.coursedetail.CoureseDetailActivity;
import com.pririren.lcsh.ui.home.coursedetail.DetailFragment1;
import com.pririren.lcsh.ui.home.coursedetail.DetailFragment2;
import com.pririren.lcsh.ui.home.coursedetail.DetailFragment3;
import com.pririren.lcsh.ui.home.coursedetail.mycourse.MyCourseActivity;
import com.pririren.lcsh.ui.home.coursedetail.mycourse.MyLiveCourseActivity;
import com.pririren.lcsh.ui.home.teacherdetail.TeacherDetailActivity;
import com.pririren.lcsh.ui.home.teacherdetail.TeacherFragment;
import com.pririren.lcsh.ui.main.MainActivity;
import com.easefun.polyv.cloudclass.config.PolyvLiveSDKClient;
import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity;
import com.easefun.polyvsdk.activity.PolyvPlayerActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.iwgang.countdownview.CountdownView;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J16-J24: course detail, its tabs, teachers, collect, share, customer service and the course schedule. */
public class CourseDetailJobsTest extends AppTestBase {

    /**
     * The detail screen reads a string id and an int type; the tests use type 1 for school courses
     * and type 2 for live ones, as the introduction test shows by the endpoint each type loads.
     */
    private static CoureseDetailActivity detail(String id, int type) {
        Intent intent = new Intent(MyApplication.getInstance(), CoureseDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        return open(CoureseDetailActivity.class, intent);
    }

    /**
     * Returns the first attached fragment that is an instance of the class, so subclasses match
     * too; with none attached it throws an AssertionError naming the class instead of returning
     * null.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The item view of a row, after laying the list out. */
    private static View row(View parent, int listId, int position) {
        // Exact 1080 by 5000 pixel specs plus a layout pass make the list bind its visible rows;
        // without them findViewHolderForAdapterPosition returns null for every position.
        RecyclerView rv = (RecyclerView) parent.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        // A position with no bound holder, such as one past the end or below the 5000 pixel
        // window, makes this throw a NullPointerException rather than return null.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(View parent, int listId, int position, int textId) {
        return ((TextView) row(parent, listId, position).findViewById(textId)).getText().toString();
    }

    /**
     * settle lets the click's pending work run before the shadow is asked; getNextStartedActivity
     * removes the intent it returns, so each tap sees only what it started, and null means nothing
     * started.
     */
    private static Intent tap(Activity activity, View view) {
        view.performClick();
        settle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeRowOpensSchoolCourseDetailWithPriceTeachersCountdownAndTabs() {
        newUser();
        MainActivity main = open(MainActivity.class);
        RecyclerView courses = (RecyclerView) main.findViewById(R.id.rv_course);
        // The home list fills asynchronously, so rows are searched only once the adapter holds an
        // item.
        waitFor(() -> courses.getAdapter().getItemCount() > 0);
        int position = 0;
        // The course is found by name rather than by a fixed index; if no row has that name the
        // loop runs past the bound rows and row throws.
        while (!"行测言语理解精讲".equals(rowText(main.getWindow().getDecorView(), R.id.rv_course, position, R.id.tv_name))) {
            position++;
        }
        Intent intent = tap(main, row(main.getWindow().getDecorView(), R.id.rv_course, position));
        CoureseDetailActivity activity = open(CoureseDetailActivity.class, intent);

        assertEquals("行测言语理解精讲", text(activity, R.id.tv_name));
        assertEquals("¥199.00", text(activity, R.id.tv_price));
        assertEquals("¥299.00", text(activity, R.id.tv_time1));
        assertEquals("35人购买", text(activity, R.id.tv_volume1));
        assertEquals("立即购买", text(activity, R.id.tv_buynow));
        assertEquals("张明", rowText(activity.getWindow().getDecorView(), R.id.rv_teacher, 0, R.id.tv_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_showdown).getVisibility());
        // The countdown must lie in (71 h, 72 h] in milliseconds: 71 * 3600000 = 255600000 < left
        // <= 259200000; the remaining time doubles as the failure message.
        long left = ((CountdownView) activity.findViewById(R.id.countdown)).getRemainTime();
        assertTrue(String.valueOf(left), left > 71 * 3600000L && left <= 72 * 3600000L);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("介绍", tabs.getTabAt(0).getText().toString());
        assertEquals("目录", tabs.getTabAt(1).getText().toString());
        assertEquals("老师", tabs.getTabAt(2).getText().toString());
        // Selecting the third tab must move the pager to index 2, so tabs and pager are linked.
        tabs.getTabAt(2).select();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
    }
    @Test
    public void liveCourseDetailComesFromTheLiveEndpointAndAnUnknownOneShowsTheServersMessage() {
        // Live course 205 shows the plain price label in tv_time1 and hides both countdown blocks.
        CoureseDetailActivity activity = detail("205", 2);
        assertEquals("面试直播模考", text(activity, R.id.tv_name));
        assertEquals("¥149.00", text(activity, R.id.tv_price));
        assertEquals("课程价格", text(activity, R.id.tv_time1));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_showdown).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_countdown).getVisibility());
        assertEquals("王芳", rowText(activity.getWindow().getDecorView(), R.id.rv_teacher, 0, R.id.tv_name));

        // An id the server does not know leaves the name blank and shows the server's message as a
        // toast.
        CoureseDetailActivity unknown = detail("999", 2);
        assertEquals("课程不存在", toast());
        assertEquals("", text(unknown, R.id.tv_name));
    }

    @Test
    public void introductionTabLoadsTheCoursePageOfEachFamily() throws Exception {
        // Type 1 is paired with school course 101 and type 2 with live course 201, each expecting
        // its own course-info endpoint under the server url.
        for (int type = 1; type <= 2; type++) {
            CoureseDetailActivity activity = detail(type == 1 ? "101" : "201", type);
            WebView wv = (WebView) fragment(activity, DetailFragment1.class).getView().findViewById(R.id.wv);
            String url = shadowOf(wv).getLastLoadedUrl();
            assertEquals(server.url() + (type == 1 ? "/api/CourseSchool/courseInfoWeb/id/101" : "/api/CourseLive/courseInfoWeb/id/201"), url);
            // The shadow WebView only records the url, so the page is fetched directly with OkHttp
            // to confirm the server serves that course's text.
            String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
            assertTrue(page, page.contains(type == 1 ? "本课程系统讲解言语理解与表达" : "四周直播带练"));
            assertTrue(wv.getSettings().getJavaScriptEnabled());
            // The client must consume an intent: url and let the course page's own url load
            // normally.
            assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "intent://open#Intent;end"));
            assertFalse(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, url));
        }
    }

    @Test
    public void chaptersPlayWhatTheUserMayWatchAndShowTheServersRefusalOtherwise() {
        newUser();
        // The fresh user decides which chapters play: row 0 starts the player while row 1 is
        // refused.
        CoureseDetailActivity activity = detail("101", 1);
        View chapters = fragment(activity, DetailFragment2.class).getView();
        assertEquals(4, ((RecyclerView) chapters.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertEquals("第1讲 逻辑填空入门", rowText(chapters, R.id.rv, 0, R.id.tv_title));
        assertEquals("45分钟", rowText(chapters, R.id.rv, 0, R.id.tv_time));
        // School chapter rows hide the status label; live session rows show it.
        assertEquals(View.GONE, row(chapters, R.id.rv, 0).findViewById(R.id.tv_status).getVisibility());

        Intent play = tap(activity, row(chapters, R.id.rv, 0));
        assertEquals(PolyvPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player receives the chapter's video id under the extra key value.
        assertEquals("stub-vid-1011", play.getStringExtra("value"));

        // A refused chapter starts nothing and the toast carries the server's refusal text.
        assertNull(tap(activity, row(chapters, R.id.rv, 1)));
        assertEquals("请先购买该课程", toast());
    }

    @Test
    public void liveSessionsShowTheirStatesAndOpenLiveOrReplay() {
        // login gives the account whose user id lcsh1 the live intent must carry.
        login();
        CoureseDetailActivity activity = detail("201", 2);
        View sessions = fragment(activity, DetailFragment2.class).getView();
        String[] states = {"直播中", "未开始", "已结束", "回放中"};
        // The four rows are asserted in server order, so rows 0 to 3 are used below as live, not
        // started, ended and replay.
        for (int i = 0; i < states.length; i++) {
            assertEquals(states[i], rowText(sessions, R.id.rv, i, R.id.tv_status));
        }

        Intent live = tap(activity, row(sessions, R.id.rv, 0));
        assertEquals(PolyvCloudClassHomeActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("stub-channel-201", live.getStringExtra("channelid"));
        assertEquals("lcsh1", live.getStringExtra("userid"));
        // The live intent must carry play type 1002, and by the time it starts the SDK client must
        // hold the app id.
        assertEquals(1002, live.getIntExtra("playtype", 0));
        assertEquals("stub-polyv-app", PolyvLiveSDKClient.getInstance().getAppId());

        Intent replay = tap(activity, row(sessions, R.id.rv, 3));
        assertEquals(PolyvCloudClassHomeActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("stub-replay-2014", replay.getStringExtra("vodvideoid"));
        // Replay uses the activity's own PLAY_TYPE_VOD constant and a vod video id in place of a
        // channel id.
        assertEquals(PolyvCloudClassHomeActivity.PLAY_TYPE_VOD, replay.getIntExtra("playtype", 0));

        // Not-started and ended sessions start nothing; each gives its own toast.
        assertNull(tap(activity, row(sessions, R.id.rv, 1)));
        assertEquals("直播尚未开始", toast());
        assertNull(tap(activity, row(sessions, R.id.rv, 2)));
        assertEquals("直播已结束，回放生成中", toast());
    }

    @Test
    public void teachersTabOpensTheProfileWhoseCoursesOpenTheirDetail() {
        // Course 103 has two teachers, so both rows can be opened from the teachers tab.
        CoureseDetailActivity activity = detail("103", 1);
        View teachers = fragment(activity, DetailFragment3.class).getView();
        assertEquals(2, ((RecyclerView) teachers.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertEquals("张明", rowText(teachers, R.id.rv, 0, R.id.tv_name));
        assertEquals("行测", rowText(teachers, R.id.rv, 0, R.id.tv_type));

        Intent intent = tap(activity, row(teachers, R.id.rv, 0));
        // The teacher row passes the teacher id as a string extra, and the profile is then opened
        // from that intent.
        assertEquals("1", intent.getStringExtra("id"));
        TeacherDetailActivity teacher = open(TeacherDetailActivity.class, intent);
        assertEquals("张明", text(teacher, R.id.tv_name));
        assertEquals("行测", text(teacher, R.id.tv_major));
        assertEquals("十年公考培训经验，擅长言语理解与数量关系。", text(teacher, R.id.tv_introduce));

        // The profile's fragments are taken by position: index 0 lists school courses and index 1
        // live ones, as the course names asserted below show.
        TeacherFragment school = (TeacherFragment) teacher.getSupportFragmentManager().getFragments().get(0);
        TeacherFragment live = (TeacherFragment) teacher.getSupportFragmentManager().getFragments().get(1);
        assertEquals(3, ((RecyclerView) school.getView().findViewById(R.id.rv)).getAdapter().getItemCount());
        assertEquals("行测言语理解精讲", rowText(school.getView(), R.id.rv, 0, R.id.tv_name));
        assertEquals("行测直播冲刺班", rowText(live.getView(), R.id.rv, 0, R.id.tv_name));

        // The second teacher has no live courses, so the first item type is the quick adapter's
        // empty view rather than a course row.
        TeacherDetailActivity other = open(TeacherDetailActivity.class, tap(activity, row(teachers, R.id.rv, 1)));
        assertEquals("陈静", text(other, R.id.tv_name));
        RecyclerView none = (RecyclerView) other.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv);
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, none.getAdapter().getItemViewType(0));

        // Tapping a live course on the profile leads back to a detail screen for that course.
        Intent course = tap(teacher, row(live.getView(), R.id.rv, 0));
        assertEquals(CoureseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("行测直播冲刺班", text(open(CoureseDetailActivity.class, course), R.id.tv_name));
    }

    @Test
    public void collectAndUncollectShowOnTheDetailAndInTheCollections() {
        // The token is kept to query the collections endpoint and check that the server agrees
        // with the screen.
        String token = newUser().getToken();
        CoureseDetailActivity activity = detail("101", 1);
        assertEquals("收藏", text(activity, R.id.tv_collect));

        // The label flips only after the server answers, so the test waits on it before reading
        // the toast.
        activity.findViewById(R.id.ll_collect).performClick();
        waitFor(() -> "已收藏".equals(text(activity, R.id.tv_collect)));
        assertEquals("收藏成功", toast());
        JSONArray rows = api("/api/User/getMyCollection", "token", token, "type", "1", "p", "1").getJSONArray("data");
        assertEquals(1, rows.size());
        assertEquals("101", rows.getJSONObject(0).getString("course_id"));
        // A newly opened detail for the same course must read as collected too, so the state comes
        // from the server and not only from the first screen.
        assertEquals("已收藏", text(detail("101", 1), R.id.tv_collect));

        activity.findViewById(R.id.ll_collect).performClick();
        waitFor(() -> "收藏".equals(text(activity, R.id.tv_collect)));
        assertEquals("已取消收藏", toast());
        assertEquals(0, api("/api/User/getMyCollection", "token", token, "type", "1", "p", "1").getJSONArray("data").size());
    }

    @Test
    public void shareNeedsLoginThenSharesTheCoursePageAndTheServerCreditsTheTask() {
        CoureseDetailActivity activity = detail("101", 1);
        assertNull(tap(activity, activity.findViewById(R.id.iv_share1)));
        assertEquals("请登录", toast());

        String token = newUser().getToken();
        // The same already-open screen now shares, so login is checked at click time, not when the
        // screen opened.
        Intent chooser = tap(activity, activity.findViewById(R.id.iv_share1));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT; its text must carry the course name
        // and its course-info url.
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("行测言语理解精讲") && shared.contains("/api/CourseSchool/courseInfoWeb/id/101"));
        assertEquals("分享成功", toast());
        // waitFor polls the server's bean balance until the share task's credit of 10 shows.
        waitFor(() -> "10".equals(api("/api/User/getBeanNum", "token", token).getJSONObject("data").getString("user_lian_bean")));
    }

    @Test
    public void customerServiceNeedsLoginThenShowsTheServersContacts() {
        CoureseDetailActivity activity = detail("101", 1);
        activity.findViewById(R.id.ll_consult).performClick();
        settle();
        assertEquals("请登录", toast());
        // Logged out, the latest dialog must not be an AlertDialog; no dialog at all also passes.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        newUser();
        activity.findViewById(R.id.ll_consult).performClick();
        // The contacts dialog appears only after the contacts are fetched, so the test waits for
        // it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("客服QQ：800000000\n客服电话：400-000-0000",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void scheduleThatFailedToLoadComesWithTheNextPull() {
        login();
        CoureseDetailActivity school = detail("101", 1);
        // The schedule intent comes from the buy button of an owned course and is opened with
        // openWhileDown; its rows must then arrive through the autoRefresh pull below.
        MyCourseActivity schedule = openWhileDown(MyCourseActivity.class, tap(school, school.findViewById(R.id.tv_buynow)));
        ((SmartRefreshLayout) schedule.findViewById(R.id.mSmartRefreshLayout)).autoRefresh();
        // Waiting for more than one row makes sure row 1 exists before it is read.
        waitFor(() -> ((RecyclerView) schedule.findViewById(R.id.rv)).getAdapter().getItemCount() > 1);
        assertEquals("第2讲 成语辨析", rowText(schedule.getWindow().getDecorView(), R.id.rv, 1, R.id.tv_title));
    }

    @Test
    public void ownedCourseOpensItsScheduleWherePlayNowPlaysTheChapter() {
        login();
        CoureseDetailActivity school = detail("101", 1);
        // For an owned course the price area reads purchased and the buy button becomes a schedule
        // button.
        assertEquals("已购买", text(school, R.id.tv_money_total));
        assertEquals("课程表", text(school, R.id.tv_buynow));
        Intent intent = tap(school, school.findViewById(R.id.tv_buynow));
        assertEquals(MyCourseActivity.class.getName(), intent.getComponent().getClassName());
        MyCourseActivity schedule = open(MyCourseActivity.class, intent);
        View content = schedule.getWindow().getDecorView();
        assertEquals("课程表", text(schedule, R.id.tvTitle));
        assertEquals("第2讲 成语辨析", rowText(content, R.id.rv, 1, R.id.tv_title));
        // Play-now is a child of the row, so the click targets that view and must start chapter
        // 2's video.
        Intent play = tap(schedule, row(content, R.id.rv, 1).findViewById(R.id.ll_playnow));
        assertEquals(PolyvPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("stub-vid-1012", play.getStringExtra("value"));

        CoureseDetailActivity live = detail("201", 2);
        // For a live course the same button opens the live schedule, whose sessions list is the
        // same DetailFragment2 used on the detail screen.
        intent = tap(live, live.findViewById(R.id.tv_buynow));
        assertEquals(MyLiveCourseActivity.class.getName(), intent.getComponent().getClassName());
        MyLiveCourseActivity liveSchedule = open(MyLiveCourseActivity.class, intent);
        View sessions = fragment(liveSchedule, DetailFragment2.class).getView();
        assertEquals("第1次直播 资料分析", rowText(sessions, R.id.rv, 0, R.id.tv_title));
        assertEquals("直播中", rowText(sessions, R.id.rv, 0, R.id.tv_status));
        Intent watch = tap(liveSchedule, row(sessions, R.id.rv, 0));
        assertEquals(PolyvCloudClassHomeActivity.class.getName(), watch.getComponent().getClassName());
    }
}
