/*
 * Runs countdowns keyed by tag. End times live in a static map shared across helpers and pages.
 * tick reschedules itself on the main looper, showing the whole seconds left with the view
 * disabled until the end time passes.
 */
package com.pririren.lcsh.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取验证码倒计时: 按钮显示 "60s", "59s" ... 结束后恢复 "获取验证码".
 * 倒计时按 tag 记录, 重新打开页面时 load(tag, view) 接着显示剩余时间.
 */
public class SendCodeTextTimerHelper {

    private static final String TEXT_DEFAULT = "获取验证码";

    // tag -> 倒计时结束时间 (SystemClock.elapsedRealtime)
    private static final Map<String, Long> END_TIMES = new HashMap<>();

    private final Activity activity;

    private SendCodeTextTimerHelper(Activity activity) {
        this.activity = activity;
    }

    public static SendCodeTextTimerHelper with(Activity activity) {
        return new SendCodeTextTimerHelper(activity);
    }

    /**
     * 接着显示 tag 还在进行的倒计时
     */
    public void load(String tag, TextView view) {
        Long end = END_TIMES.get(tag);
        if (end != null && end > SystemClock.elapsedRealtime()) {
            tick(tag, view);
        }
    }

    public void startTimer(String tag, TextView view, int seconds) {
        END_TIMES.put(tag, SystemClock.elapsedRealtime() + seconds * 1000L);
        tick(tag, view);
    }

    private void tick(final String tag, final TextView view) {
        // Stops once the activity finishes but keeps the end time, so load can resume the
        // countdown on a new page.
        if (activity.isFinishing()) {
            return;
        }
        Long end = END_TIMES.get(tag);
        long left = end == null ? 0 : end - SystemClock.elapsedRealtime();
        if (left <= 0) {
            END_TIMES.remove(tag);
            view.setText(TEXT_DEFAULT);
            view.setEnabled(true);
            return;
        }
        // Rounds up: 59,001 ms left shows 60s, and 59,000 ms shows 59s.
        view.setText((left + 999) / 1000 + "s");
        view.setEnabled(false);
        // The delay (left - 1) % 1000 + 1 lands on the next whole second: 1 ms at 59,001 ms left,
        // and 1000 ms at 59,000.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                tick(tag, view);
            }
        }, (left - 1) % 1000 + 1);
    }
}
