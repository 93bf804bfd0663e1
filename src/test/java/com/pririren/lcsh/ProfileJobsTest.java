/*
 * Robolectric tests for the me tab and the screens behind it: profile data, avatar, nickname and
 * email, sex, password, addresses, exam directions, settings, feedback, about, messages and
 * customer service. Each test enters through mineRow, which clicks a row of the MineFragment, then
 * walks the chain of started activities with follow, opening each one with the intent its parent
 * started. Screens launched for a result are finished and replayed to their caller with returnTo,
 * and AlertDialogs are answered through answer. After each UI action the test compares what is
 * shown with what the server returns from direct API calls made with the current login token.
 */
package com.pririren.lcsh;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pririren.lcsh.ui.main.MainActivity;
import com.pririren.lcsh.ui.mine.MineFragment;
import com.pririren.lcsh.ui.mine.mydata.MyDataActivity;
import com.pririren.lcsh.ui.mine.mydata.modify.ModifyActivity;
import com.pririren.lcsh.ui.mine.setting.SettingActivity;

import com.pririren.lcsh.ui.mine.aboutus.AboutUsActivity;
import com.pririren.lcsh.ui.mine.examtype.ExamTypeActivity;
import com.pririren.lcsh.ui.mine.message.MessageActivity;
import com.pririren.lcsh.ui.mine.modifypass.ModifyPassActivity;
import com.pririren.lcsh.ui.mine.myaddress.MyAddressActivity;
import com.pririren.lcsh.ui.mine.myaddress.addressdetail.AddressDetailActivity;
import com.pririren.lcsh.ui.mine.setting.FeedBackActivity;
import com.pririren.lcsh.widget.DialogCustomer;
import com.pririren.lcsh.widget.webview.CustomWebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileJobsTest extends AppTestBase {

    /** Opens the 我的 tab and clicks one of its rows; returns the main activity that started the next screen. */
    private static MainActivity mineRow(int rowId) {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.rb_mine).performClick();
        settle();
        // Clicks the row in every MineFragment found; the settle before this lets the tab switch
        // attach the fragment's view.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                f.getView().findViewById(rowId).performClick();
            }
        }
        settle();
        return main;
    }

    /** Follows the screen the given one started last. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T follow(Activity from) {
        // Takes the intent the given screen started last, loads the activity class it names and
        // opens that class with the same intent, so extras reach the new screen as the app set
        // them; a class that cannot be loaded fails the test.
        Intent next = started(from);
        try {
            return open((Class<T>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Settles after every click so toasts, dialogs and started activities are in place before
        // the test looks.
        settle();
    }

    private static JSONObject userInfo() {
        // Reads the profile for the current login token straight from the server, independent of
        // the app's own copy.
        return api("/api/User/goToGetUserInfo", "token", MyApplication.getToken()).getJSONObject("data");
    }

    /** Answers the latest AlertDialog with its positive button or with the list item at the given position. */
    private static void answer(int item) {
        // The latest dialog must be an AlertDialog. A negative item clicks its positive button;
        // zero or more clicks that list entry, building the entry's view through the adapter
        // because performItemClick needs one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (item < 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ListView list = dialog.getListView();
            list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
        }
        settle();
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    private static void returnTo(Activity caller, Intent request, Activity screen) {
        // The screen must already be finishing; its result code and intent are then delivered to
        // the caller as the system would, so the caller reacts as in onActivityResult.
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rv);
        // A RecyclerView that is never measured and laid out has no bound children, so it is laid
        // out at 1080 by 4000 pixels on every call to make view holders exist for the visible
        // positions.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    /** The rows the list holds (an empty view is not one). */
    private static int rows(Activity activity) {
        // Counts the adapter's data rather than getItemCount, so an empty view, which adds one
        // item, still reads as zero rows.
        return ((BaseQuickAdapter<?, ?>) list(activity).getAdapter()).getData().size();
    }

    private static View row(Activity activity, int position) {
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(Activity activity, int position, int id) {
        return ((TextView) row(activity, position).findViewById(id)).getText().toString();
    }

    private static View withText(View view, String text) {
        // Depth-first search for the first TextView, buttons included, whose whole text equals the
        // argument; returns null when nothing matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JSONArray addresses() {
        return api("/api/User/getAddressList", "token", MyApplication.getToken(), "p", "1").getJSONArray("data");
    }

    private static void addAddress(String consignee, String address) {
        // Stores an address with a fixed phone and a fixed 上海市 徐汇区 region, so only the receiver
        // and the street vary; the reply is ignored.
        api("/api/User/saveAddress", "token", MyApplication.getToken(), "consignee", consignee, "mobile", "13911112222",
                "province", "310000", "city", "310100", "district", "310104", "province_name", "上海市",
                "city_name", "上海市", "district_name", "徐汇区", "address", address);
    }

    @Test
    public void myDataShowsTheServersProfile() {
        login();
        MyDataActivity data = follow(mineRow(R.id.iv_header));
        JSONObject user = userInfo();
        assertEquals(user.getString("nick_name"), text(data, R.id.tv_name));
        // sex 0 is shown as 男 and any other value as 女.
        assertEquals(user.getIntValue("sex") == 0 ? "男" : "女", text(data, R.id.tv_sex));
        assertEquals(user.getString("mobile"), text(data, R.id.tv_phone));
        assertEquals(user.getString("email"), text(data, R.id.tv_email));
    }

    @Test
    public void avatarIsPickedCompressedUploadedAndShown() throws Exception {
        newUser();
        final MyDataActivity data = follow(mineRow(R.id.iv_header));
        String before = userInfo().getString("head_pic");
        click(data, R.id.ll_avatar);
        // Item 1 of the avatar dialog starts a gallery pick; a cancelled pick must leave head_pic
        // unchanged on the server.
        answer(1);
        Intent pick = started(data);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(data).receiveResult(pick, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals(before, userInfo().getString("head_pic"));

        click(data, R.id.ll_avatar);
        answer(1);
        pick = started(data);
        File picture = new File(data.getFilesDir(), "gallery.jpg");
        // A 64 by 64 JPEG written to the files directory is returned as the picked image.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        shadowOf(data).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> "头像上传成功".equals(toast()));
        final String headPic = userInfo().getString("head_pic");
        assertTrue(headPic, headPic.contains("/uploads/"));
        // Downloads the stored avatar and requires it to equal the picked file byte for byte.
        byte[] uploaded = new OkHttpClient().newCall(new Request.Builder().url(headPic).build()).execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(picture.toPath()), uploaded);
        // The header view's tag must become the new URL, and the cached login user's head_pic must
        // point into the cache directory.
        waitFor(() -> headPic.equals(data.findViewById(R.id.iv_header).getTag()));
        assertTrue(MyApplication.getInstance().getLoginUser().getHead_pic().startsWith(data.getCacheDir().getPath()));
    }

    @Test
    public void nicknameAndEmailAreChangedThroughModify() {
        newUser();
        final MyDataActivity data = follow(mineRow(R.id.iv_header));
        click(data, R.id.ll_name);
        Intent request = started(data);
        ModifyActivity modify = open(ModifyActivity.class, request);
        assertEquals("修改昵称", text(modify, R.id.tvTitle));
        // An empty nickname is refused with a toast.
        click(modify, R.id.tv_submit);
        assertEquals("请输入内容", toast());
        type(modify, R.id.et, "新的昵称");
        click(modify, R.id.tv_submit);
        waitFor(modify::isFinishing);
        // The modify screen finishes after saving; its result is replayed to MyDataActivity, which
        // must then show the new nickname.
        returnTo(data, request, modify);
        waitFor(() -> "新的昵称".equals(text(data, R.id.tv_name)));

        click(data, R.id.ll_email);
        request = started(data);
        modify = open(ModifyActivity.class, request);
        assertEquals("修改邮箱", text(modify, R.id.tvTitle));
        type(modify, R.id.et, "not-an-email");
        // An invalid email must be refused, and the screen must stay open.
        click(modify, R.id.tv_submit);
        waitFor(() -> "请输入正确的邮箱".equals(toast()));
        assertFalse(modify.isFinishing());
        type(modify, R.id.et, "me@example.com");
        click(modify, R.id.tv_submit);
        waitFor(modify::isFinishing);
        returnTo(data, request, modify);
        waitFor(() -> "me@example.com".equals(text(data, R.id.tv_email)));
        // The earlier nickname change must still be stored after the email update.
        assertEquals("新的昵称", userInfo().getString("nick_name"));
    }

    @Test
    public void sexIsChosenInTheDialog() {
        newUser();
        final MyDataActivity data = follow(mineRow(R.id.iv_header));
        assertEquals("男", text(data, R.id.tv_sex));
        click(data, R.id.ll_sex);
        // Item 1 of the sex dialog is 女, which the server stores as 1.
        answer(1);
        waitFor(() -> "女".equals(text(data, R.id.tv_sex)));
        assertEquals(1, userInfo().getIntValue("sex"));
    }

    @Test
    public void passwordIsChangedAndTheNewOneLogsIn() {
        newUser();
        String mobile = userInfo().getString("mobile");
        MyDataActivity data = follow(mineRow(R.id.iv_header));
        click(data, R.id.ll_password);
        final ModifyPassActivity pass = follow(data);
        // Submit checks the fields in the order old, new, confirm, with a toast for each one that
        // is empty.
        click(pass, R.id.tv_submit);
        assertEquals("请输入旧密码", toast());
        type(pass, R.id.et_old_password, "000000");
        click(pass, R.id.tv_submit);
        assertEquals("请输入密码", toast());
        type(pass, R.id.et_password, "654321");
        click(pass, R.id.tv_submit);
        assertEquals("请确认密码", toast());
        type(pass, R.id.et_sure_password, "654321");
        click(pass, R.id.tv_submit);
        // A wrong old password is reported after the request, so the screen stays open.
        waitFor(() -> "原密码错误".equals(toast()));
        assertFalse(pass.isFinishing());
        type(pass, R.id.et_old_password, PASSWORD);
        click(pass, R.id.tv_submit);
        waitFor(pass::isFinishing);
        assertEquals("密码修改成功", toast());
        // A login status of 1 means success: the new password must log in and the old one must
        // not.
        assertEquals(1, api("/api/User/login", "mobile", mobile, "password", "654321").getIntValue("status"));
        assertNotEquals(1, api("/api/User/login", "mobile", mobile, "password", PASSWORD).getIntValue("status"));
    }

    @Test
    public void addressesAreListedMadeDefaultAndDeleted() {
        newUser();
        addAddress("张三", "漕溪北路1号");
        addAddress("赵六", "漕溪北路2号");
        MyDataActivity data = follow(mineRow(R.id.iv_header));
        click(data, R.id.ll_address);
        final MyAddressActivity my = follow(data);
        // Both addresses come back in the order they were added, and the first one is the default.
        waitFor(() -> rows(my) == 2);
        assertEquals("张三", rowText(my, 0, R.id.tv_name));
        assertEquals("上海市 上海市 徐汇区", rowText(my, 0, R.id.tv_local));
        assertTrue(((CheckBox) row(my, 0).findViewById(R.id.chk_default)).isChecked());
        assertFalse(((CheckBox) row(my, 1).findViewById(R.id.chk_default)).isChecked());

        // Making row 1 default needs the confirm dialog's positive button; the server then marks
        // the second stored address as default.
        row(my, 1).findViewById(R.id.ll_default).performClick();
        answer(-1);
        waitFor(() -> ((CheckBox) row(my, 1).findViewById(R.id.chk_default)).isChecked());
        assertEquals(1, addresses().getJSONObject(1).getIntValue("is_default"));

        // Deleting row 0 after confirmation leaves only the second address, which moves up to row
        // 0.
        row(my, 0).findViewById(R.id.ll_delete).performClick();
        answer(-1);
        waitFor(() -> rows(my) == 1 && "赵六".equals(rowText(my, 0, R.id.tv_name)));
        assertEquals(1, addresses().size());
    }

    @Test
    public void addressIsAddedWithTheCityPickerAndEdited() {
        newUser();
        MyDataActivity data = follow(mineRow(R.id.iv_header));
        click(data, R.id.ll_address);
        final MyAddressActivity my = follow(data);
        // A new user has no addresses, so the list's first item is its empty view.
        waitFor(() -> list(my).getAdapter().getItemViewType(0) == BaseQuickAdapter.EMPTY_VIEW);
        click(my, R.id.tv_newAddress);
        Intent request = started(my);
        final AddressDetailActivity add = open(AddressDetailActivity.class, request);
        assertEquals("新增收货地址", text(add, R.id.tvTitle));
        // Save checks the receiver name, then the region, then the street, each with its own
        // toast.
        click(add, R.id.tv_save);
        assertEquals("请输入收货人姓名", toast());
        type(add, R.id.et_name, "钱七");
        type(add, R.id.et_phone, "13712345678");
        click(add, R.id.tv_save);
        assertEquals("请选择所在地区", toast());
        add.findViewById(R.id.ll_region).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Confirming the region picker without changing it keeps its default selection, shown as
        // 江苏省南京市玄武区 and stored as codes 320000, 320100 and 320102.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("江苏省南京市玄武区", text(add, R.id.tv_region));
        click(add, R.id.tv_save);
        assertEquals("请输入详细地址", toast());
        type(add, R.id.et_address, "中山路1号");
        click(add, R.id.tv_save);
        waitFor(add::isFinishing);
        assertEquals("地址添加成功", toast());
        returnTo(my, request, add);
        waitFor(() -> rows(my) == 1);
        JSONObject saved = addresses().getJSONObject(0);
        assertEquals("320000/320100/320102", saved.getString("province") + "/" + saved.getString("city") + "/" + saved.getString("district"));

        row(my, 0).findViewById(R.id.ll_edit).performClick();
        request = started(my);
        final AddressDetailActivity edit = open(AddressDetailActivity.class, request);
        // The edit screen fills its fields after loading the address, so wait for the name before
        // checking the title and region.
        waitFor(() -> "钱七".equals(text(edit, R.id.et_name)));
        assertEquals("编辑收货地址", text(edit, R.id.tvTitle));
        assertEquals("江苏省南京市玄武区", text(edit, R.id.tv_region));
        type(edit, R.id.et_address, "中山路2号");
        click(edit, R.id.tv_save);
        waitFor(edit::isFinishing);
        returnTo(my, request, edit);
        waitFor(() -> "中山路2号".equals(rowText(my, 0, R.id.tv_address)));
        // Only the street changes; the district code must survive the edit.
        assertEquals("320102", addresses().getJSONObject(0).getString("district"));
    }

    @Test
    public void examDirectionsAreEditedAndSaved() {
        newUser();
        final ExamTypeActivity exam = follow(mineRow(R.id.ll_examination));
        // The exam type list is expected to hold 8 directions.
        waitFor(() -> rows(exam) == 8);
        Button edit = (Button) exam.findViewById(R.id.btnEdit);
        // The first click enters edit mode and relabels the button 保存; saving with nothing chosen
        // is refused.
        click(exam, R.id.btnEdit);
        assertEquals("保存", edit.getText().toString());
        click(exam, R.id.btnEdit);
        assertEquals("请选择备考方向", toast());
        // Choosing rows 0 and 2 shows their delete marks, and saving stores exam_direction as "1,
        // 3".
        row(exam, 0).performClick();
        row(exam, 2).performClick();
        assertEquals(View.VISIBLE, row(exam, 2).findViewById(R.id.iv_delete).getVisibility());
        click(exam, R.id.btnEdit);
        waitFor(() -> "保存成功".equals(toast()));
        assertEquals("编辑", edit.getText().toString());
        assertEquals("1, 3", userInfo().getString("exam_direction"));
    }

    @Test
    public void liveRemindersAreSwitchedOffAndOn() {
        newUser();
        final SettingActivity setting = follow(mineRow(R.id.ll_setting));
        final CheckBox cb0 = (CheckBox) setting.findViewById(R.id.cb0);
        // A new user starts with live reminders on; each click flips the flag on the server and in
        // the cached login user, which the wait watches.
        assertTrue(cb0.isChecked());
        cb0.performClick();
        waitFor(() -> MyApplication.getInstance().getLoginUser().getIs_remind() == 0);
        assertEquals("已关闭直播提醒", toast());
        assertFalse(cb0.isChecked());
        assertEquals(0, userInfo().getIntValue("is_remind"));
        cb0.performClick();
        waitFor(() -> MyApplication.getInstance().getLoginUser().getIs_remind() == 1);
        assertTrue(cb0.isChecked());
        assertEquals(1, userInfo().getIntValue("is_remind"));
    }

    @Test
    public void cacheIsClearedAndTheSizeDrops() throws Exception {
        login();
        File junk = new File(MyApplication.getInstance().getCacheDir(), "junk.bin");
        // 300 KiB of junk, 307200 bytes, makes the shown cache size non-zero; after confirming,
        // the label reads 0.00M and the file is gone.
        Files.write(junk.toPath(), new byte[300 * 1024]);
        SettingActivity setting = follow(mineRow(R.id.ll_setting));
        assertNotEquals("0.00M", text(setting, R.id.tv_cache));
        click(setting, R.id.ll_clear);
        answer(-1);
        assertEquals("0.00M", text(setting, R.id.tv_cache));
        assertEquals("缓存清理成功!", toast());
        assertFalse(junk.exists());
    }

    @Test
    public void feedbackIsSentAndAboutUsIsShown() {
        login();
        SettingActivity setting = follow(mineRow(R.id.ll_setting));
        click(setting, R.id.ll_feedback);
        final FeedBackActivity feedback = follow(setting);
        // Empty feedback is refused; sent feedback closes the screen with a thanks toast.
        click(feedback, R.id.tv_save);
        assertEquals("请输入内容", toast());
        type(feedback, R.id.et_content, "希望增加夜间模式");
        click(feedback, R.id.tv_save);
        waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈", toast());

        click(setting, R.id.ll_aboutus);
        final AboutUsActivity about = follow(setting);
        // The about text comes from the server and must appear verbatim once the screen has loaded
        // it.
        final String text = api("/api/User/abouts").getString("data");
        waitFor(() -> text.equals(text(about, R.id.tv_content)));
    }

    @Test
    public void messagesAreListedPagedAndOpened() throws Exception {
        login();
        final MessageActivity messages = follow(mineRow(R.id.ll_message));
        JSONObject first = api("/api/User/getMessage", "token", MyApplication.getToken(), "p", "1").getJSONArray("data").getJSONObject(0);
        waitFor(() -> rows(messages) == 10);
        assertEquals(first.getString("title"), rowText(messages, 0, R.id.tv_type));
        assertEquals(first.getString("content"), rowText(messages, 0, R.id.tv_content));
        RecyclerView rv = list(messages);
        // Shrinking the list to 300 pixels and scrolling far past the end reaches the last row and
        // loads the next page; 11 rows means page two added one message.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 300);
        rv.scrollBy(0, 100000);
        waitFor(() -> rows(messages) == 11);
        // Scroll back so row 0 is bound and can be clicked.
        rv.scrollToPosition(0);

        row(messages, 0).performClick();
        CustomWebViewActivity detail = follow(messages);
        assertEquals("消息详情", text(detail, R.id.tvTitle));
        String url = shadowOf((WebView) detail.findViewById(R.id.wv)).getLastLoadedUrl();
        // The detail WebView loads the server's message page for that id, and that page must
        // contain the message title.
        assertEquals(server.url() + "/api/User/getMessageInfo/id/" + first.getString("id"), url);
        assertTrue(new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string()
                .contains(first.getString("title")));
    }

    @Test
    public void customerServiceDialogOpensFromTheMeTab() {
        login();
        MainActivity main = mineRow(R.id.ll_customer);
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogCustomer && dialog.isShowing());
        // Opening customer service also requests a permission with request code 1.
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);
        JSONObject service = api("/api/CourseCommon/getCustomerService").getJSONObject("data");
        String mobile = service.getString("mobile");
        // The dialog text is built from the server's qq and mobile fields.
        assertNotNull(withText(dialog.getWindow().getDecorView(), "如有疑问，请联系在线客服，我们将尽快为您解答\n客服QQ："
                + service.getString("qq") + "\n客服电话：" + mobile));
        // Continuing dismisses the dialog and opens the dialer with the service number.
        withText(dialog.getWindow().getDecorView(), "继续").performClick();
        assertFalse(dialog.isShowing());
        Intent dial = started(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + mobile, dial.getDataString());
    }
}
