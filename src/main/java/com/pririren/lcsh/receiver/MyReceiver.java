/*
 * Handles JPush broadcasts by matching the intent action against fixed action strings, then either
 * logs the payload or acts on it. Arriving notifications go to onNotificaton, which plays a sound
 * for a logged-in user when the JSON extra has status 2. Tapped notifications go to
 * onClickNotificaton, which copies fields from that JSON into an intent for LoginActivity.
 * playSound keeps one SoundPool in a static field shared by every call.
 */
package com.pririren.lcsh.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pririren.lcsh.MyApplication;
import com.pririren.lcsh.R;
import com.pririren.lcsh.ui.account.LoginActivity;
import com.pririren.lcsh.util.utilcode.LogUtils;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";
    /**
     * Shared by all receiver instances and calls; only playSound writes it, and each pool it holds
     * is released by the following call.
     */
    private static SoundPool soundPool;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息_附加消息: " + bundle.getString("cn.jpush.android.EXTRA"));
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
            onNotificaton(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            onClickNotificaton(context, bundle);
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Reads false when the broadcast has no connection extra.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }


    private void onNotificaton(Context context, Bundle bundle) {
        // Returns before any parsing while nobody is logged in, so a logged-out user hears no
        // sound even when the extra has status 2.
        if (null == bundle || null == MyApplication.getInstance().getLoginUser()) {//还没登录，不接受消息
            return;
        }

        String message = bundle.getString("cn.jpush.android.MESSAGE");
        // The extra is a JSON string; a null result ends processing here.
        JSONObject jsonObject = JSON.parseObject(bundle.getString("cn.jpush.android.EXTRA"));
        if (jsonObject == null) {
            return;
        }
        // getIntValue gives 0 for a missing key, so status 0, 1 and every value other than 2 do
        // nothing; only 2 plays R.raw.shaking.
        int status = jsonObject.getIntValue("status");
        switch (status) {
            case 1:
                break;
            case 2:
                //播放提示音
                playSound(context, R.raw.shaking);
                break;
        }
    }

    private void onClickNotificaton(Context context, Bundle bundle) {
        // Built before parsing, so a null bundle still opens LoginActivity, just with no extras.
        Intent intent = new Intent(context, LoginActivity.class);
        if (null != bundle) {
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            Log.d(TAG, "aaaaaaaaaaaaa " + extra);
            String message_id = null;
            // These defaults (null strings, zero ints) reach the intent when parsing throws,
            // because the catch only prints and falls through to the putExtra calls.
            int status = 0;
            int course_type = 0;
            String course_message = null;
            String course_id = null;
            try {
                JSONObject jsonObject = JSON.parseObject(extra);
                if (jsonObject == null) {
                    // A null parse result leaves without starting any activity, unlike a thrown
                    // parse error, which still opens LoginActivity.
                    return;
                }
                status = jsonObject.getIntValue("status");
                course_type = jsonObject.getIntValue("course_type");
                message_id = jsonObject.getString("message_id");
                course_id = jsonObject.getString("course_id");
                course_message = jsonObject.getString("course_message");
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("message_id", message_id);
            intent.putExtra("status", status);
            intent.putExtra("course_type", course_type);
            intent.putExtra("course_message", course_message);
            intent.putExtra("course_id", course_id);
        }
        // NEW_TASK is needed because the context comes from a receiver rather than an activity.
        // CLEAR_TOP closes activities above a LoginActivity already in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);

    }

    @SuppressLint("NewApi")
    public static void playSound(Context context, int resource) {

        // A new pool is built on every call, and the previous call's pool is released. It holds one
        // stream on the system stream type.
        if (soundPool != null) {
            soundPool.release();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder poolBuilder = new SoundPool.Builder();
            poolBuilder.setMaxStreams(1);
            AudioAttributes.Builder attributesBuilder = new AudioAttributes.Builder();
            attributesBuilder.setLegacyStreamType(AudioManager.STREAM_SYSTEM);
            poolBuilder.setAudioAttributes(attributesBuilder.build());
            soundPool = poolBuilder.build();
        } else {
            soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        }

        soundPool.load(context, resource, 1);
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                LogUtils.eTag("setOnLoadCompleteListener", status + "");
                // Plays sample id 1 rather than the sampleId argument, at volume 1 on both
                // channels, priority 0, no loop and rate 1; status is only logged.
                soundPool.play(1, 1, 1, 0, 0, 1);// 播放
            }
        });

    }

}
