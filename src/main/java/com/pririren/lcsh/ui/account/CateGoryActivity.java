/*
 * Lets a user pick a category during registration and forwards the fields it received to the next
 * screen. A click sets user_group (0 for skip, 1, 2 or 3) and then opens SelectSchoolActivity or
 * DirectionActivity with request code 11. Skip instead registers through the presenter, or goes
 * straight to MainActivity when from_pc is true. A RESULT_OK for code 11 is passed up and this
 * screen closes, so the chain unwinds once a later screen finishes.
 */
package com.pririren.lcsh.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.ui.account.direction.DirectionActivity;
import com.pririren.lcsh.ui.main.MainActivity;

/**
 * 完善信息——类别
 */
public class CateGoryActivity extends BaseActivity implements CateGoryContract.View {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnEdit)
    Button btnEdit;
    @BindView(R.id.ll_student)
    LinearLayout llStudent;
    @BindView(R.id.ll_worker)
    LinearLayout llWorker;
    @BindView(R.id.ll_prepare)
    LinearLayout llPrepare;
    /**
     * Created and attached in loadViewLayout, which has to run before any click reaches
     * onViewClicked.
     */
    CateGoryContract.Presenter presenter;
    String mobile;
    String password;
    String confirm_password;
    String code;
    Intent intent;
    boolean from_pc;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);
        tvTitle.setText("完善信息");
        btnEdit.setVisibility(View.VISIBLE);
        btnEdit.setText("跳过");

        presenter = new CateGoryPresenter(context);
        presenter.attachView(this);
    }

    @Override
    protected void processLogic() {
        // The flag picks the branch in gotoDirection and the skip action. When it is true, the screens
        // that follow get only the mobile number and no password or code.
        from_pc = getIntent().getBooleanExtra("from_pc", false);

        // Any missing extra stays null and is forwarded as null.
        mobile = getIntent().getStringExtra("mobile");
        password = getIntent().getStringExtra("password");
        confirm_password = getIntent().getStringExtra("confirm_password");
        code = getIntent().getStringExtra("code");
    }

    /**
     * The student path always forwards all registration fields and from_pc, which the next screens
     * pass on to DirectionActivity.
     */
    private void gotoNext() {
        Intent intent = new Intent(this, SelectSchoolActivity.class);
        intent.putExtra("from_pc", from_pc);
        intent.putExtra("user_group", user_group);
        intent.putExtra("mobile", mobile);
        intent.putExtra("password", password);
        intent.putExtra("confirm_password", confirm_password);
        intent.putExtra("code", code);
        startActivityForResult(intent, 11);
    }

    private void gotoDirection() {
        // With from_pc the password, confirmation and code are left off, matching the skip branch
        // that goes to MainActivity without registering.
        if (from_pc) {
            Intent intent = new Intent(this, DirectionActivity.class);
            intent.putExtra("mobile", mobile);
            intent.putExtra("user_group", user_group);
            intent.putExtra("from_pc", true);
            startActivityForResult(intent, 11);
        } else {
            Intent intent = new Intent(this, DirectionActivity.class);
            intent.putExtra("user_group", user_group);
            intent.putExtra("mobile", mobile);
            intent.putExtra("password", password);
            intent.putExtra("confirm_password", confirm_password);
            intent.putExtra("code", code);
            startActivityForResult(intent, 11);
        }
    }

    /**
     * Each click sets this before the navigation call that reads it; skip leaves it at 0.
     */
    int user_group = 0;

    @OnClick({R.id.btnLeft, R.id.btnEdit, R.id.ll_student, R.id.ll_worker, R.id.ll_prepare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.btnEdit:
                // Skip never opens a later screen: from_pc jumps to MainActivity, otherwise the
                // stored fields go to the presenter, whose success ends in register below.
                user_group = 0;//跳过
                if (from_pc) {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    presenter.register(mobile, password, confirm_password, code);
                }

                break;
            case R.id.ll_student:
                user_group = 1;//学生
                gotoNext();
                break;
            case R.id.ll_worker:
                user_group = 2;//工作人员
                gotoDirection();
                break;
            case R.id.ll_prepare:
                // Group 3 takes the same route as group 2; only the value sent differs.
                user_group = 3;
                gotoDirection();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both navigation paths use 11, so either one finishing with RESULT_OK closes this screen
        // and reports RESULT_OK to the screen that started it.
        if (requestCode == 11 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onError() {

    }

    /**
     * Empty, so a failed registration, which the presenter reports through onEmpty, leaves the
     * user on this screen unchanged.
     */
    @Override
    public void onEmpty() {

    }

    @Override
    public void register() {
        // Closes every open activity first, so MainActivity starts alone; setResult and finish
        // then act on this screen.
        ActivityUtils.finishAllActivities();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }
}
