/*
 * Pays for one member's screen-viewing access through WeChat Pay. Tapping pay asks the server to
 * create an order for the member from the intent and the logged-in user. The response is read as
 * raw JSON and its prepay fields are copied into a PayReq, which goes to the WeChat SDK. The
 * result comes back through onResp, which closes the screen on success and otherwise shows a
 * status line.
 */
package com.example.mr_shi.freewill_work_android.activity.office;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.base.BaseActivity;
import com.example.mr_shi.freewill_work_android.bean.LogingBean;
import com.example.mr_shi.freewill_work_android.utils.LoanService;
import com.example.mr_shi.freewill_work_android.utils.ToastUtil;
import com.example.mr_shi.freewill_work_android.utils.preference.Preferences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 为成员开通查看屏幕：服务器下单后交给微信支付，开通以服务器为准
 */
public class PayVideoActivity extends BaseActivity implements IWXAPIEventHandler {
    private static final String TAG = "PayVideoActivity";
    private TextView tvState;
    private String memberId;
    private IWXAPI api;
    private LogingBean logingBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_video);
        tvState = findViewById(R.id.tv_state);
        // Sent as MemberId in the order request.
        memberId = getIntent().getStringExtra("MemberId");
        ((TextView) findViewById(R.id.tv_name)).setText("为 " + getIntent().getStringExtra("NickName") + " 开通查看屏幕");
        logingBean = new Gson().fromJson(Preferences.getLogiongBean(), LogingBean.class);
        api = WXAPIFactory.createWXAPI(this, null);
        // Passes the launch intent to the SDK, which calls back onResp when it carries a payment
        // result.
        api.handleIntent(getIntent(), this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWXPay();
            }
        });
    }

    /**
     * 升级 vip：服务器生成订单，再调起微信支付
     */
    private void getWXPay() {
        Map<String, Object> params = new HashMap<>();
        params.put("MemberId", memberId);
        params.put("UserInfoId", logingBean.getBodyContent().getId());
        LoanService.getWXPayForOfficeOrder(params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: ");
                ToastUtil.showToast(PayVideoActivity.this, "请检查网络连接...");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: ");
                // Read as a generic JsonObject, so keys are looked up by exact, case-sensitive
                // name.
                JsonObject bean = new Gson().fromJson(response, JsonObject.class);
                if (bean.get("CodeStatus").getAsInt() == 20000) {
                    JsonObject order = bean.getAsJsonObject("BodyContent");
                    PayReq req = new PayReq();
                    // Fields inside BodyContent are lowercase, unlike the outer CodeStatus and
                    // Message.
                    req.prepayId = order.get("prepayid").getAsString();
                    req.nonceStr = order.get("noncestr").getAsString();
                    req.timeStamp = order.get("timestamp").getAsString();
                    // Only hands the request to the SDK; the outcome arrives later in onResp.
                    api.sendReq(req);
                } else {
                    ToastUtil.showToast(PayVideoActivity.this, bean.get("Message").getAsString());
                }
            }
        });
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any other code, a user cancel included, keeps the screen open with the status text.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            ToastUtil.showToast(this, "支付成功");
            finish();
        } else {
            tvState.setText("支付未完成，未开通查看屏幕");
        }
    }
}
