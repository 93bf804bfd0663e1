package com.pririren.lcsh;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.pririren.lcsh.model.UserinfoModel;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the stub API server runs in-process on a free port and the app is
 * pointed at it through the "lcsh.api" setting that UrlUtils reads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String MOBILE = "13800000000";
    protected static final String PASSWORD = "123456";
    protected static final StubServer server = StubServer.start(0);
    private static final AtomicInteger newMobiles = new AtomicInteger();

    static {
        System.setProperty("lcsh.api", server.url());
    }

    /**
     * Lets the test's requests answer and the main thread run what they post, so no late callback (e.g. one
     * dismissing a dialog of this test) and no pending ButterKnife click re-enable (a static flag) spill into
     * the next test.
     */
    @After
    public void finishPending() {
        waitFor(() -> !busy());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the answers come on okhttp's threads). */
    protected static void waitFor(Condition condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.holds()) {
                    return;
                }
                Thread.sleep(20);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting");
    }

    private static boolean busy() {
        return OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount()
                + OkGo.getInstance().getOkHttpClient().dispatcher().queuedCallsCount() > 0;
    }

    /** Lets pending requests finish (on a slow machine too) and their callbacks run. */
    protected static void settle() {
        for (int i = 0; i < 15 || busy() && i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Opens the screen while the server is out of service, so its first requests fail. */
    protected static <T extends Activity> T openWhileDown(Class<T> type, Intent intent) {
        server.setDown(true);
        try {
            return open(type, intent);
        } finally {
            server.setDown(false);
        }
    }

    protected static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(MyApplication.getInstance(), type));
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The row view at the position, scrolled into view. */
    protected static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        settle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The activity that the given one started last, or fails. */
    protected static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            fail("no activity started");
        }
        return intent;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Calls the stub server directly, as a person would through another device. */
    protected static JSONObject api(String path, String... keyValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url(server.url() + path).post(form.build()).build();
        try {
            okhttp3.Response response = new OkHttpClient.Builder().readTimeout(10, TimeUnit.SECONDS).build()
                    .newCall(request).execute();
            return JSON.parseObject(response.body().string());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the seeded user with a finished profile in, as LoginActivity stores it. */
    protected static UserinfoModel login() {
        return login(MOBILE, PASSWORD);
    }

    protected static UserinfoModel login(String mobile, String password) {
        JSONObject answer = api("/api/User/login", "mobile", mobile, "password", password);
        UserinfoModel user = answer.getObject("data", UserinfoModel.class);
        MyApplication.getInstance().setUser(user);
        return user;
    }

    /** Registers a new account with nothing in it and logs it in. */
    protected static UserinfoModel newUser() {
        String mobile = "1370000" + String.format("%04d", newMobiles.incrementAndGet());
        api("/api/User/sendSmsCode", "mobile", mobile, "type", "1");
        api("/api/User/register", "mobile", mobile, "password", PASSWORD, "confirm_password", PASSWORD,
                "code", server.smsCode(mobile, "1"));
        return login(mobile, PASSWORD);
    }

    protected interface Condition {
        boolean holds() throws Exception;
    }
}
