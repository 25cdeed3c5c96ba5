/*
 * Loads duty rows from MsfwApi.DUTYLIST for one date, the first and last day of its week and an
 * optional town id, and lets the user sign in through MvpPresenter. initContentData sets the
 * filter to today, reflashdata replaces it and asks for a new search, and getParamsMap reads the
 * current fields each time it builds a request map. sign takes its date and time from the clock,
 * not from the chosen date. The three MvpView callbacks report the sign result on the UI thread
 * and reload the list after a success.
 */
package com.common.main.yzglkp;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.datapicker.DateUtils;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.common.main.xcfc.MvpPresenter;
import com.common.main.xcfc.MvpView;
import com.jz.yunfan.R;
import com.syrolia.api.MsfwApi;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Second tab of YzglkpActivity "村居干部值班表": the duty rows of the week of the chosen date
 * (today at first), filtered by town; a row on duty today can sign in (addKqzb).
 */
public class DutyFragment extends MainRecycleViewFragment<DutyBean> implements DutyListAdapter.InterfaceSgin, MvpView {

    /**
     * The chosen day in yyyy-MM-dd form, also handed to the adapter; if getListViewAdapter runs
     * before initContentData, the adapter receives null.
     */
    private String date;
    private String firstDay;
    private String lastDay;
    /**
     * An empty string means no town filter, so getParamsMap sends no dzzid at all rather than an
     * empty one.
     */
    private String zjdzzId = "";
    private String zjdzzName = "";

    /**
     * Built in getListViewAdapter; reflashdata dereferences it, so reflashdata must not be called
     * before the list adapter exists.
     */
    private DutyListAdapter dutyListAdapter;
    /**
     * Created in initContentData; sign uses it, so a sign before that point would hit null.
     */
    private MvpPresenter mvpPresenter;

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return messageLayout.findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        return messageLayout.findViewById(R.id.recycler_view);
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        // The adapter keeps this fragment as its sign callback along with the current date; later
        // dates reach it only through setShowData.
        dutyListAdapter = new DutyListAdapter(getContext(), mDatas, this, date);
        return dutyListAdapter;
    }

    @Override
    protected void initContentData() {
        Date today = new Date();
        // Formatted in the device's default time zone, so the day follows local time.
        date = new SimpleDateFormat("yyyy-MM-dd").format(today);
        firstDay = DateUtils.firstDay(today);
        lastDay = DateUtils.lastDay(today);
        // The presenter answers through this fragment's MvpView methods.
        mvpPresenter = new MvpPresenter(this);
    }

    @Override
    protected void initContentView(View mainContent) {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_xswkt;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        // A fresh map on every call, so after the town is cleared no old dzzid stays in the
        // request.
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", CommentUtils.getUserid(appContext));
        params.put("date", date);
        params.put("firstday", firstDay);
        params.put("lastday", lastDay);
        // no town chosen: unfiltered
        if (!"".equalsIgnoreCase(zjdzzId)) {
            params.put("dzzid", zjdzzId);
        }
        // Each map built here asks for the first page of ten rows.
        params.put("page_goto", "1");
        params.put("page_size", "10");
        return params;
    }

    @Override
    protected Class<DutyBean> getListBeanClass() {
        return DutyBean.class;
    }

    @Override
    protected String getHttpUrl() {
        return MsfwApi.DUTYLIST;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder vh, int position) {
        return false;
    }

    /**
     * Stores the filter (date and its week, town) and reloads; the town name is kept only.
     */
    public void reflashdata(String datePar, String firstDayPar, String lastDayPar, String zjdzzIdPar, String zjdzzNamePar) {
        date = datePar;
        firstDay = firstDayPar;
        lastDay = lastDayPar;
        zjdzzId = zjdzzIdPar;
        zjdzzName = zjdzzNamePar;
        // The adapter gets the new date before the reload, so rows bound during the new search
        // already see it.
        dutyListAdapter.setShowData(date);
        mListSearchPresenter.reSearch();
    }

    /**
     * 签到：当前用户、当前日期和时间
     */
    @Override
    public void sign() {
        // A single Date feeds both date and time, so the two values cannot fall on either side of
        // midnight.
        Date now = new Date();
        HashMap<String, String> params = new HashMap<>();
        params.put("userid", CommentUtils.getUserid(appContext));
        params.put("date", new SimpleDateFormat("yyyy-MM-dd").format(now));
        params.put("time", new SimpleDateFormat("HH:mm:ss").format(now));
        // The outcome comes back through showData, showFailureMessage or showErrorMessage.
        mvpPresenter.sign(params);
    }

    @Override
    public void hideLoading() {
        hideLoding();
    }

    // the three callbacks below come on the network thread
    @Override
    public void showData(String data) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, "签到成功", Toast.LENGTH_SHORT).show();
                // The list is reloaded so the rows reflect the sign-in.
                mListSearchPresenter.reSearch();
            }
        });
    }

    @Override
    public void showFailureMessage(final String msg) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                // msg is appended as given, so a null msg prints as "null".
                Toast.makeText(context, "签到失败：" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showErrorMessage() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, "签到失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * When the fragment has no activity, the runnable is dropped and no toast or reload happens.
     */
    private void runOnUi(Runnable runnable) {
        // the fragment may be gone when the answer arrives
        if (getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        }
    }
}
