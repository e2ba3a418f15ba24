/*
 * Drives the Mine tab of MainActivity under Robolectric against a local ApiServer, then follows
 * each intent the tab starts into the screen it opens. Each test reads the server's State to check
 * what was saved, and also changes it to switch server answers between resumes. setUp gives every
 * test fresh seed data and resets the static room, owner and call flags. openMineAs seeds
 * Preferences and the NIM client as a login would, then builds the activity. Every click, resume
 * or opened screen goes through settle, so network answers and posted work reach the views before
 * any assert. started and next drain Robolectric's started-activity queue, so each test must
 * consume intents in the order they were fired.
 */
package com.example.mr_shi.freewill_work_android.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mr_shi.freewill_work_android.FreewillApplication;
import com.example.mr_shi.freewill_work_android.MainActivity;
import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.activity.office.EditOfficeNameActivity;
import com.example.mr_shi.freewill_work_android.activity.office.ManagementOfficeActivity;
import com.example.mr_shi.freewill_work_android.activity.office.OrdersActivity;
import com.example.mr_shi.freewill_work_android.activity.office.RemindActivity;
import com.example.mr_shi.freewill_work_android.activity.office.SelectOfficeActivity;
import com.example.mr_shi.freewill_work_android.activity.office.SettingActivity;
import com.example.mr_shi.freewill_work_android.activity.office.WorkInfoActivity;
import com.example.mr_shi.freewill_work_android.activity.office.WorkrecordActivity;
import com.example.mr_shi.freewill_work_android.adapter.WorkRecordAdapter;
import com.example.mr_shi.freewill_work_android.login.LogingActivity;
import com.example.mr_shi.freewill_work_android.login.UserDataActivity;
import com.example.mr_shi.freewill_work_android.utils.preference.Preferences;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import apiserver.ApiServer;
import apiserver.State;

/** The Mine tab of an office owner (张三 of 研发部, seed data) and the screens it opens; today is in 2026-12. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp")
public class MineFragmentTest {
    /**
     * Office id stored as the current office; joinRoom also uses it as the call room name.
     */
    private static final String OFFICE = "1813000000000001";
    /**
     * IM account of the logged-in owner; the in-room logout test checks this member's Online value
     * on the server.
     */
    private static final String ACCOUNT = "1814000000000001";
    /**
     * IM account of the second user: a message from it creates a chat row, and openMineAs logs in
     * as it.
     */
    private static final String LI = "1814000000000002";
    /**
     * Stored login JSON in the server's answer shape; one test deletes the NickName pair with a
     * literal replace, so that pair's exact text, trailing comma included, must stay as written.
     */
    private static final String LOGIN = "{\"CodeStatus\":20000,\"BodyContent\":{\"Id\":\"1812000000000001\",\"MobileNumber\":"
            + "\"13800000001\",\"NickName\":\"张三\",\"RealName\":\"张三\",\"JobFunction\":\"产品经理\"}}";
    /**
     * Server-side data, read for asserts and changed between resumes to flip what the server
     * answers; two tests hold its lock while closing the tabs, so the late answer can be seen
     * arriving after the screens are gone.
     */
    private State state;
    /**
     * Controller of the newest MainActivity; openMineAs replaces it, so v, started and resume
     * always act on the last one built.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        // A new server per test, so one test's edits to members, reminders or versions never reach
        // the next; tearDown stops it through current().
        state = ApiServer.start().state();
        // These flags are static and outlive a test; without the reset, a room joined in one test
        // would send the next test's switch or logout down the in-room path.
        FreewillApplication.isJoinRoom = FreewillApplication.isCreatRoom = false;
        // Default is the owner, so the owner-only rows are shown unless a test clears this before
        // building a new tab.
        FreewillApplication.isBoos = true;
        AVChatManager.reset();
    }

    @After
    public void tearDown() {
        ApiServer.current().stop();
    }

    /** Stored login, office and IM account as after a login, then the app's start and the Mine tab. */
    private void openMine() throws Exception {
        openMineAs(LOGIN, ACCOUNT);
    }

    private void openMineAs(String login, String account) throws Exception {
        // These writes must come before buildActivity: assertLoggedOut shows that a start without
        // a stored token goes straight to the login screen.
        Preferences.saveLogiongBean(login);
        Preferences.saveOfficeId(OFFICE);
        Preferences.saveOfficeName("研发部");
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken("imtoken");
        // Logs the IM client in with the same account and token; userDataSavesAndGate logs it out
        // to reach the no-IM branch.
        NIMClient.init(RuntimeEnvironment.getApplication(), new LoginInfo(account, "imtoken"));
        main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.tab_mine));
    }

    /** Until no request is running and the main looper has run what they posted. */
    private static void settle() throws Exception {
        // Ends after three rounds in a row with no running OkHttp call, or after 500 rounds. A
        // running call resets quiet to 0, so a short gap between an answer and the request it
        // triggers does not end the wait. Example: running counts 1,0,0,1,0,0,0 end the loop after
        // the seventh round.
        for (int quiet = 0, i = 0; quiet < 3 && i < 500; i++) {
            Thread.sleep(10);
            // idleFor also moves the looper's clock forward by 20 ms, so short delayed posts and
            // timers run, not only queued work.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            quiet = OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0 ? quiet + 1 : 0;
        }
    }

    private static void click(View view) throws Exception {
        // performClick runs the listener synchronously; the requests it starts only finish inside
        // settle.
        view.performClick();
        settle();
    }

    private void resume() throws Exception {
        // A pause and resume re-runs the tab's onResume, which is how tests make it reload from
        // Preferences and the server.
        main.pause().resume();
        settle();
    }

    private View v(int id) {
        // Searches only the MineFragment's view, so the lookup stays within the Mine tab; gives
        // null when no such fragment is attached.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView().findViewById(id);
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searches from the decor view, so any view in the window can be found, including ones
        // outside the content layout.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The next started intent other than the Messages tab's permission request. */
    private Intent started() {
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // Skips any intent whose action ends in REQUEST_PERMISSIONS by calling itself again;
        // returns null once the queue is empty, which tests assert to show a click started
        // nothing.
        return intent != null && intent.getAction() != null && intent.getAction().endsWith("REQUEST_PERMISSIONS") ? started() : intent;
    }

    /** The next started intent, of this activity class name or action. */
    private Intent next(String expected) {
        Intent intent = started();
        // Explicit intents are matched by target class name and implicit ones, such as
        // ACTION_VIEW, by action.
        assertEquals(expected, intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        // setup runs create through resume; settle then lets the screen's first loads land.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Each row: "[header]name" when the row shows its type header, else the name. */
    private static String rows(RecyclerView rv) {
        StringBuilder s = new StringBuilder();
        // Only attached children are read, so rows scrolled out of view are missing; the tall
        // screen set in @Config keeps every seed row laid out.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            View type = row.findViewById(R.id.tv_type);
            // A row shows its tv_type header only when it starts a new group, so "[组长]李四 王五" means
            // two leaders, with the header on the first.
            s.append(type.getVisibility() == View.VISIBLE ? "[" + ((TextView) type).getText() + "]" : "").append(text(row, R.id.tv_name)).append(' ');
        }
        return s.toString().trim();
    }

    private static View byText(View root, String text) {
        // contentEquals accepts any CharSequence, so styled text matches too.
        View found = root instanceof TextView && text.contentEquals(((TextView) root).getText()) ? root : null;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = byText(((ViewGroup) root).getChildAt(i), text);
            // A later match replaces an earlier one, so the last matching view in depth-first
            // order is returned, or null when none match.
            found = v != null ? v : found;
        }
        return found;
    }

    private static void joinRoom() {
        // Puts the call manager into a created, joined room with RTC on and sets both flags: the
        // state that switching office and logout must undo.
        AVChatManager.getInstance().createRoom(OFFICE, null, new NoCallback());
        AVChatManager.getInstance().joinRoom2(OFFICE, AVChatType.AUDIO, new NoCallback());
        AVChatManager.getInstance().enableRtc();
        FreewillApplication.isJoinRoom = FreewillApplication.isCreatRoom = true;
    }

    @SuppressWarnings("rawtypes")
    private static class NoCallback implements AVChatCallback {
        public void onSuccess(Object o) { }
        public void onFailed(int code) { }
        public void onException(Throwable e) { }
    }

    @Test
    public void profileAndRowsByConfigAndOwner() throws Exception {
        openMine();
        // Profile header lookups below go through this view.
        View root = v(R.id.messages_fragment);
        assertEquals("张三", text(root, R.id.tv_name));
        assertEquals("职能： 产品经理", text(root, R.id.tv_job));
        assertEquals("13800000001", text(root, R.id.tv_phone));
        assertEquals(View.VISIBLE, v(R.id.rl_gloffice).getVisibility());
        assertEquals(View.VISIBLE, v(R.id.rl_orders).getVisibility());
        FreewillApplication.isBoos = false; // a new Mine tab in an office of someone else
        // A new MainActivity, so the new tab reads the owner flag at creation and hides both owner
        // rows.
        openMine();
        settle();
        root = v(R.id.messages_fragment);
        assertEquals(View.GONE, v(R.id.rl_orders).getVisibility());
        assertEquals(View.GONE, v(R.id.rl_gloffice).getVisibility());
        FreewillApplication.isBoos = true;
        // With the server's config flag off, the next resume hides the orders row even for the
        // owner.
        state.IsShowOfficeOrder = 0;
        resume();
        assertEquals(View.GONE, v(R.id.rl_orders).getVisibility());
        // No stored login: the header falls back to the logged-out text and hides the phone.
        Preferences.saveLogiongBean(null);
        resume();
        assertEquals("点击登录", text(root, R.id.tv_name));
        assertEquals(View.GONE, v(R.id.tv_phone).getVisibility());
        synchronized (state) { // the config answer comes after the tabs closed
            main.pause().resume().pause().stop().destroy();
        }
        // Lets the late answer reach the destroyed tab; the test passes only if nothing throws.
        settle();
    }

    @Test
    public void userDataSavesAndGate() throws Exception {
        openMine();
        click(v(R.id.rl_userinfo));
        Activity data = open(UserDataActivity.class, next(UserDataActivity.class.getName()));
        assertEquals("产品经理", text(data, R.id.et_job));
        ((EditText) data.findViewById(R.id.et_nickname)).setText("小张");
        ((EditText) data.findViewById(R.id.et_realname)).setText("");
        ((EditText) data.findViewById(R.id.et_job)).setText("架构师");
        click(data.findViewById(R.id.tv_next));
        // A successful save closes the edit screen.
        assertTrue(data.isFinishing());
        assertEquals("架构师", state.user("1812000000000001").JobFunction);
        resume();
        // The tab shows the new nickname after a resume.
        assertEquals("小张", text(v(R.id.rl_userinfo), R.id.tv_name));
        assertEquals("职能： 架构师", text(v(R.id.rl_userinfo), R.id.tv_job));
        // no nickname: nothing; no IM login: the network toast
        Preferences.saveLogiongBean(LOGIN.replace("\"NickName\":\"张三\",", ""));
        resume();
        click(v(R.id.rl_userinfo));
        // Nothing opens. The toast is still the one left by the earlier save, which shows this
        // click added no toast of its own.
        assertNull(started());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // With the IM client logged out, the same click takes the network-toast branch instead.
        NIMClient.getService(AuthService.class).logout();
        click(v(R.id.rl_userinfo));
        assertNull(started());
        assertEquals("请检查网络连接...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchOfficeLeavesRoom() throws Exception {
        openMine();
        joinRoom();
        click(v(R.id.rl_office));
        // The office picker is opened with "2" in the isShow extra, and the click has already left
        // the room.
        assertEquals("2", next(SelectOfficeActivity.class.getName()).getStringExtra("isShow"));
        assertFalse(FreewillApplication.isJoinRoom || FreewillApplication.isCreatRoom);
    }

    @Test
    public void manageMembersAndRename() throws Exception {
        openMine();
        click(v(R.id.rl_gloffice));
        // The controller is kept so the screen can be paused and resumed later to reload the
        // office name.
        ActivityController<ManagementOfficeActivity> manage = Robolectric.buildActivity(ManagementOfficeActivity.class,
                next(ManagementOfficeActivity.class.getName())).setup();
        settle();
        RecyclerView rv = manage.get().findViewById(R.id.rv_member);
        assertEquals("[组长]李四 王五 [成员]赵小六 孙七 周八 吴九 官方客服", rows(rv));
        click(rv.getChildAt(2).findViewById(R.id.tv_manage)); // 设为组长
        // Promotion sets MemberType to 2 on the server, and the row moves into the leader group at
        // the same index.
        assertEquals(2, state.member("1814000000000004").MemberType);
        assertEquals("[组长]李四 王五 赵小六 [成员]孙七 周八 吴九 官方客服", rows(rv));
        assertEquals("取消组长", text(rv.getChildAt(2), R.id.tv_manage));
        click(rv.getChildAt(2).findViewById(R.id.tv_manage));
        // A second click on the same row sets MemberType back to 0.
        assertEquals(0, state.member("1814000000000004").MemberType);
        assertEquals("[组长]李四 王五 [成员]赵小六 孙七 周八 吴九 官方客服", rows(rv));
        rv.getChildAt(4).findViewById(R.id.tv_video).performClick(); // delete 周八, then 吴九 before any answer: each asks first
        // The first delete only opened a dialog: the office still has all 8 members.
        assertEquals(8, state.membersOf(OFFICE).size());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_comfirm).performClick();
        // No settle ran after the first confirm, so the list has not reloaded and index 5 is still
        // the second row to delete.
        rv.getChildAt(5).findViewById(R.id.tv_video).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_comfirm).performClick();
        settle();
        // The member is now absent from this office's rows on the server.
        assertNull(state.member(OFFICE, "1812000000000007"));
        assertEquals("[组长]李四 王五 [成员]赵小六 孙七 官方客服", rows(rv));
        // rename: stored, shown here and on the Messages tab
        click(manage.get().findViewById(R.id.rl_office_name));
        Activity edit = open(EditOfficeNameActivity.class, next(EditOfficeNameActivity.class.getName()));
        ((EditText) edit.findViewById(R.id.tv_phonenumber)).setText("产品研发部");
        click(edit.findViewById(R.id.tv_next));
        assertTrue(edit.isFinishing());
        assertEquals("产品研发部", state.office(OFFICE).OfficeName);
        // Resuming the management screen reloads the stored name into its header.
        manage.pause().resume();
        assertEquals("产品研发部", text(manage.get(), R.id.tv_office_name));
        resume();
        // The main tab's office title also shows the new name after a resume.
        assertEquals("产品研发部", text(main.get(), R.id.tv_office));
    }

    @Test
    public void ordersOfTheOffice() throws Exception {
        openMine();
        click(v(R.id.rl_orders));
        RecyclerView rv = open(OrdersActivity.class, next(OrdersActivity.class.getName())).findViewById(R.id.rv_orders);
        // The seed data has two orders for this office.
        assertEquals(2, rv.getChildCount());
        assertEquals("李四", text(rv.getChildAt(0), R.id.tv_name));
        // tv_time joins the number of days with the start and end dates.
        assertEquals("10天| 2026-12-01至2026-12-10", text(rv.getChildAt(0), R.id.tv_time));
        assertEquals("￥33.0元", text(rv.getChildAt(0), R.id.tv_money));
    }

    /** 张三 reminds 李四 by SMS from a chat; 李四 finds it under 我的 → 提醒 and removes it only on the confirm. */
    @Test
    public void remindersFromAChatShowAndRemove() throws Exception {
        openMine();
        click(v(R.id.rl_remind));
        RecyclerView own = open(RemindActivity.class, next(RemindActivity.class.getName())).findViewById(R.id.rv_remind);
        // The owner's own list first shows a seed reminder about a file.
        assertEquals("接口说明.docx", text(own.getChildAt(0), R.id.tv_content));
        // An incoming P2P message creates a session row on the Messages tab whose label is the
        // sender's account; its parent row is what takes the click.
        MsgService.receive(MessageBuilder.createTextMessage(LI, SessionTypeEnum.P2P, "在吗"));
        click((View) byText(main.get().getWindow().getDecorView(), LI).getParent());
        Activity chat = open(MessageActivity.class, next(MessageActivity.class.getName()));
        // The chat's SMS reminder action posts a reminder to the server for the other user.
        click(byText(chat.getWindow().getDecorView(), "短信提醒"));

        // A second login, as the reminded user, builds a new MainActivity over the same server
        // data.
        openMineAs("{\"CodeStatus\":20000,\"BodyContent\":{\"Id\":\"1812000000000002\",\"NickName\":\"李四\"}}", LI);
        click(v(R.id.rl_remind));
        RecyclerView rv = open(RemindActivity.class, next(RemindActivity.class.getName())).findViewById(R.id.rv_remind);
        // The new reminder is listed first, above the user's seed one.
        assertEquals(2, rv.getChildCount());
        assertEquals("张三", text(rv.getChildAt(0), R.id.tv_name));
        assertEquals("张三提醒你回复消息", text(rv.getChildAt(0), R.id.tv_content));
        click(rv.getChildAt(0).findViewById(R.id.rl_delect));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_cancel));
        // Cancel keeps the row.
        assertEquals(2, rv.getChildCount());
        click(rv.getChildAt(0).findViewById(R.id.rl_delect));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_comfirm));
        assertEquals(1, rv.getChildCount());
        assertEquals("周会改到周五", text(rv.getChildAt(0), R.id.tv_content));
        // Counts the server's reminders for all users after the one removal.
        assertEquals(3, state.reminders.size());
    }

    @Test
    public void workRecordsPagingMonthAndDetail() throws Exception {
        openMine();
        click(v(R.id.rl_worklist));
        Activity records = open(WorkrecordActivity.class, next(WorkrecordActivity.class.getName()));
        RecyclerView rv = records.findViewById(R.id.public_recyleview);
        WorkRecordAdapter adapter = (WorkRecordAdapter) rv.getAdapter();
        // page 0 is full (5), so the next is loaded: 2, a short page
        assertEquals(7, adapter.getData().size());
        assertEquals("吴九", adapter.getData().get(6).getNickName());
        // Rows show each member's hours for the month.
        assertEquals("22小时0分钟", text(rv.getChildAt(0), R.id.tv_time));
        // Child 7 comes after the seven data rows and holds the month's total.
        assertEquals("总计： 80小时0分钟", text(rv.getChildAt(7), R.id.tv_time));
        click(rv.getChildAt(0));
        Intent detail = next(WorkInfoActivity.class.getName());
        // The detail screen gets the month shown in the list through its TimeString extra.
        assertEquals("2026年12月", detail.getStringExtra("TimeString"));
        Activity info = open(WorkInfoActivity.class, detail);
        assertEquals("张三", text(info, R.id.tv_title));
        assertEquals("总计： 22小时0分钟", text(info, R.id.tv_sum));
        LinearLayout days = info.findViewById(R.id.ll_days);
        assertEquals(3, days.getChildCount());
        assertEquals("12月01日", text(days.getChildAt(0), R.id.tv_date));
        // One line per work span, each with its own duration.
        assertEquals("09:00-12:00  3小时0分钟\n13:30-18:00  4小时30分钟", text(days.getChildAt(0), R.id.tv_details));
        // the picker's previous month refreshes the list
        click(records.findViewById(R.id.ly_workrecord));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(byText(picker, "︿")); // the month wheel's up arrow
        click(byText(picker, "确定"));
        assertEquals("2026年11月", text(records, R.id.tv_time));
        // The previous month has two records, so its total row is child 2.
        assertEquals(2, adapter.getData().size());
        assertEquals("总计： 12小时0分钟", text(rv.getChildAt(2), R.id.tv_time));
    }

    @Test
    public void versionNewerOpensDownloadElseUpToDate() throws Exception {
        openMine();
        click(v(R.id.rl_setting));
        Activity setting = open(SettingActivity.class, next(SettingActivity.class.getName()));
        click(setting.findViewById(R.id.rl_version)); // server 2, app 1
        assertEquals("https://www.service.example/download/work.apk", next(Intent.ACTION_VIEW).getDataString());
        // Once the server's version equals the app's, the same click opens nothing and only shows
        // the up-to-date toast.
        state.version.ClientCurrentVersion = 1;
        click(setting.findViewById(R.id.rl_version));
        assertNull(started());
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linksOpen() throws Exception {
        openMine();
        click(v(R.id.rl_xt));
        // Each of these rows opens its web page with an ACTION_VIEW intent.
        assertEquals("https://www.company.example", next(Intent.ACTION_VIEW).getDataString());
        click(v(R.id.rl_app));
        assertEquals("https://www.company.example/m/download", next(Intent.ACTION_VIEW).getDataString());
    }

    /**
     * Checks shared by both logout paths: the login screen starts, the tabs finish, the token is
     * cleared, IM is logged out and the room flags are off.
     */
    private void assertLoggedOut() throws Exception {
        next(LogingActivity.class.getName());
        assertTrue(main.get().isFinishing());
        assertEquals("", Preferences.getUserToken());
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        assertFalse(FreewillApplication.isJoinRoom || FreewillApplication.isCreatRoom);
        // A fresh start with the cleared token goes straight to the login screen again.
        Robolectric.buildActivity(MainActivity.class).setup(); // the next cold start
        next(LogingActivity.class.getName());
    }

    @Test
    public void logoutOutOfRoom() throws Exception {
        openMine();
        click(v(R.id.rl_logout));
        assertLoggedOut();
    }

    @Test
    public void logoutInRoomReportsOfflineFirst() throws Exception {
        openMine();
        joinRoom();
        // No settle yet: while in a room, logout first reports the member offline, so before that
        // answer nothing has started and the token is still stored.
        v(R.id.rl_logout).performClick();
        assertNull(started());
        assertEquals("imtoken", Preferences.getUserToken());
        settle();
        // The report set this member's Online value to 0 on the server.
        assertEquals(0, state.member(ACCOUNT).Online);
        assertLoggedOut();
        openMine();
        joinRoom();
        synchronized (state) { // the tabs close before the server answers
            v(R.id.rl_logout).performClick();
            main.pause().stop().destroy();
        }
        settle();
        // The token is cleared when the late answer comes, even though the tabs were already
        // destroyed.
        assertEquals("", Preferences.getUserToken());
    }
}
