/*
 * Hosts four tab fragments in one container and switches between them as the radio group's checked
 * button changes. Each fragment is added on its first visit and afterwards only hidden or shown,
 * so all of them stay alive between switches.
 */
package com.pririren.lcsh.ui.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.ui.article.ArticleFragment;
import com.pririren.lcsh.ui.home.HomeFragment;
import com.pririren.lcsh.ui.mine.MineFragment;

/**
 * 首页: four tabs 网校 (school courses), 直播 (live courses), 资讯 (news) and 我的 (me). The extra
 * "gohome" brings the first tab back.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    RadioGroup rgTab;
    /**
     * The index is the tab: 0 and 1 are HomeFragment instances built with 1 and 2, 2 is
     * ArticleFragment and 3 is MineFragment. showTab and onCheckedChanged rely on this order.
     */
    private Fragment[] fragments = new Fragment[4];
    /**
     * The fragment showing now, or null before the first showTab call.
     */
    private Fragment current;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_main);
        rgTab = (RadioGroup) findViewById(R.id.rg_tab);
    }

    @Override
    protected void processLogic() {
        fragments[0] = HomeFragment.newInstance(1);
        fragments[1] = HomeFragment.newInstance(2);
        fragments[2] = ArticleFragment.newInstance(0);
        fragments[3] = new MineFragment();
        rgTab.setOnCheckedChangeListener(this);
        // Shows tab 0 directly, since setting the listener does not fire it for the current state.
        showTab(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getStringExtra("gohome") != null) {
            // check fires onCheckedChanged only when the checked button actually changes, and that
            // handler then calls showTab(0).
            rgTab.check(R.id.rb_school);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_school:
                showTab(0);
                break;
            case R.id.rb_live:
                showTab(1);
                break;
            case R.id.rb_article:
                showTab(2);
                break;
            case R.id.rb_mine:
                showTab(3);
                break;
        }
    }

    private void showTab(int index) {
        Fragment fragment = fragments[index];
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        // After commitNow the fragment counts as added, so the first visit adds it to fl_content
        // and later visits just show it.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_content, fragment);
        }
        // Commits synchronously, so isAdded is already accurate for the next showTab call.
        transaction.commitNow();
        current = fragment;
    }
}
