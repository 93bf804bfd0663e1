/*
 * Stand-in for the Polyv VOD demo's com.easefun.polyvsdk.activity.PolyvPlayerActivity: a small
 * replacement, not the SDK (no video player here). Shows the video it was given
 * (Intent extra "value", the Polyv vid / URL) in a TextView.
 */
package com.easefun.polyvsdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class PolyvPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText("点播视频：" + getIntent().getStringExtra("value"));
        setContentView(textView);
    }
}
