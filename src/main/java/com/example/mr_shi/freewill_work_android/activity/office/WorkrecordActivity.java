/*
 * Shows a paged, pull-to-refresh list of office work records for one month, fetched through
 * LoanService with the office id, the logged-in user's id from saved preferences and a yyyyMM
 * month. onCreate builds the month picker, then the adapter (which also sets the current month and
 * requests page 0), then the footer that shows the month's total. Pull-to-refresh and picking a
 * month reset page to 0 and set isRefrsh so setData replaces the list, while load-more requests
 * the next page and appends. The page field is shared state that setData advances after each
 * response, so the next load-more asks for the following index.
 */
package com.example.mr_shi.freewill_work_android.activity.office;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.mr_shi.freewill_work_android.R;
import com.example.mr_shi.freewill_work_android.adapter.WorkRecordAdapter;
import com.example.mr_shi.freewill_work_android.base.BaseActivity;
import com.example.mr_shi.freewill_work_android.bean.LogingBean;
import com.example.mr_shi.freewill_work_android.bean.WorkRecordBean;
import com.example.mr_shi.freewill_work_android.utils.LoanService;
import com.example.mr_shi.freewill_work_android.utils.TimeUtils;
import com.example.mr_shi.freewill_work_android.utils.ToastUtil;
import com.example.mr_shi.freewill_work_android.utils.preference.Preferences;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class WorkrecordActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "WorkrecordActivity";
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ly_workrecord)
    LinearLayout lyWorkrecord;
    @BindView(R.id.public_recyleview)
    RecyclerView publicRecyleview;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.list)
    LinearLayout list;


    /**
     * Index of the next page to request; onRefresh sets it to 0 and setData adds one after each
     * response, so after the first response it is 1 and load-more sends pageIndex 1.
     */
    private int page = 0;
    /**
     * Rows asked for per request; setData compares each response's row count with it to decide
     * whether more pages may exist.
     */
    private int PageSize = 5;
    /**
     * Chooses whether the next response replaces the list or is appended to it, so it has to be
     * set before getWorkRecords is called.
     */
    private boolean isRefrsh = false;
    private WorkRecordAdapter workRecordAdapter = null;
    private List<WorkRecordBean.BodyContentBean.ListBean> mlist = new ArrayList<>();
    private LogingBean logingBean = null;
    /**
     * Display text of the selected month, shown in tvTime and passed to WorkInfoActivity; TimeYear
     * holds the same month as yyyyMM for the request's month parameter.
     */
    private String TimeString;
    private String TimeYear;
    /**
     * Raw JSON of the last response whose status was 20000.
     */
    private String BodyContent;
    /**
     * Footer showing the month total when the response carries one and hidden otherwise; tv_Time
     * is the text view inside it.
     */
    private View footview;
    private TextView tv_Time;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workrecord);
        // Binding must come before the other steps because they use the bound views, and
        // initAdapter must run before addFootView, which attaches the footer only when the adapter
        // exists.
        ButterKnife.bind(this);
        initTimePicker();
        initAdapter();
        addFootView();

    }

    private void initAdapter() {
        // getWorkRecords reads the user id from this login record, so it has to be parsed before
        // the request made at the end of this method.
        logingBean = new Gson().fromJson(Preferences.getLogiongBean(), LogingBean.class);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        workRecordAdapter = new WorkRecordAdapter(R.layout.item_workrecord, mlist);
        publicRecyleview.setLayoutManager(new LinearLayoutManager(this));
        // Reaching the end of the list calls onLoadMoreRequested.
        workRecordAdapter.setOnLoadMoreListener(this, publicRecyleview);
        publicRecyleview.setAdapter(workRecordAdapter);
        workRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(WorkrecordActivity.this, WorkInfoActivity.class);
                if (TextUtils.isEmpty(new Gson().toJson(workRecordAdapter.getData().get(position)))) {

                    ToastUtil.showToast(WorkrecordActivity.this, "请检查网络连接...");
                } else {
                    // The row goes to the detail screen as JSON, together with both month strings,
                    // so that screen works on the same month.
                    intent.putExtra("BodyContent", new Gson().toJson(workRecordAdapter.getData().get(position)));
                    intent.putExtra("TimeString", TimeString);
                    intent.putExtra("TimeYear", TimeYear);
                    startActivity(intent);
                }

            }
        });
        // The list starts on the current month; TimeYear must be set before getWorkRecords because
        // it becomes the request's month.
        TimeString = TimeUtils.getDataTime();
        tvTime.setText(TimeString);
        TimeYear = TimeUtils.getYearMonth();
        getWorkRecords(page);
    }

    private void addFootView() {
        // The list's parent is passed only for layout params and the view is not attached here,
        // because the adapter adds it as a footer.
        footview = getLayoutInflater().inflate(R.layout.workrecord_foot, (ViewGroup) publicRecyleview.getParent(), false);
        if (workRecordAdapter != null)
            workRecordAdapter.addFooterView(footview);
        tv_Time = footview.findViewById(R.id.tv_time);
    }

    /**
     * Clicks reach this method through the binding class; the month row opens the picker built in
     * initTimePicker.
     */
    @OnClick({R.id.back, R.id.ly_workrecord})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ly_workrecord:
                pvTime.show();
                break;
        }
    }

    private TimePickerView pvTime;

    private void initTimePicker() {
        // The picker range runs from 1 January 2019 to now and opens on the current date, and
        // setType shows only the year and month columns.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2019, Calendar.JANUARY, 1);
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // March 2020 gives 202003, the month format sent with the request; onRefresh then
                // reloads from page 0 for that month.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
                TimeYear = sdf.format(date);
                TimeString = TimeUtils.DateToString2(date);
                tvTime.setText(TimeString);
                onRefresh();
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setCancelColor(Color.parseColor("#4EB262"))
                .setSubmitColor(Color.parseColor("#4EB262"))
                .setRangDate(startDate, selectedDate)
                .setDate(selectedDate)
                .isDialog(true)
                .build();


        // When the picker is built as a dialog, its content is laid out full width at the bottom
        // of the window with a slide animation.
        Dialog dialog = pvTime.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window window = dialog.getWindow();
            if (window != null) {
                //设置窗口显示动画
                window.setWindowAnimations(R.style.picker_view_slide_anim);
                //设置窗口出现的位置
                window.setGravity(Gravity.BOTTOM);
            }
        }
    }

    /**
     * Requests one page for the selected month; both callbacks stop the refresh spinner, and only
     * a status of 20000 can fill the rows and the footer.
     */
    private void getWorkRecords(int pageIndex) {
        Map<String, String> map = new HashMap<>();
        map.put("officeId", Preferences.getOfficeId());
        map.put("month", TimeYear);
        map.put("CurrentUserInfoId", logingBean.getBodyContent().getId());
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", PageSize + "");
        LoanService.getOfficeWorkTimeStatByOffice(map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: ");
                ToastUtil.showToast(WorkrecordActivity.this, "请检查网络连接...");
                // Marks the load-more footer as failed; page is not advanced here, so a retry asks
                // for the same index.
                workRecordAdapter.loadMoreFail();
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }

            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, "onResponse: ");
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                WorkRecordBean workRecordBean = new Gson().fromJson(response, WorkRecordBean.class);
                // Any other status still passes through setData with null, which ends loading and
                // advances page.
                if (workRecordBean.getCodeStatus() == 20000) {
                    BodyContent = response;
                    // Copying into a new list turns a null list from the server into an empty one
                    // before it reaches setData.
                    List<WorkRecordBean.BodyContentBean.ListBean> listBeans = new ArrayList<>();
                    if (workRecordBean.getBodyContent().getList() != null) {
                        listBeans.addAll(workRecordBean.getBodyContent().getList());
                    }
                    setData(isRefrsh, listBeans);
                    // The footer is hidden when the server sends no total string.
                    if (TextUtils.isEmpty(workRecordBean.getBodyContent().getOfficeTotalTime_str())) {
                        footview.setVisibility(View.GONE);
                    } else {
                        footview.setVisibility(View.VISIBLE);
                        tv_Time.setText("总计： " + workRecordBean.getBodyContent().getOfficeTotalTime_str());
                    }
                } else {
                    // With null, a refresh clears the list, and load-more is ended because the
                    // size counts as 0.
                    setData(isRefrsh, null);
                }
            }
        });

    }

    /**
     * page goes up on every call, even for an empty page. With PageSize 5, a page of 5 rows calls
     * loadMoreComplete so another load may follow, while 3 rows or null counts as the last page
     * and calls loadMoreEnd.
     */
    private void setData(boolean isRefresh, List<WorkRecordBean.BodyContentBean.ListBean> data) {
        page++;
        final int size = data == null ? 0 : data.size();

        if (isRefresh) {
            // On refresh the adapter's data is replaced even when data is null or empty.
            workRecordAdapter.setNewData(data);
        } else {
            // When appending, empty pages are skipped.
            if (size > 0) {
                workRecordAdapter.addData(data);

            }
        }
        if (size < PageSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            workRecordAdapter.loadMoreEnd(isRefresh);
        } else {
            workRecordAdapter.loadMoreComplete();
        }
    }


    @Override
    public void onRefresh() {
        // Resetting page before the request makes it ask for index 0, and setData then moves page
        // to 1.
        page = 0;
        isRefrsh = true;
        getWorkRecords(page);
    }

    @Override
    public void onLoadMoreRequested() {
        // page is used as setData last left it, so no increment happens here.
        isRefrsh = false;
        getWorkRecords(page);
    }
}
