/*
 * Shows a check-in screen and a history screen for the signed-in user or for a user id passed in
 * the Intent. In the clock mode, onCreate first takes one location fix, starts reverse geocoding
 * to fill the address, and then loads the person's info, passing the coordinates. In the history
 * mode (isLfzp true) it skips location and loads the info directly. The day counts and the current
 * month's calendar marks are always requested. Each request goes through its own lazily created
 * HttpPresenter, which later calls reuse, and every request sends the id from getPageUserId.
 * Tapping the check-in button posts the current location, the address and the organisation fields
 * from the last loaded info, then reloads that info.
 */
package com.common.main.prevention.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.common.activity.MainContentActivity;
import com.common.common.domain.ResultCustom;
import com.common.login.utils.CommentUtils;
import com.common.main.prevention.beans.DayCountData;
import com.common.main.prevention.beans.MonthInfoData;
import com.common.main.prevention.beans.PreventionClockData;
import com.common.main.prevention.view.PreventionHistoryView;
import com.eroad.widget.calendar.CollapseCalendarView;
import com.eroad.widget.calendar.manager.CalendarManager;
import com.jz.yunfan.R;
import com.syrolia.utils.HttpPresenter;
import com.syrolia.view.TagTextView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.joda.time.LocalDate;
import org.json.JSONObject;

/**
 * Page shared by the check-in and history views; its state comes from the Intent extras, the
 * location callbacks and the server responses.
 */
public class PreventionClockActivity extends MainContentActivity {

    /**
     * Presenters are created on first use and kept, so repeated calls reuse the same endpoint and
     * callback.
     */
    private HttpPresenter detailPresenter;//调用api 方法

    private HttpPresenter clcokPresenter;//调用api 方法

    private HttpPresenter dayCountPresenter;//调用api 方法

    private HttpPresenter monthDataPresenter;//调用api 方法

    private HttpPresenter historyOfDayDataPresenter;//调用api 方法

    @BindView(R.id.prevention_photo) RoundCornerImageView preventionPhoto;

    @BindView(R.id.prevention_name) TextView preventionName;

    @BindView(R.id.prevention_dw) TagTextView preventionDw;

    @BindView(R.id.prevention_lfqy) TextView preventionLfqy;

    @BindView(R.id.prevention_lfxd) TextView preventionLfxd;

    @BindView(R.id.prevention_date) TextView preventionDate;

    @BindView(R.id.prevention_time) TextView preventionTime;

    @BindView(R.id.prevention_tel) TextView preventionTel;

    @BindView(R.id.prevention_address) TextView preventionAddress;

    @BindView(R.id.prevention_chickensoup) TextView preventionChickensoup;

    @BindView(R.id.prevention_history) LinearLayout preventionHistory;

    @BindView(R.id.prevention_clock_button_layout) RelativeLayout preventionClockButtonLayout;

    @BindView(R.id.prevention_clock_button_text) TextView preventionClockButtonText;

    @BindView(R.id.prevention_clock_daycount) TextView preventionClockDaycount;

    @BindView(R.id.prevention_clock_count) TextView preventionClockCount;

    @BindView(R.id.prevention_clock_layout) ScrollView preventionClockLayout;// 打卡页面

    @BindView(R.id.prevention_history_layout) ScrollView preventionHistoryLayout;// 统计页面

    @BindView(R.id.prevention_calendar) CollapseCalendarView preventionCalendar;// 日历

    @BindView(R.id.prevention_date_history) LinearLayout preventionDateHistory; // 日期记录

    @BindView(R.id.prevention_clock_tab_image) ImageView preventionClockTabImage;
    @BindView(R.id.prevention_clock_tab_text) TextView preventionClockTabText;

    @BindView(R.id.prevention_history_tab_image) ImageView preventionHistoryTabImage;
    @BindView(R.id.prevention_history_tab_text) TextView preventionHistoryTabText;

    @BindView(R.id.prevention_clock_tablayout) LinearLayout preventionClockTablayout;

    /**
     * Last person info from getKqdkInfo; clock() refuses to post until this and its user info are
     * present.
     */
    private PreventionClockData pageData;// 数据源

    private DayCountData dayCountData;// 数据源

    private String userId;

    /**
     * Set only when a reverse geocode succeeds, so it stays null if geocoding fails or has not
     * returned before clock() runs.
     */
    private String formatAddress;

    /**
     * Read unboxed in onCreate and initViews; when true, the page opens straight on the history
     * view without locating.
     */
    private Boolean isLfzp;

    /**
     * These placeholder strings are sent as lon/lat until a successful fix replaces them with the
     * numbers converted to strings.
     */
    private String lng = "00";
    private String lat = "00";

    public AMapLocationClient mLocationClient = null;// 定位客户端

    private SimpleDateFormat dateDf = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat monthDf = new SimpleDateFormat("yyyy-MM");
    private SimpleDateFormat timeDf = new SimpleDateFormat("HH:mm:ss");
    private CalendarManager mManager;
    /**
     * Five tips, one of which initDataView picks at random with nextInt(5), so the bound must
     * match the list size.
     */
    private List<String> chickenSoupValue = Arrays.asList(new String[] {
            "在忙也不要忘记吃饭哦~", "不忘初心，牢记使命！加油~", "两次打卡之间至少要间隔两小时~",
            "注意：每天最多打四次卡~", "认真吃饭，认真防疫 (*^_^*)",
    });

    private GeocodeSearch geocodeSearch;

    /**
     * Intent extras must be read before initViews, because both the location choice and the view
     * layout depend on isLfzp.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_prevention_clock);

        Intent myIntent = getIntent(); // gets the previously created intent
        if (myIntent != null) {
            userId = myIntent.getStringExtra("userId");
            isLfzp = myIntent.getBooleanExtra("isLfzp", false);
        }
        // In clock mode the info request is deferred to the location callback so it carries real
        // coordinates; otherwise it is made at once with the placeholders.
        if (!isLfzp) {
            getTianditugps();
        } else {
            getPersonInfoData();
        }

        initViews();
        getDayCountInfoData();
        getMonthInfoData();
    }

    /**
     * Sets up the calendar and, in history mode, hides the clock view and the tab bar so only
     * statistics are shown.
     */
    private void initViews() {
        title.setText("疫线报到");

        // The calendar opens on today in month state, with a range from year 100 of the current
        // date up to one hundred years ahead.
        mManager = new CalendarManager(LocalDate.now(), CalendarManager.State.MONTH,
                LocalDate.now().withYear(100), LocalDate.now().plusYears(100));
        // Month changes are only printed; the marks stay those of the month loaded in onCreate.
        mManager.setMonthChangeListener(new CalendarManager.OnMonthChangeListener() {
            @Override
            public void monthChange(String date, LocalDate mSelected) {
                System.out.println(String.valueOf(date));
            }
        });
        // Joda LocalDate prints as yyyy-MM-dd, which is the clock_date format passed to
        // qryKqdkList.
        preventionCalendar.setDateSelectListener(new CollapseCalendarView.OnDateSelect() {
            @Override public void onDateSelected(LocalDate date) {
                // 获取所选日期的打卡记录
                System.out.println(String.valueOf(date));
                getHistoryOfDayData(String.valueOf(date));
            }
        });
        preventionCalendar.init(mManager);
        preventionCalendar.showChinaDay(false);

        // The tab handlers in onViewClicked are unreachable here because their bar is hidden.
        if (isLfzp) {
            preventionHistoryLayout.setVisibility(View.VISIBLE);
            preventionClockLayout.setVisibility(View.GONE);
            preventionClockTablayout.setVisibility(View.GONE);
        }

    }

    /**
     * Requests one high-accuracy fix with address data. On success it starts an asynchronous
     * reverse geocode and loads the person info with the new coordinates. On failure it shows a
     * toast and still loads the info with whatever coordinates are held.
     */
    public void getTianditugps() {
        mLocationClient = new AMapLocationClient(this);//初始化 AMapLocationClient
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption(); //AMapLocationClientOption对象
        // 设置定位模式为Hight_Accuracy高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置为单次定位
        mLocationOption.setOnceLocation(true);
        //地址需要
        mLocationOption.setNeedAddress(true);
        // Cache is off so each check-in asks for a fresh fix instead of a stored one.
        mLocationOption.setLocationCacheEnable(false);
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        //给定位客户端对象设置定位参数
        if (null != mLocationClient) {
            // Stopping before starting keeps a second call from overlapping a fix still in
            // progress.
            mLocationClient.setLocationOption(mLocationOption);
            //启动定位
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }

        // The geocoder's result only updates formatAddress and the address label; nothing else
        // waits on it.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // Any result code other than 1000, or a missing address, is ignored, leaving the
                // previous address text and value.
                if (rCode != 1000 || regeocodeResult == null
                        || regeocodeResult.getRegeocodeAddress() == null) {
                    return;
                }
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                formatAddress = regeocodeAddress.getFormatAddress();
                preventionAddress.setText(formatAddress);
                Log.i("amplocation", "获取定位地址:" + formatAddress);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });

        // 定位成功后逆地理编码并刷新页面数据
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // A null location or a non-zero error code counts as failure, but the page still
                // loads so the user sees their info.
                if (location == null || location.getErrorCode() != 0) {
                    Toast.makeText(appContext, "定位失败", Toast.LENGTH_LONG).show();
                    getPersonInfoData();
                    return;
                }
                // Coordinates are kept as strings because they go straight into the request maps.
                lng = location.getLongitude() + "";
                lat = location.getLatitude() + "";
                LatLonPoint mLatLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());

                // Reverse geocodes with a 100 metre radius in the AMap coordinate system.
                RegeocodeQuery query = new RegeocodeQuery(mLatLonPoint, 100.0f, GeocodeSearch.AMAP);

                geocodeSearch.getFromLocationAsyn(query);
                Log.i("amplocation", "获取定位:" + lat + "," + lng);

                // Called without waiting for the geocode, so the info can arrive before the
                // address is known.
                getPersonInfoData();
            }
        });
    }

    /**
     * Fills the check-in card from pageData, which must already be set, and uses the device clock
     * for the date and time labels at the moment of the response.
     */
    private void initDataView() {
        preventionName.setText(pageData.getUserInfo().getName());
        preventionDw.setText(pageData.getUserInfo().getJgdwname());
        preventionLfqy.setText(pageData.getUserInfo().getLffqname());
        preventionLfxd.setText(pageData.getUserInfo().getLfxdname());
        preventionDate.setText(dateDf.format(Calendar.getInstance().getTime()));
        preventionTime.setText(timeDf.format(Calendar.getInstance().getTime()));
        preventionTel.setText(pageData.getUserInfo().getTelphone());
        preventionHistory.removeAllViews();
        // Disk caching is off, so the photo is reloaded from its url each time the info is
        // refreshed.
        Glide.with(context).load(pageData.getUserInfo().getPhotourl())
                .placeholder(R.drawable.chat_uploading).error(R.drawable.photo_error)
                .diskCacheStrategy(DiskCacheStrategy.NONE) .into(preventionPhoto);
        // nextInt(5) yields 0 to 4, each a valid index into the five tips.
        preventionChickensoup.setText(chickenSoupValue.get(new Random().nextInt(5)));

        initClockHistoryList(preventionHistory, pageData.getClock_record());

        // Only clock type "2" changes the button; other values keep the layout defaults. A later
        // response with another type does not reset an earlier green state.
        if ("2".equalsIgnoreCase(pageData.getClock_type())) {
            preventionClockButtonLayout.setBackgroundResource(R.drawable.bg_calendar_point_green);
            preventionClockButtonText.setText("正在路上");
        }

    }

    /**
     * Rebuilds the container with one row per record and hides the divider of the last row. With
     * three records, indexes 0 and 1 keep their line and index 2 hides it; an empty list leaves
     * the container empty.
     */
    private void initClockHistoryList(LinearLayout content,
            List<PreventionClockData.ClockRecordBean> datas) {
        content.removeAllViews();
        int index = 0;
        for (PreventionClockData.ClockRecordBean item : datas) {
            PreventionHistoryView itemView =
                    new PreventionHistoryView(context).initData((PreventionClockData.ClockRecordBean) item);
            content.addView(itemView);
            if (index == datas.size()-1) {
                itemView.hideLine();
            }
            index++;
        }
    }

    /**
     * Loads the person info and check-in records with the current coordinates. It is called once
     * on open and again after each successful check-in, so the card and button state refresh.
     */
    public void getPersonInfoData() {
        if (detailPresenter == null) {
            detailPresenter = new HttpPresenter().initQueryBeanPresenTer("mobileKqdk/default.do?method=getKqdkInfo",
                    PreventionClockData.class, new HttpPresenter.HttpQueryBeanCallBackListener() {
                        @Override
                        public void onSuccess(Object data) {
                            hideLoding();
                            pageData = (PreventionClockData) data;
                            updateSuccessView();
                            initDataView();
                        }

                        @Override public void onFail(ResultCustom resultCustom) {
                            hideLoding();
                            Toast.makeText(appContext, "获取信息失败", Toast.LENGTH_LONG).show();
                        }
                    });
        }
        // The loading indicator is hidden in both onSuccess and onFail.
        showLoading();

        // lon/lat are read at call time, so a call from the location callback sends the new fix.
        Map<String, Object> paramsmap = new HashMap<String, Object>();
        paramsmap.put("oper_id", getPageUserId());
        paramsmap.put("lon", lng);
        paramsmap.put("lat", lat);

        detailPresenter.execute(paramsmap);
    }


    /**
     * Fetches the number of check-in days and the total check-ins for the two counters; failures
     * are ignored and the counters keep their layout text.
     */
    public void getDayCountInfoData() {
        if (dayCountPresenter == null) {
            dayCountPresenter = new HttpPresenter().initQueryBeanPresenTer("mobileKqdk/default.do?method=getKqdkDays",
                    DayCountData.class, new HttpPresenter.HttpQueryBeanCallBackListener() {
                        @Override
                        public void onSuccess(Object data) {
                             // A trailing space follows each count, e.g. 12 becomes "12 ".
                             dayCountData = (DayCountData) data;
                            preventionClockDaycount.setText(dayCountData.getDate_num() + " ");
                            preventionClockCount.setText(dayCountData.getClock_count() + " ");
                        }

                        @Override public void onFail(ResultCustom resultCustom) {
                        }
                    });
        }


        Map<String, Object> paramsmap = new HashMap<String, Object>();
        paramsmap.put("oper_id", getPageUserId());

        dayCountPresenter.execute(paramsmap);
    }

    /**
     * Loads the check-in types of the current month and hands them to the calendar as marks keyed
     * by date.
     */
    public void getMonthInfoData() {
        if (monthDataPresenter == null) {
            monthDataPresenter = new HttpPresenter().initQueryListPresenTer("mobileKqdk/default.do?method=getKqdkMonthRecord",
                    MonthInfoData.class, new HttpPresenter.HttpQueryListCallBackListener() {
                        @Override
                        public void onSuccess(List dataList) {
                            List<MonthInfoData> datas = dataList;
                            // Builds an object such as {"<clock_date>": {"type": <clock_type>}}; a
                            // repeated date overwrites the earlier entry, so the last record for a
                            // day wins.
                            JSONObject json = new JSONObject();
                            JSONObject itemJson = new JSONObject();
                            try {
                                for (MonthInfoData item : datas) {
                                    // The inner try skips only the item that throws, so one bad
                                    // record does not drop the whole month.
                                    try {
                                        itemJson = new JSONObject();
                                        itemJson.put("type", item.getClock_type());
                                        json.put(item.getClock_date(), itemJson);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Called even when the list is empty, which leaves the calendar with
                            // an empty mark set.
                            preventionCalendar.setArrayData(json);
                            preventionCalendar.showChinaDay(false);
                        }

                        @Override public void onFail(ResultCustom resultCustom) {
                        }
                    });
        }


        Map<String, Object> paramsmap = new HashMap<String, Object>();
        paramsmap.put("oper_id", getPageUserId());
        // Only the month of the device's current date is requested, formatted as yyyy-MM.
        paramsmap.put("month", monthDf.format(Calendar.getInstance().getTime()));

        monthDataPresenter.execute(paramsmap);
    }

    /**
     * Lists the records of one day below the calendar, replacing any rows from a previously
     * selected day.
     */
    public void getHistoryOfDayData(String date) {
        if (historyOfDayDataPresenter == null) {
            historyOfDayDataPresenter = new HttpPresenter().initQueryListPresenTer("mobileKqdk/default.do?method=qryKqdkList",
                    PreventionClockData.ClockRecordBean.class,
                    new HttpPresenter.HttpQueryListCallBackListener() {
                        @Override
                        public void onSuccess(List dataList) {
                            initClockHistoryList(preventionDateHistory, (List<PreventionClockData.ClockRecordBean>) dataList);
                        }

                        @Override public void onFail(ResultCustom resultCustom) {
                        }
                    });
        }

        Map<String, Object> paramsmap = new HashMap<String, Object>();
        paramsmap.put("oper_id", getPageUserId());
        paramsmap.put("clock_date", date);

        historyOfDayDataPresenter.execute(paramsmap);
    }

    /**
     * Releases presenters; the day count and month presenters are always created in onCreate,
     * while the detail and clock ones may not exist.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (detailPresenter != null) detailPresenter.onDestroy();
        if (clcokPresenter != null) clcokPresenter.onDestroy();
        dayCountPresenter.onDestroy();

        monthDataPresenter.onDestroy();

    }

    /**
     * Posts one check-in. It needs loaded person info for the clock type and the organisation ids
     * and names; without it, it shows a toast and sends nothing. On success it reloads the info so
     * the button and records update.
     */
    private void clock() {
        if (clcokPresenter == null) {
            clcokPresenter = new HttpPresenter().initModifyPresenTer("mobileKqdk/default.do?method=saveKqdk",
                    new HttpPresenter.HttpModifyCallBackListener() {
                        @Override
                        public void onSuccess(ResultCustom resultCustom) {
                            Toast.makeText(appContext, "打卡成功", Toast.LENGTH_LONG).show();

                            getPersonInfoData();
                        }

                        @Override public void onFail(ResultCustom resultCustom) {
                        }
                    });
        }
        Map<String, Object> paramsmap = new HashMap<String, Object>();
        paramsmap.put("oper_id", getPageUserId());
        paramsmap.put("lon", lng);
        paramsmap.put("lat", lat);
        // The presenter is built before this check, so a refused tap still leaves it ready for the
        // next one.
        if (pageData == null || pageData.getUserInfo() == null) {
            Toast.makeText(appContext, "获取信息失败", Toast.LENGTH_LONG).show();
            return;
        }
        paramsmap.put("clock_type", pageData.getClock_type());
        // May be null when no reverse geocode has succeeded yet.
        paramsmap.put("address", formatAddress);
        paramsmap.put("qy_dzz_id", pageData.getUserInfo().getLffq());
        paramsmap.put("qy_dzz_name", pageData.getUserInfo().getLffqname());
        paramsmap.put("xd_dzz_id", pageData.getUserInfo().getLfxd());
        paramsmap.put("xd_dzz_name", pageData.getUserInfo().getLfxdname());
        paramsmap.put("dw_dzz_id", pageData.getUserInfo().getJgdw());
        paramsmap.put("dw_dzz_name", pageData.getUserInfo().getJgdwname());

        clcokPresenter.execute(paramsmap);
    }

    /**
     * Uses the Intent's userId unless it is null, empty or the text "null" in any case, in which
     * case the stored login id replaces it and is kept for later calls.
     */
    public String getPageUserId() {
        if (userId == null || userId.equalsIgnoreCase("") || userId.equalsIgnoreCase("null")) {
            userId = CommentUtils.getUserid(context);
        }
        return userId;
    }

    /**
     * The two tabs swap icons, label colours and which scroll view is visible; the button starts a
     * check-in.
     */
    @OnClick({ R.id.prevention_clock_tab, R.id.prevention_history_tab,
            R.id.prevention_clock_button_layout })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.prevention_clock_tab:
                preventionClockTabImage.setImageResource(R.drawable.icon_clock_menu);
                preventionHistoryTabImage.setImageResource(R.drawable.icon_statistics);
                // getColor(int) exists only from API 23, so older devices keep their label colours
                // and only the icons and views switch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    preventionClockTabText.setTextColor(getColor(R.color.blue_clock));
                    preventionHistoryTabText.setTextColor(getColor(R.color.gray));
                }
                preventionClockLayout.setVisibility(View.VISIBLE);
                preventionHistoryLayout.setVisibility(View.GONE);
                break;
            case R.id.prevention_history_tab:
                preventionClockTabImage.setImageResource(R.drawable.icon_clock_sad);
                preventionHistoryTabImage.setImageResource(R.drawable.icon_statistics_blue);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    preventionClockTabText.setTextColor(getColor(R.color.gray));
                    preventionHistoryTabText.setTextColor(getColor(R.color.blue_clock));
                }
                preventionHistoryLayout.setVisibility(View.VISIBLE);
                preventionClockLayout.setVisibility(View.GONE);
                break;
            case R.id.prevention_clock_button_layout:
                clock();
                break;
        }
    }
}
