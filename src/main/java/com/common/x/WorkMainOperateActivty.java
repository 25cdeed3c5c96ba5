/*
 * Base for add and edit screens. onCreate builds an OperatePresenter for the subclass's class.
 * query, save and delete pass their URL and parameter map straight to the presenter. The presenter
 * reports back through showDetail, saveSuccess and deleteSuccess, which forward to the abstract
 * on* hooks. query, save and delete need onCreate to have run first, since the presenter is null
 * until then.
 */
package com.common.x;

import android.os.Bundle;

import com.common.common.activity.MainContentActivity;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.activity.view.IOperateView;
import com.common.common.domain.ResultCustom;

import java.util.Map;

/**
 * 新增、编辑
 *
 */
public abstract class WorkMainOperateActivty extends MainContentActivity implements IOperateView{

	/**
	 * 必须设置
	 */
	private OperatePresenter mOperatePresenter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getOperateClass() is called during onCreate, so subclasses must return their class
		// without relying on views or state set up later.
		mOperatePresenter=new OperatePresenter(this, getOperateClass());
	}


	public void query(String actionUrl, Map map) {
		mOperatePresenter.query(actionUrl, map);
	}

	public void save(String actionUrl, Map map) {
		mOperatePresenter.save(actionUrl, map);
	}

	public void delete(String actionUrl, Map map) {
		mOperatePresenter.delete(actionUrl, map);
	}


	public abstract Class getOperateClass() ;


	/**
	 * 显示详细信息
	 */
	@Override
	public void showDetail(Object obj) {
		onShowDetail(obj);
	}

	public abstract void onShowDetail(Object obj);
	/**
	 * 保存成功之后
	 */
	@Override
	public void saveSuccess(ResultCustom result) {
		onSaveSuccess(result);
	}

	public abstract void onSaveSuccess(ResultCustom result);
	@Override
	public void deleteSuccess() {
		onDeleteSuccess();
	}

	public abstract void onDeleteSuccess() ;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The presenter is released after super.onDestroy().
		mOperatePresenter.onDestroy();
	}

}
