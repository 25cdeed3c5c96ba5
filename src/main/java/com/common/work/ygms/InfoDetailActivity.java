/*
 * Loads one detail record by the guid extra and fills the screen with four text fields and two
 * lists of inflated rows. searchData sends userid and guid to the ssxm detail query. The base
 * class then passes the result to onShowDetail, which fills the text fields and rebuilds both
 * containers with one row per list entry. The save and delete callbacks do nothing here.
 */
package com.common.work.ygms;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.common.domain.ResultCustom;
import com.common.login.utils.CommentUtils;
import com.common.work.ygms.domian.Blyqlist;
import com.common.work.ygms.domian.ResultDetailBean;
import com.common.work.ygms.domian.RwwhBean;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfoDetailActivity extends WorkMainOperateActivty {
    @BindView(R.id.tcr_tv)
    TextView tcrTv;
    @BindView(R.id.tcsx_tv)
    TextView tcsxTv;
    @BindView(R.id.tcfs_tv)
    TextView tcfsTv;
    @BindView(R.id.tcsj_tv)
    TextView tcsjTv;
    @BindView(R.id.ssxm_detail_ll)
    LinearLayout ssxmDetailLl;
    @BindView(R.id.ssxm_ndrw_ll)
    LinearLayout ssxmNdrwLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_info_detail2);
        title.setText("信息详情");
        // The request starts once, on creation; nothing in this class reloads it later.
        searchData();
    }

    @Override
    public void searchData() {
        super.searchData();
        Map<String, String> map = new HashMap<>();
        // userid comes from CommentUtils and guid from the launching intent; a missing guid extra
        // puts null in the map.
        map.put("userid", CommentUtils.getUserid(this));
        map.put("guid", getIntent().getStringExtra("guid"));
        query("mobileXxfb/ssxm/default.do?method=getSsxmDetail", map);
    }

    @Override
    public Class getOperateClass() {
        return ResultDetailBean.class;
    }

    @Override
    public void onShowDetail(Object result) {
        // The cast relies on the result being the class returned by getOperateClass, and null text
        // fields are shown as empty strings.
        ResultDetailBean resultDetailBean = (ResultDetailBean) result;
        tcrTv.setText(resultDetailBean.getTcr() == null ?"":resultDetailBean.getTcr());
        tcsxTv.setText(resultDetailBean.getTcsx() == null ?"":resultDetailBean.getTcsx());
        tcfsTv.setText(resultDetailBean.getTcfs() == null ?"":resultDetailBean.getTcfs());
        tcsjTv.setText(resultDetailBean.getTcsj() == null ?"":resultDetailBean.getTcsj());
        getJzqk(resultDetailBean.getBlyqlist());
        getNdrw(resultDetailBean.getRwwhlist());
    }

    private void getNdrw(List<RwwhBean> rwwh) {
        // A null or empty list leaves the container as it was, so rows from the layout or an
        // earlier load stay. Otherwise old rows are removed and one ssxm_ndrw_layout view is added
        // per entry; three entries give three rows.
        if(rwwh != null && rwwh.size()>0){
            ssxmNdrwLl.removeAllViews();
            for (int i = 0; i < rwwh.size(); i++) {
                // With a null parent the row's root layout attributes are not applied, and addView
                // gives it the container's default layout parameters.
                View v = View.inflate(this,R.layout.ssxm_ndrw_layout,null);
                TextView ndrwTv = (TextView) v.findViewById(R.id.ndrw_tv);
                ndrwTv.setText(rwwh.get(i).getGzrw());
                TextView blsxTv = (TextView) v.findViewById(R.id.blsx_tv);
                blsxTv.setText(rwwh.get(i).getBlsx());
                TextView hfsjTv = (TextView) v.findViewById(R.id.hfsj_tv);
                hfsjTv.setText(rwwh.get(i).getHfsj());
                TextView zrdwTv = (TextView) v.findViewById(R.id.zrdw_tv);
                zrdwTv.setText(rwwh.get(i).getZrdw());
                TextView zrrTv = (TextView) v.findViewById(R.id.zrr_tv);
                zrrTv.setText(rwwh.get(i).getSjzrr());
                TextView zrldTv = (TextView) v.findViewById(R.id.zrld_tv);
                zrldTv.setText(rwwh.get(i).getQtbm());
                TextView qzmydTv = (TextView) v.findViewById(R.id.qzmyd_tv);
                qzmydTv.setText(rwwh.get(i).getMyd());
                ssxmNdrwLl.addView(v);
            }
        }
    }

    private void getJzqk(List<Blyqlist> jzqk) {
        // Same rule as getNdrw: only a non-empty list replaces the rows, one ssxm_item_layout view
        // per entry, showing its blyq text.
        if(jzqk != null &&jzqk.size()>0){
            ssxmDetailLl.removeAllViews();
            for (int i = 0; i < jzqk.size(); i++) {
                View v = View.inflate(this,R.layout.ssxm_item_layout,null);
                TextView jzqkTv = (TextView) v.findViewById(R.id.jzqk_tv);
                jzqkTv.setText(jzqk.get(i).getBlyq());
                v.findViewById(R.id.ssxm_ndrw_ll);
                ssxmDetailLl.addView(v);
            }
        }
    }

    @Override
    public void onSaveSuccess(ResultCustom customResponse) {

    }

    @Override
    public void onDeleteSuccess() {

    }
}
