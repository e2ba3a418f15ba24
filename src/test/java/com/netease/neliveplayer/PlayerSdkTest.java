/*
 * Robolectric tests for the player SDK's startup work: the hardware-decode whitelist fetch and its
 * stats upload, the permission flow in MainActivity, DeviceInfo reading the shadowed system
 * services, and DynamicLoader's ABI choice, download, unzip and retry. storedLogin starts
 * ApiServer with the player handlers and saves a login, so MainActivity starts as a signed-in
 * user. waitFor then idles the main looper until an upload or an AsyncTask finishes. Listener
 * callbacks from both the whitelist and the loader go into the shared heard list, which the tests
 * read by size or text.
 */
package com.netease.neliveplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.example.mr_shi.freewill_work_android.MainActivity;
import com.example.mr_shi.freewill_work_android.utils.preference.Preferences;
import com.netease.neliveplayer.hwdec.HwDecodeWhiteList;
import com.netease.neliveplayer.playerkit.sdk.PlayerManager;
import com.netease.neliveplayer.playerkit.sdk.model.SDKOptions;
import com.netease.neliveplayer.proxy.device.DeviceInfo;
import com.netease.neliveplayer.proxy.dynamic.DynamicLoader;
import com.netease.neliveplayer.sdk.model.NEDynamicLoadingConfig;
import com.netease.neliveplayer.util.handler.HandlerManager;
import com.sun.net.httpserver.HttpServer;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import apiserver.ApiServer;
import apiserver.PlayerSdkHandlers;

@RunWith(RobolectricTestRunner.class)
public class PlayerSdkTest {
    /**
     * The Robolectric application, used for SDK init, SharedPreferences, granted permissions and
     * system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects every listener callback. JUnit makes a new test instance per test, so each test
     * starts with an empty list.
     */
    private final List<Object> heard = new ArrayList<>();

    /**
     * Points the whitelist URL property at url, then runs PlayerManager.init and waits until the
     * singleton's fetcher task has finished. Both support values are first set to 2 so a test can
     * see whether a failed fetch left them alone; whiteListFailuresKeepValuesAndPrefs checks
     * h264Support is still 2.
     */
    private HwDecodeWhiteList fetch(String url) throws Exception {
        System.setProperty("freewill.player.whitelist.url", url);
        HwDecodeWhiteList list = HwDecodeWhiteList.getInstance();
        list.h264Support = 2;
        list.h265Support = 2;
        SDKOptions options = new SDKOptions();
        options.supportDecodeListener = heard::add;
        PlayerManager.init(app, options);
        waitFor(() -> list.fetcher.getStatus() == AsyncTask.Status.FINISHED);
        return list;
    }

    /**
     * Polls at most 500 times, 10 ms apart, which is about 5 seconds. Each round idles the main
     * looper so posted callbacks and AsyncTask results get delivered. On timeout it returns
     * without failing, so the assertion that follows reports the problem.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Registers a 1280x720 decoder for the given MIME type, named "OMX.test." plus the type. The
     * HEVC one therefore appears as "OMX.test.video/hevc" in the uploaded hevcinfo field.
     */
    private static void decoder(String type) {
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("OMX.test." + type)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createVideoFormat(type, 1280, 720))
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[0]).setColorFormats(new int[0]).build()).build());
    }

    /** The server with the player SDK's addresses and a stored login, as before the tabs open. */
    private ApiServer storedLogin() {
        // The handlers keep their uploads in the static stats list, which outlives a test, so it
        // is cleared here. Otherwise a later waitFor on a non-empty list would pass on an earlier
        // test's upload.
        ApiServer server = ApiServer.start();
        PlayerSdkHandlers.register(server);
        PlayerSdkHandlers.stats.clear();
        Preferences.saveLogiongBean("{\"CodeStatus\":20000,\"BodyContent\":{\"Id\":\"1812000000000001\"}}");
        Preferences.saveOfficeId("1813000000000001");
        Preferences.saveUserAccount("1814000000000001");
        Preferences.saveUserToken("tk");
        // The IM client gets the same account and token that were saved in Preferences above.
        NIMClient.init(app, new LoginInfo("1814000000000001", "tk"));
        return server;
    }

    /**
     * With H.264 and HEVC decoders present and all five permissions granted before setup, the
     * activity should not need to ask. The first stats upload should report both codecs as
     * supported (1), state 2 and the HEVC decoder's name, and store the H.265 flag in
     * key_white_list.
     */
    @Test
    public void messagesTabInitsThePlayerAndUploadsStats() throws Exception {
        decoder("video/avc");
        decoder("video/hevc");
        ApiServer server = storedLogin();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> !PlayerSdkHandlers.stats.isEmpty());
        JSONObject stats = new JSONObject(PlayerSdkHandlers.stats.get(0));
        assertEquals(1, stats.getInt("h264"));
        assertEquals(1, stats.getInt("h265"));
        assertEquals(2, stats.getInt("state"));
        assertEquals("OMX.test.video/hevc", stats.getString("hevcinfo"));
        assertEquals(1, app.getSharedPreferences("key_white_list", Context.MODE_PRIVATE).getInt("key_support_h265", 0));
        assertTrue(ShadowLog.getLogsForTag("MessageFragment").toString().contains("isSupport:true"));
        server.stop();
    }

    /** First start: the tabs ask for the permissions, and the player starts once the user grants them. */
    @Test
    public void playerStartsWhenTheAskedPermissionsAreGranted() throws Exception {
        // No permissions are granted here, so setup makes the activity request them, and nothing
        // may be uploaded until the result arrives.
        ApiServer server = storedLogin();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(5, asked.requestedPermissions.length);
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // new int[5] is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every asked
        // permission is reported as granted.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[5]);
        waitFor(() -> !PlayerSdkHandlers.stats.isEmpty());
        assertFalse(PlayerSdkHandlers.stats.isEmpty());
        server.stop();
    }

    /**
     * Two extra contexts on the ApiServer's HttpServer give a 500 with no body (-1 length) and a
     * 200 whose body does not parse.
     */
    @Test
    public void whiteListFailuresKeepValuesAndPrefs() throws Exception {
        ApiServer server = ApiServer.start();
        server.http().createContext("/player/down", ex -> {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        server.http().createContext("/player/garbled", ex -> {
            byte[] body = "oops".getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        // The server's base ends in /api/, so swapping that segment addresses the /player/
        // contexts above on the same port.
        String base = server.baseUrl().replace("/api/", "/player/");
        // a non-200 answer keeps the values, marks state 3 and still notifies
        HwDecodeWhiteList list = fetch(base + "down");
        assertEquals(3, list.state);
        assertEquals(2, list.h264Support);
        assertEquals(1, heard.size());
        // a body that does not parse: no listener call, no prefs or time saved
        fetch(base + "garbled");
        assertEquals(1, heard.size());
        SharedPreferences prefs = app.getSharedPreferences("key_white_list", Context.MODE_PRIVATE);
        assertFalse(prefs.contains("key_support_h264") || prefs.contains("key_last_update_time"));
        server.stop();
    }

    @Test
    public void deviceInfoAnswersFromTheHostServices() throws Exception {
        // The singleton outlives a test, so the cached managers and location are nulled to make
        // init read this test's shadowed services.
        DeviceInfo info = DeviceInfo.SingletonHolder.instance;
        for (String field : new String[]{"telephonyManager", "connectivityManager", "lastLocation"}) {
            ReflectionHelpers.setField(info, field, null);
        }
        info.init(app, app.getCacheDir().getAbsolutePath());
        String id = PlayerManager.getSDKInfo(app).deviceId;
        // Two calls give the same id, and the id is also written to deviceId.txt in the cache dir
        // passed to init.
        assertEquals(id, PlayerManager.getSDKInfo(app).deviceId);
        assertEquals(id, new String(Files.readAllBytes(new File(app.getCacheDir(), "deviceId.txt").toPath())));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // With READ_PHONE_STATE granted, this telephony id still yields the generated id, while
        // the next one is returned as is.
        shadowOf(telephony).setDeviceId("000000000000000");
        assertEquals(id, info.getDeviceId2());
        shadowOf(telephony).setDeviceId("861234567890123");
        assertEquals("861234567890123", info.getDeviceId2());

        // Before a subscriber id is set, the operator name comes back as the four-letter string
        // "null", not a null reference.
        assertEquals("null", info.getOperatorName());
        shadowOf(telephony).setSubscriberId("460011234567890");
        assertEquals("中国联通", info.getOperatorName());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected mobile LTE network is expected to give "4G", and no active network gives
        // "no".
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        assertEquals("4G", info.getNetworkType2());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("no", info.getNetworkType2());

        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(30.27);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        // A last known location exists, but it stays hidden until the coarse location permission
        // is granted.
        assertNull(info.getCurrentLocation());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertEquals(30.27, info.getCurrentLocation().getLatitude(), 0.001);
    }

    @Test
    public void dynamicLoaderDownloadsUnzipsAndRetries() throws Exception {
        DynamicLoader loader = DynamicLoader.getInstance();
        NEDynamicLoadingConfig config = new NEDynamicLoadingConfig();
        loader.config = config;
        // The device reports arm64-v8a first and armeabi-v7a second. With no ABI flags set in the
        // config, no ABI is chosen.
        ShadowBuild.setSupportedAbis(new String[]{"arm64-v8a", "armeabi-v7a"});
        assertNull(loader.getSupportedAbi());
        config.isArmeabiv7a = true;
        // x86 is enabled but the device lists no x86 ABI, so armeabi-v7a is the only match.
        config.isX86 = true;
        assertEquals("armeabi-v7a", loader.getSupportedAbi());
        config.isArmeabiv8a = true;
        assertEquals("arm64-v8a", loader.getSupportedAbi());

        // The zip holds the three libraries the loader needs, each containing its own name as
        // bytes.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (String lib : new String[]{"libnelpengine.so", "libnelprender.so", "libneliveplayer.so"}) {
                out.putNextEntry(new ZipEntry(lib));
                out.write(lib.getBytes());
            }
        }
        // A one-element array so the handler lambda sees the test flip availability. While it is
        // false the server answers 404 with no body.
        boolean[] available = {false};
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/libs.zip", ex -> {
            ex.sendResponseHeaders(available[0] ? 200 : 404, available[0] ? zip.size() : -1);
            try (OutputStream body = ex.getResponseBody()) {
                if (available[0]) zip.writeTo(body);
            }
        });
        http.start();
        config.isDynamicLoading = true;
        config.armeabiv7aUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/libs.zip";
        config.onDynamicLoadingListener = (type, ready) -> heard.add(type + " " + ready);
        // The loader is pointed at a folder under files dir and told the ABI directly, so
        // isDynamicLoadReady looks only at armeabi-v7a files there.
        loader.baseDir = app.getFilesDir().getAbsolutePath() + "/nelp";
        loader.abi = "armeabi-v7a";
        assertFalse(loader.isDynamicLoadReady());

        // Checks run on the loader's own handler thread, so that looper, not the main one, is
        // idled to run them.
        Looper looper = HandlerManager.getInstance().getHandler("NEDynamicLoader").getLooper();
        loader.scheduleCheck(0);
        shadowOf(looper).idle();
        assertEquals("[NELP_ARCHITECTURE_ARMEABIV7A false]", heard.toString());
        available[0] = true;
        // Once the zip is served, advancing that looper 5 seconds runs the retry, which downloads,
        // unzips and reports true.
        shadowOf(looper).idleFor(Duration.ofSeconds(5));
        assertEquals("NELP_ARCHITECTURE_ARMEABIV7A true", heard.get(1));
        assertTrue(loader.isDynamicLoadReady());
        // Removing one extracted library makes the loader report not ready again.
        assertTrue(new File(loader.getAbiDir("armeabi-v7a"), "libnelprender.so").delete());
        assertFalse(loader.isDynamicLoadReady());
        http.stop(0);
    }
}
