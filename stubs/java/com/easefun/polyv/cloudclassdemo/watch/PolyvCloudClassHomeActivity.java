/*
 * Stand-in for the Polyv cloud-class demo's
 * com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity: a small replacement, not
 * the SDK (no live player here). Shows in a TextView what it was given: extras "channelid",
 * "userid", "normallive" (boolean), "playtype" (1002 live, 1001 playback) and, for playback,
 * "vodvideoid".
 */
package com.easefun.polyv.cloudclassdemo.watch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class PolyvCloudClassHomeActivity extends Activity {

    public static final int PLAY_TYPE_VOD = 1001;
    public static final int PLAY_TYPE_LIVE = 1002;

    public static void startActivityForPlayBack(Activity activity, String videoId, String channelId,
                                                String userId, boolean isNormalLivePlayBack) {
        Intent intent = new Intent(activity, PolyvCloudClassHomeActivity.class);
        intent.putExtra("vodvideoid", videoId);
        intent.putExtra("channelid", channelId);
        intent.putExtra("userid", userId);
        intent.putExtra("normallive", isNormalLivePlayBack);
        intent.putExtra("playtype", PLAY_TYPE_VOD);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boolean playback = intent.getIntExtra("playtype", PLAY_TYPE_LIVE) == PLAY_TYPE_VOD;
        StringBuilder text = new StringBuilder(playback ? "直播回放" : "直播");
        text.append("\n频道：").append(intent.getStringExtra("channelid"));
        text.append("\n用户：").append(intent.getStringExtra("userid"));
        if (playback) {
            text.append("\n视频：").append(intent.getStringExtra("vodvideoid"));
        }
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        setContentView(textView);
    }
}
