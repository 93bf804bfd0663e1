package com.pririren.lcsh;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.pririren.lcsh.model.Constants;
import com.pririren.lcsh.model.UserinfoModel;
import com.pririren.lcsh.ui.account.LoginActivity;
import com.pririren.lcsh.util.utilcode.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    private static MyApplication instance;

    // 打开着的页面, 退出登录时全部关闭
    private final List<Activity> activities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OkGo.getInstance().init(this);
        Utils.init(this);
        JPushInterface.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * 当前登录用户的token, 未登录为null
     */
    public static String getToken() {
        UserinfoModel user = instance == null ? null : instance.getUser_2();
        return user == null ? null : user.getToken();
    }

    /**
     * 当前登录用户, 未登录为null
     */
    public UserinfoModel getUser_2() {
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
        UserinfoModel user = getUser_2();
        return user != null && !TextUtils.isEmpty(user.getToken());
    }

    /**
     * 退出登录: 清除用户, 关闭所有页面, 打开登录页
     */
    public void exit(Context context) {
        setUser(null);
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
