/*
 * Shows one course, chosen by the id and type extras: getInfo asks the presenter for the 网校 or 直播
 * record, and the view callback getCourseSchoolInfo fills the screen and stores the result in
 * bean. Collect, the share text and buy all read bean, which stays null until the first answer, so
 * collect and buy do nothing before then. The three tab fragments get the same type and id and
 * load their own content. The record is requested again on restart and when the limited-time
 * countdown ends. A collect tap changes the shown state only once the presenter calls toCollect
 * back.
 */
package com.pririren.lcsh.ui.home.coursedetail;

import android.content.Intent;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.net.UrlUtils;
import com.pririren.lcsh.ui.home.confirm.ConfirmActivity;
import com.pririren.lcsh.ui.home.coursedetail.mycourse.MyCourseActivity;
import com.pririren.lcsh.ui.home.coursedetail.mycourse.MyLiveCourseActivity;
import com.pririren.lcsh.util.ImageUtil;
import com.pririren.lcsh.util.NoScrollViewPager;
import com.pririren.lcsh.util.utilcode.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 课程详情 (type 1 网校, 2 直播): price, teachers, limited-time countdown, tabs 介绍/目录/老师,
 * collect, share, consult and buy. A course the user owns opens its 课程表 instead of buying.
 */
public class CoureseDetailActivity extends BaseActivity implements CoureseDetailContract.View {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_time1)
    TextView tvPriceNote;
    @BindView(R.id.rv_teacher)
    RecyclerView rvTeacher;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.tv_consult)
    TextView tvConsult;
    @BindView(R.id.ll_consult)
    LinearLayout llConsult;
    @BindView(R.id.tv_volume1)
    TextView tvVolume;
    @BindView(R.id.iv_share1)
    ImageView ivShare;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.tv_money_total)
    TextView tvMoneyTotal;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.tv_buynow)
    TextView tvBuynow;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.countdown)
    CountdownView countdown;
    @BindView(R.id.tv_countdown)
    CountdownView tv_countdown;
    @BindView(R.id.ll_showdown)
    LinearLayout ll_showdown;
    @BindView(R.id.ll_countdown)
    LinearLayout ll_countdown;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_center)
    LinearLayout ll_center;

    CoureseDetailContract.Present presenter;
    private OrderViewPagerAdapter adapter;
    private TeacherAdapter teacherAdapter;
    /**
     * One list instance is kept for the adapter's whole life: each response clears and refills it
     * rather than replacing it.
     */
    private List<CourseDetailBean.TeacherInfoBean> teacherList = new ArrayList<>();
    /**
     * The latest detail record; null until getCourseSchoolInfo receives one.
     */
    private CourseDetailBean bean;
    String id;
    int type;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_coursedetail);
        ButterKnife.bind(this);
        tvTitle.setText("课程详情");
        ivShare.setImageResource(R.mipmap.navbar_icon_share);
        presenter = new CoureseDetailPresenter(context);
        presenter.attachView(this);
    }

    @Override
    protected void processLogic() {
        id = getIntent().getStringExtra("id");
        // type defaults to 1 when the extra is missing, so such a start loads the 网校 record.
        type = getIntent().getIntExtra("type", 1);

        // Four teachers per row: six teachers, for example, fill one row of four and a second row
        // of two.
        rvTeacher.setLayoutManager(new GridLayoutManager(context, 4));
        teacherAdapter = new TeacherAdapter(teacherList);
        teacherAdapter.bindToRecyclerView(rvTeacher);

        List<String> titleList = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        titleList.add("介绍");
        titleList.add("目录");
        titleList.add("老师");
        // Fragment order must match titleList order, since index 0 is 介绍, 1 is 目录 and 2 is 老师.
        fragmentList.add(DetailFragment1.newInstance(type, id));
        fragmentList.add(DetailFragment2.newInstance(type, id));
        fragmentList.add(DetailFragment3.newInstance(type, id));
        adapter = new OrderViewPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        // A limit of 2 with three pages keeps all three pages in memory once created, so moving
        // between tabs does not destroy and rebuild them.
        viewpager.setOffscreenPageLimit(2);
        adapter.bind(fragmentList, titleList);

        // When a limited-time price ends, the detail is loaded again for the normal price.
        countdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // Only countdown has an end listener; tv_countdown runs the same time but triggers
                // nothing when it ends.
                getInfo();
            }
        });
        getInfo();
    }

    private void getInfo() {
        // Type 1 takes the 网校 request; every other value, not only 2, takes the 直播 one.
        if (type == 1) {
            presenter.getCourseSchoolInfo(id);
        } else {
            presenter.getCourseLiveInfo(id);
        }
    }

    @OnClick({R.id.btnLeft, R.id.ll_collect, R.id.ll_consult, R.id.iv_share1, R.id.iv_edit, R.id.tv_buynow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.ll_collect:
                if (bean != null) {
                    // The third argument is 2 when is_collect is 1 and 1 otherwise; bean itself is
                    // not changed until toCollect is called back.
                    presenter.toCollect(id, type, bean.getIs_collect() == 1 ? 2 : 1);
                }
                break;
            case R.id.ll_consult:
                if (MyApplication.getInstance().getLoginUser() == null) {
                    ToastUtils.showShort("请登录");
                    return;
                }
                presenter.getCustomerService();
                break;
            case R.id.iv_share1:
            // The share icon and iv_edit both fall through to the same login check and share
            // sheet.
            case R.id.iv_edit:
                if (MyApplication.getInstance().getLoginUser() == null) {
                    ToastUtils.showShort("请登录");
                    return;
                }
                showShare();
                break;
            case R.id.tv_buynow:
                if (bean == null) {
                    return;
                }
                Intent intent;
                // An is_real_buy of 1 replaces buying with the schedule: type 1 opens
                // MyCourseActivity with only id, and any other type opens MyLiveCourseActivity
                // with type and canshow as well.
                if (bean.getIs_real_buy() == 1) {
                    // 已购买: the course schedule (课程表) of the course
                    if (type == 1) {
                        intent = new Intent(this, MyCourseActivity.class);
                    } else {
                        intent = new Intent(this, MyLiveCourseActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("canshow", true);
                    }
                    intent.putExtra("id", id);
                } else {
                    // The confirm screen gets the course as course_id and the type as type_from,
                    // key names that differ from the schedule branch.
                    intent = new Intent(this, ConfirmActivity.class);
                    intent.putExtra("course_id", id);
                    intent.putExtra("type_from", type);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from buying: the bought state may have changed.
        getInfo();
    }

    private void showShare() {
        // Builds the page link by appending id to the base for the course type: type 1 with id 15
        // gives courseInfoWeb followed by 15, and other types use courseInfoWebLive.
        String url = (type == 1 ? UrlUtils.courseInfoWeb : UrlUtils.courseInfoWebLive) + id;
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(tvName.getText().toString());
        oks.setTitleUrl(url);
        // Before the detail arrives bean is null, so the shared text is empty rather than failing.
        oks.setText(bean == null ? "" : bean.getIntroduction());
        oks.setImageData(ImageUtil.getBitmapFromRes(context, R.mipmap.logoshare));
        oks.setUrl(url);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only a completed share notifies the presenter; error and cancel just show a
                // toast.
                presenter.shareSuccessCallback(type, id);
                ToastUtils.showShort("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showShort("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showShort("取消分享");
            }
        });
        oks.show(context);
    }

    @Override
    public void getCourseSchoolInfo(CourseDetailBean courseDetail) {
        // A null tvTitle is taken to mean the views are no longer bound, so a response arriving
        // after that changes nothing.
        if (courseDetail == null || tvTitle == null) {
            return;
        }
        bean = courseDetail;
        tvName.setText(bean.getCourse_name());
        tvPrice.setText("¥" + bean.getPrice());
        // tvMoneyTotal gets the price first and is overwritten with 已购买 further down for a bought
        // course, so that later step must stay after this one.
        tvMoneyTotal.setText("¥" + bean.getPrice());
        tvVolume.setText(bean.getBuy_num() + "人购买");
        if (bean.getPrice_type() == 1) {
            // 优惠价: the original price is shown struck through
            tvPriceNote.setText("¥" + bean.getShow_price());
            // setFlags replaces the whole flag set, which is why anti-aliasing is set again
            // alongside strike-through.
            tvPriceNote.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            tvPriceNote.setText(TextUtils.isEmpty(bean.getPrice_type_name()) ? "课程价格" : bean.getPrice_type_name());
        }

        // limited_time_end is in seconds, hence the factor of 1000 against the millisecond clock:
        // an end 90 seconds from now gives a left of 90000, so both countdowns start from 90
        // seconds.
        long left = bean.getLimited_time_end() * 1000 - System.currentTimeMillis();
        // Both conditions are needed: a flagged sale whose end has passed gives a left of 0 or
        // less and hides both rows, and a 0 flag hides them even with time left.
        if (bean.getIs_limited_time() != 0 && left > 0) {
            ll_showdown.setVisibility(View.VISIBLE);
            ll_countdown.setVisibility(View.VISIBLE);
            countdown.start(left);
            tv_countdown.start(left);
        } else {
            ll_showdown.setVisibility(View.GONE);
            ll_countdown.setVisibility(View.GONE);
        }

        teacherList.clear();
        if (bean.getTeacher_info() != null) {
            teacherList.addAll(bean.getTeacher_info());
        }
        teacherAdapter.setNewData(teacherList);
        // The teacher row is hidden when the record has no teachers, including when teacher_info
        // is null.
        ll_center.setVisibility(teacherList.isEmpty() ? View.GONE : View.VISIBLE);

        // Collect state is redrawn from bean on every load, so a reload also brings the icon in
        // line with the latest record.
        showCollect();
        if (bean.getIs_real_buy() == 1) {
            tvMoneyTotal.setText("已购买");
            tvBuynow.setText("课程表");
        } else {
            tvBuynow.setText("立即购买");
        }
    }

    private void showCollect() {
        // Only an is_collect of exactly 1 counts as collected; 0, 2 or any other value draws the
        // 收藏 state.
        if (bean.getIs_collect() == 1) {
            tvCollect.setText("已收藏");
            iv_collect.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.detail_icon_collect_sel));
        } else {
            tvCollect.setText("收藏");
            iv_collect.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.detail_icon_collect_nor));
        }
    }

    @Override
    public void toCollect() {
        if (bean == null || tvTitle == null) {
            return;
        }
        // Flips 1 to 0 and anything else to 1, matching the request sent from the collect tap,
        // then redraws; the record is not fetched again.
        bean.setIs_collect(bean.getIs_collect() == 1 ? 0 : 1);
        showCollect();
    }

    @Override
    public void getCustomerService(QqBean qqBean) {
        if (qqBean == null) {
            return;
        }
        // A null listener on 确定 still closes the dialog, since Android dismisses an AlertDialog on
        // any button by default.
        new AlertDialog.Builder(context).setTitle("咨询客服")
                .setMessage("客服QQ：" + qqBean.getQq() + "\n客服电话：" + qqBean.getMobile())
                .setPositiveButton("确定", null).show();
    }

    @Override
    public void shareSuccessCallback() {
    }

    @Override
    public void getCourseList(List<CourseBean> data) {
    }

    @Override
    public void getTeacherList(List<TeacherBean> data) {
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onError() {
    }
}
