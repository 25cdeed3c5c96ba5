/*
 * Runs the attendance check-in screen. It shows the person's profile and the current date and
 * time, then takes one AMap location fix and reverse-geocodes it into an address. After that it
 * queries the server for today's check-in status, and showDetail uses the answer to make the round
 * clock button clickable or lock it in a gray "done" state. Tapping the button posts the date,
 * time, coordinates and address through clock, with saveSuccess locking the button afterwards.
 * Separately, each calendar month change requests that month's history, which onSuccessResult
 * turns into day marks and a detail card. The main chain is onCreate → getTianditugps →
 * onLocationChanged → onRegeocodeSearched → searchData → showDetail, with lat/lng, dates and list
 * shared between the callbacks.
 */
package com.syrolia.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.common.activity.MainContentActivity;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.activity.view.IListView;
import com.common.common.activity.view.IOperateView;
import com.common.common.domain.ResultCustom;
import com.common.common.wediget.CircularImage;
import com.common.main.dangyuan.Person;
import com.eroad.widget.calendar.CollapseCalendarView;
import com.eroad.widget.calendar.manager.CalendarManager;
import com.gcssloop.widget.RCRelativeLayout;
import com.jz.yunfan.R;
import com.syrolia.bean.ClockBean;
import com.syrolia.bean.ClockInitBean;
import com.syrolia.presenter.ClockListPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;
import org.json.JSONObject;

/**
 * Serves as the view for two presenters and for the geocoder. IOperateView receives the status
 * query and save results from operatePresenter, IListView receives month history from
 * mListPresenter, and the geocode listener receives address lookups.
 */
public class PersonClockActivity extends MainContentActivity implements IOperateView<ClockInitBean>, IListView, GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.img_title)
    ImageView imgTitle;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_titles)
    ImageView imgTitles;
    @BindView(R.id.txt_titles)
    TextView txtTitles;
    @BindView(R.id.layout_daka)
    LinearLayout layoutDaka;
    @BindView(R.id.layout_tongji)
    LinearLayout layoutTongji;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.role)
    TextView role;
    @BindView(R.id.telphone)
    TextView telphone;
    /**
     * Its text is what clock() sends as the check-in address, so it must hold the geocoded
     * address, or the stored address once showDetail reports a completed check-in.
     */
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.headimage)
    CircularImage headimage;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.rclayout)
    RCRelativeLayout rclayout;
    @BindView(R.id.dakaname)
    TextView dakaname;
    /**
     * Holds the time captured when the screen opened, or the server's stored time after a
     * check-in; clock() sends this text as the check-in time.
     */
    @BindView(org.litepal.R.id.time)
    TextView time;
    @BindView(R.id.image_icon)
    ImageView imageIcon;
    @BindView(R.id.deiscribe)
    TextView deiscribe;
    @BindView(R.id.cardview_clockdetail)
    RelativeLayout cardviewClockdetail;
    @BindView(R.id.view_points)
    ImageView viewPoint;
    @BindView(R.id.clockdate)
    TextView clockdate;
    @BindView(R.id.clocktype)
    TextView clocktype;
    @BindView(R.id.addresss)
    TextView addresss;

    private CollapseCalendarView calendarView;

    private OperatePresenter operatePresenter;
    private GeocodeSearch geocodeSearch;
    private ClockInitBean detalBase;

    private ClockListPresenter mListPresenter;
    private CalendarManager mManager;
    private SimpleDateFormat sdf;

    public AMapLocationClient mLocationClient = null;
    /**
     * Coordinates as decimal strings. Both stay null until a successful fix, and clock() does
     * nothing while either is null.
     */
    private String lat, lng;
    /**
     * Passed to showChinaDay during initViews; onSuccessResult passes false directly instead.
     */
    private boolean show = false;
    String formatAddress;
    /**
     * Today's date as yyyy-MM-dd, computed once in initViews. It is sent with the status query and
     * with the check-in, and it is matched against ClockBean dates to find today's record.
     */
    String dates;
    @BindView(R.id.layout_one)
    LinearLayout layoutOne;
    @BindView(R.id.layout_two)
    LinearLayout layoutTwo;
    /**
     * Taken from the "person" intent extra; when it is null the profile views are left unfilled.
     */
    Person mPerson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_clock);
        // Each presenter is given the bean class it parses into: ClockInitBean for showDetail, and
        // ClockBean for the list handed to onSuccessResult.
        operatePresenter = new OperatePresenter(this, ClockInitBean.class);
        mListPresenter = new ClockListPresenter(this, ClockBean.class);
        mPerson = (Person) getIntent().getSerializableExtra("person");
        initViews();
        // The geocoder and its listener must exist before getTianditugps starts locating, because
        // the location callback passes its query straight to geocodeSearch.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        getTianditugps();
    }

    private void initViews() {
        title.setText("履职打卡");
        if (mPerson != null) {
            // DiskCacheStrategy.NONE keeps the photo out of Glide's disk cache, so it is fetched
            // again each time the screen opens.
            Glide.with(this).load(mPerson.getPhotourl())
                    .placeholder(R.drawable.chat_uploading)//加载图片过程中显示的图片
                    .error(R.drawable.photo_error)//出错显示的图片
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(headimage);
            name.setText(mPerson.getName());
            telphone.setText(mPerson.getTelphone());
            role.setText(mPerson.getJob());
        }
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式


        // Date and time are captured only once and the time label never ticks. If the screen opens
        // at 08:59:30 and the user taps at 09:05, clock() still sends "08:59:30".
        dates = df.format(new Date());
        date.setText(dates);
        df = new SimpleDateFormat("HH:mm:ss");
        String times = df.format(new Date());
        time.setText(times);

        sdf = new SimpleDateFormat("yyyy-MM-dd");

        calendarView = (CollapseCalendarView) findViewById(R.id.calendar);
        // The calendar range runs from today's month and day in year 100 up to today plus 100
        // years, with month view shown first.
        mManager = new CalendarManager(LocalDate.now(), CalendarManager.State.MONTH, LocalDate.now().withYear(100), LocalDate.now().plusYears(100));
        mManager.setMonthChangeListener(new CalendarManager.OnMonthChangeListener() {
            @Override
            public void monthChange(String month, LocalDate mSelected) {
                // The month string from the calendar is forwarded unchanged as the server's month
                // parameter.
                searchMonthData(month);
            }
        });

        calendarView.setDateSelectListener(new CollapseCalendarView.OnDateSelect() {

            @Override
            public void onDateSelected(LocalDate date) {
                // The card is hidden first so a day with no record shows nothing. If several
                // records share the date, each one overwrites the card, so the last in list order
                // wins.
                cardviewClockdetail.setVisibility(View.GONE);
                if (list != null && list.size() > 0) {
                    for (ClockBean clockBean : list) {
                        // Joda LocalDate.toString gives yyyy-MM-dd, so a record matches only if
                        // its date uses exactly that format.
                        if (date.toString().equals(clockBean.getDate())) {
                            cardviewClockdetail.setVisibility(View.VISIBLE);
                            clockdate.setText("打卡 " + clockBean.getTime());
                            addresss.setText(clockBean.getAddress());
                            // Type "1" is styled blue as a village check-in and "2" green as an
                            // outing. Any other value leaves the badge as the previous selection
                            // left it.
                            if ("1".equals(clockBean.getClocktype())) {
                                viewPoint.setBackground(getResources().getDrawable(R.drawable.bg_calendar_point_blue));
                                clocktype.setBackground(getResources().getDrawable(R.drawable.clock_bule_bg));
                                clocktype.setTextColor(getResources().getColor(R.color.cal_color_point_blue));
                                clocktype.setText("到村打卡");
                            } else if ("2".equals(clockBean.getClocktype())) {
                                viewPoint.setBackground(getResources().getDrawable(R.drawable.bg_calendar_point_green));
                                clocktype.setBackground(getResources().getDrawable(R.drawable.clock_green_bg));
                                clocktype.setTextColor(getResources().getColor(R.color.green_light));
                                clocktype.setText("外出打卡");
                            }
                        }
                    }
                }


            }
        });
        calendarView.setTitleClickListener(new CollapseCalendarView.OnTitleClickListener() {
            @Override
            public void onTitleClick() {
                Toast.makeText(context, "点击标题", Toast.LENGTH_SHORT).show();
            }
        });
        Calendar calendar = Calendar.getInstance();

        // The listeners are attached before init so the calendar is set up with them in place.
        calendarView.init(mManager);
        calendarView.showChinaDay(show);

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Fires after the geocoding query sent from the location listener. The server status check
     * waits for this, so lat, lng and any address found are set before searchData sends them.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // The address is shown only when the result code i is 1000 (success) and an address came
        // back; the status check runs either way, since it needs only the coordinates.
        if (i == 1000 && regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
            formatAddress = regeocodeAddress.getFormatAddress();
            address.setText(formatAddress);
            Log.i("amplocation", "获取定位地址:" + formatAddress);
        }
        searchData();
    }

    public void getTianditugps() {
        // Options ask for one high-accuracy fix with caching off and sign-in as the purpose, so
        // each screen open gets a fresh single position.
        mLocationClient = new AMapLocationClient(this);
        //声明AMapLocationClientOption对象
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setLocationCacheEnable(false);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(option);
            // stopLocation runs before startLocation so any request already running is stopped
            // before the new one begins.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
        //设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {

                // A null or failed fix returns early and leaves lat/lng null. No status query is
                // sent and the clock button stays inert.
                if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                    return;
                }
                // Concatenating with "" turns each double into its decimal string form for the
                // request parameters.
                lng = aMapLocation.getLongitude() + "";
                lat = aMapLocation.getLatitude() + "";
                LatLonPoint latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // Reverse-geocodes within a 100 metre radius using AMap's own coordinate system;
                // the answer arrives in onRegeocodeSearched.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100,
                        "autonavi");
                geocodeSearch.getFromLocationAsyn(query);
                Log.i("amplocation", "获取定位:" + lat + "," + lng);
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * jd carries longitude and wd carries latitude. The server's answer arrives in showDetail.
     */
    @Override
    public void searchData() {
        super.searchData();
        Map<String, String> params = new HashMap<>();
        params.put("userid", userID);
        params.put("date", dates);
        params.put("jd", lng);
        params.put("wd", lat);
        operatePresenter.query("mobileSjlz/default.do?method=isCheckinfo", params);
    }

    /**
     * The history reply arrives in onSuccessResult, which redraws the calendar marks.
     */
    public void searchMonthData(String month) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userID);
        params.put("month", month);
        mListPresenter.query("mobileSjlz/default.do?method=CheckHistory", params);
    }

    @OnClick({R.id.layout_daka, R.id.layout_tongji, R.id.rclayout})
    public void onViewClicked(View view) {
        // The two tabs swap their icons and text colors and show either layoutOne or layoutTwo;
        // the round button starts a check-in.
        switch (view.getId()) {
            case R.id.layout_daka:
                imgTitle.setImageResource(R.drawable.icon_clock_menu);
                imgTitles.setImageResource(R.drawable.icon_statistics);
                txtTitle.setTextColor(getResources().getColor(R.color.blue_clock));
                txtTitles.setTextColor(getResources().getColor(R.color.gray));
                layoutOne.setVisibility(View.VISIBLE);
                layoutTwo.setVisibility(View.GONE);
                break;
            case R.id.layout_tongji:
                imgTitle.setImageResource(R.drawable.icon_clock_sad);
                imgTitles.setImageResource(R.drawable.icon_statistics_blue);
                txtTitle.setTextColor(getResources().getColor(R.color.gray));
                txtTitles.setTextColor(getResources().getColor(R.color.blue_clock));
                layoutOne.setVisibility(View.GONE);
                layoutTwo.setVisibility(View.VISIBLE);

                break;
            case R.id.rclayout:
                clock();
                break;
        }
    }

    //执行打卡
    public void clock() {
        // Without a location fix there is nothing to send, so the tap is ignored silently.
        if (lng == null || lat == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userid", userID);
        params.put("date", dates);
        params.put("jd", lng);
        params.put("wd", lat);
        // Sends the displayed time and address texts, not fresh values.
        params.put("time", time.getText().toString());
        params.put("address", address.getText().toString());
        // On success saveSuccess locks the button; on failure onFailureResult is called, and it
        // does nothing.
        operatePresenter.save("mobileSjlz/default.do?method=addinfo", params);
    }

    @Override
    public void showDetail(ClockInitBean detail) {
        // isclock "0" (not yet checked in) makes the button clickable, and clocktype "2" also
        // switches it to a green outing warning. isclock "1" shows the stored date, time and
        // address and grays the button out. Any other value, or a null detail, changes nothing.
        if (detail != null) {
            detalBase = detail;
            String nos = "0";
            String yes = "1";
            if (nos.equals(detail.getIsclock())) {
                if ("2".equals(detail.getClocktype())) {
                    rclayout.setBackground(getResources().getDrawable(R.drawable.circle_green));
                    imageIcon.setImageResource(R.drawable.icon_clock_gantan);
                    dakaname.setText("外出打卡");
                    deiscribe.setText("当前位置不在考勤范围:");
                }
                rclayout.setClickable(true);
            } else if (yes.equals(detail.getIsclock())) {
                //已签到
                date.setText(detail.getDate());
                time.setText(detail.getTime());
                dakaname.setText("已打卡");
                rclayout.setBackground(getResources().getDrawable(R.drawable.circle_gray));
                rclayout.setClickable(false);
                address.setText(detail.getAddress());
                if ("2".equals(detail.getClocktype())) {
                    imageIcon.setImageResource(R.drawable.icon_clock_gantan);
                    deiscribe.setText("打卡位置不在考勤范围:");
                }
            }
        }

    }

    /**
     * Locks the button the same way showDetail does for an existing check-in; the calendar and
     * detail card are not refreshed.
     */
    @Override
    public void saveSuccess(ResultCustom resultCustom) {
        //打卡成功
        dakaname.setText("已打卡");
        rclayout.setBackground(getResources().getDrawable(R.drawable.circle_gray));
        rclayout.setClickable(false);

    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void onFailureResult(ResultCustom resultCustom) {

    }

    /**
     * Ensures today's detail card is filled in automatically only for the first history result.
     */
    boolean isFirst = true;
    /**
     * Shared by onSuccessResult, which fills it, and the date-select listener, which reads it.
     */
    List<ClockBean> list = new ArrayList<>();

    @Override
    public void onSuccessResult(boolean isresearch, List items) {
        // Each result replaces the whole list, so only the most recently loaded month can be
        // selected.
        list.clear();
        list.addAll(items);
        json = new JSONObject();
        calendarView.setArrayData(json);
        json = new JSONObject();
        JSONObject jsonObject3 = new JSONObject();
        try {

            for (ClockBean clockBean : list) {
                try {
                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("type", clockBean.getClocktype());
                    // Marks are keyed by date string. If two records fall on the same day, put
                    // overwrites the first, so the later record's type is the one drawn.
                    json.put(clockBean.getDate(), jsonObject2);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        calendarView.setArrayData(json);
        //设置日历
        calendarView.init(mManager);
        calendarView.showChinaDay(false);
        // On the first load, today's record (matched through dates) fills the card the same way a
        // date tap would.
        if (isFirst) {
            isFirst = false;
            if (list != null && list.size() > 0) {
                for (ClockBean clockBean : list) {
                    if (dates.equals(clockBean.getDate())) {
                        cardviewClockdetail.setVisibility(View.VISIBLE);
                        clockdate.setText("打卡 " + clockBean.getTime());
                        addresss.setText(clockBean.getAddress());
                        if ("1".equals(clockBean.getClocktype())) {
                            viewPoint.setBackground(getResources().getDrawable(R.drawable.bg_calendar_point_blue));
                            clocktype.setBackground(getResources().getDrawable(R.drawable.clock_bule_bg));
                            clocktype.setTextColor(getResources().getColor(R.color.cal_color_point_blue));
                            clocktype.setText("到村打卡");
                        } else if ("2".equals(clockBean.getClocktype())) {
                            viewPoint.setBackground(getResources().getDrawable(R.drawable.bg_calendar_point_green));
                            clocktype.setBackground(getResources().getDrawable(R.drawable.clock_green_bg));
                            clocktype.setTextColor(getResources().getColor(R.color.green_light));
                            clocktype.setText("外出打卡");
                        }
                    }
                }
            }
        }

    }

    private JSONObject json;


}
