/*
 * Shows a paged list of integral records (JfDetail) from queryIntegralList for the current user
 * and party organization, supplying MainRecycleViewFragment with the layout, list views, adapter,
 * URL and request parameters through its overrides. initContentView wires the report and drafts
 * buttons, creates the OperatePresenter and calls searchData, which reloads the list and also
 * requests the role's menu and button list for this menu id. showDetail receives that MenuAll
 * result, reveals matching menu and button views, and turns the audit button into the shClick flag
 * passed to the adapter. Item clicks use shClick and the record's entry user to open JfsbActivity
 * either as an audit or as history. Scrolling down while dragging broadcasts "com.view.change"
 * with viewType 0.
 */
package com.common.work.jcdj.xczx;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.common.common.MenuIds;
import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.activity.view.IOperateView;
import com.common.common.domain.ResultCustom;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.common.main.domian.ButtonList;
import com.common.main.domian.MenuAll;
import com.common.main.domian.MenuList;
import com.common.work.jcdj.xczx.adapter.PlatListAdapter;
import com.common.work.jcdj.xczx.apiclient.XczxApiClient;
import com.common.work.jcdj.xczx.entity.JfDetail;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分平台
 */
public class PlatFragment extends MainRecycleViewFragment<JfDetail> implements View.OnClickListener, IOperateView {

    private Button jfsbBtn;
    private Button ckcgBtn;
    /**
     * Created in initContentView and returned by getListViewAdapter, so it is null until that
     * method has run.
     */
    private PlatListAdapter adapter;
    private boolean scrollFlag; //是否正在拖动列表
    /**
     * Loads the role menu and buttons as a MenuAll object; getMenu sends the request and
     * showDetail receives the result.
     */
    private OperatePresenter mOperatePresenter;
    /**
     * Root view kept from initContentView so showDetail can look up the menu and button views that
     * the permission result reveals.
     */
    private View view;
    //审核权限
    private int shClick=0;
    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) messageLayout.findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        SwipeMenuRecyclerView rv = (SwipeMenuRecyclerView) messageLayout.findViewById(R.id.recycler_view);
        // scrollFlag is true only while a finger is dragging; idle and settling both clear it, so
        // inertial scrolling after release never sends the broadcast.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // 当屏幕停止滚动时为0
                    case RecyclerView.SCROLL_STATE_IDLE:
                        scrollFlag = false;
                        break;
                    // 时滚动时为1 即上下拖拉时
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        scrollFlag = true;
                        break;
                    // 即手指放开后的惯性滑动
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        scrollFlag = false;
                        break;
                    default:
                        break;
                }
            }

            //拖动中手指向上滑动时发送广播
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Intent intent = new Intent("com.view.change");
                if (scrollFlag && dy > 0) {//手指向上滑动，隐藏底部菜单
                    intent.putExtra("viewType", 0);
                    getActivity().sendBroadcast(intent);

                }
            }
        });
        return  rv;
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        // Returns the shared field rather than a new instance, so showDetail's audit update
        // reaches the adapter the list is using.
        return adapter;
    }

    @Override
    protected void initContentData() {
    }

    @Override
    protected void initContentView(View view) {
        // Must be stored before any permission result arrives, because showDetail calls
        // findViewById on this field.
        this.view =view;
        jfsbBtn = (Button) view.findViewById(R.id.mobileplatjfsb);
        jfsbBtn.setOnClickListener(this);

        ckcgBtn = (Button) view.findViewById(R.id.mobileplatckcg);
        ckcgBtn.setOnClickListener(this);

        //获取菜单判断是否显示审核按钮
        mOperatePresenter=new OperatePresenter(this,MenuAll.class);

        // Runs before the adapter below is assigned, so the permission request is already in
        // flight when the adapter is built.
        searchData();

        //刷新列表
        setRefreshListBroadCast(XczxApiClient.LIST_BR);

        adapter = new PlatListAdapter(appContext,mDatas, 1,getActivity(),themeColor,true);

        isRefresh = false;
    }

    @Override
    public void searchData() {
        // Each list refresh also re-requests the permissions, so button visibility and the audit
        // flag follow the current role.
        super.searchData();
        getMenu();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_plat;
    }

    //加载更多所需参数
    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> params = new HashMap<>();
        // Both values are read from stored login data on every request, so a change of user or
        // organization applies to the next page load.
        params.put("userid", CommentUtils.getUserid(appContext));//用户id
        params.put("dzzid", CommentUtils.getId(appContext));//当前用户党组织id
        return params;
    }

    @Override
    protected Class<JfDetail> getListBeanClass() {
        return JfDetail.class;
    }

    @Override
    protected String getHttpUrl() {
        return "mobileRuralDevelop/default.do?method=queryIntegralList";
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder vh, final int position) {

        Intent intent =new Intent(getActivity(),JfsbActivity.class);
        // The detail screen looks the record up by guid; the title extra chooses between audit and
        // history mode.
        intent.putExtra("guid",mDatas.get(position).getGuid());
        //shClick!=0 表示用户有审核权限；有审核权限且该条目的录入人不是当前用户时进入审核，
        //否则只查看历史记录

        if(shClick!=0&&(StringUtils.isEmpty(mDatas.get(position).getLrr())||!mDatas.get(position).getLrr().equals(CommentUtils.getUserid(context)))){

            //审核权限
            intent.putExtra("title","积分审核");
        }else {
            // Reached when shClick is 0 or when the entry user equals the current user id; for
            // example, shClick=1 with lrr "u7" and current user "u7" lands here. With shClick=1
            // and an empty lrr, the audit title is used.
            intent.putExtra("title","历史记录");
        }
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder vh, int position) {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The report button opens JfsbActivity with no guid, which separates a new report from the
        // guid-based opens in onItemClick.
        switch (v.getId()){
            case R.id.mobileplatjfsb:
                Intent intent =new Intent(getActivity(),JfsbActivity.class);
                intent.putExtra("title","积分上报");
                startActivity(intent);
                break;
            //草稿箱
            case R.id.mobileplatckcg:
                Intent ckcgIntent =new Intent(getActivity(),CkcgActivity.class);
                ckcgIntent.putExtra("title","查看草稿");
                startActivity(ckcgIntent);
                break;
        }
    }


    //获取菜单
    private void getMenu(){
        String userId= CommentUtils.getUserid(getContext());
        String menu_id= MenuIds.jcdj_xczx_jfpt;//menu id
        Map<String, String> param = new HashMap<String, String>();
        param.put("userid", userId);
        param.put("menuid", menu_id);
        // The response is delivered to showDetail as a MenuAll because the presenter was built
        // with MenuAll.class.
        mOperatePresenter.query("mobileSys/default.do?method=qryRoleMenuBtnList", param);
    }

    @Override
    public void showDetail(Object detail) {
        if(detail==null){
            return;
        }
        // The cast follows from the presenter's MenuAll class; a result of any other type would
        // throw here.
        MenuAll menuAll=(MenuAll)detail;
        if(menuAll==null){
            return;
        }
        List<MenuList> menuLists=menuAll.getMenulist();
        List<ButtonList> buttonList=menuAll.getButtonlist();
        //控制显示菜单
        int resId=0;
        if(menuLists!=null&&menuLists.size()>0){
            for(MenuList menuList:menuLists){
                // Resolves the server's menu id string to a view id in this layout; ids with no
                // matching view give null and are skipped. This loop only shows views and never
                // hides them.
                resId=Utils.getViewId(context,menuList.getMenuid());
                View menuView=view.findViewById(resId);
                if(menuView!=null){
                    menuView.setVisibility(View.VISIBLE);
                }
            }
        }

        //控制显示按钮
        if(buttonList!=null&&buttonList.size()>0){
            for(ButtonList button:buttonList){
                //审核按钮只记录审核权限，其他按钮显示出来
                if("mobileplatjfsh".equals(button.getButtonid())){
                    //将审核权限传给适配器
                    shClick=1;
                    // Only this button id grants audit rights. shClick is set to 1 and never reset
                    // within this class, so the flag stays set until the fragment is rebuilt.
                    adapter.audit(shClick);
                    // Redraws rows already on screen so they pick up the adapter's new audit
                    // state.
                    adapter.notifyDataSetChanged();
                }else{
                    // Any other button id is resolved to a view in the same way and made visible
                    // if it exists in this layout.
                    resId=Utils.getViewId(context,button.getButtonid());
                    View buttonView=view.findViewById(resId);
                    if(buttonView!=null){
                        buttonView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Required by IOperateView; this screen only queries, so save and delete results are ignored.
     */
    @Override
    public void saveSuccess(ResultCustom response) {

    }

    @Override
    public void deleteSuccess() {

    }
}
