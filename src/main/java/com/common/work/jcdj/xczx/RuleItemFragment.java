/*
 * Shows one rule text fetched from one of three server endpoints and renders the returned HTML
 * into a single TextView. The "title" argument picks the endpoint. The presenter is built with
 * RankingType as the reply class, so showDetail receives that type.
 */
package com.common.work.jcdj.xczx;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.common.common.activity.MyFrament;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.activity.view.IOperateView;
import com.common.common.domain.ResultCustom;
import com.common.work.jcdj.xczx.entity.RankingType;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 规则
 *
 */
public class RuleItemFragment extends MyFrament implements IOperateView {


	@BindView(R.id.content_tv)
	TextView contentTv;

	private OperatePresenter operatePresenter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		setMyContentView(R.layout.fragment_rule_item);
		// Must be created before searchData below, which uses it at once.
		operatePresenter = new OperatePresenter(this, RankingType.class);
		searchData();
		return messageLayout;
	}

	@Override
	public void searchData() {
		super.searchData();
        // "lx" carries the "dm" argument, and "title" is also read from the arguments, so the
        // fragment needs its Bundle before it is shown.
        Map<String , String> map = new HashMap<String , String>();
        map.put("lx", getArguments().getString("dm"));
		String title = getArguments().getString("title");
		// Any title other than the two matched strings falls through to the last endpoint.
		if ("乡村振兴".equals(title)){
			operatePresenter.query("mobileRuralDevelop/default.do?method=queryXczxJfgz",map);
		}else if ("党员分类-积分规则".equals(title)){
			operatePresenter.query("mobileDyflManager/default.do?method=getDyfljfgzDetail",map);
		}else{
			operatePresenter.query("mobileDjkh/default.do?method=queryDjkhJfgz",map);
		}
	}

	@Override
	public void showDetail(Object o) {
		RankingType bean = (RankingType) o;
		// Html.fromHtml turns the markup into styled text, so tags are not shown raw.
		contentTv.setText(Html.fromHtml(bean.getContent()));
	}

	@Override
	public void saveSuccess(ResultCustom r) {

	}

	@Override
	public void deleteSuccess() {

	}

}
