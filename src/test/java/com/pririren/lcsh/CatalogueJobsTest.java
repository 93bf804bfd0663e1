/*
 * Checks the main screen and the course catalogue against the stub server's seeded data: tab
 * switching between fragments, the school and live homes with their category tabs, chips, banner
 * and course rows, search, bundle lists and the version prompt. Tests open MainActivity or
 * CourseListActivity, let the network settle, then read adapter data and row views directly. The
 * helpers find the fragment that is showing, refresh the home list once so racing loads settle,
 * and read course and chip names out of BaseQuickAdapter data.
 */
package com.pririren.lcsh;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.lcsh.ui.article.ArticleFragment;
import com.pririren.lcsh.ui.home.CourseContentBean;
import com.pririren.lcsh.ui.home.HomeCourseBean;
import com.pririren.lcsh.ui.home.confirm.ConfirmActivity;
import com.pririren.lcsh.ui.home.coursedetail.CoureseDetailActivity;
import com.pririren.lcsh.ui.home.courselist.CourseListActivity;
import com.pririren.lcsh.ui.main.MainActivity;
import com.pririren.lcsh.ui.mine.MineFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11-J15: the main screen's tabs, the school and live course homes, search, bundles and the version check. */
public class CatalogueJobsTest extends AppTestBase {

    @Test
    public void mainTabsShowTheirFragments() {
        login();
        // Built through the controller rather than open() so that a new intent can be delivered
        // later.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        MainActivity main = screen.get();
        Fragment school = shown(main);
        // The school home is the first visible fragment, and its instance is kept to check that
        // going home reuses it.
        assertEquals("网校", text(school.getView(), R.id.tv_type_title));

        // Each tab radio button unhides its own fragment, and shown() then returns that fragment.
        main.findViewById(R.id.rb_live).performClick();
        assertEquals("直播", text(shown(main).getView(), R.id.tv_type_title));
        main.findViewById(R.id.rb_article).performClick();
        assertTrue(shown(main) instanceof ArticleFragment);
        main.findViewById(R.id.rb_mine).performClick();
        assertTrue(shown(main) instanceof MineFragment);
        // A new intent with gohome 1 returns to the very same school fragment, not a fresh one.
        screen.newIntent(new Intent().putExtra("gohome", "1"));
        assertSame(school, shown(main));
    }

    @Test
    public void schoolHomeShowsCategoriesBannerAndCourses() {
        View home = pulled(shown(open(MainActivity.class)));
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        // Three category tabs; the chips and courses below belong to the first tab.
        assertEquals(3, tabs.getTabCount());
        assertEquals("事业单位", tabs.getTabAt(1).getText());
        assertEquals(Arrays.asList("行测", "申论", "面试"), chips(home));
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner).getVisibility());
        assertEquals(Arrays.asList("行测言语理解精讲", "行测数量关系突破", "行测判断推理专项", "申论写作高分班",
                "申论归纳概括公开课", "结构化面试技巧", "行测全程套餐"), names(home, R.id.rv_course));

        // Row 0 carries a discount: its old price is struck through and the label reads 限时价.
        View discounted = row(home, R.id.rv_course, 0);
        assertEquals("35人购买", text(discounted, R.id.tv_volume));
        assertEquals("限时价", text(discounted, R.id.tv_price_type_name));
        TextView old = discounted.findViewById(R.id.tv_old_price);
        assertEquals("¥299.00", old.getText().toString());
        assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("¥199.00", text(discounted, R.id.tv_new_price));
        // Row 1 has no discount, so the old price is gone and the label reads 课程价格.
        View plain = row(home, R.id.rv_course, 1);
        assertEquals("课程价格", text(plain, R.id.tv_price_type_name));
        assertEquals(View.GONE, plain.findViewById(R.id.tv_old_price).getVisibility());
    }

    @Test
    public void chipTabAndMorePopupReloadTheList() {
        View home = pulled(shown(open(MainActivity.class)));
        // Chip 1 filters the courses to that chip and marks it checked.
        row(home, R.id.rv_child, 1).performClick();
        settle();
        assertEquals(Arrays.asList("申论写作高分班", "申论归纳概括公开课"), names(home, R.id.rv_course));
        assertTrue(childData(home).get(1).isCheck());

        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        settle();
        assertEquals(Arrays.asList("公基", "职测"), chips(home));
        assertFalse(childData(home).get(0).isCheck());
        assertEquals(Arrays.asList("公共基础知识精讲", "职业能力倾向测验", "事业单位联考套餐"), names(home, R.id.rv_course));

        home.findViewById(R.id.iv_more).performClick();
        // The more button shows a popup grid of categories, where the one matching the selected
        // tab (1) starts checked.
        PopupWindow pop = shadowOf(MyApplication.getInstance()).getLatestPopupWindow();
        View grid = pop.getContentView();
        BaseQuickAdapter categories = (BaseQuickAdapter) ((RecyclerView) grid.findViewById(R.id.rv_pop)).getAdapter();
        assertTrue(((HomeCourseBean) categories.getData().get(1)).isCheck());
        // The grid's item listener is called directly with a null view to choose category 2;
        // confirming closes the popup, selects tab 2 and reloads the list.
        categories.getOnItemClickListener().onItemClick(categories, null, 2);
        grid.findViewById(R.id.tv_sure).performClick();
        settle();
        assertFalse(pop.isShowing());
        assertEquals(2, ((TabLayout) home.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        assertEquals(Arrays.asList("教育综合知识精讲", "教师招聘面试冲刺"), names(home, R.id.rv_course));
    }

    @Test
    public void moreBeforeTheCategoriesLoadedOpensNothing() {
        // With the server down the categories never load, and the more button then opens no popup.
        View home = shown(openWhileDown(MainActivity.class, new Intent(MyApplication.getInstance(), MainActivity.class))).getView();
        home.findViewById(R.id.iv_more).performClick();
        assertNull(shadowOf(MyApplication.getInstance()).getLatestPopupWindow());
    }

    @Test
    public void chosenChipSurvivesPagingEndAndPullToRefresh() {
        View home = pulled(shown(open(MainActivity.class)));
        row(home, R.id.rv_child, 0).performClick();
        settle();
        List<String> xingce = Arrays.asList("行测言语理解精讲", "行测数量关系突破", "行测判断推理专项", "行测全程套餐");
        assertEquals(xingce, names(home, R.id.rv_course));
        SmartRefreshLayout srl = home.findViewById(R.id.mSmartRefreshLayout);
        // Loading more leaves the filtered list unchanged, and a refresh ends and reloads the same
        // chip's courses rather than the unfiltered list.
        srl.autoLoadmore();
        settle();
        assertEquals(xingce, names(home, R.id.rv_course));
        srl.autoRefresh();
        settle();
        assertFalse(srl.isRefreshing());
        assertEquals(xingce, names(home, R.id.rv_course));
    }

    @Test
    public void homeRowsAndBannerOpenDetailOrBundleList() {
        MainActivity main = open(MainActivity.class);
        View home = pulled(shown(main));
        // A course row on the school home opens the detail screen with its id and type 1.
        row(home, R.id.rv_course, 0).performClick();
        Intent detail = started(main);
        assertEquals(CoureseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("id"));
        assertEquals(1, detail.getIntExtra("type", 0));

        // Row 6, the bundle, opens a course list instead, with type and from both 1.
        row(home, R.id.rv_course, 6).performClick();
        Intent bundle = started(main);
        assertEquals(CourseListActivity.class.getName(), bundle.getComponent().getClassName());
        assertEquals("110", bundle.getStringExtra("id"));
        assertEquals(1, bundle.getIntExtra("type", 0));
        assertEquals(1, bundle.getIntExtra("from", 0));

        // The banner's first child is its ViewPager, and clicking its first page opens the detail
        // screen of course 101.
        ViewPager pages = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        pages.getChildAt(0).performClick();
        Intent banner = started(main);
        assertEquals(CoureseDetailActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("101", banner.getStringExtra("id"));
    }

    @Test
    public void liveHomeShowsLiveCoursesAndOpensThem() {
        MainActivity main = open(MainActivity.class);
        // The live home shows live data: its rows carry type 2, and the bundle row opens the list
        // with from 2.
        main.findViewById(R.id.rb_live).performClick();
        settle();
        View live = pulled(shown(main));
        assertEquals("公考直播", ((TabLayout) live.findViewById(R.id.tabLayout)).getTabAt(0).getText());
        assertEquals(Arrays.asList("行测直播", "申论直播"), chips(live));
        assertEquals(View.VISIBLE, live.findViewById(R.id.banner).getVisibility());
        assertEquals(Arrays.asList("行测直播冲刺班", "申论直播批改班", "公考直播系统班", "面试直播模考"), names(live, R.id.rv_course));

        row(live, R.id.rv_course, 0).performClick();
        Intent detail = started(main);
        assertEquals("201", detail.getStringExtra("id"));
        assertEquals(2, detail.getIntExtra("type", 0));
        row(live, R.id.rv_course, 2).performClick();
        Intent bundle = started(main);
        assertEquals(CourseListActivity.class.getName(), bundle.getComponent().getClassName());
        assertEquals(2, bundle.getIntExtra("from", 0));

        ((TabLayout) live.findViewById(R.id.tabLayout)).getTabAt(1).select();
        settle();
        assertEquals(Arrays.asList("教综直播公开课"), names(live, R.id.rv_course));
    }

    @Test
    public void searchFindsCoursesByKeywordAndEmptyKeywordShowsEmptyView() {
        MainActivity main = open(MainActivity.class);
        // The search icon on the school home starts CourseListActivity with type 2.
        shown(main).getView().findViewById(R.id.iv_search).performClick();
        Intent intent = started(main);
        assertEquals(2, intent.getIntExtra("type", 0));
        CourseListActivity search = open(CourseListActivity.class, intent);
        RecyclerView rv = search.findViewById(R.id.rv);
        // Before any keyword the list holds only the empty view, and no refresh is left running.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, rv.getAdapter().getItemViewType(0));
        assertFalse(((SmartRefreshLayout) search.findViewById(R.id.mSmartRefreshLayout)).isRefreshing());

        search(search, "申论");
        assertEquals(Arrays.asList("申论写作高分班", "申论归纳概括公开课"), names(search.getWindow().getDecorView(), R.id.rv));
        row(search.getWindow().getDecorView(), R.id.rv, 1).performClick();
        Intent detail = started(search);
        assertEquals(CoureseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("105", detail.getStringExtra("id"));
        // A keyword with no match puts the list back to its empty view.
        search(search, "量子力学");
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, rv.getAdapter().getItemViewType(0));
        search.findViewById(R.id.tv_cancel).performClick();
        assertTrue(search.isFinishing());

        // Search started from the live home searches live courses, so the same keyword yields live
        // titles.
        main.findViewById(R.id.rb_live).performClick();
        settle();
        shown(main).getView().findViewById(R.id.iv_search).performClick();
        CourseListActivity liveSearch = open(CourseListActivity.class, started(main));
        search(liveSearch, "申论");
        assertEquals(Arrays.asList("申论直播批改班", "公考直播系统班"), names(liveSearch.getWindow().getDecorView(), R.id.rv));
    }

    @Test
    public void bundleListsItsCoursesLastRowBuysAllAndSearchSwitchesInPlace() {
        MainActivity main = open(MainActivity.class);
        // Row 6 of the school home is the bundle; its list shows three courses and a buy-all row
        // whose text uses the bundle price.
        row(pulled(shown(main)), R.id.rv_course, 6).performClick();
        CourseListActivity list = open(CourseListActivity.class, started(main));
        View screen = list.getWindow().getDecorView();
        assertEquals("课程列表", text(screen, R.id.tvTitle));
        assertEquals(Arrays.asList("行测言语理解精讲", "行测数量关系突破", "行测判断推理专项"), names(screen, R.id.rv));
        assertEquals("399.00元购买全部课程", text(screen, R.id.tv_all));

        row(screen, R.id.rv, 0).performClick();
        Intent detail = started(list);
        assertEquals(CoureseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("id"));
        // Position 2 is the buy-all row: it starts ConfirmActivity with the bundle id 110 as
        // course_id.
        row(screen, R.id.rv, 2).performClick();
        Intent buyAll = started(list);
        assertEquals(ConfirmActivity.class.getName(), buyAll.getComponent().getClassName());
        assertEquals("110", buyAll.getStringExtra("course_id"));
        assertEquals(1, buyAll.getIntExtra("type_from", 0));

        // The search icon reveals the search bar in place, and its results replace the bundle list
        // on the same screen.
        list.findViewById(R.id.iv_search).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_search).getVisibility());
        search(list, "申论");
        assertEquals(Arrays.asList("申论写作高分班", "申论归纳概括公开课"), names(screen, R.id.rv));
        row(screen, R.id.rv, 1).performClick();
        assertEquals("105", started(list).getStringExtra("id"));

        // An unknown bundle id 999 ends in a not-found toast.
        Intent unknown = new Intent(list, CourseListActivity.class).putExtra("type", 1).putExtra("from", 1).putExtra("id", "999");
        open(CourseListActivity.class, unknown);
        assertEquals("课程不存在", toast());
    }

    @Test
    public void versionCheckOffersDownloadOnlyForNewerVersion() {
        // At the server's version code 1 no update prompt shows; at 2 it does.
        open(MainActivity.class);
        assertNull(updateDialog());
        server.setVersionCode(2);
        try {
            open(MainActivity.class);
            Dialog dialog = updateDialog();
            assertTrue(dialog.isShowing());
            assertEquals("有新版本可以更新，是否立即更新？", shadowOf((AlertDialog) dialog).getMessage().toString());
        } finally {
            // The server is shared by every test, so the version code is set back even when an
            // assertion fails.
            server.setVersionCode(1);
        }
    }

    // ---------------------------------------------------------------- helpers

    private static Dialog updateDialog() {
        // Finds the update prompt by title among the shown dialogs; String.valueOf turns a missing
        // title into text that never matches.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && "更新提示".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                return dialog;
            }
        }
        // Null when no such dialog was shown.
        return null;
    }

    private static void search(CourseListActivity screen, String keyword) {
        EditText input = screen.findViewById(R.id.et_search);
        input.setText(keyword);
        // Fires the field's editor action as the keyboard's search key would, then settles so the
        // results arrive.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /**
     * The first load (sent before the categories arrive, so unfiltered) and the first category's load race on the
     * server; a pull-down once both answered settles the list on the selected category.
     */
    private View pulled(Fragment home) {
        // The first wait lets both racing loads answer before the pull, and the second lets the
        // pull's own reload land before the view is read.
        finishPending();
        ((SmartRefreshLayout) home.getView().findViewById(R.id.mSmartRefreshLayout)).autoRefresh();
        finishPending();
        return home.getView();
    }

    private static Fragment shown(MainActivity main) {
        // If several fragments are visible, the first one in the manager's list wins.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        throw new AssertionError("no fragment shown");
    }

    private static View row(View parent, int listId, int position) {
        RecyclerView list = parent.findViewById(listId);
        // Scrolling first lays the row out so that its view holder exists; an off-screen row would
        // give a null holder.
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> names(View parent, int listId) {
        List<String> names = new ArrayList<>();
        // Every data item is cast to CourseListBean, so only course lists may be passed.
        for (Object row : ((BaseQuickAdapter) ((RecyclerView) parent.findViewById(listId)).getAdapter()).getData()) {
            names.add(((CourseContentBean.CourseListBean) row).getCourse_name());
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    private static List<HomeCourseBean.ChildBean> childData(View home) {
        // The chip list's backing data, which carries each chip's check state.
        return ((BaseQuickAdapter) ((RecyclerView) home.findViewById(R.id.rv_child)).getAdapter()).getData();
    }

    private static List<String> chips(View home) {
        List<String> names = new ArrayList<>();
        // Chip names in adapter order.
        for (HomeCourseBean.ChildBean chip : childData(home)) {
            names.add(chip.getType_name());
        }
        return names;
    }
}
