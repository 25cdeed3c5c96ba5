/*
 * Lets the user look up one listed item in two steps: one dialog fetches categories, and a second
 * dialog fetches the items of the chosen category. Both dialogs report back through onClickCustom,
 * which tells them apart only by their title strings. A category pick blanks the item and detail
 * fields, while an item pick calls getData. The presenter returns the detail record as a
 * ListManage to showDetail, which fills the seven text views.
 */
package com.common.work.call.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.common.activity.MyFrament;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.activity.view.IOperateView;
import com.common.common.dialog.DialogSingleSelectByUrl;
import com.common.common.domain.ResultCustom;
import com.common.common.listener.OnClickCustomListener;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.work.call.entity.ListManage;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 事项清单页面
 *
 */
public class ListManageFragment extends MyFrament implements  View.OnClickListener,OnClickCustomListener,IOperateView{

    private TextView typeTv;
    private TextView jtsxTv;
    private OperatePresenter mOperatePresenter;
    private TextView sjbmzzTv;
    private TextView zjbmzzTv;
    private TextView ztzzTv;
    private TextView phzzTv;
    private TextView zrdwTv;
    private TextView xysxTv;

    public ListManageFragment(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setMyContentView(R.layout.fragment_list_manage);
        initViews(mainContent);
        updateSuccessView();
        return messageLayout;
    }


    private void initViews(View view) {
        // The presenter is created with ListManage.class so that showDetail can cast its argument
        // to ListManage.
        mOperatePresenter=new OperatePresenter(this, ListManage.class);
        typeTv= (TextView) view.findViewById(R.id.type_tv);
        typeTv.setOnClickListener(this);
        jtsxTv= (TextView) view.findViewById(R.id.jtsx_tv);
        jtsxTv.setOnClickListener(this);

        // These six views are display only: they get no click listener and are filled by
        // showDetail.
        sjbmzzTv= (TextView) view.findViewById(R.id.sjbmzz_tv);
        zjbmzzTv= (TextView) view.findViewById(R.id.zjbmzz_tv);
        ztzzTv= (TextView) view.findViewById(R.id.ztzz_tv);
        phzzTv= (TextView) view.findViewById(R.id.phzz_tv);
        zrdwTv= (TextView) view.findViewById(R.id.zrdw_tv);
        xysxTv= (TextView) view.findViewById(R.id.xysx_tv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.type_tv://选择事项类别
                selectJflb();
                break;
            case R.id.jtsx_tv://选择具体事项
                // The item dialog filters by the category's tag value, so when no category is
                // chosen (empty tag) a toast is shown and no dialog opens.
                if (StringUtils.isEmpty(getTagValue(typeTv))){
                    Utils.showToast(context,"请先选择事件类别");
                    return;
                }
                selectJfdx();
                break;
        }
    }

    /**
     * 选择事项类别
     */
    private void selectJflb() {
        HashMap<String,String> wheremap=new HashMap<>();
        // The lb_dm value selects which list the query returns; the title passed in the next call
        // must equal the string that onClickCustom compares against.
        wheremap.put("lb_dm","sxlx_xypt");
        DialogSingleSelectByUrl dialog=new DialogSingleSelectByUrl(themeColor,
                getActivity(),typeTv,"事项类别",
                "mobileXypt/default.do?method=qryTypeList",
                appContext,userID,wheremap,this);
        dialog.show();
    }

    /**
     * 选择具体事项
     */
    private void selectJfdx() {
        HashMap<String,String>wheremap=new HashMap<>();
        wheremap.put("lb_dm","sxmc_xypt");
        // Passes the chosen category's tag value so that only the items of that category are
        // offered.
        wheremap.put("call_event_name",getTagValue(typeTv));
        DialogSingleSelectByUrl dialog=new DialogSingleSelectByUrl(themeColor,getActivity(),jtsxTv,
                "具体事项","mobileXypt/default.do?method=qrySxNameList",
                appContext,userID,wheremap,this);
        dialog.show();
    }
    @Override
    public void onClickCustom(Object obj0, Object obj1, String title1) {
        // These strings must match the dialog titles given in selectJflb and selectJfdx exactly; a
        // callback with any other title is ignored.
        String sxlb="事项类别";
        String jtsx="具体事项";


        // Choosing a new category clears the item and all its detail fields, so no detail from a
        // previous category stays on screen.
        if (sxlb.equals(title1)){
            jtsxTv.setText("");
            jtsxTv.setText("");
            sjbmzzTv.setText("");
            zjbmzzTv.setText("");
            ztzzTv.setText("");
            phzzTv.setText("");
            zrdwTv.setText("");
            xysxTv.setText("");
        }else if (jtsx.equals(title1)){
            getData();
        }
    }
    private void getData(){
        Map<String,String>map=new HashMap<>();
        map.put("userid",userID);
        // Sends the tag value of the item view as call_event_id, not the text it shows.
        map.put("call_event_id",getTagValue(jtsxTv));
        mOperatePresenter.query("mobileXypt/default.do?method=qrySxDetailList",map);
    }

    @Override
    public void saveSuccess(ResultCustom resultCustom) {

    }

    @Override
    public void showDetail(Object o) {
        ListManage listManage= (ListManage) o;
        // Overwrites the item view's text with the name from the returned record.
        jtsxTv.setText(listManage.getName());
        sjbmzzTv.setText(listManage.getMunicipal_duty());
        zjbmzzTv.setText(listManage.getTown_duty());
        ztzzTv.setText(listManage.getMain_duty());
        phzzTv.setText(listManage.getSecond_duty());
        zrdwTv.setText(listManage.getUnitname());
        xysxTv.setText(listManage.getResponsetime());
    }

    @Override
    public void deleteSuccess() {

    }
}
