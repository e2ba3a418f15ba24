/*
 * Drives the voice-room flow end to end under Robolectric: each test starts the fake ApiServer,
 * clears the application's room flags and the AVChatManager singleton, stores a login in
 * Preferences, then clicks from MainActivity into AvRoomActivity. Effects on the server are
 * checked by polling the shared State with await, while SDK callbacks are pushed in through
 * av.fromServer. The member RecyclerView is measured and laid out by hand so its rows exist, and
 * each row's head colour filter tells online from offline members. The tests rely on the seeded
 * office data and on the main looper being idled after every click.
 */
package com.example.mr_shi.freewill_work_android.activity.office;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.mr_shi.freewill_work_android.FreewillApplication;
import com.example.mr_shi.freewill_work_android.MainActivity;
import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.utils.preference.Preferences;
import com.netease.nim.avchatkit.AVChatProfile;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import apiserver.ApiServer;
import apiserver.State;

@RunWith(RobolectricTestRunner.class)
public class AvRoomTest {
    private static final String OFFICE = "1813000000000001";
    private static final String ME = "1814000000000002"; // 李四, offline in the seed
    private static final String OTHER = "1814000000000005"; // 孙七, offline
    private static final String IN_CALL = "正在进行视频通话，请先退出";
    /**
     * The live data behind the running server: tests write to it (a member's Online flag, extra
     * users and members) to shape the server's answers, and read it back to see what the app's
     * requests changed.
     */
    private State state;
    /**
     * Taken right after reset, so callbacks sent through fromServer reach the activity built later
     * in the same test.
     */
    private AVChatManager av;

    /**
     * The FreewillApplication flags and the AVChatManager and AVChatProfile singletons are static
     * and outlive a test in the same JVM, so they are cleared here. The login bean, office and
     * account must be stored before any activity reads Preferences in onCreate.
     */
    @Before
    public void setUp() {
        state = ApiServer.start().state();
        FreewillApplication.isJoinRoom = false;
        FreewillApplication.isCreatRoom = false;
        FreewillApplication.isBoos = false;
        AVChatManager.reset();
        av = AVChatManager.getInstance();
        AVChatProfile.getInstance().setAVChatting(false);
        Preferences.saveLogiongBean("{\"CodeStatus\":20000,\"BodyContent\":{\"Id\":\"1812000000000002\"}}");
        Preferences.saveOfficeId(OFFICE);
        Preferences.saveOfficeName("研发部");
        Preferences.saveUserAccount(ME);
        Preferences.saveUserToken("im-token");
        // Stores the value the main screen saves once its intro popup is confirmed, so that popup
        // stays hidden and latestPopup in these tests returns the room's own hint.
        Preferences.saveShowMessageType("SHOW");
        NIMClient.init(RuntimeEnvironment.getApplication(), new LoginInfo(ME, "im-token"));
    }

    @After
    public void tearDown() {
        ApiServer.current().stop();
    }

    /**
     * The first entry through tv_join creates the room: after the hint is confirmed, the server
     * marks this member online and stores a room id, and the list puts online heads before offline
     * ones.
     */
    @Test
    public void roomListsMembersOnlineFirstAndJoins() throws Exception {
        Activity main = main().get();
        // "1" is the public entry; the boss test below gets "2" for the stealth entry.
        Intent enter = click(main, R.id.tv_join);
        assertEquals("1", enter.getStringExtra("isstealth"));
        AvRoomActivity room = room(enter);
        assertEquals("研发部·8人", ((TextView) room.findViewById(R.id.tv_title)).getText().toString());
        PopupWindow hint = latestPopup();
        assertTrue(hint.isShowing());
        hint.getContentView().findViewById(R.id.tv_cirfim).performClick();
        assertFalse(hint.isShowing());
        // Joining finishes asynchronously after the hint is confirmed, so both server fields are
        // polled rather than read once.
        await(() -> state.member(ME).Online == 1 && "5000001".equals(state.office(OFFICE).RoomId));
        assertTrue(FreewillApplication.isJoinRoom);
        RecyclerView list = layout(room);
        assertTrue(online(list.getChildAt(0)) && online(row(room, "李四")));
        // Child 7 is the eighth and last row of the eight members; with online rows sorted first,
        // it has to be one of the offline seed members.
        assertFalse(online(list.getChildAt(7)));
        // already joined: straight to the room, no new room, and the hint stays shown once
        Intent again = click(main, R.id.rl_avroom);
        assertEquals("1", again.getStringExtra("isstealth"));
        room(again);
        // The same popup object means entering again did not create a new hint.
        assertSame(hint, latestPopup());
    }

    /** The member list fails: the user is told why and is not joined. */
    @Test
    public void memberListFailureIsShown() throws Exception {
        // One Intent from a real click is replayed into two fresh activities: first with a stored
        // user id that is not in the office, which gives the server's not-a-member message, then
        // with the server stopped, which gives the network message.
        Intent enter = click(main().get(), R.id.tv_join);
        // Swapped only after the click, so the main screen loads normally and just the room's
        // member request runs under the outside id.
        Preferences.saveLogiongBean("{\"CodeStatus\":20000,\"BodyContent\":{\"Id\":\"1812000000000099\"}}");
        Robolectric.buildActivity(AvRoomActivity.class, enter).setup();
        await(() -> "不是该办公室成员".equals(ShadowToast.getTextOfLatestToast()));
        ApiServer.current().stop();
        Robolectric.buildActivity(AvRoomActivity.class, enter).setup();
        await(() -> "请检查网络连接...".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(FreewillApplication.isJoinRoom);
    }

    @Test
    public void othersJoinSpeakLeaveAndButtonsToggle() throws Exception {
        AvRoomActivity room = room(click(main().get(), R.id.tv_join));
        int toasts = ShadowToast.shownToastCount();
        // A join callback carrying a non-success code must add no toast, so the count taken before
        // it stays the same.
        av.fromServer(o -> o.onJoinedChannel(500, null, null, 0)); // a failed join: no success toast
        assertEquals(toasts, ShadowToast.shownToastCount());
        av.fromServer(o -> o.onUserJoined(OTHER));
        await(() -> state.member(OTHER).Online == 1);
        assertTrue(online(row(room, "孙七")));
        // Both ids speak at volume 30, but only the member who has just joined is online, so only
        // that row shows its gif.
        Map<String, Integer> volumes = new HashMap<>();
        volumes.put(OTHER, 30);
        volumes.put("1814000000000007", 30); // 吴九 is offline: not marked
        av.fromServer(o -> o.onReportSpeaker(volumes, 60));
        assertEquals(View.VISIBLE, gif(room, "孙七"));
        assertEquals(View.GONE, gif(room, "吴九"));
        // A volume of 0 for the same member hides the gif again.
        av.fromServer(o -> o.onReportSpeaker(Collections.singletonMap(OTHER, 0), 0));
        assertEquals(View.GONE, gif(room, "孙七"));
        av.fromServer(o -> o.onUserLeave(OTHER, 0));
        await(() -> state.member(OTHER).Online == 0);
        assertFalse(online(row(room, "孙七")));

        // Each click flips the icon: music goes to iv_music and back to iv_openmusic, the mic
        // button to iv_openstop and back to iv_stop.
        click(room, R.id.iv_music);
        assertEquals(R.mipmap.iv_music, icon(room, R.id.iv_music));
        click(room, R.id.iv_music);
        assertEquals(R.mipmap.iv_openmusic, icon(room, R.id.iv_music));
        click(room, R.id.iv_stop);
        assertEquals(R.mipmap.iv_openstop, icon(room, R.id.iv_stop));
        click(room, R.id.iv_stop);
        assertEquals(R.mipmap.iv_stop, icon(room, R.id.iv_stop));
    }

    /** 研发部 grown to 40 members: each join re-sorts the list without breaking the sort's contract. */
    @Test
    public void bigOfficeKeepsOnlineFirstAsMembersJoin() throws Exception {
        // i from 10 to 41 adds 32 users and members, bringing the office to 40. Each id is its
        // prefix plus two digits, so it has the same length as the seed ids.
        for (int i = 10; i < 42; i++) {
            State.User user = new State.User();
            user.Id = "18120000000000" + i;
            user.NickName = "成员" + i;
            state.users.add(user);
            State.Member member = new State.Member();
            member.OfficeMemberId = "18140000000000" + i;
            member.OfficeId = OFFICE;
            member.UserInfoId = user.Id;
            state.members.add(member);
        }
        AvRoomActivity room = room(click(main().get(), R.id.tv_join));
        for (int i = 10; i < 42; i++) {
            String member = "18140000000000" + i;
            // The lambda needs an effectively final value, hence the per-iteration local member.
            av.fromServer(o -> o.onUserJoined(member));
        }
        RecyclerView list = layout(room);
        boolean offlineSeen = false;
        // Once an offline row has been seen, no later row may be online, so the list is
        // online-first. Only rows laid out inside the 4000-pixel height are checked.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertFalse(offlineSeen && online(list.getChildAt(i)));
            offlineSeen |= !online(list.getChildAt(i));
        }
        // Proves at least one offline row was checked, so the loop above did not pass by finding
        // nothing.
        assertTrue(offlineSeen);
    }

    /**
     * Back finishes the room but keeps the user joined, so on resume the main screen hides tv_join
     * and shows iv_replace. Hanging up with iv_des clears both room flags and restores an unmuted
     * mic and speaker mode, although music and mic were toggled first, and the server marks the
     * member offline.
     */
    @Test
    public void backStaysInRoomAndHangUpLeaves() throws Exception {
        ActivityController<MainActivity> main = main();
        AvRoomActivity room = room(click(main.get(), R.id.tv_join));
        await(() -> state.member(ME).Online == 1);
        click(room, R.id.back);
        assertTrue(room.isFinishing());
        main.pause().resume();
        assertEquals(View.GONE, main.get().findViewById(R.id.tv_join).getVisibility());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.iv_replace).getVisibility());

        room = room(click(main.get(), R.id.rl_avroom));
        click(room, R.id.iv_music);
        click(room, R.id.iv_stop);
        click(room, R.id.iv_des);
        assertTrue(room.isFinishing());
        assertFalse(FreewillApplication.isJoinRoom || FreewillApplication.isCreatRoom || FreewillApplication.microphoneMute);
        assertTrue(FreewillApplication.speakerMode);
        await(() -> state.member(ME).Online == 0);
        main.pause().resume();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.tv_join).getVisibility());
    }

    /**
     * The first click creates the room, and later entries take the existing-room path. That path
     * refuses with a toast, and starts nothing, while the server has this member online, and
     * enters once the flag is 0.
     */
    @Test
    public void existingRoomEntersOnlyWhenNotOnlineElsewhere() throws Exception {
        Activity main = main().get();
        click(main, R.id.tv_join); // creates the room; later entries meet 417
        state.member(ME).Online = 1;
        // No idle here: the refusal comes from a server answer, so await polls for the toast.
        main.findViewById(R.id.tv_join).performClick();
        await(() -> "请先在其他设备退出聊天室，再使用本项功能".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
        state.member(ME).Online = 0;
        main.findViewById(R.id.rl_avroom).performClick();
        assertEquals("1", started(main).getStringExtra("isstealth"));
    }

    /**
     * The call-in-progress flag refuses both entry buttons locally, so click returns null, since
     * no activity was started.
     */
    @Test
    public void callInProgressRefusesEntry() throws Exception {
        Activity main = main().get();
        AVChatProfile.getInstance().setAVChatting(true);
        assertNull(click(main, R.id.tv_join));
        assertEquals(IN_CALL, ShadowToast.getTextOfLatestToast());
        AVChatProfile.getInstance().setAVChatting(false);
        main.findViewById(R.id.tv_join).performClick();
        // The room only starts after the server answers, so started polls for the Intent.
        AvRoomActivity room = room(started(main)); // 417, free
        await(() -> FreewillApplication.isJoinRoom);
        click(room, R.id.back);
        // The toast is reset so that the final assertion reads a new refusal rather than the one
        // shown earlier with the same text.
        ShadowToast.reset();
        AVChatProfile.getInstance().setAVChatting(true);
        assertNull(click(main, R.id.rl_avroom));
        assertEquals(IN_CALL, ShadowToast.getTextOfLatestToast());
    }

    /**
     * With isBoos set, tv_join opens a choice popup instead of starting the room; rl dismisses it,
     * tv_qx enters in stealth ("2") and tv_cirfim enters in public ("1"). In stealth the mic
     * button only shows a toast and its icon stays iv_openstop.
     */
    @Test
    public void bossChoosesStealthWhichStaysMuted() throws Exception {
        FreewillApplication.isBoos = true;
        Activity main = main().get();
        assertNull(click(main, R.id.tv_join));
        PopupWindow choice = latestPopup();
        choice.getContentView().findViewById(R.id.rl).performClick();
        assertFalse(choice.isShowing());
        click(main, R.id.rl_avroom);
        latestPopup().getContentView().findViewById(R.id.tv_qx).performClick();
        Intent stealth = shadowOf(main).getNextStartedActivity();
        assertEquals("2", stealth.getStringExtra("isstealth"));
        AvRoomActivity room = room(stealth);
        await(() -> FreewillApplication.isJoinRoom);
        click(room, R.id.iv_stop);
        assertEquals("您处于隐身状态，不能发言。请退出聊天室选择公开进入后发言", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.iv_openstop, icon(room, R.id.iv_stop));
        click(room, R.id.back);
        click(main, R.id.tv_join);
        latestPopup().getContentView().findViewById(R.id.tv_cirfim).performClick();
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("isstealth"));
    }

    /**
     * Builds and idles MainActivity, then discards the first started Intent, which is the Messages
     * tab's permission request, so the next click's Intent is the one returned.
     */
    private static ActivityController<MainActivity> main() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        shadowOf(main.get()).getNextStartedActivity(); // the Messages tab's permission request
        return main;
    }

    /**
     * Returns null when the click started no activity, which the refusal tests assert.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent started(Activity activity) throws Exception {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The title ends in 人 only once the member count has been filled in, so waiting for it means
     * the member list has loaded.
     */
    private static AvRoomActivity room(Intent intent) throws Exception {
        AvRoomActivity room = Robolectric.buildActivity(AvRoomActivity.class, intent).setup().get();
        TextView title = room.findViewById(R.id.tv_title);
        await(() -> title.getText().toString().endsWith("人"));
        return room;
    }

    /**
     * Polls up to 300 times, 10 ms apart (about 3 seconds), idling the main looper on each pass so
     * callbacks posted by background responses run. The last call fails with "timed out" if the
     * condition never held.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue("timed out", done.call());
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Measures and lays out the list at 720 by 4000 pixels so the RecyclerView creates child
     * views. Rows outside that height have no child and are missed by row and by the sort check.
     */
    private static RecyclerView layout(Activity room) {
        RecyclerView list = room.findViewById(R.id.recycle_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    /**
     * Matches the row by its tv_name text and fails the test if no laid-out row has that name.
     */
    private static View row(Activity room, String name) {
        RecyclerView list = layout(room);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Online heads keep their colours; offline ones are grey (saturation 0). */
    private static boolean online(View row) {
        // An identity matrix has 1 as its first element, while a matrix with saturation 0 does
        // not, so that element separates coloured heads from grey ones. The head must carry a
        // ColorMatrixColorFilter in both states, or the cast fails.
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) ((ImageView) row.findViewById(R.id.iv_head)).getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray()[0] == 1f;
    }

    private static int gif(Activity room, String name) {
        return row(room, name).findViewById(R.id.iv_gif).getVisibility();
    }

    /**
     * Gives the resource id the ImageView's current drawable was created from, so icons can be
     * compared with R.mipmap ids.
     */
    private static int icon(Activity room, int id) {
        return shadowOf(((ImageView) room.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
