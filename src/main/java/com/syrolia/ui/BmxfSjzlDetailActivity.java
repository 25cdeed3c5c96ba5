/*
 * Shows one person's profile and a calendar of their clock-in records, both keyed by the guid
 * passed in the intent. onCreate reads guid and creates two presenters: an OperatePresenter whose
 * profile arrives in showDetail, and a ClockListPresenter whose ClockBean records arrive in
 * onSuccessResult. It then sets up the calendar and requests the profile. Each month change
 * reported by the CalendarManager requests that month's records. onSuccessResult replaces the
 * shared list, marks each record's date and type on the calendar, and on the first delivery shows
 * today's record. Selecting a day shows the detail card for a record with that date, or hides it.
 */
package com.syrolia.ui;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.jz.yunfan.R;
import com.syrolia.bean.ClockBean;
import com.syrolia.presenter.ClockListPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;
import org.json.JSONObject;

/**
 * 书记履职
 */

public class BmxfSjzlDetailActivity extends MainContentActivity implements IOperateView<Person>, IListView{
    @BindView(R.id.cjgbzw)
    TextView cjgbzw;
    @BindView(R.id.fwxq)
    TextView fwxq;
    @BindView(R.id.cardview_cunjuganbu)
    CardView cardviewCunjuganbu;
    @BindView(R.id.sjjxq)
    TextView sjjxq;
    @BindView(R.id.cardview_zaizhijiguan)
    CardView cardviewZaizhijiguan;
    @BindView(R.id.szjmxq)
    TextView szjmxq;
    @BindView(R.id.cardview_jumin)
    CardView cardviewJumin;
    @BindView(R.id.renzhidate)
    TextView renzhidate;
    @BindView(R.id.rzxc)
    TextView rzxc;
    @BindView(R.id.slwg)
    TextView slwg;
    @BindView(R.id.rzcj)
    TextView rzcj;
    @BindView(R.id.cardview_wgy)
    CardView cardviewWgy;
    @BindView(R.id.rzwg)
    TextView rzwg;
    @BindView(R.id.cardview_ruzhuwuye)
    CardView cardviewRuzhuwuye;
    @BindView(R.id.szdw)
    TextView szdw;
    @BindView(R.id.cardview_diyishuji)
    CardView cardviewDiyishuji;
    @BindView(R.id.headimage)
    CircularImage headimage;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.sexandwork)
    TextView sexandwork;
    @BindView(R.id.telphone)
    TextView telphone;
    @BindView(R.id.clocktype)
    TextView clocktype;
    @BindView(R.id.clockdate)
    TextView clockdate;
    @BindView(R.id.view_points)
    ImageView viewPoints;
    @BindView(R.id.addresss)
    TextView addresss;
    @BindView(R.id.cardview_clockdetail)
    RelativeLayout cardviewClockdetail;

    /**
     * Date-to-type mark set handed to the calendar and rebuilt on every list result.
     */
    private JSONObject json;
    /**
     * Passed to showChinaDay each time the calendar is initialised. It stays false here.
     */
    private boolean show = false;
    private CollapseCalendarView calendarView;
    private CalendarManager mManager;
    private SimpleDateFormat sdf;

    private OperatePresenter operatePresenter;
    private ClockListPresenter mListPresenter;
    /**
     * The profile query and the clock-record query both send this value as userid.
     */
    private String guid;
    /**
     * Today's date as yyyy-MM-dd, compared with record dates on the first list result.
     */
    String dates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_bmxfsjlz_detail);
        // Null if the launching intent lacks the extra. The queries would then send a null userid.
        guid = getIntent().getStringExtra("guid");
        operatePresenter = new OperatePresenter<Person>(this, Person.class);
        mListPresenter = new ClockListPresenter(this, ClockBean.class);
        // initViews runs before searchData. onSuccessResult uses calendarView, mManager and dates,
        // all of which initViews sets.
        initViews();
        searchData();
    }

    private void initViews(){
        title.setText("书记履职");
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        dates=df.format(new Date());
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        //时间显示形式
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        calendarView = (CollapseCalendarView) findViewById(R.id.calendar);
        // Starts in month view on today. The range runs from today's date moved to year 100 up to
        // 100 years ahead.
        mManager = new CalendarManager(LocalDate.now(),
                CalendarManager.State.MONTH, LocalDate.now()
                .withYear(100), LocalDate.now().plusYears(100));

        //月份变化监听
        mManager.setMonthChangeListener(new CalendarManager.OnMonthChangeListener() {
            @Override
            public void monthChange(String startTime,LocalDate mSelected) {
                // The manager's startTime is sent as the month parameter, and the records come
                // back in onSuccessResult.
                searchMonthData(startTime);
                //查询当前月打卡数据
            }
        });
        //日期选择监听
        calendarView.setDateSelectListener(new CollapseCalendarView.OnDateSelect() {
            @Override
            public void onDateSelected(LocalDate date) {
                // The card is hidden first and shown again only when a record's date equals
                // LocalDate.toString(), which is yyyy-MM-dd. If several records match, the last
                // one's values stay on screen.
                cardviewClockdetail.setVisibility(View.GONE);
                if (list != null && list.size() > 0) {
                    for (ClockBean clockInitBean : list) {
                        if (date.toString().equals(clockInitBean.getDate())) {
                            cardviewClockdetail.setVisibility(View.VISIBLE);
                            clockdate.setText("打卡 " + clockInitBean.getTime());
                            addresss.setText(clockInitBean.getAddress());
                            // Types 1 and 2 select blue or green styling and a label. Any other
                            // type still shows time and address but keeps whatever styling and
                            // label were set before.
                            if ("1".equals(clockInitBean.getClocktype())) {
                                viewPoints.setBackground(getResources().getDrawable(R.drawable.bg_calendar_point_blue));
                                clocktype.setBackground(getResources().getDrawable(R.drawable.clock_bule_bg));
                                clocktype.setTextColor(getResources().getColor(R.color.cal_color_point_blue));
                                clocktype.setText("到村打卡");
                            } else if ("2".equals(clockInitBean.getClocktype())) {
                                viewPoints.setBackground(getResources().getDrawable(R.drawable.bg_calendar_point_green));
                                clocktype.setBackground(getResources().getDrawable(R.drawable.clock_green_bg));
                                clocktype.setTextColor(getResources().getColor(R.color.green_light));
                                clocktype.setText("外出打卡");
                            }
                        }
                    }
                }
            }
        });
        //标题
        calendarView.setTitleClickListener(new CollapseCalendarView.OnTitleClickListener() {
            @Override
            public void onTitleClick() {

            }
        });
        // Initialised after both listeners are attached. onSuccessResult initialises it again with
        // the same manager.
        calendarView.init(mManager);
        calendarView.showChinaDay(show);
    }

    @Override
    public void searchData() {
        // Runs the base search first, then asks for the profile, which comes back in showDetail.
        super.searchData();
        Map<String, String> params = new HashMap<>();
        params.put("userid", guid);
        operatePresenter.query("mobile/identification.do?method=SelectBaseAndIdentInfo", params);
    }

    @Override
    public void showDetail(Person personData) {
        // Glide shows a placeholder while loading and an error image on failure. Disk caching is
        // off, so the photo is fetched again each time.
        Glide.with(context).load(personData.getPhotourl())
                .placeholder(R.drawable.chat_uploading).error(R.drawable.photo_error)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(headimage);
        username.setText(personData.getName());
        sexandwork.setText(personData.getSexname()+"|"+personData.getJob());
        telphone.setText(personData.getTelphone());
        // Values 1 and 0 both show the card with the same three fields. Any other value, null
        // included, hides the card and clears the fields so no earlier text remains.
        if ("1".equals(personData.getDysjrz())) {
            cardviewDiyishuji.setVisibility(View.VISIBLE);
            rzxc.setText("任职新村:"+ personData.getDysjxcname());
            slwg.setText("所联网格:"+ personData.getDysjwgname());
            renzhidate.setText("任职开始时间:"+ personData.getDysjrzsj());
        } else if ("0".equals(personData.getDysjrz())) {
            cardviewDiyishuji.setVisibility(View.VISIBLE);
            rzxc.setText("任职新村:"+ personData.getDysjxcname());
            slwg.setText("所联网格:"+ personData.getDysjwgname());
            renzhidate.setText("任职开始时间:"+ personData.getDysjrzsj());
        } else {
            cardviewDiyishuji.setVisibility(View.GONE);
            rzxc.setText("");
            slwg.setText("");
            renzhidate.setText("");
        }
    }

    @Override
    public void saveSuccess(ResultCustom resultCustom) {

    }

    @Override
    public void deleteSuccess() {

    }

    /***************************打卡记录*****************************************/
    boolean isFirst=true;
    /**
     * Clock records from the latest list result. The date-select listener reads it, and
     * onSuccessResult replaces it.
     */
    List<ClockBean> list = new ArrayList<>();
    public void searchMonthData(String month){
        Map<String, String> params = new HashMap<>();
        params.put("userid", guid);
        params.put("month", month);
        mListPresenter.query("mobileSjlz/default.do?method=CheckHistory",params);
    }

    @Override
    public void onSuccessResult(boolean isresearch, List datas) {
        // Cleared rather than appended to, so only the latest delivered month's records can match
        // a selected day.
        list.clear();
        list.addAll(datas);
        json = new JSONObject();
        // The calendar receives an empty mark set before the rebuilt one below.
        calendarView.setArrayData( json);
        json = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        try {
            for (ClockBean clockInitBean : list) {
                try {
                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("type", clockInitBean.getClocktype());
                    // Keys are record dates, so two records on one date keep only the later one's
                    // type. A put that throws, such as for a null date, is logged and that record
                    // is skipped.
                    json.put(clockInitBean.getDate(), jsonObject2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        calendarView.setArrayData(json);
        // Re-initialised after the new marks are set, reusing the same mManager.
        calendarView.init(mManager);
        calendarView.showChinaDay(show);

        // Only the first result shows today's record automatically; later month changes leave the
        // card as it is until a day is selected. Example: if the first list holds a record whose
        // date equals dates and whose type is 2, the card opens in green with that record's time
        // and address.
        if (isFirst) {
            isFirst = false;
            if (list != null && list.size() > 0) {
                for (ClockBean clockInitBean : list) {
                    if (dates.equals(clockInitBean.getDate())) {
                        cardviewClockdetail.setVisibility(View.VISIBLE);
                        clockdate.setText("打卡 " + clockInitBean.getTime());
                        addresss.setText(clockInitBean.getAddress());
                        if ("1".equals(clockInitBean.getClocktype())) {
                            viewPoints.setBackground(getResources().getDrawable(R.drawable.bg_calendar_point_blue));
                            clocktype.setBackground(getResources().getDrawable(R.drawable.clock_bule_bg));
                            clocktype.setTextColor(getResources().getColor(R.color.cal_color_point_blue));
                            clocktype.setText("到村打卡");
                        } else if ("2".equals(clockInitBean.getClocktype())) {
                            viewPoints.setBackground(getResources().getDrawable(R.drawable.bg_calendar_point_green));
                            clocktype.setBackground(getResources().getDrawable(R.drawable.clock_green_bg));
                            clocktype.setTextColor(getResources().getColor(R.color.green_light));
                            clocktype.setText("外出打卡");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailureResult(ResultCustom resultCustom) {

    }
}
