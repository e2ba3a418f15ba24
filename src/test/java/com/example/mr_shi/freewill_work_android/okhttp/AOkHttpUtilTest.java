/*
 * Checks which Authorization header and which body each AOkHttpUtil send method puts on a request.
 * The app's start-up token fetch goes to ApiServer, which records the tokens it issues in
 * state.tokens. recorder, a plain JDK HttpServer, takes any path, keeps the latest header and body
 * per path in sent, and always answers success. authorizationOf sends one request to recorder,
 * waits for the callback through await, then reads what was kept for that path.
 */
package com.example.mr_shi.freewill_work_android.okhttp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.example.mr_shi.freewill_work_android.FreewillApplication;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import apiserver.ApiServer;
import apiserver.State;
import com.sun.net.httpserver.HttpServer;
import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class AOkHttpUtilTest {
    private static ApiServer server;
    private static State state;
    /** Answers every request with success and keeps, by path, the Authorization header (null: none) and body it got. */
    private static HttpServer recorder;
    /**
     * Keyed by path without the leading slash; concurrent because the server thread writes and the
     * test thread reads.
     */
    private static final Map<String, String[]> sent = new ConcurrentHashMap<>();

    /** Before the Application starts, so its start-up token fetch (getTokenPost) reaches the server. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start();
        state = server.state();
        // Port 0 picks a free port; authorizationOf reads it back through getAddress.
        recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        recorder.createContext("/", ex -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads the whole body until read stops returning data.
            for (int n; (n = ex.getRequestBody().read(buffer)) > 0; ) body.write(buffer, 0, n);
            // Drops the leading slash so keys equal the paths the test passes; a repeated path
            // overwrites its entry.
            sent.put(ex.getRequestURI().getPath().substring(1),
                    new String[]{ex.getRequestHeaders().getFirst("Authorization"), body.toString("UTF-8")});
            byte[] ok = "{\"CodeStatus\":20000}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, ok.length);
            ex.getResponseBody().write(ok);
            ex.close();
        });
        recorder.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        recorder.stop(0);
    }

    private static class Answer extends StringCallback {
        /**
         * Set by whichever callback fires; await polls these two fields.
         */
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
        // Ten-second deadline; past it the assert fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs work posted to the main looper between polls, so callbacks delivered there can
            // run.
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

    /** The Authorization header that a request on path sent (null: none). */
    private static String authorizationOf(String path, Sender sender) throws Exception {
        answer(sender, "http://127.0.0.1:" + recorder.getAddress().getPort() + "/" + path);
        // Read after the answer arrived, so the entry holds this request and not an earlier one on
        // the same path.
        return sent.get(path)[0];
    }

    @Test
    public void tokenIsFetchedThenSentAsBearer() throws Exception {
        // the app's start fetched a token with getTokenPost (the server issues one only for the app's Basic credentials)
        final FreewillApplication app = FreewillApplication.getInstance();
        // Waits until the token the app stored is one the server issued.
        await(() -> state.tokens.contains(app.getAccess_token()));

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
        // doPut sends no Authorization header at all.
        assertNull(authorizationOf("ForPC/Post_ReportRoomId", (url, a) -> AOkHttpUtil.doPut(url, query, a)));
        // the bodies went as JSON
        assertTrue(sent.get("ForPC/Post_UpdateOfficeMemberOnline")[1].contains("\"Online\":1"));
        assertEquals("{\"Id\":\"1813000000000002\",\"OfficeName\":\"R&D\"}", sent.get("ForPC/Post_EditOffice")[1]);
        assertEquals("{\"Id\":\"1816000000000001\"}", sent.get("ForPC/Post_PostDeleteOfficeReminder")[1]);

        String qr = "QRCode/Post_UpdateQRCode";
        // With the flag true, the given value is sent as is, with no Bearer prefix, and a null
        // value goes as an empty header; with the flag false, no header is sent.
        assertEquals("tok 1", authorizationOf(qr, (url, a) -> AOkHttpUtil.doPostObject(url, "{}", true, "tok 1", a)));
        assertEquals("", authorizationOf(qr, (url, a) -> AOkHttpUtil.doPostObject(url, "{}", true, null, a)));
        assertNull(authorizationOf(qr, (url, a) -> AOkHttpUtil.doPostObject(url, "{}", false, "tok 1", a)));

        final int fetched = state.tokens.size();
        AOkHttpUtil.getToken();
        // A new fetch adds one token at index fetched, and the app switches to it; the next
        // request then carries it.
        await(() -> state.tokens.size() == fetched + 1 && state.tokens.get(fetched).equals(app.getAccess_token()));
        assertEquals("Bearer " + state.tokens.get(fetched), authorizationOf("ForPC/Get_GetWorkConfig", (url, a) -> AOkHttpUtil.doGet(url, query, a)));
    }
}
