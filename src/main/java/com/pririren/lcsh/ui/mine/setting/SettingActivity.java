/*
 * Shows settings: a remind toggle, the cache size with a way to clear it, and links to the
 * feedback and about screens. The remind flag comes from the logged-in user when the screen opens.
 * Clicking the checkbox asks the presenter for the opposite value, and only the success callback
 * flips is_remind, stores it in the user and saves the user as JSON in preferences. onError sets
 * the checkbox back to the stored flag. Cache clearing deletes the internal and external cache
 * directories after the user confirms.
 */
package com.pririren.lcsh.ui.mine.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;
import com.pririren.lcsh.model.Constants;
import com.pririren.lcsh.model.UserinfoModel;
import com.pririren.lcsh.ui.mine.aboutus.AboutUsActivity;
import com.pririren.lcsh.util.utilcode.FileUtils;
import com.pririren.lcsh.util.utilcode.SPUtils;

public class SettingActivity extends BaseActivity implements SettingContract.View {

    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.cb0)
    CheckBox cbRemind;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_clear)
    LinearLayout llClear;
    @BindView(R.id.ll_aboutus)
    LinearLayout llAboutus;
    SettingContract.Presenter presenter;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    /**
     * Reused for each screen opened from here and holds the last one started.
     */
    Intent intent;
    /**
     * 0 means off and any other value on; this keeps the last value the server accepted, not the
     * checkbox's own state.
     */
    int is_remind;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        tvTitle.setText("系统设置");
        presenter = new SettingPresenter(context);
        presenter.attachView(this);
        is_remind = MyApplication.getInstance().getLoginUser().getIs_remind();
        if (is_remind == 0)
            cbRemind.setChecked(false);
        else
            cbRemind.setChecked(true);

    }

    @Override
    protected void processLogic() {
        tvCache.setText(FileUtils.getDirSize(getCacheDir()));

    }

    @OnClick({R.id.btnLeft, R.id.cb0, R.id.ll_feedback, R.id.ll_clear, R.id.ll_aboutus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.cb0:
                // The checkbox has already toggled itself, but is_remind is unchanged, so the
                // request asks for the opposite of the accepted value: 0 sends 1, and 1 sends 0.
                presenter.setLiveRemind(is_remind == 0 ? 1 : 0);
                break;
            case R.id.ll_feedback:
                intent = new Intent(this, FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_aboutus:
                intent = new Intent(this, AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_clear:
                final AlertDialog.Builder normalDialog = new AlertDialog.Builder(SettingActivity.this);
                normalDialog.setMessage("确认清理缓存?");
                normalDialog.setPositiveButton("是",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showToast("开始清理...");
                                // Deletion runs inside the click handler, and then the label is
                                // set to fixed text instead of being measured again.
                                FileUtils.deleteAllInDir(getCacheDir());
                                FileUtils.deleteAllInDir(getExternalCacheDir());
                                showToast("缓存清理成功!");
                                tvCache.setText("0.00M");
                            }
                        });
                normalDialog.setNegativeButton("否",
                        null);
                // 显示
                normalDialog.show();
                break;
        }
    }

    @Override
    public void setLiveRemind() {
        // is_remind flips only here, after the presenter reports success, so it follows the value
        // the server accepted.
        is_remind = is_remind == 0 ? 1 : 0;
        UserinfoModel user = MyApplication.getInstance().getLoginUser();
        user.setIs_remind(is_remind);
        String json = JSON.toJSONString(user);
        // The user object from getLoginUser is changed and saved as JSON under Constants.USERINFO,
        // so the stored login user carries the new flag.
        SPUtils.getInstance().put(Constants.USERINFO, json);

        if (is_remind == 0)
            cbRemind.setChecked(false);
        else
            cbRemind.setChecked(true);

    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onError() {
        // A failed request puts the checkbox back to the accepted value, undoing the toggle the
        // click already made.
        cbRemind.setChecked(is_remind != 0);
    }


}
