package com.example.mr_shi.freewill_work_android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The app's start here: `mvn -q test -Dtest=StartApp` launches the launcher activity in Robolectric
 * against the API server replacement: on a clean start the login screen, then a login with a seeded
 * phone number and the SMS code the server issued, the first office, the Messages and Mine tabs. It
 * prints the texts of each screen it reaches and writes a PNG of each into target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /** A seeded user (张三, owner of 研发部 and member of 市场部). */
    static final String PHONE = "13800000001";

    /**
     * One server for the whole class, started before the test and stopped after it.
     */
    @BeforeClass
    public static void startServer() {
        apiserver.PlayerSdkHandlers.register(ApiServer.start());
    }

    @AfterClass
    public static void stopServer() {
        ApiServer.current().stop();
    }

    /** Clean start (login screen), then the documented login: seeded phone, its SMS code, the first office, the tabs. */
    @Test
    public void start() throws Exception {
        // A clean start has no stored login, so the launcher starts the login screen, which next()
        // then builds.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity login = next(main);
        show(login, "1-login");
        ((TextView) login.findViewById(R.id.et_phone)).setText(PHONE);
        click(login.findViewById(R.id.tv_code));
        // The code exists only after the tv_code click has sent its request and settle() has
        // waited for it.
        String code = ApiServer.current().state().smsCodes.get(PHONE);
        System.out.println("== SMS code for " + PHONE + ": " + code);
        ((TextView) login.findViewById(R.id.et_code)).setText(code);
        click(login.findViewById(R.id.tv_loging));
        Activity select = next(login);
        show(select, "2-select-office");
        // getChildAt(0) is null unless at least one office row has been laid out.
        click(((RecyclerView) select.findViewById(R.id.rv_office)).getChildAt(0));
        Activity tabs = next(select);
        show(tabs, "3-messages");
        // Tabs switch inside the same activity, so no next() is needed.
        click(tabs.findViewById(R.id.tab_mine));
        show(tabs, "4-mine");
    }

    /**
     * Builds and sets up the activity the previous one started, passing its intent. There must be
     * one; a null intent throws here.
     */
    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        settle();
        return activity;
    }

    private static void click(View view) throws Exception {
        view.performClick();
        settle();
    }

    /** Until no request runs and the main looper has run what they posted. */
    private static void settle() throws Exception {
        // Stops after 3 quiet rounds in a row with no running OkHttp call, or after 500 rounds.
        // That is 500 × 10 ms = 5 s of sleep plus looper time. A result posted to the main looper
        // is run by the next idleFor.
        for (int quiet = 0, i = 0; quiet < 3 && i < 500; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            quiet = OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0 ? quiet + 1 : 0;
        }
    }

    /**
     * Prints the visible texts, then renders the screen at a fixed 480×800 px into
     * target/screens/<name>.png. An older file with the same name is overwritten.
     */
    static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + ": " + activity.getClass().getSimpleName());
        printTexts(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result is ignored; an existing directory is fine.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   PNG: " + new File(dir, name + ".png").getAbsolutePath());
    }

    private static void printTexts(View view) {
        // INVISIBLE and GONE views are skipped together with their whole subtree. Texts print
        // depth-first in child order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
