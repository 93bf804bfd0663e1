/*
 * Shows the signed-in user's profile and lets them change avatar, nickname, email and sex, with
 * every server call made by the presenter and every result sent back to this activity.
 * loadViewLayout binds the views and then creates and attaches the presenter, so it must run
 * before processLogic, which starts the first load. Each successful edit leads back to
 * presenter.goToGetUserInfo, whose reply fills the views in goToGetUserInfo(MyDataBean). The
 * avatar path runs through image selection, Luban compression, the upload and then the saveUserImg
 * callback. That callback also writes the new avatar into the cached login user.
 */
package com.pririren.lcsh.ui.mine.mydata;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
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
import com.pririren.lcsh.base.z.helper.ImageSelectHelper;
import com.pririren.lcsh.model.Constants;
import com.pririren.lcsh.model.UserinfoModel;
import com.pririren.lcsh.ui.mine.modifypass.ModifyPassActivity;
import com.pririren.lcsh.ui.mine.myaddress.MyAddressActivity;
import com.pririren.lcsh.ui.mine.mydata.modify.ModifyActivity;
import com.pririren.lcsh.util.ImageLoader;
import com.pririren.lcsh.util.utilcode.SPUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 我的资料
 */
public class MyDataActivity extends BaseActivity implements MyDataContract.View {
    @BindView(R.id.btnLeft)
    ImageView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_header)
    RoundedImageView ivHeader;
    @BindView(R.id.ll_avatar)
    LinearLayout llAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.ll_email)
    LinearLayout llEmail;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_out)
    TextView tv_out;

    /**
     * Shared by the click branches that open other screens; each branch builds a new Intent, so
     * the field only holds the most recent one.
     */
    Intent intent;

    @Override
    protected void loadViewLayout() {
        // The layout has to be set before ButterKnife.bind, because binding looks up the required
        // views in it and throws if any is missing.
        setContentView(R.layout.activity_data);
        ButterKnife.bind(this);
        tvTitle.setText("个人资料");
        // The presenter is created and attached here, and everything later uses it: processLogic,
        // onActivityResult and the click handlers.
        presenter = new MyDataPresenter(context);
        presenter.attachView(this);
    }

    /**
     * Local path of the avatar the user last picked; saveUserImg copies it into the cached login
     * user.
     */
    String img_face;
    MyDataContract.Presenter presenter;

    @Override
    protected void processLogic() {
        presenter.goToGetUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 12 is the one the nickname and email rows use to start ModifyActivity, so a
        // confirmed edit reloads the profile. Every other result, including a cancelled 12, is
        // passed to ImageSelectHelper.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            presenter.goToGetUserInfo();
        } else {

            ImageSelectHelper.withActivityResult(requestCode, resultCode, data, new ImageSelectHelper.OnResult() {
                @Override
                public void onSelect(String imgFace, int type) {
                    // Type 3 is the value the avatar row passes to seletcImage, so only that
                    // selection starts an upload.
                    if (type == 3) {
                        img_face = imgFace;
                        // The picked image is shown at once from local storage, before compression
                        // and upload finish.
                        ImageLoader.loadImageLocal(getApplication(), ivHeader, img_face);
                        // With ignoreBy(100), Luban leaves files under 100 KB uncompressed; the
                        // compressed or original file arrives in onSuccess.
                        Luban.with(MyDataActivity.this)
                                .load(imgFace)
                                .ignoreBy(100)
                                .setCompressListener(new OnCompressListener() {

                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // The upload starts only after compression succeeds. If
                                        // compression fails, onError tells the user and shows the
                                        // saved avatar again.
                                        file_put = file;
                                        // 压缩成功后调用，返回压缩后的图片文件
                                        presenter.saveUserImg(file_put);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // 当压缩过程出现问题时调用
                                        showToast("头像上传失败");
                                        presenter.goToGetUserInfo();
                                    }
                                }).launch();    //启动压缩
                    }
                }

                @Override
                public void onSelectNone(int type) {

                }
            });
        }
    }

    /**
     * Index chosen in the sex dialog: 0 for 男 and 1 for 女. goToGetUserInfo maps it back, showing 男
     * for 0 and 女 for anything else.
     */
    int sex = 0;
    /**
     * Last compressed avatar file, which is also what gets uploaded.
     */
    File file_put = null;

    /**
     * Every id listed here is also wired to this method by MyDataActivity_ViewBinding, and the
     * switch picks the action by the clicked view's id.
     */
    @OnClick({R.id.tv_out, R.id.btnLeft, R.id.ll_avatar, R.id.ll_name, R.id.ll_sex, R.id.ll_phone, R.id.ll_email, R.id.ll_password, R.id.ll_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_out:
                // Only the positive button logs out; the negative button has a null listener, so
                // it just closes the dialog.
                new AlertDialog.Builder(context).setMessage("确定退出登录?").setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyApplication.getInstance().exit(context);
                        //退出登录
                    }
                }).setNegativeButton("否", null).show();
                break;
            case R.id.btnLeft:
                finish();
                break;
            case R.id.ll_avatar:
                ImageSelectHelper.with(this).seletcImage("修改头像", 3);
                break;
            case R.id.ll_name:
                intent = new Intent(this, ModifyActivity.class);
                intent.putExtra("title", "修改昵称");
                // The nickname row passes type 1 and the email row type 2. Both use request code
                // 12, so either confirmed edit triggers the reload in onActivityResult.
                intent.putExtra("type", 1);
                startActivityForResult(intent, 12);
                break;
            case R.id.ll_sex:
                final String[] sexes = {"男", "女"};
                new AlertDialog.Builder(context).setTitle("选择性别").setItems(sexes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the position in sexes, so the order of sexes fixes the value sent to
                        // the server.
                        sex = which;
                        // The list position goes to the server as "sex", and 2 as "type". On
                        // success, updateUserInfo reloads the profile, which then redraws tv_sex.
                        presenter.updateUserInfo(sex, 2);
                    }
                }).show();
                break;
            case R.id.ll_phone:
                break;
            case R.id.ll_email:
                intent = new Intent(this, ModifyActivity.class);
                intent.putExtra("title", "修改邮箱");
                intent.putExtra("type", 2);
                startActivityForResult(intent, 12);
                break;
            case R.id.ll_password:
                intent = new Intent(this, ModifyPassActivity.class);
                // The password and address screens are started without a request code, so coming
                // back from them does not reload this page.
                startActivity(intent);
                break;
            case R.id.ll_address:
                intent = new Intent(this, MyAddressActivity.class);
                startActivity(intent);
                break;
        }
    }

    private String getPath() {
        String dirpath = Constants.IMAGE_PATH;
        File f = new File(dirpath);
        if (f.mkdir()) {
            return dirpath;
        }
        return dirpath;

    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onError() {

    }

    @Override
    public void saveUserImg() {
        // After a successful upload the profile is reloaded from the server. The cached login user
        // is also updated and saved as JSON under Constants.USERINFO. The cache stores img_face,
        // the local path the user picked, not a server address.
        presenter.goToGetUserInfo();
        UserinfoModel user = MyApplication.getInstance().getLoginUser();
        user.setHead_pic(img_face);
        String json = JSON.toJSONString(user);
        SPUtils.getInstance().put(Constants.USERINFO, json);
    }

    @Override
    public void goToGetUserInfo(MyDataBean bean) {
        // A reply without data leaves every view as it was.
        if (bean == null) {
            return;
        }
        ImageLoader.loadHead(context, ivHeader, bean.getHead_pic());
        tvName.setText(bean.getNick_name());
        if (bean.getSex() == 0) {
            tv_sex.setText("男");
        } else {
            tv_sex.setText("女");
        }
        tvEmail.setText(bean.getEmail());
        tvPhone.setText(bean.getMobile());
    }

    @Override
    public void updateUserInfo() {
        // Called after the sex update succeeds; the reload updates the displayed value.
        presenter.goToGetUserInfo();
    }
}
