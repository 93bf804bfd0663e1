/*
 * Shows the splash layout for one countdown of count seconds, then opens LoginActivity through
 * gotoActivity; onDestroy cancels the timer.
 */
package com.pririren.lcsh.ui.account;

import android.os.CountDownTimer;

import com.pririren.lcsh.R;
import com.pririren.lcsh.base.BaseActivity;

public class SplashActivity extends BaseActivity {
    private int count = 1;
    private CountDownTimer timer;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.splash_layout);
    }

    @Override
    protected void processLogic() {
        // The total is count × 1000 ms with 1000 ms ticks; with count 1, onFinish fires after
        // about one second, and onTick does nothing.
        timer = new CountDownTimer(count * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                goNext();
            }
        }.start();
    }

    void goNext() {
        gotoActivity(LoginActivity.class,true);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the countdown ends opens nothing.
        timer.cancel();
        super.onDestroy();
    }

}
