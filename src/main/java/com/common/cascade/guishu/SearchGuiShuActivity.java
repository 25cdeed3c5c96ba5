/*
 * Presents a region tree that loads one level at a time and returns the picked node's code, name
 * and address path to the caller. onCreate queries the presenter for the top level, and showResult
 * routes each answer by the type field: "main" builds top rows into main, "child" appends rows
 * under the row held in view. Maps keyed by row views share the tree state: depth, whether
 * children are loaded, row-to-container and child-to-parent links. A pause flag blocks a second
 * expansion until the pending answer or failure arrives. Picking a row walks the parent links
 * upward to build the result, then finishes.
 */
package com.common.cascade.guishu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.cascade.guishu.contract.GuiShuPresenter;
import com.common.cascade.guishu.contract.IGuiShuView;
import com.common.cascade.guishu.entity.GuiShu;
import com.common.common.dialog.ProgressDialogUtils;
import com.common.common.domain.ResultCustom;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchGuiShuActivity extends Activity implements IGuiShuView {

    /**
     * Depth indices stored in valueLevelMap: ONE (0) marks top-level rows, and each child is one
     * deeper, up to FIVE (4).
     */
    private static final int ONE = 0;
    private static final int TWO = 1;
    private static final int THREE = 2;
    private static final int FOUR = 3;
    private static final int FIVE = 4;
    private GuiShuPresenter mGuiShuPresenter;
    /**
     * Decides how showResult treats the next answer: "main" for the first, top-level query and
     * "child" once any row has been expanded; it is never set back.
     */
    private String type;
    /**
     * True while a child query is in flight; expand clicks are ignored until showResult or
     * showResultFail clears it.
     */
    private boolean pause = false;
    /**
     * Row view to its depth index.
     */
    private Map<View, Integer> valueLevelMap = new HashMap<View, Integer>();
    /**
     * Row view to whether its children have been fetched; false means the next expand click
     * queries, true means it only toggles visibility.
     */
    private Map<View, Boolean> valuesMap = new HashMap<View, Boolean>();
    /**
     * Holds two kinds of entries: expand button to its row, and row to its main_child container.
     */
    private Map<View, View> valuesViewMap = new HashMap<View, View>();
    /**
     * Child row to its parent row, walked upward by getDm and getAddress.
     */
    private Map<LinearLayout, LinearLayout> valuesParentNameMap = new HashMap<LinearLayout, LinearLayout>();
    private TextView titile;
    private ProgressDialogUtils mProgressDialogUtils;
    private LinearLayout main;
    private LayoutInflater iInflater;
    /**
     * The row being expanded or picked; initChildView attaches results under it and reads its
     * depth.
     */
    private LinearLayout view;
    private View mainLayout;
    /**
     * When "false", rows that have children can also be picked, not only leaves.
     */
    private String sfend = "";//是否返回最末端的数据
    /**
     * When "false", the returned dm is the picked item's own code; otherwise it is the
     * comma-joined codes from the top level down to it.
     */
    private String sfsyz = "";//是返回启用值，还是内置值

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cascade_activity);
        iInflater = LayoutInflater.from(this);
        mainLayout = findViewById(R.id.main_layout);
        mainLayout.getBackground().setAlpha(150);//0~255透明度值 ，0为完全透明，255为不透明
        titile = (TextView) findViewById(R.id.titile);
        titile.setText("地区");
        mGuiShuPresenter = new GuiShuPresenter(this, GuiShu.class);
        mProgressDialogUtils = new ProgressDialogUtils(this);
        main = (LinearLayout) findViewById(R.id.main);
        // Set before querying so showResult builds top-level rows from the answer.
        type = "main";
        // Empty type and value request the top level.
        search("","");
        sfend = getIntent().getStringExtra("sfend");
        sfsyz = getIntent().getStringExtra("sfsyz");


    }

    /**
     * Sends type and value as the query parameters; the answer comes back through showResult or
     * showResultFail.
     */
    private void search(String type,String value) {
        Map<String,String> params = new HashMap();
        params.put("type",type);
        params.put("value",value);
        mGuiShuPresenter.query(params);
    }

    /**
     * Builds child rows under the row held in view, one level deeper than it; for example,
     * expanding a ONE row inflates cascade_two_item rows tagged TWO.
     */
    private void initChildView(List<GuiShu> mainList) {
        View view = null;
        valuesMap.put(view, false);
        if (mainList != null && mainList.size() > 0) {
            for (GuiShu contentValues : mainList) {
                // The child's layout and depth follow the parent's stored depth.
                if (valueLevelMap.get(SearchGuiShuActivity.this.view) == ONE) {
                    view = iInflater.inflate(R.layout.cascade_two_item, null);
                    valueLevelMap.put(view, TWO);
                } else if (valueLevelMap.get(SearchGuiShuActivity.this.view) == TWO) {
                    view = iInflater
                            .inflate(R.layout.cascade_three_item, null);
                    valueLevelMap.put(view, THREE);
                } else if (valueLevelMap.get(SearchGuiShuActivity.this.view) == THREE) {
                    view = iInflater
                            .inflate(R.layout.cascade_four_item, null);
                    valueLevelMap.put(view, FOUR);
                } else if (valueLevelMap.get(SearchGuiShuActivity.this.view) == FOUR) {
                    view = iInflater
                            .inflate(R.layout.cascade_five_item, null);
                    valueLevelMap.put(view, FIVE);
                }
                TextView dm = (TextView) view.findViewById(R.id.dm);
                TextView mc = (TextView) view.findViewById(R.id.mc);
                dm.setText(contentValues.getDm());
                mc.setText(contentValues.getMc());
                view.setTag(contentValues);
                valuesMap.put(view, false);
                TextView btnOpenClose = (TextView) view
                        .findViewById(R.id.btn_open_close);
                TextView btnLayout = (TextView) view
                        .findViewById(R.id.btn_layout);
                btnOpenClose.setTag(contentValues);
                btnLayout.setTag(contentValues);
                String flag = contentValues.getType();
                // Leaf items ("end") hide the expand controls and are always selectable; others
                // get an expand listener and are selectable only when sfend is "false".
                if ("end".equals(flag)) {
                    btnOpenClose.setVisibility(View.INVISIBLE);
                    btnLayout.setVisibility(View.INVISIBLE);
                    view.setOnClickListener(new MyOnClickTurnListener());
                } else {
                    btnLayout.setOnClickListener(new MyOnClickListener());
                    // Lets the expand listener find the row from its button.
                    valuesViewMap.put(btnLayout, view);
                    if ("false".equals(sfend)) {
                        view.setOnClickListener(new MyOnClickTurnListener());
                    }
                }
                LinearLayout mainChild = (LinearLayout) view
                        .findViewById(R.id.main_child);
                valuesViewMap.put(view, mainChild);

                // Children go into the parent's own main_child container, which the expand click
                // has already made visible.
                LinearLayout mainChild1 = (LinearLayout) SearchGuiShuActivity.this.view
                        .findViewById(R.id.main_child);
                mainChild1.addView(view);
                // Parent link for walking upward; the cast requires the item layout's root to be a
                // LinearLayout.
                valuesParentNameMap.put((LinearLayout) view,
                        SearchGuiShuActivity.this.view);

            }
        }
        // Marks the parent loaded even when the list is empty, so later clicks only toggle it
        // instead of querying again.
        valuesMap.put(SearchGuiShuActivity.this.view, true);
    }

    /**
     * Builds the top-level rows from the first answer, tagging each with depth ONE and its item so
     * clicks can read code and name.
     */
    public void initialActivity(List<GuiShu> mainList) {
        if (mainList != null && mainList.size() > 0) {
            for (GuiShu contentValues : mainList) {
                View view = iInflater.inflate(R.layout.cascade_one_item, null);
                TextView dm = (TextView) view.findViewById(R.id.dm);
                TextView mc = (TextView) view.findViewById(R.id.mc);
                dm.setText(contentValues.getDm());
                mc.setText(contentValues.getMc());
                view.setTag(contentValues);
                TextView btnOpenClose = (TextView) view
                        .findViewById(R.id.btn_open_close);
                TextView btnLayout = (TextView) view
                        .findViewById(R.id.btn_layout);
                btnOpenClose.setTag(contentValues);
                btnLayout.setTag(contentValues);
                String flag = contentValues.getType();
                if ("end".equals(flag)) {
                    btnOpenClose.setVisibility(View.INVISIBLE);
                    btnLayout.setVisibility(View.INVISIBLE);
                    view.setOnClickListener(new MyOnClickTurnListener());
                } else {
                    btnLayout.setOnClickListener(new MyOnClickListener());
                    valuesViewMap.put(btnLayout, view);
                    if ("false".equals(sfend)) {
                        view.setOnClickListener(new MyOnClickTurnListener());
                    }
                }
                valuesMap.put(view, false);
                valueLevelMap.put(view, ONE);
                LinearLayout mainChild = (LinearLayout) view
                        .findViewById(R.id.main_child);
                valuesViewMap.put(view, mainChild);
                // Top-level rows go straight into main and get no parent link, so upward walks
                // stop at them.
                main.addView(view);
            }

        }
    }

    @Override
    public void showLoading() {
        mProgressDialogUtils.setProgress();
    }

    @Override
    public void hideLoding() {
        mProgressDialogUtils.closeProgress();
    }

    @Override
    public void showResult(Object o) {
        // type tells which request this answer belongs to.
        if ("main".equals(type)) {
            initialActivity((List<GuiShu>) o);
        } else if ("child".equals(type)) {
            // Clears the lock before attaching rows so another row can be expanded.
            pause = false;
            initChildView((List<GuiShu>) o);
        }
    }

    @Override
    public void showResultFail(ResultCustom resultCustom) {
        // Releases the lock; valuesMap stays false for the row, so clicking it again retries the
        // query.
        pause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its resources along with the activity.
        mGuiShuPresenter.onDestroy();
    }

    /**
     * Handles expand button clicks: the first click loads children, later clicks toggle the
     * container.
     */
    class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.main_content:

                    break;
                case R.id.btn_layout:
                    // Ignore clicks while another row's children are loading, since the answer is
                    // attached to whatever view holds.
                    if (pause) {
                        break;
                    }
                    // v is the expand button; map it to its row, then the row to its child
                    // container.
                    view = (LinearLayout) valuesViewMap
                            .get(v);
                    TextView openCloseView = (TextView) view
                            .findViewById(R.id.btn_open_close);
                    LinearLayout mainChild = (LinearLayout) valuesViewMap
                            .get(view);
                    GuiShu values = (GuiShu) v.getTag();
                    if (values != null) {
                        String dm = values.getDm();
                        // Children not fetched yet: query with the item's type and code, show the
                        // still-empty container and switch the icon to close right away.
                        if (!valuesMap.get(view)) {
                            type = "child";
                            pause = true;
                            search(values.getType(),dm);
                            mainChild.setVisibility(View.VISIBLE);
                            openCloseView
                                    .setBackgroundResource(R.drawable.icon_close);
                        } else {
                            // Already loaded: just flip visibility and the icon.
                            int visible = mainChild.getVisibility();
                            if (visible == View.VISIBLE) {
                                mainChild.setVisibility(View.GONE);
                                openCloseView
                                        .setBackgroundResource(R.drawable.icon_open);

                            } else {
                                mainChild.setVisibility(View.VISIBLE);
                                openCloseView
                                        .setBackgroundResource(R.drawable.icon_close);
                            }

                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Handles picking a row: builds its address and code from the parent chain and returns them to
     * the caller.
     */
    class MyOnClickTurnListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            view = (LinearLayout) v;
            GuiShu values = (GuiShu) v.getTag();
            if (values != null) {
                String address = getAddress(view);
                // For a THREE row whose codes from the top down are A, B, C, getDm gives "A,B,C";
                // with sfsyz "false" only "C" is returned.
                String dm = "false".equals(sfsyz)?values.getDm():getDm(view);
                String name = values.getMc();
                Intent intent = new Intent();
                intent.putExtra("dm", dm);
                intent.putExtra("mc", name);
                intent.putExtra("address", address);
                // Hands dm, mc and address back to the calling activity before closing.
                setResult(RESULT_OK, intent);
                finish();
            }

        }

        //获取代码
        private String getDm(LinearLayout view) {
            // Walks from the row up as many parents as its depth, prepending each code; a row at
            // depth n visits n+1 rows.
            String dm = "";
            if (valueLevelMap.get(view) == ONE) {
                dm = initDm(dm, view);
            } else if (valueLevelMap.get(view) == TWO) {
                dm = initDm(dm, view);
                view = valuesParentNameMap
                        .get((LinearLayout) view);
                dm = initDm(dm, view);
            } else if (valueLevelMap.get(view) == THREE) {
                dm = initDm(dm, view);
                view = valuesParentNameMap
                        .get((LinearLayout) view);
                dm = initDm(dm, view);
                view = valuesParentNameMap
                        .get((LinearLayout) view);
                dm = initDm(dm, view);
            } else if (valueLevelMap.get(view) == FOUR) {
                dm = initDm(dm, view);
                view = valuesParentNameMap
                        .get((LinearLayout) view);
                dm = initDm(dm, view);
                view = valuesParentNameMap
                        .get((LinearLayout) view);
                dm = initDm(dm, view);
                view = valuesParentNameMap
                        .get((LinearLayout) view);
                dm = initDm(dm, view);
            } else if (valueLevelMap.get(view) == FIVE) {
                dm = initDm(dm, view);
                view = valuesParentNameMap
                        .get((LinearLayout) view);
                dm = initDm(dm, view);
                view = valuesParentNameMap
                        .get((LinearLayout) view);
                dm = initDm(dm, view);
                view = valuesParentNameMap
                        .get((LinearLayout) view);
                dm = initDm(dm, view);
                view = valuesParentNameMap
                        .get((LinearLayout) view);
                dm = initDm(dm, view);
            }
            return dm;
        }
        //初始化code
        private String initDm(String dm, LinearLayout view) {
            // Prepends the row's code with a comma unless dm is still empty, so codes end up
            // ordered top level first.
            GuiShu values = (GuiShu) view.getTag();
            dm = "".equals(dm) ? values.getDm() : values.getDm()
                    + "," + dm;
            return dm;
        }
        //获取地址
        private String getAddress(LinearLayout view) {
            // Same upward walk as getDm, but names are joined without a separator: a THREE row
            // with names X, Y, Z from the top down yields "XYZ".
            String address = "";
            if (valueLevelMap.get(view) == ONE) {
                address = initAddress(address, view);
            } else if (valueLevelMap.get(view) == TWO) {
                address = initAddress(address, view);
                view = valuesParentNameMap
                        .get((LinearLayout) view);
                address = initAddress(address, view);
            } else if (valueLevelMap.get(view) == THREE) {
                address = initAddress(address, view);
                view = valuesParentNameMap
                        .get((LinearLayout) view);
                address = initAddress(address, view);
                view = valuesParentNameMap
                        .get((LinearLayout) view);
                address = initAddress(address, view);
            } else if (valueLevelMap.get(view) == FOUR) {
                address = initAddress(address, view);
                view = valuesParentNameMap
                        .get((LinearLayout) view);
                address = initAddress(address, view);
                view = valuesParentNameMap
                        .get((LinearLayout) view);
                address = initAddress(address, view);
                view = valuesParentNameMap
                        .get((LinearLayout) view);
                address = initAddress(address, view);
            } else if (valueLevelMap.get(view) == FIVE) {
                address = initAddress(address, view);
                view = valuesParentNameMap
                        .get((LinearLayout) view);
                address = initAddress(address, view);
                view = valuesParentNameMap
                        .get((LinearLayout) view);
                address = initAddress(address, view);
                view = valuesParentNameMap
                        .get((LinearLayout) view);
                address = initAddress(address, view);
                view = valuesParentNameMap
                        .get((LinearLayout) view);
                address = initAddress(address, view);
            }
            return address;
        }
        //初始化地址
        private String initAddress(String address, LinearLayout view) {
            // Prepends this row's name, so the top-level name ends up first.
            GuiShu values = (GuiShu) view.getTag();
            address = values.getMc() + address;
            return address;
        }

    }

}
