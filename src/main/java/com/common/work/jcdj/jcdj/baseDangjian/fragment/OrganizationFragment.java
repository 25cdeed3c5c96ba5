/*
 * Offers four 组织管理 entries as text buttons, each with a skin-supplied top icon and text that
 * changes colour while pressed. A click builds an intent according to the view id. The overview
 * entry opens ZzgkDeatilActivity with an empty type. The other three open ZzgkListActivity, each
 * with its own type code and a display title.
 */
package com.common.work.jcdj.jcdj.baseDangjian.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.common.activity.MyFrament;
import com.common.common.utils.Utils;
import com.common.work.jcdj.zzgk.ZzgkDeatilActivity;
import com.common.work.jcdj.zzgk.ZzgkListActivity;
import com.jz.yunfan.R;

/**
 * 组织管理
 */
public class OrganizationFragment extends MyFrament implements View.OnClickListener {
    private TextView jcdjfcTv;
    private TextView qszzgkTv;
    private TextView xfzzmpTv;
    private TextView jcdjppTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setMyContentView(R.layout.fragment_organization);
        jcdjfcTv = (TextView) messageLayout.findViewById(R.id.jcdjfc_tv);
        jcdjfcTv.setOnClickListener(this);
        qszzgkTv = (TextView) messageLayout.findViewById(R.id.qszzgk_tv);
        qszzgkTv.setOnClickListener(this);
        xfzzmpTv = (TextView) messageLayout.findViewById(R.id.xfzzmp_tv);
        xfzzmpTv.setOnClickListener(this);
        jcdjppTv = (TextView) messageLayout.findViewById(R.id.jcdjpp_tv);
        jcdjppTv.setOnClickListener(this);
        // Must be set before initView, because getDrawable reads icons and the head_bg colour from
        // it.
        reflectResource = Utils.saveSkinData(getActivity(), getActivity());
        initView();
        updateSuccessView();
        return messageLayout;
    }

    private void getDrawable(String resName, TextView button) {
        Drawable drawableWeiHui = reflectResource.getResApkDrawable(resName);
        // dp_64 is returned in pixels. Bounds must be set before setCompoundDrawables, which draws
        // at the drawable's current bounds.
        float dimension = getResources().getDimension(R.dimen.dp_64);
        drawableWeiHui.setBounds(0, 0, (int) dimension, (int) dimension);
        button.setCompoundDrawables(null, drawableWeiHui, null, null);
        // Text not being pressed uses black_text, and pressed text uses the skin's head_bg colour.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_pressed},
                new int[]{android.R.attr.state_pressed},
        };
        int[] colors = new int[]{getResources().getColor(R.color.black_text), reflectResource.getResApkColor("head_bg")};
        ColorStateList csl = new ColorStateList(states, colors);
        button.setTextColor(csl);
    }

    private void initView() {
        // These names are looked up in the skin resources, so each must exist there or no drawable
        // is found for that button.
        getDrawable("qszhgk_selector", qszzgkTv);
        getDrawable("jcdwfc_selector", jcdjfcTv);
        getDrawable("xfzhmp_selector", xfzzmpTv);
        getDrawable("jcdjpp_selector", jcdjppTv);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // This listener is set only on the four views above, so every click matches one case and
        // gets a target class.
        switch (v.getId()) {
            case R.id.qszzgk_tv:
                // The overview entry passes an empty type, unlike the three list entries.
                intent.putExtra("type", "");
                intent.setClass(getContext(), ZzgkDeatilActivity.class);
                break;
            case R.id.jcdjfc_tv:
                // Each list entry pairs a type code with the title ZzgkListActivity receives, e.g.
                // dj_zzgl_jcdjfc with 党委风采.
                intent.putExtra("type", "dj_zzgl_jcdjfc");
                intent.putExtra("title", "党委风采");
                intent.setClass(getContext(), ZzgkListActivity.class);
                break;
            case R.id.xfzzmp_tv:
                intent.putExtra("type", "dj_zzgl_xfzzmp");
                intent.putExtra("title", "先锋组织");
                intent.setClass(getContext(), ZzgkListActivity.class);
                break;
            case R.id.jcdjpp_tv:
                intent.putExtra("type", "dj_zzgl_jcdjpp");
                intent.putExtra("title", "党建品牌");
                intent.setClass(getContext(), ZzgkListActivity.class);
                break;
        }
        startActivity(intent);
    }
}
