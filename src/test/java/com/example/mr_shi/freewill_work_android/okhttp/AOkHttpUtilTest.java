package com.example.mr_shi.freewill_work_android.okhttp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.example.mr_shi.freewill_work_android.FreewillApplication;
import com.example.mr_shi.freewill_work_android.utils.LoanService;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import apiserver.ApiServer;
import apiserver.State;
import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class AOkHttpUtilTest {
    private static ApiServer server;
    private static State state;

    /** Before the Application starts, so its start-up token fetch (getTokenPost) reaches the server. */
    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
        state = server.state();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static class Answer extends StringCallback {
        String body;
        Exception error;

        @Override
        public void onError(Call call, Exception e, int id) {
            error = e;
        }

        @Override
        public void onResponse(String response, int id) {
            body = response;
        }
    }

    private interface Sender {
        void send(String url, Answer answer);
    }

    private static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static String answer(Sender sender, String url) throws Exception {
        final Answer answer = new Answer();
        sender.send(url, answer);
        await(() -> answer.body != null || answer.error != null);
        assertNull(answer.error);
        return answer.body;
    }

    /** The Authorization header the server saw on path (null: none sent). */
    private String authorizationOf(String path, Sender sender) throws Exception {
        answer(sender, LoanService.getUrl() + path);
        assertTrue(state.lastAuthorization.containsKey(path));
        return state.lastAuthorization.get(path);
    }

    @Test
    public void tokenIsFetchedThenSentAsBearer() throws Exception {
        // the app's start fetched a token with getTokenPost
        final FreewillApplication app = FreewillApplication.getInstance();
        await(() -> state.tokens.contains(app.getAccess_token()));
        assertEquals("Basic " + Base64.getEncoder().encodeToString("YOUR_APP_KEY:YOUR_APP_SECRET".getBytes(StandardCharsets.UTF_8)),
                state.lastAuthorization.get("token"));

        String bearer = "Bearer " + app.getAccess_token();
        final Map<String, String> query = new HashMap<>();
        final Map<String, Object> online = new HashMap<>();
        online.put("Id", "1814000000000013");
        online.put("Online", 1);
        final Map<String, String> reminder = new HashMap<>();
        reminder.put("Id", "1816000000000001");
        assertEquals(bearer, authorizationOf("ForPC/Get_GetWorkConfig", (url, a) -> AOkHttpUtil.doGet(url, query, a)));
        assertEquals(bearer, authorizationOf("ForPC/Post_UpdateOfficeMemberOnline", (url, a) -> AOkHttpUtil.doPost(url, online, a)));
        assertEquals(bearer, authorizationOf("ForPC/Post_EditOffice", (url, a) -> AOkHttpUtil.doJsonPost(url, "{\"Id\":\"1813000000000002\",\"OfficeName\":\"R&D\"}", a)));
        assertEquals(bearer, authorizationOf("ForPC/Post_PostDeleteOfficeReminder", (url, a) -> AOkHttpUtil.doDelect(url, reminder, a)));
        assertNull(authorizationOf("ForPC/Post_ReportRoomId", (url, a) -> AOkHttpUtil.doPut(url, query, a)));
        // the bodies went through as JSON: each call changed the server's state
        assertEquals(1, state.member("1814000000000013").Online);
        assertEquals("R&D", state.office("1813000000000002").OfficeName);
        assertEquals(2, state.reminders.size());

        String qr = "QRCode/Post_UpdateQRCode";
        assertEquals("tok 1", authorizationOf(qr, (url, a) -> AOkHttpUtil.doPostObject(url, "{}", true, "tok 1", a)));
        assertEquals("", authorizationOf(qr, (url, a) -> AOkHttpUtil.doPostObject(url, "{}", true, null, a)));
        assertNull(authorizationOf(qr, (url, a) -> AOkHttpUtil.doPostObject(url, "{}", false, "tok 1", a)));

        final int fetched = state.tokens.size();
        AOkHttpUtil.getToken();
        await(() -> state.tokens.size() == fetched + 1 && state.tokens.get(fetched).equals(app.getAccess_token()));
        assertEquals("Bearer " + state.tokens.get(fetched), authorizationOf("ForPC/Get_GetWorkConfig", (url, a) -> AOkHttpUtil.doGet(url, query, a)));
    }
}
