/*
 * Main screen of this edition: a FragmentTabHost holds four fragments, and this activity keeps two
 * values the fragments share through it. These are the static map panel state and the service
 * button id chosen on the home page. The back key reads both the current tab index and that state,
 * so it depends on the tab order set in onCreate.
 */
package com.common.main.dangyuan.menu;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.widget.TabHost;

import com.common.common.activity.MainActivity;
import com.common.main.dangyuan.menu.fragment.DJHomeFragment;
import com.common.main.dangyuan.menu.fragment.DJMapFragment;
import com.common.main.dangyuan.menu.fragment.DJPersonFragment;
import com.common.main.dangyuan.menu.fragment.dedicated.DedicatedServiceFragment;
import com.jz.yunfan.R;
import com.syrolia.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 党建版主界面：首页、党建地图、服务菜单、个人中心四个标签页
 */
public class DJMenuActivity extends MainActivity {

    /**
     * 地图页面板状态：0 列表，1 详情（DJMapFragment 维护）
     */
    public static int state = 0;

    /**
     * Assigned only at the end of onCreate; onKeyDown expects it to be non-null.
     */
    public TabHost tabHost;

    /**
     * 首页点击的服务按钮 id，服务菜单页据此选中左侧菜单
     */
    private String clickBtnId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dj_activity_menu);
        FragmentTabHost host = (FragmentTabHost) findViewById(android.R.id.tabhost);
        host.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        host.addTab(host.newTabSpec("home").setIndicator("首页"), DJHomeFragment.class, null);
        host.addTab(host.newTabSpec("map").setIndicator("党建地图"), DJMapFragment.class, null);
        host.addTab(host.newTabSpec("service").setIndicator("服务"), DedicatedServiceFragment.class, null);
        host.addTab(host.newTabSpec("person").setIndicator("我的"), DJPersonFragment.class, null);
        tabHost = host;
    }

    public String getClickBtnId() {
        return clickBtnId;
    }

    public void setClickBtnId(String clickBtnId) {
        this.clickBtnId = clickBtnId;
    }

    /**
     * 地图页显示详情时，返回键先回到列表
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Index 1 is the map tab only because of the addTab order above, so reordering the tabs
        // breaks this check.
        if (keyCode == KeyEvent.KEYCODE_BACK && tabHost.getCurrentTab() == 1 && state == 1) {
            // The key is consumed and the event is posted instead, so the activity does not finish
            // while the map shows details.
            EventBus.getDefault().post(new MessageEvent("djmap"));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
