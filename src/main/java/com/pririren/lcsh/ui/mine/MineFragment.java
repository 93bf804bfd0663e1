/*
 * Shows the user's profile area and a set of entries that each open another screen. The view is
 * inflated and bound, and then a MinePresenter is created and attached. processLogic asks the
 * presenter for the user data, which comes back through goToGetUserInfo to fill the avatar,
 * nickname and sign label. Taps go to onViewClicked. Screens opened for a result with request code
 * 11 or 22 trigger a fresh user data load when they return, while code 1 does not. Bindings are
 * released in onDestroyView.
 */
package com.pririren.lcsh.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ParseException;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseFragment;
import com.pririren.lcsh.ui.account.LoginActivity;
import com.pririren.lcsh.ui.mine.collection.CollectionActivity;
import com.pririren.lcsh.ui.mine.coupon.CouponActivity;
import com.pririren.lcsh.ui.mine.examtype.ExamTypeActivity;
import com.pririren.lcsh.ui.mine.history.HistoryActivity;
import com.pririren.lcsh.ui.mine.message.MessageActivity;
import com.pririren.lcsh.ui.mine.mybean.DialogSignActivity;
import com.pririren.lcsh.ui.mine.mybean.MyBeanActivity;
import com.pririren.lcsh.ui.mine.mycourse.MyCourseActivity;
import com.pririren.lcsh.ui.mine.mydata.MyDataActivity;
import com.pririren.lcsh.ui.mine.mydata.MyDataBean;
import com.pririren.lcsh.ui.mine.order.OrderActivity;
import com.pririren.lcsh.ui.mine.rebate.ReBateActivity;
import com.pririren.lcsh.ui.mine.setting.SettingActivity;
import com.pririren.lcsh.ui.mine.shop.ShopActivity;
import com.pririren.lcsh.ui.mine.task.TaskActivity;
import com.pririren.lcsh.util.ImageLoader;
import com.pririren.lcsh.widget.DialogCustomer;
import com.makeramen.roundedimageview.RoundedImageView;

public class MineFragment extends BaseFragment implements MineContract.View {

    /**
     * Shared by the branches of onViewClicked and overwritten on each tap; toSign uses its own
     * local instead.
     */
    Intent intent;
    @BindView(R.id.iv_header)
    RoundedImageView ivHeader;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_task)
    TextView tvTask;
    @BindView(R.id.ll_mycourse)
    LinearLayout llMycourse;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.ll_bean)
    LinearLayout llBean;
    @BindView(R.id.ll_rebate)
    LinearLayout llRebate;
    @BindView(R.id.ll_mall)
    LinearLayout llMall;
    @BindView(R.id.ll_examination)
    LinearLayout llExamination;
    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.ll_alarm)
    LinearLayout llAlarm;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ll_customer)
    LinearLayout llCustomer;
    /**
     * Created anew in getLayout each time the view is built, with this fragment attached as its
     * view.
     */
    MineContract.Presenter presenter;
    /**
     * Holds the binding from getLayout so onDestroyView can null the bound fields and detach their
     * click listeners.
     */
    Unbinder unbinder;

    @Override
    public View getLayout(LayoutInflater inflater) {
        // Inflated with a null root, so layout params on the root element of fragment_mine are not
        // applied against a parent.
        View view = inflater.inflate(R.layout.fragment_mine, null);
        unbinder = ButterKnife.bind(this, view);
        presenter = new MinePresenter(context);
        presenter.attachView(this);
        return view;
    }

    @Override
    protected void processLogic() {
        // Starts the user data load; the result is delivered through goToGetUserInfo.
        presenter.goToGetUserInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field, which is what makes the tvTask null check in
        // goToGetUserInfo skip replies that arrive after the view is gone.
        unbinder.unbind();
    }

    /**
     * 检查登录状态 (false 转到登录页，true:直接执行)
     */
    private void unLogin() {
        // Reads the token from MyApplication.getToken(), a different source from isLogin, which
        // checks the login user's token.
        String token = MyApplication.getToken();
        if (TextUtils.isEmpty(token)) {                 //判断是否有token
            // Only opens the login screen; the caller is not told and carries on with its own
            // navigation.
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * 接口请求时验证是否是登录状态(有：继续，没有：跳转到登录页)
     */
    private boolean isLogin() {
        // A missing user or an empty user token counts as logged out; unlike unLogin, it tells the
        // caller, which then stops.
        if (MyApplication.getInstance().getLoginUser() == null
                || TextUtils.isEmpty(MyApplication.getInstance().getLoginUser().getToken())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return false;
        }
        return true;
    }

    @OnClick({R.id.iv_header, R.id.tv_sign, R.id.tv_task, R.id.ll_mycourse, R.id.ll_history, R.id.ll_order, R.id.ll_collect,
            R.id.ll_coupon, R.id.ll_bean, R.id.ll_rebate, R.id.ll_mall, R.id.ll_examination, R.id.ll_message,
            R.id.ll_alarm, R.id.ll_setting, R.id.tv_name, R.id.ll_customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header:
                intent = new Intent(getActivity(), MyDataActivity.class);
                // Request code 22 makes onActivityResult reload the user data when MyDataActivity
                // returns, whatever its result code.
                startActivityForResult(intent, 22);
                break;
            case R.id.tv_sign:
                // Signing needs a login user with a token; otherwise isLogin has already opened
                // the login screen and the presenter is not called.
                if (isLogin()) {
                    presenter.toSign();
                }
                break;
            case R.id.tv_task:
                // unLogin returns nothing, so TaskActivity is started right after it even when the
                // login screen was opened too.
                unLogin();
                intent = new Intent(getActivity(), TaskActivity.class);
                // Request code 1 is not handled in onActivityResult, so returning from here does
                // not refresh the header.
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_mycourse:
                intent = new Intent(getActivity(), MyCourseActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_history:
                intent = new Intent(getActivity(), HistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_order:
                intent = new Intent(getActivity(), OrderActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_collect:
                intent = new Intent(getActivity(), CollectionActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_coupon:
                intent = new Intent(getActivity(), CouponActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_bean:
                intent = new Intent(getActivity(), MyBeanActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_rebate:
                intent = new Intent(getActivity(), ReBateActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_mall:
                intent = new Intent(getActivity(), ShopActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_examination:
                intent = new Intent(getActivity(), ExamTypeActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_message:
                intent = new Intent(getActivity(), MessageActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_setting:
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_name:
                intent = new Intent(getActivity(), MyDataActivity.class);
                // Same target and request code as the avatar tap.
                startActivityForResult(intent, 22);
                break;
            case R.id.ll_customer:
                String[] PERMISSIONS_STORAGE = {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                // Only write permission is checked, but both read and write are requested when it
                // is missing.
                int storagePermission = ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                    // The permission request is asynchronous; the dialog below is shown at once
                    // without waiting for the user's answer.
                    ActivityCompat.requestPermissions(getActivity(), PERMISSIONS_STORAGE, 1);
                }
                try {
                    new DialogCustomer
                            .Builder(context)
                            .setContinue(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).create(context).show();
                    break;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void toSign(String data) {

        // Carries the string delivered by the presenter's sign call to the dialog under the extra
        // key data; request code 11 makes the return reload the user data.
        Intent intent = new Intent(getActivity(), DialogSignActivity.class);
        intent.putExtra("data", data);
        startActivityForResult(intent, 11);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both 11 (sign dialog) and 22 (profile screen) reload the user data regardless of
        // resultCode; other codes such as 1 are ignored.
        if (requestCode == 11) {
            presenter.goToGetUserInfo();
        }
        if (requestCode == 22) {
            presenter.goToGetUserInfo();
        }
    }

    @Override
    public void goToGetUserInfo(MyDataBean userBean) {


        // A null bean, or a reply landing after onDestroyView has unbound the views, leaves the
        // screen unchanged.
        if (userBean != null && tvTask != null) {

            ImageLoader.loadHead(context, ivHeader, userBean.getHead_pic());
            tv_name.setText(userBean.getNick_name());

            // is_sign 0 shows the unsigned label; any other value, for example 1, shows the signed
            // label.
            if (userBean.getIs_sign() == 0) {
                tvSign.setText("签到");
            } else {
                tvSign.setText("已签到");
            }
        }

    }

    @Override
    public void onEmpty() {


    }

    @Override
    public void onError() {

    }
}
