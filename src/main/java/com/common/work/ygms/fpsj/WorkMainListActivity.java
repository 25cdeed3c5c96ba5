/*
 * Base activity that fetches a list through ListSearchRecycleViewPresenter and draws the result as
 * a single-series bar chart. onCreate builds the presenter from the subclass's bean class, then
 * calls setMyContentView. That method runs initContentData, initContentView and initListView, and
 * then starts the request using the subclass's URL and parameters. The presenter reports back
 * through onSuccess or onFailure. On success each PersonAllBean supplies one bar: mc becomes the
 * label and number becomes the height. The refresh and load-more callbacks do nothing here.
 */
package com.common.work.ygms.fpsj;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.common.common.activity.MainContentActivity;
import com.common.common.activity.presenter.ListSearchRecycleViewPresenter;
import com.common.common.activity.view.IListSearchView;
import com.common.common.domain.ResultCustom;
import com.common.work.ygms.fpsj.domain.PersonAllBean;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class WorkMainListActivity<T> extends MainContentActivity implements IListSearchView {

	/**
	 * 必须设置此项
	 */
	public ListSearchRecycleViewPresenter<T> mListSearchPresenter;

	protected List<T> mDatas = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The presenter must exist before setMyContentView runs, because that method ends in
		// doSearch, which calls mListSearchPresenter.
		mListSearchPresenter=new ListSearchRecycleViewPresenter<T>(this, getListBeanClass());
		setMyContentView(getLayoutResID());
	}

	protected abstract int getLayoutResID();


	@Override
	public void setMyContentView(int mainContentLayout) {
		// The layout always comes from getLayoutResID(); the mainContentLayout argument is not
		// used.
		super.setMyContentView(getLayoutResID());
		initContentData();
		initContentView();
		initListView();

		// Every call to setMyContentView also starts a new search.
		doSearch();
	}


	protected abstract void initContentData();
	/**
	 * 初始化内容视图的子类对象
	 */
	protected abstract void initContentView();

	@Override
	public void doSearch() {
		mListSearchPresenter.doSearch(getHttpUrl(), getParamsMap());
	}

	protected abstract Class<T> getListBeanClass();

	protected abstract String getHttpUrl();

	protected abstract Map<String, String> getParamsMap();

	public BarChart mBarChart;
	public BarData mBarData;

	/**
	 * getBarChart() must return a chart that exists in the inflated layout. mBarChart is read in
	 * onSuccess, and a null here would fail there.
	 */
	private void initListView() {
		mBarChart = getBarChart();
		XAxis xAxis = mBarChart.getXAxis();
		xAxis.setTextSize(7f);
	}

	protected abstract BarChart getBarChart();

	@Override
	public void onSuccess( boolean isresearch,List list) {
		// The cast to ArrayList throws if the presenter hands back another List type. The element
		// type is not checked here; a wrong element type only fails later, when getMc is called.
		ArrayList<PersonAllBean> beanslist = (ArrayList<PersonAllBean>) list;
		mBarData = getBarData(beanslist);
		mBarChart.setVisibility(View.VISIBLE);
		showBarChart(mBarChart, mBarData);
	}
	private void showBarChart(BarChart barChart, BarData barData) {
		barChart.setDrawBorders(false);  ////是否在图表上添加边框
		barChart.setDrawGridBackground(false); // 是否显示表格颜色
		// 0xFFFFFFFF & 0x70FFFFFF gives 0x70FFFFFF, which is white at alpha 112 out of 255, about
		// 44% opaque.
		barChart.setGridBackgroundColor(Color.WHITE & 0x70FFFFFF); // 表格的的颜色，在这里是是给颜色设置一个透明度
		barChart.setTouchEnabled(true); // 设置是否可以触摸
		barChart.getXAxis().setDrawGridLines(false);//隐藏竖着
		barChart.setDescription("");

		barChart.setNoDataTextDescription("暂无数据!");
		// 是否可以拖动
		barChart.setDragEnabled(true);
		// 是否可以缩放
		barChart.setScaleEnabled(true);
		barChart.setPinchZoom(false);
		barChart.setDrawBarShadow(true);
		barChart.setData(barData); // 设置数据
		// 设置比例图标示，就是那个一组y的value的
		Legend mLegend = barChart.getLegend();
		// 设置显示类型，LINE CIRCLE  SQUARE EMPTY 等等 多种方式，查看LegendForm 即可
		mLegend.setForm(Legend.LegendForm.CIRCLE);
		mLegend.setFormSize(7f);
		mLegend.setTextColor(Color.BLACK);
		XAxis xAxis = barChart.getXAxis();
		// 让x轴在上面
		xAxis.setPosition(XAxis.XAxisPosition.TOP);
		// 设置动画效果
		barChart.animateX(2500);
	}

	/**
	 * @param beanslist  list数据
	 */
	private BarData getBarData(ArrayList<PersonAllBean> beanslist) {
		/* 每个条状图的代表的x轴上的内容 */
		ArrayList<String> mXvalues = new ArrayList<>();
		// Labels and bars are built in the same index order, so label i sits under bar i.
		for (int i = 0; i < beanslist.size(); i++) {
			mXvalues.add(beanslist.get(i).getMc());
		}
		ArrayList<BarEntry> yValues = new ArrayList<>();
		// y轴的数据
		for (int i = 0; i < beanslist.size(); i++) {
			// Example: beans ("A","3") and ("B","5") give labels ["A","B"] and entries (3.0, index
			// 0) and (5.0, index 1). Float.valueOf throws if number is null or not numeric, and
			// that exception escapes onSuccess.
			yValues.add(new BarEntry(Float.valueOf(beanslist.get(i).getNumber()), i));
		}
		// y轴数据集合
		BarDataSet barDataSet = new BarDataSet(yValues, title.getText().toString());
		barDataSet.setColor(themeColor);
		ArrayList<IBarDataSet> barDataSets = new ArrayList<>();

		barDataSets.add(barDataSet); // add the datasets

		// Builds BarData from the x labels plus one dataset. An empty bean list gives a chart with
		// no bars.
		BarData barData = new BarData(mXvalues, barDataSets);
		return barData;

	}

	@Override
	public void onFailure(ResultCustom result) {
		// A failed request only switches to the error view; the chart keeps whatever it showed
		// before.
		updateErrorView();
	}

	@Override
	public void showRefresh() {

	}

	@Override
	public void stopRefreshAndLoadMore() {

	}

	@Override
	public void loadMoreFinish(boolean isdataEmpty, boolean highEnough) {

	}

	@Override
	public void onLoadFinish() {

	}

}
