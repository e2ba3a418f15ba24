package com.example.mr_shi.freewill_work_android;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.mr_shi.freewill_work_android.base.BaseActivity;
import com.example.mr_shi.freewill_work_android.fragment.MessageFragment;
import com.example.mr_shi.freewill_work_android.fragment.MineFragment;
import com.example.mr_shi.freewill_work_android.login.LogingActivity;
import com.example.mr_shi.freewill_work_android.utils.preference.Preferences;

/**
 * 主界面：消息和我的两个标签。未登录云信时转到登录页。
 * 角标状态是静态的，因为消息页在自己新建的实例上调用角标方法。
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static boolean badgeShown;
    private static int badgeNum;
    private static MainActivity current;

    private TextView tvBadge, tabMessage, tabMine;
    private Fragment messageFragment, mineFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both the account and the token must be saved, which is the same rule used for
        // auto-login. Otherwise the user is sent to login, and onCreate returns before any view or
        // static field is set.
        if (TextUtils.isEmpty(Preferences.getUserAccount()) || TextUtils.isEmpty(Preferences.getUserToken())) {
            startActivity(new Intent(this, LogingActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        // This static handle lets refreshBadge reach the live screen from any MainActivity
        // instance.
        current = this;
        tvBadge = findViewById(R.id.tv_badge);
        tabMessage = findViewById(R.id.tab_message);
        tabMine = findViewById(R.id.tab_mine);
        tabMessage.setOnClickListener(this);
        tabMine.setOnClickListener(this);

        // 旋转屏幕后沿用 FragmentManager 恢复的两个标签页，消息页取当前保存的办公室
        messageFragment = getSupportFragmentManager().findFragmentByTag("message");
        mineFragment = getSupportFragmentManager().findFragmentByTag("mine");
        Bundle args = new Bundle();
        args.putString("officeId", Preferences.getOfficeId());
        args.putString("officeName", Preferences.getOfficeName());
        if (messageFragment != null) {
            // A restored fragment keeps its old Bundle. putAll overwrites its office entries in
            // place with the ones saved now.
            messageFragment.getArguments().putAll(args);
        } else {
            // On a fresh start both tabs are added once and the mine tab is hidden. After that,
            // switching tabs only shows and hides fragments and never recreates them.
            messageFragment = new MessageFragment();
            messageFragment.setArguments(args);
            mineFragment = new MineFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, messageFragment, "message")
                    .add(R.id.fl_content, mineFragment, "mine")
                    .hide(mineFragment)
                    .commit();
        }
        // The tab highlight follows the fragment's real visibility. After a restore, the mine tab
        // may be the visible one.
        tabMessage.setSelected(!messageFragment.isHidden());
        tabMine.setSelected(messageFragment.isHidden());
        refreshBadge();
    }

    @Override
    public void onClick(View v) {
        boolean message = v.getId() == R.id.tab_message;
        getSupportFragmentManager().beginTransaction()
                .show(message ? messageFragment : mineFragment)
                .hide(message ? mineFragment : messageFragment)
                .commit();
        tabMessage.setSelected(message);
        tabMine.setSelected(!message);
    }

    /**
     * 消息页通过 ActivityCompat 向本界面申请权限，结果转交给它
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        messageFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handle is cleared only if it still points here. Otherwise an older instance being
        // destroyed would unset the newer screen.
        if (current == this) {
            current = null;
        }
    }

    public void showBade() {
        badgeShown = true;
        refreshBadge();
    }

    public void hideBade() {
        badgeShown = false;
        refreshBadge();
    }

    /**
     * This only stores the number. Whether the badge is visible is set separately by showBade and
     * hideBade.
     */
    public void setBadgeNum(int num) {
        badgeNum = num;
        refreshBadge();
    }

    /**
     * The badge state stays in static fields while no screen exists. It is applied again when
     * onCreate calls this.
     */
    private static void refreshBadge() {
        if (current != null && current.tvBadge != null) {
            current.tvBadge.setVisibility(badgeShown ? View.VISIBLE : View.GONE);
            current.tvBadge.setText(String.valueOf(badgeNum));
        }
    }
}
