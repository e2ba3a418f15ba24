/*
 * Checks the online-work screens against the API server: the member list and its video labels,
 * what tapping a label does for each role, the pay screen and the member home screen. setUp stores
 * an office id and a login as the office's creator, and login() swaps the stored user mid-test to
 * view the same screens in another role. openList() lays out the list so that rows exist, and
 * waitFor() polls for server answers while running the main looper. IWXAPI's paid flag decides how
 * a payment ends.
 */
package com.example.mr_shi.freewill_work_android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.activity.office.HomeActivity;
import com.example.mr_shi.freewill_work_android.activity.office.LiveActivity;
import com.example.mr_shi.freewill_work_android.activity.office.PayVideoActivity;
import com.example.mr_shi.freewill_work_android.utils.preference.Preferences;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Who works online: list, live screen, trial dialogs, pay (unpaid) and member home. */
@RunWith(RobolectricTestRunner.class)
public class WorkScreensTest {
    private static final String WANG = "1814000000000003"; // trial expired, has a stream
    private ApiServer server;
    private Activity list;
    private RecyclerView rows;

    @Before
    public void setUp() {
        server = ApiServer.start();
        Preferences.saveOfficeId("1813000000000001");
        login("1812000000000001"); // the office's creator
    }

    @After
    public void tearDown() {
        server.stop();
        IWXAPI.setPaid(false);
    }

    private static void login(String userInfoId) {
        // The stored login holds just the user Id, which is what sets the viewer's role in these
        // tests.
        Preferences.saveLogiongBean("{\"BodyContent\":{\"Id\":\"" + userInfoId + "\"}}");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 300 rounds of 10 ms, running the main looper each round so that response
        // callbacks run; the final assert fails the test if the condition never held.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private void openList() throws InterruptedException {
        list = Robolectric.buildActivity(UnderstandWorkActivity.class).setup().get();
        rows = list.findViewById(R.id.recycle_view);
        // Waits until the adapter holds rows from the server, then measures and lays out at 480 by
        // 800 because RecyclerView creates child views only during layout.
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
    }

    private View row(String name) {
        // Only laid-out children are searched, so a row must fall within the 800-pixel layout to
        // be found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.equals(text(row, R.id.tv_name))) return row;
        }
        throw new AssertionError("no row " + name);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when the click started no activity, which the dialog checks rely on.
     */
    private Intent click(String name, int id) {
        row(name).findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void listShowsOnlineMembersAndLabelsByRoleAndPermission() throws Exception {
        openList();
        assertEquals(4, rows.getChildCount()); // online members only
        assertEquals("王五", text(rows.getChildAt(1), R.id.tv_name)); // no real name: nickname
        // The expired label and the permitted label are both shown, and their text colors tell
        // them apart.
        TextView expired = row("王五").findViewById(R.id.tv_video);
        TextView permitted = row("赵小六").findViewById(R.id.tv_video);
        assertEquals(View.VISIBLE, expired.getVisibility());
        assertEquals(0xff333333, expired.getCurrentTextColor());
        assertEquals(View.VISIBLE, permitted.getVisibility());
        assertEquals(0xff4eb262, permitted.getCurrentTextColor());
        assertEquals(View.GONE, row("周八").findViewById(R.id.tv_video).getVisibility()); // no stream

        login("1812000000000004"); // a plain member sees no labels
        openList();
        // For a plain member, every laid-out row must hide its label.
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertEquals(View.GONE, rows.getChildAt(i).findViewById(R.id.tv_video).getVisibility());
        }
    }

    @Test
    public void permittedLabelPlaysStreamAndBackCloses() throws Exception {
        openList();
        // 王五 goes offline and the list refreshes while a finger is on 赵小六's label
        View label = row("赵小六").findViewById(R.id.tv_video);
        // A DOWN with no UP keeps the label pressed while the list reloads; the later UP completes
        // the click on this same view.
        label.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        server.state().member(WANG).Online = 0;
        // getOfficeList is called by reflection to make the activity fetch the list again after
        // the server change.
        ReflectionHelpers.callInstanceMethod(list, "getOfficeList");
        // With one member fewer online, three items remain.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        label.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(getMainLooper()).idle();
        // The intent must carry the stream of the member whose label was pressed, even though the
        // rows were rebound in between.
        Intent intent = shadowOf(list).getNextStartedActivity();
        // A fresh layout shows three children, so the rebound rows are on screen.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        assertEquals(3, rows.getChildCount());
        assertEquals(LiveActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("livestream", intent.getStringExtra("media_type"));
        assertEquals("rtmp://live.service.example/live/c000004", intent.getStringExtra("videoPath"));

        ActivityController<LiveActivity> live = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        live.get().findViewById(R.id.back).performClick();
        // Back finishes the live screen; the controller then runs the rest of the lifecycle so the
        // activity is destroyed within the test.
        assertTrue(live.get().isFinishing());
        live.pause().stop().destroy();
    }

    @Test
    public void expiredLabelShowsTrialDialogByRole() throws Exception {
        openList();
        // For the creator, an expired label opens no screen and only shows a dialog about the
        // expired trial.
        assertNull(click("王五", R.id.tv_video));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View view = dialog.getWindow().getDecorView();
        assertTrue(text(view, R.id.prompt_content).contains("试用已到期"));
        // Confirming goes to payment with this member's id and name, and closes the dialog.
        view.findViewById(R.id.btn_comfirm).performClick();
        Intent pay = shadowOf(list).getNextStartedActivity();
        assertEquals(PayVideoActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(WANG, pay.getStringExtra("MemberId"));
        assertEquals("王五", pay.getStringExtra("NickName"));
        assertFalse(dialog.isShowing());

        login("1812000000000002"); // a leader: the notice only
        openList();
        assertNull(click("王五", R.id.tv_video));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        view = dialog.getWindow().getDecorView();
        assertTrue(text(view, R.id.prompt_content).contains("通知雇主去续费"));
        // A leader gets only a notice: the cancel button is hidden and confirming just closes the
        // dialog.
        assertEquals(View.GONE, view.findViewById(R.id.btn_cancel).getVisibility());
        view.findViewById(R.id.btn_comfirm).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    /**
     * Opens the pay screen for memberId and presses pay at once; the result arrives later, so
     * callers must wait for it.
     */
    private PayVideoActivity pay(String memberId) {
        Intent intent = new Intent().putExtra("MemberId", memberId).putExtra("NickName", "王五");
        PayVideoActivity activity = Robolectric.buildActivity(PayVideoActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_pay).performClick();
        return activity;
    }

    @Test
    public void payEndsUnpaidAndGrantsNothing() throws Exception {
        PayVideoActivity activity = pay(WANG);
        assertTrue(text(activity.getWindow().getDecorView(), R.id.tv_name).contains("王五"));
        // When unpaid, the screen reports the payment as not completed and stays open.
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.tv_state).contains("支付未完成"));
        // The server recorded exactly one prepay, and it is unpaid; the order count stays at 3 and
        // the member's deadline is unchanged, so an unfinished payment grants nothing.
        assertEquals(1, server.state().prepays.size());
        assertEquals(0, server.state().prepays.get(0).IsPay);
        assertEquals(3, server.state().orders.size());
        assertEquals("2026-06-30 23:59:59", server.state().member(WANG).DeadlineTime);
        assertFalse(activity.isFinishing());

        IWXAPI.setPaid(true); // the paid answer closes the screen; the time is the server's to grant
        PayVideoActivity paid = pay(WANG);
        waitFor(paid::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The deadline is checked again after the paid run and still matches the seeded value.
        assertEquals("2026-06-30 23:59:59", server.state().member(WANG).DeadlineTime);

        // Member id 0 is unknown to the server, and its error message appears as a toast.
        pay("0");
        waitFor(() -> "成员不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void avatarOpensMemberHome() throws Exception {
        openList();
        // Tapping the avatar starts the member home screen for that row's member.
        Intent intent = click("赵小六", R.id.iv_head);
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        View home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get().getWindow().getDecorView();
        // The home screen loads the member from the server, so its name, job and phone are checked
        // only once the load has finished.
        waitFor(() -> "赵小六".equals(text(home, R.id.tv_name)));
        assertEquals("后端开发", text(home, R.id.tv_job));
        assertEquals("13800000004", text(home, R.id.tv_phone));

        // An unknown Id on the home screen shows the server's error as a toast.
        Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("Id", "0")).setup();
        waitFor(() -> "成员不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
