/*
 * Binds each ScoreBean to a score_list_item card: the unit name, three scores formatted as
 * coloured HTML, and a collapsible nested list of its sxwgjf entries drawn by GridItemAdapter. The
 * openarror control toggles that nested list and swaps its arrow icon.
 */
package com.common.main.yzglkp;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.jz.yunfan.R;

import java.util.List;

public class ScoreListAdapter extends CommonAdapter<ScoreBean> {

    Context mcontext;

    public ScoreListAdapter(Context context, List<ScoreBean> datas) {
        super(context, R.layout.score_list_item, datas);
        mcontext = context;
    }

    @Override
    protected void convert(com.common.common.wediget.recyclerview.base.ViewHolder holder, final ScoreBean scoreBean, int position) {
        holder.setText(R.id.countryname_text, scoreBean.getDwmc());
        // Html.fromHtml renders the value in blue above its caption; for a bjjfzf of "85" the view
        // shows 85 on one line and 本级积分 on the next.
        String htmlStrBjjfzf = "<font color=\"#1383ff\">" + scoreBean.getBjjfzf() + "</font>" + "<br>本级积分";
        TextView tvCurrent = (TextView) holder.getView(R.id.currentscore_text);
        tvCurrent.setText(Html.fromHtml(htmlStrBjjfzf));
        String htmlStrSxpjjf = "<font color=\"#1383ff\">" + scoreBean.getSxpjjf() + "</font>" + "<br>所辖网格平均分";
        TextView tvAverage = (TextView) holder.getView(R.id.averagescore_text);
        tvAverage.setText(Html.fromHtml(htmlStrSxpjjf));
        // The total puts its caption first and colours only the number, in red.
        String htmlStrZf = "总分：" + "<font color=\"#f65348\">" + scoreBean.getZf() + "</font>";
        TextView tvTotal = (TextView) holder.getView(R.id.totalscore_text);
        tvTotal.setText(Html.fromHtml(htmlStrZf));
        //展开
        final RecyclerView mygrid = (RecyclerView) holder.getView(R.id.score_list);
        // The toggle state lives on the view itself: a visible list becomes gone with a right
        // arrow, and anything else becomes visible with a down arrow. The clicked view must be an
        // ImageView for the icon cast.
        holder.setOnClickListener(R.id.openarror, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mygrid.getVisibility() == View.VISIBLE) {
                    mygrid.setVisibility(View.GONE);
                    ((ImageView) view).setImageResource(R.drawable.arror_right);
                } else {
                    mygrid.setVisibility(View.VISIBLE);
                    ((ImageView) view).setImageResource(R.drawable.arror_down);
                }
            }
        });
        // A fresh GridItemAdapter and a vertical manager are attached on each bind, so the nested
        // list holds only this bean's entries.
        GridItemAdapter rvAdapter = new GridItemAdapter(mcontext);
        mygrid.setAdapter(rvAdapter);

        LinearLayoutManager leftLinearLayoutManager = new LinearLayoutManager(mcontext);//创建布局管理
        leftLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        mygrid.setLayoutManager(leftLinearLayoutManager);
        rvAdapter.setCategoriesBackObjects(scoreBean.getSxwgjf());
    }
}
