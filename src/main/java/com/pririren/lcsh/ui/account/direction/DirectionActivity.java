/*
 * Lets the user pick exam directions from a three-column grid and submits them to finish setting
 * up an account. The registration data arrives in the launching intent, and processLogic relies on
 * the presenter created in loadViewLayout to fetch the exam types, which come back through
 * getExamType. Tapping a cell flips its check flag and adds or removes its id in exam_direction,
 * so the flags and the id list stay in step. On submit the ids are joined and sent either as an
 * information update (from_pc) or as a full registration, and each success callback opens
 * MainActivity and finishes.
 */
package com.pririren.lcsh.ui.account.direction;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class DirectionActivity extends BaseActivity implements DirectionContract.View {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    DirectionAdapter adapter;
    /**
     * Same list instance the adapter is built on and later given in setNewData, so a click
     * position indexes straight into it.
     */
    private List<DirectionBean> directionBeanList = new ArrayList<>();
    DirectionContract.Presenter presenter;
    /**
     * Ids of the checked items in the order they were tapped; remove takes out the first equal id,
     * so a cell tapped off and on again moves to the end.
     */
    List<String> exam_direction = new ArrayList<>();
    String mobile;
    String password;
    String confirm_password;
    String code;
    int user_group;
    /**
     * Read in processLogic and checked on submit to choose between the update request and the
     * registration request.
     */
    boolean from_pc;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_direction);
        ButterKnife.bind(this);
        tvTitle.setText("完善信息");
        presenter = new DirectionPresenter(this);
        presenter.attachView(this);
        mobile = getIntent().getStringExtra("mobile");
        password = getIntent().getStringExtra("password");
        confirm_password = getIntent().getStringExtra("confirm_password");
        code = getIntent().getStringExtra("code");
        // Falls back to 0 when the launching intent has no user_group.
        user_group = getIntent().getIntExtra("user_group", 0);
    }

    @Override
    protected void processLogic() {
        from_pc = getIntent().getBooleanExtra("from_pc", false);
        // Three cells per row.
        rv.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new DirectionAdapter(directionBeanList);
        adapter.bindToRecyclerView(rv);
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rv);
        presenter.getExamType();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggle: the flag and exam_direction are always changed together, so an id is in
                // the list only while its item is checked.
                if (directionBeanList.get(position).isCheck()) {
                    directionBeanList.get(position).setCheck(false);
                    exam_direction.remove(directionBeanList.get(position).getId());
                } else {
                    directionBeanList.get(position).setCheck(true);
                    exam_direction.add(directionBeanList.get(position).getId());
                }
                // Redraws only the tapped cell so the adapter's convert picks up the new flag.
                adapter.notifyItemChanged(position);
            }
        });
    }


    @Override
    public void getExamType(List<DirectionBean> list) {
        // An empty result shows the empty layout and returns before touching directionBeanList, so
        // any items already shown stay.
        if (list.size() < 1) {
            adapter.setEmptyView(R.layout.empty_layout);
            return;
        }
        // Cleared and refilled in place rather than replaced, because the adapter and the click
        // handler both hold this list.
        directionBeanList.clear();
        directionBeanList.addAll(list);
        adapter.setNewData(directionBeanList);
    }

    @Override
    public void onError() {

    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void register() {
        // After registering, every open activity is closed before MainActivity starts in a new
        // task.
        ActivityUtils.finishAllActivities();
        Intent i = new Intent(this.getApplicationContext(), MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);//跳转到MainActivity之前把之前的activity都清除
        startActivity(i);
        setResult(RESULT_OK);
        finish();
    }


    @OnClick({R.id.btnLeft, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.tv_submit:
                // Strips the brackets from List.toString, e.g. ids "3" and "7" give "[3, 7]" and
                // then "3, 7"; with nothing checked "[]" gives an empty string.
                String directionIds = exam_direction.toString().substring(1, exam_direction.toString().length() - 1);
                if (from_pc) {
                    presenter.improveInformation(mobile, user_group, directionIds);
                } else {
                    // birth_address and school are read from the intent at click time and are sent
                    // only with a full registration.
                    presenter.register(mobile, password, confirm_password, code, user_group, getIntent().getStringExtra("birth_address"), getIntent().getStringExtra("school"), directionIds);
                }
                break;
        }
    }

    @Override
    public void improveInformation() {
        // Unlike register, open activities are not closed first; only the intent flags clear the
        // stack above MainActivity.
        Intent i = new Intent(this.getApplicationContext(), MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);//跳转到MainActivity之前把之前的activity都清除
        startActivity(i);
        setResult(RESULT_OK);
        finish();
    }
}
