/*
 * Exercises helper code from the utils, receiver and bean packages under Robolectric. Each test
 * calls the helpers directly and checks what they leave behind: log lines, popup state, image
 * drawables, strings, stored preferences or a sort order. setUp starts an ApiServer and a bare
 * Activity whose content is an empty FrameLayout, giving popups a window and image views a parent.
 * tearDown shuts Glide down before stopping the server. Asynchronous steps are driven by idling
 * the main looper, with waitFor polling when real network failures are involved.
 */
package com.example.mr_shi.freewill_work_android.utils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.contrarywind.view.WheelView;
import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.bean.AddressBookBean;
import com.example.mr_shi.freewill_work_android.receiver.MyReceiver;
import com.example.mr_shi.freewill_work_android.receiver.Observer;
import com.example.mr_shi.freewill_work_android.receiver.ObserverUtils;
import com.example.mr_shi.freewill_work_android.utils.oss.Aliyun;
import com.example.mr_shi.freewill_work_android.utils.preference.Preferences;
import com.netease.nim.uikit.GlideApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    private ApiServer server;
    private Activity activity;

    @Before
    public void setUp() {
        server = ApiServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
    }

    @After
    public void tearDown() {
        GlideApp.tearDown();
        server.stop();
    }

    private static void waitFor(Callable<Boolean> cond) throws Exception {
        // Up to 300 polls 10 ms apart, idling the main looper each time; the final check fails if
        // the condition never held.
        for (int i = 0; i < 300 && !cond.call(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(cond.call());
    }

    private static List<String> logs() {
        List<String> out = new ArrayList<>();
        // Only the messages logged under the receiver's tag are gathered.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JIGUANG-Example")) out.add(item.msg);
        return out;
    }

    @Test
    public void pushReceiverLogsByAction() {
        Context app = RuntimeEnvironment.getApplication();
        String p = "cn.jpush.android.";
        Intent[] intents = {
                new Intent(p + "intent.REGISTRATION").putExtra(p + "REGISTRATION_ID", "rid1"),
                new Intent(p + "intent.MESSAGE_RECEIVED").putExtra(p + "MESSAGE", "hello"),
                new Intent(p + "intent.NOTIFICATION_RECEIVED").putExtra(p + "NOTIFICATION_ID", 7),
                new Intent(p + "intent.NOTIFICATION_OPENED"),
                new Intent(p + "intent.CONNECTION").putExtra(p + "CONNECTION_CHANGE", true)};
        for (Intent intent : intents) {
            // Every intent gets the same JSON extra, so its logged extras include "[k - v]".
            app.sendBroadcast(intent.putExtra(p + "EXTRA", "{\"k\":\"v\"}"));
        }
        shadowOf(getMainLooper()).idle();
        String all = logs().toString();
        assertTrue(all, all.contains("接收Registration Id : rid1") && all.contains("自定义消息: hello")
                && all.contains("通知的ID: 7") && all.contains("用户点击打开了通知")
                && all.contains("connected state change to true") && all.contains("[k - v]"));
        // Baseline count: the broadcasts below must add no log line.
        int count = logs().size();
        // Extras holding an empty JSON object or an empty string produce no log lines.
        app.sendBroadcast(new Intent(p + "intent.MESSAGE_RECEIVED").putExtra(p + "EXTRA", "{}"));
        app.sendBroadcast(new Intent(p + "intent.MESSAGE_RECEIVED").putExtra(p + "EXTRA", ""));
        shadowOf(getMainLooper()).idle();
        new MyReceiver().onReceive(app, new Intent(p + "intent.REGISTRATION")); // no Bundle: swallowed
        assertEquals(count, logs().size());
    }

    @Test
    public void observersNotifiedInOrder() {
        final List<String> seen = new ArrayList<>();
        final List<Observer<String>> observers = new ArrayList<>();
        Observer<String> a = t -> seen.add("a" + t);
        Observer<String> c = t -> seen.add("c" + t);
        Observer<String> b = new Observer<String>() {
            public void onEvent(String t) {
                seen.add("b" + t);
                // b removes itself while the list is being notified.
                ObserverUtils.registerObservers(observers, this, false);
            }
        };
        ObserverUtils.registerObservers(observers, a, true);
        ObserverUtils.registerObservers(observers, b, true);
        ObserverUtils.registerObservers(observers, c, true);
        ObserverUtils.notifyObservers(observers, "1");
        ObserverUtils.notifyObservers(observers, "2");
        // Removing a leaves only c.
        ObserverUtils.registerObservers(observers, a, false);
        ObserverUtils.notifyObservers(observers, "3");
        // c still gets "1" in the same pass in which b removed itself, so a removal during
        // notification does not skip the next observer; trace: a1 b1 c1, then a2 c2, then c3.
        assertEquals(Arrays.asList("a1", "b1", "c1", "a2", "c2", "c3"), seen);
    }

    private PopupWindow latestPopup() {
        // Idles first so a popup posted for later is already showing.
        shadowOf(getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void wheelPopupsReportChoiceAndClose() {
        final int[] chosen = {-1};
        ArrayList<String> options = new ArrayList<>(Arrays.asList("一", "二", "三"));
        Util.alertBottomWheelOption(activity, options, (v, i) -> chosen[0] = i);
        PopupWindow popup = latestPopup();
        View view = popup.getContentView();
        ((WheelView) view.findViewById(R.id.wv_option)).setCurrentItem(2);
        view.findViewById(R.id.btnSubmit).performClick();
        assertEquals(2, chosen[0]);
        assertFalse(popup.isShowing());

        Util.alertBottomWheelOption1(activity, options, "选择类型", (v, i) -> chosen[0] = i);
        popup = latestPopup();
        assertEquals("选择类型", ((TextView) popup.getContentView().findViewById(R.id.tvTitle)).getText().toString());
        // Cancel closes the popup without calling the listener, which is why the value is still 2
        // at the end.
        popup.getContentView().findViewById(R.id.btnCancel).performClick();
        assertFalse(popup.isShowing());

        Util.alertBottomWheelOption2(activity, Arrays.asList("x", "y"), (v, i) -> chosen[0] = i);
        popup = latestPopup();
        view = popup.getContentView();
        int top = view.findViewById(R.id.ll_container).getTop();
        // The panel starts below the popup's top edge, leaving a strip above it for the outside
        // tap.
        assertTrue(top > 0);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, top + 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, top + 5, 0));
        assertTrue(popup.isShowing()); // a tap on the panel keeps it
        // A tap just above the panel closes the popup, and it also leaves the listener uncalled.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, top - 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, top - 5, 0));
        assertFalse(popup.isShowing());
        assertEquals(2, chosen[0]);
    }

    private ImageView image() {
        ImageView iv = new ImageView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(iv, new ViewGroup.LayoutParams(100, 100));
        return iv;
    }

    private static int shown(ImageView iv) {
        // Resource id the shown drawable was created from, to tell placeholders apart.
        return shadowOf(iv.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void imageLoadersShowPlaceholderWhenLoadFails() throws Exception {
        // Nothing listens on this local port, so every network load fails.
        String url = "http://127.0.0.1:1/none.png";
        final ImageView[] ivs = {image(), image(), image(), image(), image(), image()};
        GlideUtils.GildeCircle(activity, url, R.mipmap.head_def, ivs[0]);
        GlideUtils.GildeImage(activity, url, R.mipmap.headonline_def, ivs[1]);
        GlideUtils.GildeeCircleImage(activity, url, R.mipmap.head_def, ivs[2]);
        GlideUtils.GlideGif(activity, R.drawable.ic_default_image, ivs[3]);
        new GlideBannerLoader().displayImage(activity, "/no/such/banner.jpg", ivs[4]);
        new GlideImageLoader().displayImage(activity, "/no/such/picked.jpg", ivs[5], 100, 100);
        waitFor(() -> {
            for (ImageView iv : ivs) {
                // Glide keeps its Request in the view's tag; the wait ends only once every request
                // has failed.
                Request r = (Request) iv.getTag();
                if (r == null || !r.isFailed()) return false;
            }
            return true;
        });
        assertEquals(R.mipmap.head_def, shown(ivs[0]));
        assertEquals(R.mipmap.headonline_def, shown(ivs[1]));
        assertEquals(R.mipmap.head_def, shown(ivs[2]));
        assertNull(ivs[3].getDrawable()); // not a gif, no placeholder: stays empty
        // Both local-path loaders fall back to the same default image.
        assertEquals(R.drawable.ic_default_image, shown(ivs[4]));
        assertEquals(R.drawable.ic_default_image, shown(ivs[5]));
    }

    @Test
    public void aliyunDatedDebugFolders() {
        // A login bean is stored before any folder is built.
        Preferences.saveLogiongBean("{\"BodyContent\":{\"NickName\":\"张三\"}}");
        String day = new SimpleDateFormat("yyyy_MM_dd").format(new Date());
        // Folders end in today's date in yyyy_MM_dd form and a slash.
        assertEquals("android/hear_debug_image_android/" + day + "/", Aliyun.getAliyunAndroidDir(Aliyun.DEBUG_IMAGE_DIR));
        assertEquals("android/hear_debug_sound_android/" + day + "/", Aliyun.getAliyunAndroidDir(Aliyun.DEBUG_SOUND_DIR));
        assertEquals("android/hear_debug_file_android/" + day + "/", Aliyun.getAliyunAndroidDir(Aliyun.DEBUG_FILE_DIR));
        // An unlisted type value falls back to the file folder.
        assertEquals("android/hear_debug_file_android/" + day + "/", Aliyun.getAliyunAndroidDir(9));
    }

    @Test
    public void timeRulesAndPreferences() {
        // Month strings roll over the year in both directions.
        assertEquals("202001", TimeUtils.getNextMonth("201912"));
        assertEquals("201912", TimeUtils.getLastMonth("202001"));
        assertEquals("999.0", TimeUtils.getNumberFormat(999));
        // 1500 becomes 1.5 with a K; 999 stays a plain decimal.
        assertEquals("1.5K", TimeUtils.getNumberFormat(1500));
        // The open-ended labels sort before and after any month; equal months count as in order,
        // and an unparsable start gives false.
        assertTrue(TimeUtils.compareStartEndTime("1990以前", "2000年01月"));
        assertTrue(TimeUtils.compareStartEndTime("2001年01月", "至今"));
        assertFalse(TimeUtils.compareStartEndTime("至今", "2020年01月"));
        assertFalse(TimeUtils.compareStartEndTime("2001年01月", "1990以前"));
        assertTrue(TimeUtils.compareStartEndTime("2020年03月", "2020年03月"));
        assertFalse(TimeUtils.compareStartEndTime("2020年04月", "2020年03月"));
        assertFalse(TimeUtils.compareStartEndTime("bad", "2020年03月"));
        assertTrue(TimeUtils.compareStartEndTime1("2020-01", "2020-02"));
        assertFalse(TimeUtils.compareStartEndTime1("2020-02", "2020-01"));
        assertTrue(TimeUtils.compareTwoTime("2020-01-01", "2020-01-01"));
        assertFalse(TimeUtils.compareTwoTime("2020-01-02", "2020-01-01"));
        assertFalse(TimeUtils.compareTwoTime("bad", "2020-01-01"));
        // 61999 ms is truncated to 61 s, giving 01:01; 3725000 ms is 3725 s, so the hours field
        // appears: 1:02:05.
        assertEquals("01:01", TimeUtils.stringForTime(61999));
        assertEquals("1:02:05", TimeUtils.stringForTime(3725000));

        Context app = RuntimeEnvironment.getApplication();
        Sputils.put(app, "i", 3);
        Sputils.put(app, "s", "x");
        Sputils.put(app, "b", true);
        Sputils.put(app, "l", 5L);
        Sputils.put(app, "d", 1.5d);
        SharedPreferences sp = app.getSharedPreferences("config", Context.MODE_PRIVATE);
        assertEquals(3, Sputils.getSpInt(app, "i", 0));
        assertEquals("x", Sputils.getSpString(app, "s", null));
        assertTrue(Sputils.getSpBoolean(app, "b", false));
        assertEquals(5L, Sputils.getSpLong(app, "l", 0));
        // A double passed to put is not stored in the "config" preferences.
        assertFalse(sp.contains("d"));
    }

    @Test
    public void countDownTicksThenRestores() {
        TextView button = new TextView(activity);
        button.setClickable(true);
        new CountDownTimerUtils(button, 3000, 1000).start();
        // The first tick shows the full seconds left and disables the button.
        shadowOf(getMainLooper()).idle();
        assertEquals("3s", button.getText().toString());
        assertFalse(button.isClickable());
        // The first two characters carry the countdown colour span.
        ForegroundColorSpan span = ((Spanned) button.getText()).getSpans(0, 2, ForegroundColorSpan.class)[0];
        assertEquals(0xFF4EB262, span.getForegroundColor());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2s", button.getText().toString());
        // After the count ends, the button text is restored and it becomes clickable again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isClickable());
    }

    private static AddressBookBean.BodyContentBean person(String realName, String nickName) {
        AddressBookBean.BodyContentBean b = new AddressBookBean.BodyContentBean();
        b.setRealName(realName);
        b.setNickName(nickName);
        return b;
    }

    @Test
    public void addressBookSortsByPinyin() {
        List<AddressBookBean.BodyContentBean> list = new ArrayList<>(Arrays.asList(person("", null),
                person("张三", "z"), person("1号", null), person(null, "李四"), person("Anna", null), person("王五", null)));
        Collections.sort(list);
        List<String> names = new ArrayList<>();
        // First name prefers the real name and falls back to the nickname; its initial letter is
        // the grouping key.
        for (AddressBookBean.BodyContentBean b : list) names.add(b.getFirstName() + "/" + b.getFirstLetter());
        // An empty real name with no nickname gives null and sorts first, Latin names next,
        // Chinese names by pinyin initial, and names starting with a digit last under "#".
        assertEquals(Arrays.asList("null/null", "Anna/A", "李四/L", "王五/W", "张三/Z", "1号/#"), names);
        // Two people with only empty or null names compare equal.
        assertEquals(0, person("", null).compareTo(person(null, "")));
    }
}
