/*
 * Drives a three-level list plus a keyword search, with the level held in guid and dzzid. With
 * both empty, it requests the first list. Tapping an item there stores its dm as guid and requests
 * the list for that guid. Tapping again stores the item's dm as dzzid and requests the last list,
 * where a tap opens PkcdaActivity with the item's guid and town. The loading view steps back one
 * level. The search image or keyboard action re-runs the current request with the typed text sent
 * as dzzname and xm.
 */
package com.common.work.ygms.fpda;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.utils.StringUtils;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.common.work.ygms.fpda.adapter.JzfpTitleAdapter;
import com.common.work.ygms.fpda.domain.JzfpBean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class JzfphFragment extends MainRecycleViewFragment<JzfpBean> implements View.OnClickListener {
    @BindView(R.id.loading)
    TextView loading;
    /**
     * Empty at the first level. It is set from the tapped item's dm and kept while dzzid is set.
     */
    private String guid;
    /**
     * Set only while guid is non-empty, so a non-empty dzzid always means the third level.
     */
    private String dzzid;
    @BindView(R.id.ranking_search_et)
    EditText rankingSearchEt;
    @BindView(R.id.ranking_search_img)
    ImageView rankingSearchImg;


    @Override
    protected SwipeRefreshLayout getRefreshLayout() {
        return (SwipeRefreshLayout) messageLayout
                .findViewById(R.id.refresh_layout);
    }

    @Override
    protected SwipeMenuRecyclerView getRecyclerView() {
        return (SwipeMenuRecyclerView) messageLayout
                .findViewById(R.id.recycler_view);
    }

    @Override
    protected CommonAdapter getListViewAdapter() {
        return new JzfpTitleAdapter(appContext, mDatas, themeColor);
    }

    @Override
    protected void initContentData() {

    }

    @Override
    protected void initContentView(View mainContent) {
        loading.setOnClickListener(this);
        rankingSearchEt.setHint("请输入关键字");
        rankingSearchImg.setImageDrawable(reflectResource.getResApkDrawable("search_img"));
        rankingSearchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(rankingSearchEt);
                // The image button searches even when the box is empty, unlike the keyboard action
                // below.
                mListSearchPresenter.reSearch();
            }
        });
        rankingSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key or an unspecified action is handled. An empty trimmed query
                // shows a toast and returns false, leaving the event to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    String keytag = rankingSearchEt.getText().toString().trim();
                    if (StringUtils.isEmpty(keytag)) {
                        Toast.makeText(getContext(), "请输入关键字", Toast.LENGTH_SHORT).show();
                        return false;
                    } else {
                        hideSoftInput(rankingSearchEt);
                        mListSearchPresenter.reSearch();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_jzfph;
    }

    @Override
    protected Map<String, String> getParamsMap() {
        Map<String, String> map = new HashMap<>();
        // Branch order decides the filter: no key at the first level, "zj"=guid at the second, and
        // "village"=dzzid at the third. The user id and the two text keys are added at every
        // level.
        if (StringUtils.isEmpty(guid) && StringUtils.isEmpty(dzzid)) {
        } else if (!StringUtils.isEmpty(guid) && StringUtils.isEmpty(dzzid)) {
            map.put("zj", guid);
        } else {
            map.put("village", dzzid);
        }
        map.put("userid", CommentUtils.getUserid(context));
        // Both keys get the same untrimmed box text, which may be empty.
        map.put("dzzname", rankingSearchEt.getText().toString());
        map.put("xm", rankingSearchEt.getText().toString());
        return map;
    }

    @Override
    protected Class<JzfpBean> getListBeanClass() {
        return JzfpBean.class;
    }

    @Override
    protected String getHttpUrl() {
        // Uses the same three-way branch as getParamsMap, so keep the two in step. The loading
        // view is shown on the second and third levels only.
        if (StringUtils.isEmpty(guid) && StringUtils.isEmpty(dzzid)) {
            loading.setVisibility(View.GONE);
            return "mobileXxfb/jzfp/default.do?method=qryZjList";
        } else if (!StringUtils.isEmpty(guid) && StringUtils.isEmpty(dzzid)) {
            loading.setVisibility(View.VISIBLE);
            return "mobileXxfb/jzfp/default.do?method=qryVillageListByTown";
        } else {
            loading.setVisibility(View.VISIBLE);
            return "mobileXxfb/jzfp/default.do?method=qryFphList";
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Clearing the box first keeps the old keyword out of the next level's request.
        rankingSearchEt.setText("");
        // Checks run top-down. Example: both empty, a tap sets guid; the next tap skips the second
        // branch because dzzid is empty and sets dzzid; a third tap matches the second branch and
        // opens the detail screen.
        if (StringUtils.isEmpty(guid)) {
            guid = mDatas.get(position).getDm();
            mListSearchPresenter.reSearch();
        } else if (!StringUtils.isEmpty(guid) && !StringUtils.isEmpty(dzzid)) {
            Intent intent = new Intent(context, PkcdaActivity.class);
            intent.putExtra("title", "精准扶贫户");
            intent.putExtra("guid", mDatas.get(position).getGuid());
            intent.putExtra("town", mDatas.get(position).getTown());
            startActivity(intent);
        } else if (StringUtils.isEmpty(dzzid)) {
            dzzid = mDatas.get(position).getDm();
            mListSearchPresenter.reSearch();
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onClick(View v) {
        rankingSearchEt.setText("");
        // Steps back one level. At the second level guid is cleared. At the third only dzzid is
        // cleared, so guid stays and the second-level list returns. The search always re-runs,
        // even at the first level.
        if (!StringUtils.isEmpty(guid) && StringUtils.isEmpty(dzzid)) {
            guid = "";
        }
        if (!StringUtils.isEmpty(dzzid)) {
            dzzid = "";
        }
        mListSearchPresenter.reSearch();
    }
}
