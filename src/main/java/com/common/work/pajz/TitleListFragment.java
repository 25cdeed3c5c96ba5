/*
 * Lists the sub-section titles for one section and tab, chosen by the "type" and "index"
 * arguments. initContentView copies the chosen titles into list, which RoundTouchAdapter displays.
 * onItemClick passes type, index and the tapped title on to TabListActivity.
 */
package com.common.work.pajz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.common.common.activity.view.RecycleViewFragment;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.work.jcdj.adapter.RoundTouchAdapter;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容：更多Fragment
 */
public class TitleListFragment extends RecycleViewFragment {

    private List<String> list=new ArrayList<>();
    /**
     * Types 2 and 3 use flat arrays and ignore index. The two-dimensional tables for types 1, 6, 7
     * and 8 are indexed by tab index first, so their row counts (2, 2, 3 and 3) must match the
     * tabs TabListFragment creates.
     */
    private String [] sfwmStr ={"综合服务","法律援助","律师服务","司法所导航","以案说法","N+1+1调解组织"};
    private String [] jzfxjStr={"法律法规","邪教辨析","学术精粹","案例追踪","反邪动态"};
    private String[][] jzgaStr={{"警务导航"},{"警情播报","安全知识"}};
    private String[][]  jzajStr={{"法律法规","有奖举报","安全知识","隐患排查"},{"举报查处","行政许可","事故调查","专项检查"}};
    private String[][]  jzxmStr={{"畜牧导航"},{"法律法规","许可服务","惠民政策","养殖技术","价格信息"},{"工作动态"}};
    private String[][]  syaqStr={{"食药导航"},{"法规文件","许可服务","警示信息","安全知识","案件办理","业内新闻"},{"食品监管","药品监管","投诉处理"}};
    private int type,index;
    @BindView(R.id.jzfxj_code)
    ImageView jzfxjCode;

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        return messageLayout.findViewById(R.id.recycler_view);
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        return new RoundTouchAdapter(appContext,list,themeColor);
    }

    @Override
    protected void initContentData() {

    }

    @Override
    protected void initContentView(View mainContent) {
        // list outlives the view, so it is cleared before refilling to avoid repeated titles.
        list.clear();
        Bundle bundle=getArguments();
        type=bundle.getInt("type");
        index=bundle.getInt("index");
        if (type==3){
            jzfxjCode.setVisibility(View.VISIBLE);
        }
        // Any other type leaves list empty. An index past a table's rows, such as type 1 with
        // index 2, throws ArrayIndexOutOfBoundsException.
        switch (type){
            case 1:
                getdata(jzgaStr[index]);
                break;
            case 2:
                getdata(sfwmStr);
                break;
            case 3:
                getdata(jzfxjStr);
                break;
            case 6:
                getdata(jzajStr[index]);
                break;
            case 7:
                getdata(jzxmStr[index]);
                break;
            case 8:
                getdata(syaqStr[index]);
                break;
        }

    }

    private void getdata(String[] str) {
        for (int i = 0; i <str.length ; i++) {
            list.add(str[i]);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_attention;
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder vh, int adapterPosition) {
        Intent intent=new Intent();
        // Only this type 2 title opens TjzzActivity, and it sends no extras. Example: at type 7,
        // index 1, tapping 许可服务 opens TabListActivity with those three values.
        if (type==2 &&"N+1+1调解组织".equals(list.get(adapterPosition))){
            intent.setClass(appContext, TjzzActivity.class);
        }else {
            intent.putExtra("type", type);
            intent.putExtra("index", index);
            intent.putExtra("title", list.get(adapterPosition));
            intent.setClass(appContext, TabListActivity.class);
        }
        startActivity(intent);
    }

    @Override
    public boolean onItemLongClick(View itemView, RecyclerView.ViewHolder vh, int adapterPosition) {
        return false;
    }
}
