/*
 * Hosts two tabs in a ViewPager, WskpjfFragment for scores and DutyFragment for duty, plus a
 * filter popup opened from the yzglkp_right button. onCreate fills the tab titles and fragments,
 * wires them through TabFragmentAdapter, then builds the popup. The popup's confirm button reads
 * the chosen town. On the score tab it refreshes the score fragment with that town. On the duty
 * tab it refreshes the duty fragment with the town and dates derived from the picker. Switching
 * tabs shows the popup's date row only for the duty tab.
 */
package com.common.main.yzglkp;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.common.activity.MyFramentActivity;
import com.common.common.datapicker.DatePicker;
import com.common.common.datapicker.DateUtils;
import com.common.main.doubleregister.bean.ScreenConditionBean;
import com.common.main.doubleregister.utils.GetTestTownData;
import com.common.main.doubleregister.view.ScreenConditionView;
import com.common.work.jcdj.adapter.TabFragmentAdapter;
import com.jz.yunfan.R;
import com.syrolia.bean.TownBean;
import com.syrolia.view.popwindow.PopupWindowManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class YzglkpActivity extends MyFramentActivity {


    @BindView(R.id.yzglkp_tab)
    TabLayout tabParty;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private List<String> ltStr = new ArrayList<>();
    private List<Fragment> list = new ArrayList<>();

    WskpjfFragment wskpjfFragment;
    DutyFragment dutyFragment;

    TabFragmentAdapter adapter;

    private List<TownBean> townBeans = new ArrayList<>();
    private PopupWindowManager mPopupWindowManager;
    private View customView;

    private ScreenConditionView doubleregisterTown;

    private DatePicker mDatePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_yzglkp);

        title.setText("新村(社区)运转考评");

        RelativeLayout screenButton = (RelativeLayout) findViewById(R.id.yzglkp_right);
        // mPopupWindowManager is assigned only in initScreenPop at the end of onCreate, so the
        // button relies on that having run before any tap.
        screenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindowManager.showAsDropDown(v);
            }
        });


        tabParty.setSelectedTabIndicatorColor(getResources().getColor(R.color.blue2_font_color));
        tabParty.setTabTextColors(getResources().getColor(R.color.gray_text), getResources().getColor(R.color.blue2_font_color));
        // initTab must fill list and ltStr before TabFragmentAdapter is built from them; titles
        // and fragments are paired by index.
        initTab();

        adapter = new TabFragmentAdapter(fragmentManager, list, ltStr);
        viewPager.setAdapter(adapter);
        tabParty.setupWithViewPager(viewPager);
        tabParty.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The score tab takes no date, so the date row is hidden at position 0 and shown
                // otherwise; customView comes from initScreenPop, which onCreate runs after this
                // listener is set.
                if (tab.getPosition()==0){
                    customView.findViewById(R.id.doubleregister_datelayout).setVisibility(View.GONE);
                }else {
                    customView.findViewById(R.id.doubleregister_datelayout).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        initScreenPop();
    }

    private void initTab() {
        // Both lists are cleared first, so a second call yields exactly two titles and two
        // fragments rather than duplicates.
        ltStr.clear();
        ltStr.add("网上考评积分");
        ltStr.add("村居干部值班表");
        
        list.clear();
        wskpjfFragment = new WskpjfFragment();
        list.add(wskpjfFragment);
        
        dutyFragment = new DutyFragment();
        list.add(dutyFragment);
    }

    private void initScreenPop() {
        customView = View.inflate(this, R.layout.view_doubleregister_screenpop, null);
        // The empty handler makes the popup's root consume taps on its background.
        customView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mPopupWindowManager = PopupWindowManager.getInstance();
        // Any window the manager from getInstance is already showing is dismissed before it is
        // handed this activity's view.
        mPopupWindowManager.dismiss();
        mPopupWindowManager.init(customView);
        mPopupWindowManager.setPopDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the popup by any route calls cancelSelect, including the close done by
                // the confirm button below.
                doubleregisterTown.cancelSelect();
            }
        });

        doubleregisterTown = customView.findViewById(R.id.doubleregister_town);
        doubleregisterTown.hideSearchLayout();

        mDatePicker = customView.findViewById(R.id.doubleregister_date);
        // Of this filter layout only the town picker and the date picker are used here; the other
        // four rows are hidden.
        customView.findViewById(R.id.doubleregister_community).setVisibility(View.GONE);
        customView.findViewById(R.id.doubleregister_demandtype).setVisibility(View.GONE);
        customView.findViewById(R.id.doubleregister_state).setVisibility(View.GONE);
        customView.findViewById(R.id.doubleregister_demandstate).setVisibility(View.GONE);

        TextView screenok = customView.findViewById(R.id.doubleregister_screenok);
        screenok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // determineSelect runs before the selection is read, and dismiss comes last,
                // because dismissing triggers cancelSelect through the listener above. Only the
                // first selected town is used; with none, both id and name stay empty.
                doubleregisterTown.determineSelect();
                String zjdzzId = "";
                String zjdzzName = "";
                if(doubleregisterTown.getSelectField().size() > 0){
                     zjdzzId = doubleregisterTown.getSelectField().get(0).getFieldValue();
                     zjdzzName = doubleregisterTown.getSelectField().get(0).getFieldName();
                }
                if(tabParty.getSelectedTabPosition() == 0){
                    wskpjfFragment.reflashdata(zjdzzId,zjdzzName);
                }else{
                    try {
                        // The picker's text is parsed as yyyy-MM-dd and reformatted in the same
                        // pattern, and the parsed Date also feeds DateUtils.firstDay and lastDay
                        // for the duty refresh. If parsing fails the trace is printed, the duty
                        // tab is not refreshed, and the popup still closes.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                        Date sedate = formatter.parse(mDatePicker.getDate());
                        dutyFragment.reflashdata(formatter.format(sedate),DateUtils.firstDay(sedate),DateUtils.lastDay(sedate),zjdzzId,zjdzzName);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                mPopupWindowManager.dismiss();
            }
        });
        searchTownList();
    }

    private void searchTownList(){
        // Town options come from GetTestTownData.getTownTestData and are converted before the town
        // picker receives them.
        townBeans = GetTestTownData.getTownTestData();
        doubleregisterTown.setFieldBeans(getTownScreenConditionList());
    }

    /**
     * 获取乡镇数据
     */
    private List<ScreenConditionBean> getTownScreenConditionList(){
        // A null town list gives an empty result; each TownBean becomes one ScreenConditionBean
        // built from its orgid and orgname, in list order.
        List<ScreenConditionBean> resultList = new ArrayList<>();
        if(townBeans != null){
            for (TownBean item : townBeans){
                resultList.add(new ScreenConditionBean(item.getOrgid(), item.getOrgname()));
            }
        }
        return resultList;
    }
}
