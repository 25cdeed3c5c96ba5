/*
 * Shows a tabbed ViewPager whose tab labels are picked by matching the title extra against four
 * fixed names. GzdtViewPagerAdapter receives those labels and the title. For the 融资需求 title it
 * also reveals a right-hand button that opens RzxqAddActivity in add mode.
 */
package com.common.work.ygms;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.common.common.activity.MainContentActivity;
import com.common.work.ygms.adapter.GzdtViewPagerAdapter;
import com.jz.yunfan.R;

public class GzdtActivity extends MainContentActivity implements View.OnClickListener {
    @BindView(R.id.tab_party)
    TabLayout tabParty;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * str holds the labels chosen in initViews. The other four arrays are filled in onCreate and
     * must exist before initViews runs.
     */
    private String[] str,gzdt,fpzc,jrzc,nzxq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_gzdt);
        updateSuccessView();
        gzdt = new String[]{"市镇动态","村庄动态"};
        fpzc = new String[]{"上级政策","我市政策"};
        jrzc = new String[]{"上级政策","市级(街道)政策"};
        nzxq = new String[]{"已上报"};
        initViews();
    }

    private void initViews(){
        tabParty.setSelectedTabIndicatorColor(themeColor);
        // Unselected tabs use black_text and the selected tab the theme colour, matching the
        // indicator.
        tabParty.setTabTextColors(getResources().getColor(R.color.black_text),themeColor);
        String name = getIntent().getStringExtra("title");
        title.setText(name);
        String rzxq= "融资需求";
        if(rzxq.equals(name)){
            TextView tv = (TextView) findViewById(R.id.module_title_right_tv);
            tv.setVisibility(View.VISIBLE);
            tv.setOnClickListener(this);
            tv.setText("新增");
        }
        String gzdtStr= "工作动态";
        String fpzcStr = "扶贫政策";
        String jrzcStr = "金融政策";
        // A title matching none of the four names leaves str null when it reaches the adapter.
        if(gzdtStr.equals(name)){
            str = gzdt;
        }else if(fpzcStr.equals(name)){
            str = fpzc;
        }else if(jrzcStr.equals(name)){
            str = jrzc;
        }else if(rzxq.equals(name)){
            str = nzxq;
        }
        GzdtViewPagerAdapter viewPagerAdapter = new GzdtViewPagerAdapter(getSupportFragmentManager(),str,name);
        viewPager.setAdapter(viewPagerAdapter);
        // TabLayout takes its tabs from the pager adapter's page titles, so the labels in str
        // become the tab texts.
        tabParty.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View view) {
        // Within this class the listener is set only on the button shown for the 融资需求 title, so a
        // click here opens the add form.
        Intent intent = new Intent(context,RzxqAddActivity.class);
        intent.putExtra("add",true);
        startActivity(intent);
    }
}
