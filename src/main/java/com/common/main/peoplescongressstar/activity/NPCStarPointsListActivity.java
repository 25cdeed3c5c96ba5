/*
 * Shows a refreshable list of NpcStarBean records in one of three modes picked from the launch
 * extras: draft, ranking detail, or the default history list. initContentData stores the isDraft,
 * isRanking and dwids extras. Those flags then set the title and buttons in initContentView, the
 * adapter's draft flag, the URL in getHttpUrl and the unit ids in getParamsMap. initScreenPop
 * builds a popup with a two-option level filter, and confirming it runs the search again with a
 * possibly changed mobileSta. Tapping a row opens the submit or detail screen with that row's guid
 * and ywlx.
 */
package com.common.main.peoplescongressstar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.common.activity.MainRecycleViewActivity;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.common.main.doubleregister.view.ScreenConditionView;
import com.common.main.peoplescongressstar.adapter.NPCStarPoinsListAdapter;
import com.common.main.peoplescongressstar.appclient.RdzxApiClient;
import com.common.main.peoplescongressstar.bean.NpcStarBean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.syrolia.view.popwindow.PopupWindowManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NPCStarPointsListActivity extends MainRecycleViewActivity<NpcStarBean> {
    @BindView(R.id.npcstarpoints_list_title)
    TextView npcstarpointsListTitle;
    @BindView(R.id.npcstarpoints_list_draft_button)
    TextView npcstarpointsListDraftButton;
    @BindView(R.id.npcstarpoints_list_submit_button)
    TextView npcstarpointsListSubmitButton;
    @BindView(R.id.npcstarpoints_list_button_layout)
    LinearLayout npcstarpointsListButtonLayout;
    @BindView(R.id.npcstarpoints_list_screen)
    RelativeLayout npcstarpointsListScreen;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    /**
     * Level filter inside the popup. It is created in initScreenPop, so getParamsMap and the
     * dismiss listener need initContentView to have run first.
     */
    private ScreenConditionView npcstarListDzzLevel;
    private PopupWindowManager mPopupWindowManager;
    /**
     * Mode flags and unit ids, all filled from the launch intent by initContentData. Wherever both
     * flags are tested, isDraft is checked before isRanking.
     */
    Boolean isDraft = false;
    Boolean isRanking = false;
    String dwids = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initListener();
    }

    private void initListener() {


    }
    private RdzxApiClient mRdzxApiClient = new RdzxApiClient();
    @Override
    protected void setRecyclerViewMenu() {
    }

    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        return (SwipeMenuRecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        // The adapter takes isDraft when it is built, so the flag must already hold the intent
        // value by then.
        NPCStarPoinsListAdapter mNPCStarPoinsListAdapter = new NPCStarPoinsListAdapter(this, mDatas,isDraft);
        return mNPCStarPoinsListAdapter;
    }

    @Override
    public void onSuccess(boolean isresearch, List list) {
        super.onSuccess(isresearch, list);

    }

    @Override
    protected void initContentData() {
        // getBooleanExtra gives false for a missing flag; getStringExtra gives null when no dwids
        // extra was sent.
        isDraft = getIntent().getBooleanExtra("isDraft",false);
        isRanking = getIntent().getBooleanExtra("isRanking",false);
        dwids = getIntent().getStringExtra("dwids");
    }

    @Override
    protected void initContentView() {
        // Hides the base layout's title bar, since this screen sets its own title view below.
        layoutTitle.setVisibility(View.GONE);
        // Draft is checked first, so a launch with both flags set shows the draft title. Draft and
        // ranking modes hide the submit and draft buttons; only the default mode keeps them.
        if(isDraft){
            npcstarpointsListTitle.setText("积分草稿");
            npcstarpointsListButtonLayout.setVisibility(View.GONE);
        }else if(isRanking){
            npcstarpointsListTitle.setText("排行详情");
            npcstarpointsListButtonLayout.setVisibility(View.GONE);
        }else{
            npcstarpointsListTitle.setText("人大星级");
        }
        initScreenPop();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_npcstarpoints_list;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userid",userID);
        // Ranking mode queries the units passed in by the ranking list, e.g. the tapped row's
        // jfdwid. The other modes send the user's id from CommentUtils.getId as both dwids and
        // dwid.
        if(isRanking){
            params.put("dwids",dwids);
        }else {
            params.put("dwids", CommentUtils.getId(appContext));
            params.put("dwid", CommentUtils.getId(appContext));
        }
        // Default value; the check below can replace it, because put on an existing key overwrites
        // the entry.
        params.put("mobileSta","xjdzz");
        // A level confirmed in the filter popup: 本级 asks for this organisation alone.
        if(npcstarListDzzLevel.haveSelectField()
                && "1".equals(npcstarListDzzLevel.getSelectField().get(0).getFieldValue())){
            params.put("mobileSta","bjdzz");
        }

        return params;
    }

    private void initScreenPop() {
        // 加载popupWindow的布局文件
        View customView = View.inflate(this, R.layout.view_npcstar_screenpop, null); //弹出窗口的内容界面
        // The empty listener makes the popup content clickable, so taps inside it are taken by the
        // view itself.
        customView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mPopupWindowManager = PopupWindowManager.getInstance();
        // dismiss comes before init, so any window the manager is showing is closed before it is
        // bound to this layout.
        mPopupWindowManager.dismiss();
        mPopupWindowManager.init(customView);
        mPopupWindowManager.setPopDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                npcstarListDzzLevel.cancelSelect();
            }
        });
        npcstarListDzzLevel = (ScreenConditionView) customView.findViewById(R.id.npcstarlist_dzzlevel);
        npcstarListDzzLevel.hideSearchLayout();

        TextView screenok = (TextView) customView.findViewById(R.id.npcstarlist_screenok);
        screenok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // determineSelect runs before reSearch so getParamsMap reads the confirmed level.
                // dismiss comes last, so its cancelSelect call only runs after determineSelect.
                npcstarListDzzLevel.determineSelect();
                reSearch();
                mPopupWindowManager.dismiss();
            }
        });
        // Both options come from one comma-separated string; index 0, the first one, is
        // preselected.
        npcstarListDzzLevel.setFields("本级,本级及下级");
        npcstarListDzzLevel.setSelectField(0);

    }

    @Override
    protected Class<NpcStarBean> getListBeanClass() {
        return NpcStarBean.class;
    }

    @Override
    protected String getHttpUrl() {
        // Same order as initContentView: draft first, then ranking. With neither flag set, the
        // QRYDJKHHISLIST endpoint is used.
        if(isDraft){
            return mRdzxApiClient.QRYDRAFTLIST;
        }else if(isRanking){
            return mRdzxApiClient.GETJFPMDETAIL;
        }
        return mRdzxApiClient.QRYDJKHHISLIST;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        String shth = "审核退回";
        // By default drafts open the submit screen and all other rows open the detail screen.
        Intent intent = new Intent(context,(isDraft)? NPCStarPointsSubmitActivity.class:NPCStarPointsDetailActivity.class);
        // A row whose status name equals 审核退回 (ignoring case) always opens the submit screen with
        // isReturn set, whatever the mode. For example, such a history row opens
        // NPCStarPointsSubmitActivity with isReturn true and isDraft false.
        if(shth.equalsIgnoreCase(mDatas.get(position).getJfztmc())){
            intent = new Intent(context, NPCStarPointsSubmitActivity.class);
            intent.putExtra("isReturn",true);
        }
        intent.putExtra("guid",mDatas.get(position).getGuid());
        intent.putExtra("ywlx",mDatas.get(position).getYwlx());
        intent.putExtra("isDraft",isDraft);
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @OnClick({R.id.npcstarpoints_list_submit_button, R.id.npcstarpoints_list_draft_button, R.id.npcstarpoints_list_screen, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.npcstarpoints_list_screen:
                mPopupWindowManager.showAsDropDown(view);
                break;
            case R.id.npcstarpoints_list_submit_button:
                Intent intent = new Intent(context, NPCStarPointsSubmitActivity.class);
                startActivity(intent);
                break;
            case R.id.npcstarpoints_list_draft_button:
                // Opens a second copy of this activity in draft mode, which hides these buttons
                // and loads QRYDRAFTLIST.
                Intent intent1 = new Intent(context, NPCStarPointsListActivity.class);
                intent1.putExtra("isDraft", true);
                startActivity(intent1);

                break;
        }
    }
}
