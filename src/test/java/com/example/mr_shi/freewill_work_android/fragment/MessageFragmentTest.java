/*
 * Exercises MainActivity's message tab and the screens it opens, against the fake ApiServer and a
 * test NIM client. Incoming messages are injected with MsgService.receive, recent-contact rows are
 * located by their text, and each tap is followed into the activity it started with open. Requests
 * go through OkHttpUtils, so settle waits for that shared client's dispatcher to drain before
 * idling the main looper to run the callbacks. Results on the server side are read back from
 * State, and the values stored in setUp decide which user and office every screen loads.
 */
package com.example.mr_shi.freewill_work_android.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.example.mr_shi.freewill_work_android.*;
import com.example.mr_shi.freewill_work_android.activity.office.*;
import com.example.mr_shi.freewill_work_android.utils.extension.GuessAttachment;
import com.example.mr_shi.freewill_work_android.utils.preference.Preferences;
import com.google.zxing.activity.CaptureActivity;
import com.netease.nim.avchatkit.AVChatProfile;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.*;
import com.netease.nimlib.sdk.msg.model.*;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.*;

import apiserver.*;

import static com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P;
import static com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.Team;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    private static final String ME = "1814000000000001", LI = "1814000000000002", SERVICE = "1811053977000002";
    private ApiServer server;
    private State state;

    /**
     * The room flag, JpushCount and the call flag are static and changed by some tests, so they
     * are reset before each test.
     */
    @Before
    public void setUp() {
        server = ApiServer.start();
        state = server.state();
        Preferences.saveLogiongBean("{\"CodeStatus\":20000,\"BodyContent\":{\"Id\":\"1812000000000001\",\"NickName\":\"张三\"}}");
        Preferences.saveOfficeId("1813000000000001");
        Preferences.saveOfficeName("研发部");
        Preferences.saveUserAccount(ME);
        Preferences.saveUserToken("tk");
        NIMClient.init(RuntimeEnvironment.getApplication(), new LoginInfo(ME, "tk"));
        FreewillApplication.isJoinRoom = false;
        FreewillApplication.JpushCount = 0;
        AVChatProfile.getInstance().setAVChatting(false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Waits for every answer and runs its callback. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 200 && OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idle();
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Takes the next started Intent, checks that it targets the expected class, and builds that
     * activity from it. A click that started nothing leaves the Intent null and fails here.
     */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Depth-first search over the view tree for the first TextView whose text equals the given
     * string. Callers use a null result to assert that an entry is absent.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** Row of a recent contact: name, digest, unread. */
    private static ViewGroup row(Activity main, String name) {
        return (ViewGroup) find(main, name).getParent();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(ViewGroup row, int i) {
        return ((TextView) row.getChildAt(i)).getText().toString();
    }

    /**
     * Measures and lays out the list at 2000 by 2000 pixels so a view holder exists for the
     * position. A position outside that area has no holder.
     */
    private static View item(RecyclerView list, int position) {
        int size = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 2000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Receiving a message first makes the contact appear in the recent list, so its row can be
     * tapped to open the chat.
     */
    private static Activity chat(String account) {
        MainActivity main = start();
        MsgService.receive(MessageBuilder.createTextMessage(account, P2P, "在吗"));
        click(row(main, account));
        return open(main, MessageActivity.class);
    }

    /**
     * The intro popup shows on the first start, and confirming it stores "SHOW". The office name
     * is read again on resume and on recreate. A further MainActivity leaves the same popup as the
     * latest, so no new one was shown.
     */
    @Test
    public void introPopupShowsOnceAndOfficeNameFollowsRename() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        click(pop.getContentView().findViewById(R.id.tv_cirfim));
        assertFalse(pop.isShowing());
        assertEquals("SHOW", Preferences.getShowMessageType());
        TextView office = c.get().findViewById(R.id.tv_office);
        assertEquals("研发部", office.getText().toString());
        Preferences.saveOfficeName("研发中心");
        c.pause().resume();
        assertEquals("研发中心", office.getText().toString());
        office = c.recreate().get().findViewById(R.id.tv_office);
        assertEquals("研发中心", office.getText().toString());
        assertEquals("研发中心", Preferences.getOfficeName());
        start();
        assertSame(pop, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void roomIconFollowsMemberType() throws Exception {
        // MemberType 2 must end with the room icon visible and 0 with it hidden. The icon is first
        // set the opposite way so the server's answer has to change it.
        for (int type : new int[]{2, 0}) {
            state.member(ME).MemberType = type;
            View icon;
            // Holding the state lock keeps the server's answer from arriving before the icon is
            // forced the other way.
            synchronized (state) { // the server answers only after the icon is set the other way
                icon = start().findViewById(R.id.iv_room);
                icon.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
            }
            settle();
            assertEquals(type == 0 ? View.GONE : View.VISIBLE, icon.getVisibility());
        }
        // The activity is destroyed while its request is still held back, and settle then lets the
        // late answer arrive at a closed screen.
        synchronized (state) { // the tabs close before the server answers
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        settle();
    }

    @Test
    public void recentContactsListUnread() {
        MainActivity main = start();
        MsgService.receive(MessageBuilder.createTextMessage(LI, P2P, "周会改到周五"));
        ViewGroup row = row(main, LI);
        assertEquals("周会改到周五", text(row, 1));
        assertEquals("1", text(row, 2));
        TextView badge = main.findViewById(R.id.tv_badge);
        assertTrue(badge.isShown() && badge.getText().toString().equals("1"));
    }

    /**
     * With JpushCount at 2 and two unread messages the badge reads 4. It drops as each row is
     * opened, until it is hidden.
     */
    @Test
    public void digestOfEachKindAndBadgeFromUnread() {
        FreewillApplication.JpushCount = 2;
        MainActivity main = start();
        MsgService.receive(MessageBuilder.createCustomMessage(LI, P2P, new GuessAttachment(GuessAttachment.Guess.Bu)));
        IMMessage tip = MessageBuilder.createTipMessage("1814000000000003", P2P);
        tip.setContent("提醒");
        // The tip's digest comes from the "content" remote extension, not from setContent.
        tip.setRemoteExtension(Collections.<String, Object>singletonMap("content", "王五撤回了一条消息"));
        MsgService.receive(tip);
        assertEquals("布", text(row(main, LI), 1));
        assertEquals("王五撤回了一条消息", text(row(main, "1814000000000003"), 1));
        TextView badge = main.findViewById(R.id.tv_badge);
        assertEquals("4", badge.getText().toString());
        click(row(main, LI));
        assertEquals("3", badge.getText().toString());
        click(row(main, "1814000000000003"));
        assertEquals(View.GONE, badge.getVisibility());
    }

    /**
     * A one-to-one chat offers the voice, video and SMS-reminder actions; a team chat built from a
     * Team message has no voice action.
     */
    @Test
    public void tappingContactOpensChatWithItsActions() {
        Activity chat = chat(LI);
        for (String action : Arrays.asList("语音通话", "视频通话", "短信提醒")) assertNotNull(find(chat, action));
        MainActivity main = start();
        MsgService.receive(MessageBuilder.createTextMessage("team0001", Team, "大家好"));
        click(row(main, "team0001"));
        Activity teamChat = open(main, MessageActivity.class);
        assertEquals(Team, teamChat.getIntent().getSerializableExtra(MessageActivity.EXTRA_TYPE));
        assertNull(find(teamChat, "语音通话"));
    }

    @Test
    public void avChatActionStartsCall() {
        Activity chat = chat(LI);
        click(find(chat, "视频通话"));
        Intent call = shadowOf(chat).getNextStartedActivity();
        assertEquals(AVChatActivity.class.getName(), call.getComponent().getClassName());
    }

    /**
     * The voice action is refused in turn while a room is joined, while there is no active
     * network, and for the official service account. The saved NetworkInfo is put back before the
     * last check.
     */
    @Test
    public void avChatActionRefusals() {
        Activity chat = chat(LI);
        FreewillApplication.isJoinRoom = true;
        click(find(chat, "语音通话"));
        assertEquals("正在进行聊天室通话，请先退出", toast());
        FreewillApplication.isJoinRoom = false;
        ConnectivityManager cm = chat.getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        click(find(chat, "语音通话"));
        assertEquals(chat.getString(R.string.network_is_not_available), toast());
        shadowOf(cm).setActiveNetworkInfo(network);
        Activity service = chat(SERVICE);
        click(find(service, "语音通话"));
        assertEquals("闲小将是官方客服，请给她留言哟~", toast());
    }

    @Test
    public void tipActionRemindsBySmsAndPostsTip() throws Exception {
        Activity chat = chat(LI);
        click(find(chat, "短信提醒"));
        settle();
        assertNotNull(find(chat, "已短信提醒Ta回复"));
        // Index 3 assumes the seed already holds three reminders and the new one is appended after
        // them.
        assertEquals(LI, state.reminders.get(3).HostMemberId);
    }

    @Test
    public void tipActionRefusedForOfficialAccountAndOnServerFailure() throws Exception {
        Activity service = chat(SERVICE);
        click(find(service, "短信提醒"));
        assertEquals("闲小将是官方客服，请给她留言哟~", toast());
        // For a member of another office the server refuses the reminder, so no confirmation tip
        // is posted in the chat.
        Activity stranger = chat("1814000000000011"); // member of another office
        click(find(stranger, "短信提醒"));
        settle();
        assertNull(find(stranger, "已短信提醒Ta回复"));
    }

    /**
     * After settle the invite list holds the 8 office members. Tapping the first one selects it,
     * which shows the heads list and hides the add row, and tapping again reverses that. The group
     * name is checked before the invitees; once both are given, the screen finishes and the new
     * group appears in the recent list.
     */
    @Test
    public void addTeamValidatesAndCreatesGroup() throws Exception {
        MainActivity main = start();
        click(find(main, RecentContactsFragment.ADD_TEAM_TEXT));
        CreatRoomActivity room = open(main, CreatRoomActivity.class);
        RecyclerView invite = room.findViewById(R.id.recy_invite);
        RecyclerView heads = room.findViewById(R.id.recy_head);
        View addRow = room.findViewById(R.id.rl_addinvite);
        settle();
        assertEquals(8, invite.getAdapter().getItemCount());
        click(item(invite, 0));
        assertTrue(heads.isShown() && !addRow.isShown() && heads.getAdapter().getItemCount() == 1);
        click(item(invite, 0));
        assertTrue(!heads.isShown() && addRow.isShown());
        click(room.findViewById(R.id.rl_cirfim));
        assertEquals("请输入讨论组名字", toast());
        ((EditText) room.findViewById(R.id.et_teamname)).setText("周会");
        click(room.findViewById(R.id.rl_cirfim));
        assertEquals("请邀请办公室成员进入该讨论组", toast());
        ((EditText) room.findViewById(R.id.et_them)).setText("每周例会");
        click(item(invite, 0));
        click(room.findViewById(R.id.rl_cirfim));
        assertTrue(room.isFinishing());
        assertNotNull(find(main, "周会"));
    }

    /**
     * The first scan tap opens the intro screen, and confirming it stores "SHOW", so the later tap
     * goes straight to the camera.
     */
    @Test
    public void scanIntroThenQrLogin() throws Exception {
        MainActivity main = start();
        click(main.findViewById(R.id.rl_sca));
        ScaninfoActivity info = open(main, ScaninfoActivity.class);
        click(info.findViewById(R.id.tv_confirm));
        assertTrue(info.isFinishing());
        assertEquals("SHOW", Preferences.getScan());
        scan(main, "work_3f9c2a7e51", "登录成功");
        assertEquals(1, state.qrCodes.get(0).IsLogin);
    }

    /**
     * With the intro already marked as seen, both scans go straight to the camera. The first code
     * is answered as expired and the second as unrecognised, and the stored QR record stays not
     * logged in.
     */
    @Test
    public void scanResultBranches() throws Exception {
        Preferences.saveScan("SHOW");
        MainActivity main = start();
        scan(main, "work_0b7d44e2a8", "二维码已过期");
        scan(main, "https://example.com/3f9c2a7e51", "二维码识别错误");
        assertEquals(0, state.qrCodes.get(0).IsLogin);
    }

    /**
     * Fakes the camera's reply with the request code and the qr_scan_result extra that
     * MainActivity reads, then waits for the server's answer and checks the toast it produced.
     */
    private static void scan(MainActivity main, String text, String toast) throws InterruptedException {
        click(main.findViewById(R.id.rl_sca));
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), camera.getComponent().getClassName());
        shadowOf(main).receiveResult(camera, 161, new Intent().putExtra("qr_scan_result", text));
        settle();
        assertEquals(toast, toast());
    }

    /**
     * An empty phone number is refused without a server call, a number that already belongs to a
     * member is refused by the server, and a new number succeeds and closes the screen.
     */
    @Test
    public void inviteAddsMemberByPhone() throws Exception {
        MainActivity main = start();
        click(main.findViewById(R.id.rl_add));
        InvitemembersActivity invite = open(main, InvitemembersActivity.class);
        click(invite.findViewById(R.id.tv_invite));
        assertEquals("请输入手机号码", toast());
        EditText phone = invite.findViewById(R.id.et_phone);
        phone.setText("13800000002");
        click(invite.findViewById(R.id.tv_invite));
        settle();
        assertEquals("该手机号已是办公室成员", toast());
        phone.setText("13900000001");
        click(invite.findViewById(R.id.tv_invite));
        settle();
        assertEquals("邀请成功", toast());
        assertTrue(invite.isFinishing());
    }
}
