/*
 * Shows one response record read-only. onCreate sets the layout and title, then searchData sends
 * the user id and the "guid" intent extra to the qryPjdwDetail endpoint through the inherited
 * query. onShowDetail fills the text fields from a ResponseInfo, shows the overall rating on a
 * locked SeekBar when that value is numeric, and uses res_status and selfpj to choose which of the
 * three detail sections are visible. The delete and save callbacks stay empty because nothing on
 * this screen deletes or saves.
 */
package com.common.work.call;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.common.common.domain.ResultCustom;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.login.utils.CommentUtils;
import com.common.work.call.entity.ResponseInfo;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.Map;

/**
 *  响应信息
 *  描述：响应信息
 */
public class CallResponseCgActivity extends WorkMainOperateActivty {
    @BindView(R.id.respond_limit)
    TextView respondLimit;// 响应时限
    @BindView(R.id.respond_opername)
    TextView respondOpername;// 经办人
    @BindView(R.id.lxdh)
    TextView lxdh;// 联系方式
    @BindView(R.id.respond_content)
    TextView respondContent;// 响应内容
    @BindView(R.id.finish_content)
    TextView finishContent;// 回复内容
    @BindView(R.id.handle)
    TextView handle;// 处理情况
    @BindView(R.id.xyxx_detail)
    LinearLayout xyxxDetail;// 响应信息
    @BindView(R.id.bjxx_detail)
    LinearLayout bjxxDetail;// 办结信息
    @BindView(R.id.pjxx_detail)
    LinearLayout pjxxDetail;// 评价信息
    @BindView(R.id.mqsd_detail_user_title)
    TextView mqsdDetailUserTitle;// 评价标题
    @BindView(R.id.seekbar1)
    SeekBar seekbar1;// 总体评价
    @BindView(R.id.seek)
    TextView seek;// 总体评价文字
    @BindView(R.id.respond_time)
    TextView respondTime;// 响应时间
    @BindView(R.id.finish_time)
    TextView finishTime;// 办结时间
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_call_response_cg);
        title.setText("响应信息");
        // The detail is requested once per creation of the activity; nothing here reloads it
        // later.
        searchData();
    }

    @Override
    public void searchData() {
        // The guid extra picks the record; if the extra is missing, null is put in the map for
        // that key.
        Map<String, String> map = new HashMap<>();
        map.put("userid", CommentUtils.getUserid(getApplicationContext()));
        map.put("guid",getIntent().getStringExtra("guid"));
        query("mobileXypt/default.do?method=qryPjdwDetail", map);
    }

    @Override
    public Class getOperateClass() {
        // onShowDetail casts its argument to this same class, so the two must be changed together.
        return ResponseInfo.class;
    }

    @Override
    public void onShowDetail(Object obj) {
        ResponseInfo callResponseBean = (ResponseInfo) obj;
        respondContent.setText(callResponseBean.getRespond_content());
        respondLimit.setText(callResponseBean.getRespond_limit());
        respondOpername.setText(callResponseBean.getRespond_opername());
        lxdh.setText(callResponseBean.getLxdh());
        finishContent.setText(callResponseBean.getFinish_content());
        handle.setText(callResponseBean.getHandle());
        respondTime.setText(callResponseBean.getRespond_time());
        finishTime.setText(callResponseBean.getFinish_time());
        // The numeric check keeps parseInt from throwing. Example: replies "85" sets progress 85
        // and label "总体评价：85%". A value that fails the check leaves the bar and label as they
        // were.
        if(Utils.isNumeric(callResponseBean.getReplies())){
            seekbar1.setProgress(Integer.parseInt(callResponseBean.getReplies()));
            seekbar1.setClickable(false);
            // Disabling the bar stops dragging, so it only displays the stored rating.
            seekbar1.setEnabled(false);//不响应用户的事件
            seekbar1.setSelected(false);
            seekbar1.setFocusable(false);
            seek.setText("总体评价："+callResponseBean.getReplies()+"%");
        }
        // All sections are reset first, so visibility depends only on the current record. Any
        // status other than the two below shows just the response section.
        bjxxDetail.setVisibility(View.GONE);
        pjxxDetail.setVisibility(View.GONE);
        xyxxDetail.setVisibility(View.VISIBLE);
        if("xy_ybj".equals(callResponseBean.getRes_status())){
            bjxxDetail.setVisibility(View.VISIBLE);
        }
        if("xy_ypj".equals(callResponseBean.getRes_status())){
            bjxxDetail.setVisibility(View.VISIBLE);
            // With "xy_ypj", the evaluation section appears only when selfpj is exactly "self" or
            // "public"; otherwise only the finish section is added.
            if(!StringUtils.isEmpty(callResponseBean.getSelfpj())&&("self".equals(callResponseBean.getSelfpj())||"public".equals(callResponseBean.getSelfpj())))
                pjxxDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Left empty: no code on this screen calls delete.
     */
    @Override
    public void onDeleteSuccess() {

    }

    /**
     * Left empty: no code on this screen calls save.
     */
    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {

    }
}
