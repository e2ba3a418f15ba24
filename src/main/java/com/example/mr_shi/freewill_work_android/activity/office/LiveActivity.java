/*
 * Plays one live stream: the player is built from the intent's videoPath, bound to the SurfaceView
 * and started in onCreate, then released in onDestroy.
 */
package com.example.mr_shi.freewill_work_android.activity.office;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.base.BaseActivity;
import com.netease.neliveplayer.playerkit.sdk.LivePlayer;
import com.netease.neliveplayer.playerkit.sdk.PlayerManager;

/**
 * 查看成员屏幕：播放 UnderAdapter 传来的直播拉流地址 videoPath
 */
public class LiveActivity extends BaseActivity {
    private SurfaceView renderView;
    private LivePlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        renderView = findViewById(R.id.render_view);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        player = PlayerManager.buildLivePlayer(this, getIntent().getStringExtra("videoPath"));
        player.setupRenderView(renderView);
        player.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Back only calls finish, which leads here, so every exit path releases the player.
        player.release();
    }
}
