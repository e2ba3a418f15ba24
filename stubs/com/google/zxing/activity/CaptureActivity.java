// Stand-in for the QR scanner's CaptureActivity (a camera device, can't be had here): shows a note only;
// back finishes it with the default RESULT_CANCELED.
package com.google.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("相机扫码（替身）");
        text.setGravity(Gravity.CENTER);
        setContentView(text);
    }
}
