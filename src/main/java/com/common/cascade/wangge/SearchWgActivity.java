/*
 * Shows a selectable tree of organisation nodes and returns the chosen node to the caller.
 * Top-level rows come from the logged-in user's authorised org list. Expanding a row sends a
 * request through HttpSearchWangGe, and onFinish appends the returned children beneath the row
 * saved in mView. Several maps keyed by view hold the shared tree state: each row's relative
 * depth, whether its children were loaded, its parent row, and links from a row's expand button to
 * the row and from the row to its child container. Selecting a row builds a root-first address by
 * walking parent links, returns it with the node's id, name and level, and finishes.
 */
package com.common.cascade.wangge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.cascade.wangge.entity.WangGedd;
import com.common.cascade.wangge.http.HttpSearchWangGe;
import com.common.common.activity.MainContentActivity;
import com.common.common.http.HttpMain;
import com.common.common.listener.OnHttpFinishListener;
import com.common.login.domain.Org;
import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网格树
 *
 */
public class SearchWgActivity extends MainContentActivity implements OnHttpFinishListener {

    private TextView titile; // 标题
    private LinearLayout main; // 主LinearLayout

    /**
     * Relative depth of each row, from ONE for a top-level row to SIX; a child row always gets its
     * parent's value plus one.
     */
    private Map<View, Integer> valueLevelMap = new HashMap<View, Integer>(); // 控件相对级别
    /**
     * Whether a row's children have been loaded; false until the first expand response is built,
     * after which expand clicks only show or hide the container.
     */
    private Map<View, Boolean> valuesMap = new HashMap<View, Boolean>(); // 控件加载标志
    /**
     * Holds two kinds of entries: an expand button (btn_layout) mapped to its row, and a row
     * mapped to its main_child container.
     */
    private Map<View, View> valuesViewMap = new HashMap<View, View>(); // 控件视图
    /**
     * Child row mapped to its parent row, followed upward by getAddress.
     */
    private Map<LinearLayout, LinearLayout> valuesParentNameMap = new HashMap<LinearLayout, LinearLayout>(); // 父控件视图
    /**
     * Row currently being acted on; an expand click sets it before the request so that onFinish
     * knows where to append children.
     */
    private LinearLayout mView;

    /**
     * Set to "child" before each child request; onFinish builds rows only in that case.
     */
    private String type; // 加载类型
    /**
     * When true, rows that have children get no select listener, so only leaf rows can be picked.
     */
    private boolean isselectend; // 是否选择终级
    private TextView prompt;
    private TextView wginfoName;
    /**
     * Depth markers compared against valueLevelMap values; they are 0-based, so ONE is 0.
     */
    private final static int ONE = 0, TWO = 1, THREE = 2, FOUR = 3, FIVE = 4, SIX = 5;
    private View mainLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_wg);
        mainLayout = findViewById(R.id.main_layout);
        // setAlpha takes 0 to 255, so 150 leaves the background partly see-through.
        mainLayout.getBackground().setAlpha(150);
        this.titile = (TextView) this.findViewById(R.id.titile);
        this.titile.setText("请选择");

        isselectend = this.getIntent().getBooleanExtra("isselectend", false);
        wginfoName = (TextView) this.findViewById(R.id.wginfo_name);
        wginfoName.setVisibility(View.GONE);
        main = (LinearLayout) this.findViewById(R.id.main);
        // 获取属主单位列表
        type = "main"; // 主树
        // Top-level nodes are the orgs the current user is authorised for, converted into WangGedd
        // so they share the tree's node type.
        List<Org> orgList = user.getAuthlist();
        List<WangGedd> wangGeddList = new ArrayList<WangGedd>();
        if (orgList != null) {
            for (Org org : orgList) {
                WangGedd wangGedd = new WangGedd();
                wangGedd.setId(org.getOrgid());
                wangGedd.setData(org.getOrgname());
                // Level is stored as text and is handed back as org_level on selection.
                wangGedd.setOrglevel(org.getOrglevel() + "");
                // Orgs at level 5 are treated as leaves: they get no expand button and no child
                // request.
                if (5 == org.getOrglevel()) {
                    wangGedd.setIsParent("false");
                } else {
                    wangGedd.setIsParent("true");
                }
                wangGeddList.add(wangGedd);
            }
            // Runs only when the auth list is non-null; an empty list leaves the tree empty.
            this.initialActivity(wangGeddList);
        }
    }

    // 加载子节点数据
    private void search(String dqwg) {
        // pause, from the base class, stays true until onFinish, so only one request runs at a
        // time and further calls are dropped.
        if (!pause) {
            pause = true;
            HttpSearchWangGe http = new HttpSearchWangGe(context, appContext, "", this);
            http.execute(dqwg);
        }

    }

    /**
     * Builds a row for each returned node inside mView's main_child container, using the layout
     * one level deeper than mView. For example, a parent at TWO yields cascade_three_item rows at
     * THREE. Each row is registered in the same maps as a top-level row, plus its parent link.
     * mView is then marked loaded even when the list is empty, so a node with no children is not
     * requested again.
     */
    private void initChildView(List<WangGedd> list) {
        View child = null;
        valuesMap.put(child, false);
        if (list != null && list.size() > 0) {
            for (WangGedd contentValues : list) {
                if (valueLevelMap.get(mView) == ONE) {
                    child = this.inflater.inflate(R.layout.cascade_two_item, null);
                    valueLevelMap.put(child, TWO);
                } else if (valueLevelMap.get(mView) == TWO) {
                    child = this.inflater.inflate(R.layout.cascade_three_item, null);
                    valueLevelMap.put(child, THREE);
                } else if (valueLevelMap.get(mView) == THREE) {
                    child = this.inflater.inflate(R.layout.cascade_four_item, null);
                    valueLevelMap.put(child, FOUR);
                } else if (valueLevelMap.get(mView) == FOUR) {
                    child = this.inflater.inflate(R.layout.cascade_five_item, null);
                    valueLevelMap.put(child, FIVE);
                } else if (valueLevelMap.get(mView) == FIVE) {
                    child = this.inflater.inflate(R.layout.cascade_six_item, null);
                    valueLevelMap.put(child, SIX);
                }
                TextView wginfoId = (TextView) child.findViewById(R.id.dm);
                TextView wginfoName = (TextView) child.findViewById(R.id.mc);
                wginfoId.setText(contentValues.getId());
                wginfoName.setText(contentValues.getData());
                child.setTag(contentValues);
                valuesMap.put(child, false);
                TextView button = (TextView) child.findViewById(R.id.btn_open_close);
                TextView button2 = (TextView) child.findViewById(R.id.btn_layout);

                button.setTag(contentValues);
                button2.setTag(contentValues);

                String flag = contentValues.getIsParent();
                // 判断树的jb有无子节点
                if ("false".equals(flag)) {
                    button.setVisibility(View.INVISIBLE);
                    button2.setVisibility(View.INVISIBLE);
                    child.setOnClickListener(new MyOnClickTurnListener());
                } else {
                    button2.setOnClickListener(new MyOnClickListener());
                    valuesViewMap.put(button2, child);
                    if (!isselectend) {
                        child.setOnClickListener(new MyOnClickTurnListener());
                    }
                }
                LinearLayout chChildLayout = (LinearLayout) child.findViewById(R.id.main_child);
                valuesViewMap.put(child, chChildLayout);
                LinearLayout childLayout = (LinearLayout) mView.findViewById(R.id.main_child);
                childLayout.addView(child);
                // Parent link, used when this row is selected to prefix its ancestors' names.
                valuesParentNameMap.put((LinearLayout) child, mView);
            }
        }
        valuesMap.put(mView, true);
    }

    /**
     * 初始化当前组件
     *
     * @param list
     */
    public void initialActivity(List<WangGedd> list) {
        // Adds one level-ONE row per node straight to main, with the same listener and map setup
        // as child rows but no parent link, since getAddress stops at this level.
        if (list != null && list.size() > 0) {
            for (WangGedd contentValues : list) {
                View firstLayout = this.inflater.inflate(R.layout.cascade_one_item, null);
                TextView wginfoId = (TextView) firstLayout.findViewById(R.id.dm);
                TextView wginfoName = (TextView) firstLayout.findViewById(R.id.mc);
                wginfoId.setText(contentValues.getId());
                wginfoName.setText(contentValues.getData());
                firstLayout.setTag(contentValues);
                TextView button = (TextView) firstLayout.findViewById(R.id.btn_open_close);
                TextView button2 = (TextView) firstLayout.findViewById(R.id.btn_layout);
                button.setTag(contentValues);
                button2.setTag(contentValues);
                String flag = contentValues.getIsParent();
                // 判断树的jb有无子节点
                if ("false".equals(flag)) {
                    button.setVisibility(View.INVISIBLE);
                    button2.setVisibility(View.INVISIBLE);
                    firstLayout.setOnClickListener(new MyOnClickTurnListener());
                } else {
                    button2.setOnClickListener(new MyOnClickListener());
                    valuesViewMap.put(button2, firstLayout);
                    if (!isselectend) {
                        firstLayout.setOnClickListener(new MyOnClickTurnListener());
                    }
                }
                valuesMap.put(firstLayout, false);
                valueLevelMap.put(firstLayout, ONE);
                LinearLayout chChildLayout = (LinearLayout) firstLayout.findViewById(R.id.main_child);
                valuesViewMap.put(firstLayout, chChildLayout);
                main.addView(firstLayout);
            }
        }
    }

    @Override
    public void onFinish(HttpMain http) {
        if (http instanceof HttpSearchWangGe) {
            // pause is cleared whether or not the request succeeded; on failure no rows are added
            // and the row stays unloaded, so the next expand requests again.
            pause = false;
            HttpSearchWangGe guiShu = (HttpSearchWangGe) http;
            if (http.isSuccess()) {
                if ("child".equals(type)) {
                    initChildView(guiShu.getResult().getList());
                }
            }
        }
    }

    /**
     * 展开缩放监听器
     */
    class MyOnClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_layout:
                    // Clicks while a request is pending are ignored.
                    if (pause)
                        break;
                    // v is the expand button; the map yields its row, which becomes mView for
                    // onFinish.
                    mView = (LinearLayout) valuesViewMap.get(v);
                    TextView ivOpenClose = (TextView) mView.findViewById(R.id.btn_open_close);

                    LinearLayout childLayout = (LinearLayout) valuesViewMap.get(mView);
                    WangGedd values = (WangGedd) v.getTag();
                    if (values == null)
                        break;
                    String orgId = values.getId(); // 节点id
                    // First expand: request the children and show the container at once; rows are
                    // appended when the response arrives.
                    if (!valuesMap.get(mView)) {
                        // 加载子节点
                        type = "child";
                        search(orgId);
                        childLayout.setVisibility(View.VISIBLE);
                        ivOpenClose.setBackgroundResource(R.drawable.icon_close);
                    } else {
                        // After loading, clicks only toggle visibility and swap the open/close
                        // icon.
                        int res = childLayout.getVisibility();
                        if (res == View.VISIBLE) {
                            // 关闭子节点
                            childLayout.setVisibility(View.GONE);
                            ivOpenClose.setBackgroundResource(R.drawable.icon_open);
                        } else {
                            // 展开子节点
                            childLayout.setVisibility(View.VISIBLE);
                            ivOpenClose.setBackgroundResource(R.drawable.icon_close);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 节点选择点击事件
     */
    class MyOnClickTurnListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The clicked view is the row itself, whose tag holds its node.
            mView = (LinearLayout) v;
            WangGedd values = (WangGedd) v.getTag();
            if (values == null)
                return;
            String address = getAddress(mView);

            String wgId = values.getId();
            String wgName = values.getData();
            values.getIsParent();
            String org_level = values.getOrglevel();
            Intent intent = new Intent();
            intent.putExtra("wgid", wgId);
            intent.putExtra("wgname", wgName);
            intent.putExtra("org_level", org_level);
            intent.putExtra("address", address);
            // The caller receives id, name, level and the full path, and then this screen closes.
            setResult(RESULT_OK, intent);
            finish();
        }

        /**
         * Prepends the names of the row and each ancestor up to level ONE, so the result reads
         * from the top-level node down with no separator. For a THREE row named C under B under A,
         * the text grows as "" to "C" to "BC" to "ABC".
         */
        private String getAddress(LinearLayout view) {
            String wgName = "";
            if (valueLevelMap.get(view) == ONE) {
                wgName = initAddress(wgName, view);
            } else if (valueLevelMap.get(view) == TWO) {
                wgName = initAddress(wgName, view);
                LinearLayout parView = valuesParentNameMap.get(view);
                wgName = initAddress(wgName, parView);
            } else if (valueLevelMap.get(view) == THREE) {
                wgName = initAddress(wgName, view);
                LinearLayout parView = valuesParentNameMap.get(view);
                wgName = initAddress(wgName, parView);
                LinearLayout parSed = valuesParentNameMap.get(parView);
                wgName = initAddress(wgName, parSed);
            } else if (valueLevelMap.get(view) == FOUR) {
                wgName = initAddress(wgName, view);
                LinearLayout parView = valuesParentNameMap.get(view);
                wgName = initAddress(wgName, parView);
                LinearLayout parSed = valuesParentNameMap.get(parView);
                wgName = initAddress(wgName, parSed);
                LinearLayout parThr = valuesParentNameMap.get(parSed);
                wgName = initAddress(wgName, parThr);
            } else if (valueLevelMap.get(view) == FIVE) {
                wgName = initAddress(wgName, view);
                LinearLayout parView = valuesParentNameMap.get(view);
                wgName = initAddress(wgName, parView);
                LinearLayout parSed = valuesParentNameMap.get(parView);
                wgName = initAddress(wgName, parSed);
                LinearLayout parThr = valuesParentNameMap.get(parSed);
                wgName = initAddress(wgName, parThr);
                LinearLayout parFor = valuesParentNameMap.get(parThr);
                wgName = initAddress(wgName, parFor);
            } else if (valueLevelMap.get(view) == SIX) {
                wgName = initAddress(wgName, view);
                LinearLayout parView = valuesParentNameMap.get(view);
                wgName = initAddress(wgName, parView);
                LinearLayout parSed = valuesParentNameMap.get(parView);
                wgName = initAddress(wgName, parSed);
                LinearLayout parThr = valuesParentNameMap.get(parSed);
                wgName = initAddress(wgName, parThr);
                LinearLayout parFor = valuesParentNameMap.get(parThr);
                wgName = initAddress(wgName, parFor);
                LinearLayout parFiv = valuesParentNameMap.get(parFor);
                wgName = initAddress(wgName, parFiv);
            }

            return wgName;
        }

        /**
         * Returns the node's name placed in front of the text built so far.
         */
        private String initAddress(String wgName, LinearLayout view) {
            WangGedd values = (WangGedd) view.getTag();
            wgName = values.getData() + wgName;
            return wgName;
        }
    }

}
