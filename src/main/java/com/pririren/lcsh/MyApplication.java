/*
 * Holds the single application instance and keeps the logged-in user as a JSON string in shared
 * preferences under Constants.USERINFO, so every read parses it again and every write replaces it.
 * onCreate sets the static instance and initialises OkGo, the utility library and JPush before any
 * page runs. getToken and isLogin both go through getLoginUser, and exit clears the stored user,
 * closes every activity and starts LoginActivity in a fresh task.
 */
package com.pririren.lcsh;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.pririren.lcsh.model.Constants;
import com.pririren.lcsh.model.UserinfoModel;
import com.pririren.lcsh.ui.account.LoginActivity;
import com.pririren.lcsh.util.utilcode.SPUtils;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the library setup so getInstance and getToken work from here on; before this
        // point getToken returns null instead of throwing.
        instance = this;
        OkGo.getInstance().init(this);
        Utils.init(this);
        JPushInterface.init(this);
    }

    /**
     * 当前登录用户的token, 未登录为null
     */
    public static String getToken() {
        UserinfoModel user = instance == null ? null : instance.getLoginUser();
        return user == null ? null : user.getToken();
    }

    /**
     * 当前登录用户, 未登录为null
     */
    public UserinfoModel getLoginUser() {
        String json = SPUtils.getInstance().getString(Constants.USERINFO);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseObject(json, UserinfoModel.class);
    }

    public void setUser(UserinfoModel user) {
        if (user == null) {
            SPUtils.getInstance().remove(Constants.USERINFO);
        } else {
            SPUtils.getInstance().put(Constants.USERINFO, JSON.toJSONString(user));
        }
    }

    public boolean isLogin() {
        UserinfoModel user = getLoginUser();
        // A stored user whose token is null or empty counts as logged out.
        return user != null && !TextUtils.isEmpty(user.getToken());
    }

    /**
     * 退出登录: 清除用户, 关闭所有页面, 打开登录页
     */
    public void exit(Context context) {
        // Cleared first so that LoginActivity, when it checks isLogin, finds no user and keeps its
        // form visible.
        setUser(null);
        ActivityUtils.finishAllActivities();
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a non-activity context start the page; CLEAR_TASK drops any task the login
        // page would otherwise join.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
