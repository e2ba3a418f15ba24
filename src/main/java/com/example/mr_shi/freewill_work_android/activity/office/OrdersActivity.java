/*
 * Shows the payment records of the selected office. The adapter starts with no rows and is filled
 * by setNewData once the order query succeeds; a failure leaves it empty and shows a toast. The
 * only input is the office id saved in Preferences, so this screen reads no login bean.
 */
package com.example.mr_shi.freewill_work_android.activity.office;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.adapter.office.OfficeOrderAdapter;
import com.example.mr_shi.freewill_work_android.base.BaseActivity;
import com.example.mr_shi.freewill_work_android.bean.OrdersBean;
import com.example.mr_shi.freewill_work_android.utils.LoanService;
import com.example.mr_shi.freewill_work_android.utils.ToastUtil;
import com.example.mr_shi.freewill_work_android.utils.preference.Preferences;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 订单管理：当前办公室的付款记录
 */
public class OrdersActivity extends BaseActivity {
    private static final String TAG = "OrdersActivity";
    private OfficeOrderAdapter officeOrderAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.mine_orders);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rvOrders = findViewById(R.id.rv_orders);
        rvOrders.setLayoutManager(new LinearLayoutManager(this));
        // No initial rows; data arrives only through setNewData in getOrders.
        officeOrderAdapter = new OfficeOrderAdapter(R.layout.item_office_order, null);
        rvOrders.setAdapter(officeOrderAdapter);
        getOrders();
    }

    private void getOrders() {
        Map<String, String> map = new HashMap<>();
        map.put("officeId", Preferences.getOfficeId());
        LoanService.getOfficeOrdersByOfficeId(map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: ");
                ToastUtil.showToast(OrdersActivity.this, "请检查网络连接...");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: ");
                OrdersBean bean = new Gson().fromJson(response, OrdersBean.class);
                if (bean.getCodeStatus() == 20000) {
                    // Replaces all rows at once with the server's list.
                    officeOrderAdapter.setNewData(bean.getBodyContent());
                } else {
                    ToastUtil.showToast(OrdersActivity.this, bean.getMessage());
                }
            }
        });
    }
}
