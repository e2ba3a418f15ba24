/*
 * Drives the app's start-up paths in Robolectric against an API server started for each test. The
 * paths are the launcher without a login, SMS-code login, creating and choosing an office, IM
 * login and the tabs, a restart with stored credentials, and a rotation. Each step clicks a real
 * view, then settle() waits for OkHttp calls to end and runs what they posted to the main looper.
 * next() builds whatever activity the previous one started, from its own intent. Assertions read
 * both the UI and the server's State, which also supplies the issued SMS code.
 */
package com.example.mr_shi.freewill_work_android;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.mr_shi.freewill_work_android.activity.office.SelectOfficeActivity;
import com.example.mr_shi.freewill_work_android.login.LogingActivity;
import com.example.mr_shi.freewill_work_android.utils.preference.Preferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import apiserver.ApiServer;
import apiserver.State;

/** Launch, SMS-code login, office choice, IM login and the tabs, against the API server replacement. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The running server's data; its codes, users, offices, members and tokens are what the
     * assertions compare against.
     */
    private State state;

    @Before
    public void setUp() {
        // State is taken from the server just started; tearDown stops that same server through
        // ApiServer.current().
        state = ApiServer.start().state();
    }

    @After
    public void tearDown() {
        ApiServer.current().stop();
    }

    /**
     * With nothing stored, the launcher finishes at once and hands off to the login screen, and
     * the IM SDK stays logged out.
     */
    @Test
    public void coldStartWithoutLoginLandsOnLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        assertEquals(LogingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
    }

    @Test
    public void codeLoginCreateAndChooseOfficeReachesTabs() throws Exception {
        // isBoos is static and outlives a test, so it is cleared first to prove that the office
        // choice sets it.
        FreewillApplication.isBoos = false;
        LogingActivity login = Robolectric.buildActivity(LogingActivity.class).setup().get();
        text(login, R.id.et_phone).setText("13900000000");
        click(login, R.id.tv_code);
        TextView tvCode = text(login, R.id.tv_code);
        // A successful code request turns the button into a countdown of digits followed by s, and
        // makes it unclickable.
        assertTrue(tvCode.getText().toString().matches("\\d+s"));
        assertFalse(tvCode.isClickable());
        // The code is read from the server's record of what it sent, so the test assumes no fixed
        // code.
        text(login, R.id.et_code).setText(state.smsCodes.get("13900000000"));
        click(login, R.id.tv_loging);
        String userId = state.userByPhone("13900000000").Id;
        // The login response is stored raw, so finding the new user's Id in it shows that the
        // stored login belongs to this user.
        assertTrue(Preferences.getLogiongBean().contains(userId));

        SelectOfficeActivity select = next(login, SelectOfficeActivity.class);
        // Right after login the office screen shows no back button and shows the create panel.
        assertEquals(View.GONE, select.findViewById(R.id.back).getVisibility());
        assertEquals(View.VISIBLE, select.findViewById(R.id.ll_create).getVisibility());
        click(select, R.id.tv_create);
        assertEquals("办公室名称不能为空", ShadowToast.getTextOfLatestToast());
        text(select, R.id.et_office_name).setText("新办公室");
        click(select, R.id.tv_create);
        assertEquals(View.GONE, select.findViewById(R.id.ll_create).getVisibility());
        RecyclerView rv = select.findViewById(R.id.rv_office);
        // The new office appears as the first row once the list reloads.
        assertEquals("新办公室", text(rv.getChildAt(0), R.id.tv_office).getText().toString());
        rv.getChildAt(0).performClick();
        settle();

        // The office just created is the last one in the server's list; its member record gives
        // the IM account and token the app must have logged in with.
        State.Office office = state.offices.get(state.offices.size() - 1);
        String account = state.member(office.Id, userId).OfficeMemberId;
        // Choosing an office the user created sets isBoos.
        assertTrue(FreewillApplication.isBoos);
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertEquals(account, Preferences.getUserAccount());
        assertEquals(state.member(office.Id, userId).ImToken, Preferences.getUserToken());
        MainActivity main = next(select, MainActivity.class);
        assertEquals("新办公室", text(main, R.id.tv_office).getText().toString());
        assertEquals(office.Id, Preferences.getOfficeId());

        // a new process: the owner's role comes back with the stored office
        FreewillApplication.isBoos = false;
        ((FreewillApplication) RuntimeEnvironment.getApplication()).onCreate();
        // Calling onCreate on the application alone must restore the role from storage, and the
        // Mine tab's rl_gloffice row is what reveals it.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(again, R.id.tab_mine);
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_gloffice).getVisibility());
    }

    /**
     * A wrong code shows the server's message as a toast, starts no screen and stores no login.
     */
    @Test
    public void wrongCodeShowsServerMessageAndStays() throws Exception {
        LogingActivity login = Robolectric.buildActivity(LogingActivity.class).setup().get();
        text(login, R.id.et_phone).setText("13800000001");
        text(login, R.id.et_code).setText("123456");
        click(login, R.id.tv_loging);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(Preferences.getLogiongBean());
    }

    /**
     * Each button checks its own field first: the code button needs a phone number and the login
     * button needs a code.
     */
    @Test
    public void emptyFieldSendsNothing() throws Exception {
        LogingActivity login = Robolectric.buildActivity(LogingActivity.class).setup().get();
        click(login, R.id.tv_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        text(login, R.id.et_phone).setText("13800000001");
        click(login, R.id.tv_loging);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** A restart with a stored IM login: the app logs in and fetches the API token, the launcher shows the tabs. */
    @Test
    public void storedLoginGoesStraightToTabs() throws Exception {
        storeLogin();
        FreewillApplication app = (FreewillApplication) RuntimeEnvironment.getApplication();
        // Counting tokens before the restart lets the loop below wait for the new one the app
        // fetches in the background.
        int issued = state.tokens.size();
        app.onCreate();
        // The IM login is already done when onCreate returns, from the stored account and token,
        // while the API token arrives later.
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        // Polls up to 300 times at 10 ms for a new token; the extra 50 ms gives the app time to
        // keep it before the check.
        for (int i = 0; i < 300 && state.tokens.size() == issued; i++) Thread.sleep(10);
        Thread.sleep(50);
        assertTrue(state.tokens.contains(app.getAccess_token()));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // A stored login keeps the launcher open instead of forwarding it to login, and the office
        // name shown is the stored one.
        assertFalse(main.isFinishing());
        assertEquals("研发部", text(main, R.id.tv_office).getText().toString());
    }

    /** Turning the phone keeps one pair of tabs, the restored ones. */
    @Test
    public void rotationReusesRestoredTabs() throws Exception {
        storeLogin();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.recreate();
        click(main.get(), R.id.tab_mine);
        List<Fragment> tabs = main.get().getSupportFragmentManager().getFragments();
        // After recreate the fragment manager holds exactly the two restored tabs with none added
        // on top, and clicking Mine hides the first tab and shows the second.
        assertEquals(2, tabs.size());
        assertTrue(tabs.get(0).isHidden());
        assertFalse(tabs.get(1).isHidden());
    }

    /**
     * Writes what a stored login consists of: the login JSON with a success status, the office id
     * and name, and the IM account and token.
     */
    private static void storeLogin() {
        Preferences.saveLogiongBean("{\"CodeStatus\":20000,\"BodyContent\":{\"Id\":\"1812000000000001\",\"NickName\":\"张三\"}}");
        Preferences.saveOfficeId("1813000000000001");
        Preferences.saveOfficeName("研发部");
        Preferences.saveUserAccount("1814000000000001");
        Preferences.saveUserToken("imtoken");
    }

    /** Until no request runs and the main looper has run what they posted. */
    private static void settle() throws Exception {
        // Stops after three rounds in a row with no running OkHttp call, or after 500 rounds; a
        // running call resets the count. For example, with a call busy in rounds 1 to 4, the count
        // reaches 3 in round 7 and the loop ends there.
        for (int quiet = 0, i = 0; quiet < 3 && i < 500; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            quiet = OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0 ? quiet + 1 : 0;
        }
    }

    private static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        settle();
    }

    /**
     * Searches the whole decor view, so views anywhere in the window are found, not only those in
     * the content layout.
     */
    private static TextView text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * The TextView return type fixes findViewById's generic cast, so a view of another type fails
     * at the caller.
     */
    private static TextView text(View root, int id) {
        return root.findViewById(id);
    }

    /**
     * Fails unless the previous activity started exactly this type, then builds it with that
     * intent so its extras reach onCreate.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }
}
