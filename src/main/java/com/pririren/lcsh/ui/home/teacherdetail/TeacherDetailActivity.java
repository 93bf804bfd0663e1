/*
 * Shows one teacher's profile above two tabbed pages of that teacher's courses. The teacher id
 * comes from the "id" intent extra. processLogic asks TeacherDetailPresenter for the profile,
 * which returns through getTeacherHistoryCourse and fills the header views. Each tab is a
 * TeacherFragment built with the same id and a type of 1 or 2. present is created in
 * loadViewLayout and used in processLogic, so loadViewLayout must run first.
 */
package com.pririren.lcsh.ui.home.teacherdetail;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.base.z.helper.TabHelper;
import com.pririren.lcsh.ui.home.coursedetail.OrderViewPagerAdapter;
import com.pririren.lcsh.util.ImageLoader;
import com.pririren.lcsh.util.NoScrollViewPager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class TeacherDetailActivity extends BaseActivity implements TeacherDetailContract.View {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.iv_header)
    RoundedImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_major)
    TextView tvMajor;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;


    private OrderViewPagerAdapter adapter;
    private List<String> titleList;
    private List<Fragment> fragmentList;
    /**
     * Created and attached in loadViewLayout and null until then.
     */
    TeacherDetailContract.Present present;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_teacherdetail);
        ButterKnife.bind(this);
        tvTitle.setText("讲师介绍");
        present = new TeacherDetailPresenter(context);
        present.attachView(this);
    }

    /**
     * Read in processLogic before both the request and succeed, which each depend on it.
     */
    String id;

    @Override
    protected void processLogic() {
        id = getIntent().getStringExtra("id");
        present.getTeacherHistoryCourse(id);

        TabHelper.setIndicator(tabLayout, 32, 32);
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();

        adapter = new OrderViewPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        // There are only two pages, so a limit of 2 keeps both fragments alive while the user
        // switches tabs.
        viewpager.setOffscreenPageLimit(2);
        succeed();

    }

    /**
     * Appends to the lists created in processLogic, so calling it a second time would add a second
     * pair of tabs; the types 1 and 2 go to TeacherFragment, which passes them on to course
     * detail.
     */
    public void succeed() {
        titleList.add("网校课程");
        titleList.add("直播课程");
        fragmentList.add(TeacherFragment.newInstance(1, id));
        fragmentList.add(TeacherFragment.newInstance(2, id));
        adapter.bind(fragmentList, titleList);
    }

    @OnClick(R.id.btnLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getTeacherHistoryCourse(TeacherDetailBean teacherDetailBean) {
        // The tvTitle check skips replies that arrive after unbinding has nulled the view fields;
        // a null bean leaves the header unchanged.
        if (teacherDetailBean == null || tvTitle == null) {
            return;
        }

        ImageLoader.loadImage(context, ivHeader, teacherDetailBean.getTeacher_head());
        tvName.setText(teacherDetailBean.getTeacher_name());
        tvMajor.setText(teacherDetailBean.getMajor());
        tvIntroduce.setText(teacherDetailBean.getContent());
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {

    }
}
