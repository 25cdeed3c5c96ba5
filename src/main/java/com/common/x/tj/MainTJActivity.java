/*
 * Loads member statistics and draws them as one pie chart and three column charts. onCreate binds
 * the two selector labels and the charts, reads the organisation id and mobile version, and runs
 * the first query through getData. TJInfoPresenter then calls back into this screen through the
 * TjView methods: showLoading, then hideLoding, then showData. showData feeds four label and count
 * list pairs from TJDataObject into the charts. Picking an organisation or member category in a
 * dialog lands in onClickCustom, which updates the matching filter field and queries again, so the
 * three params fields are the state shared between selection and querying.
 */
package com.common.x.tj;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.common.common.activity.MainContentActivity;
import com.common.common.dialog.DialogSingleSelectByUrl;
import com.common.common.http.net.ResultCustomPlus;
import com.common.common.listener.OnClickCustomListener;
import com.common.login.utils.CommentUtils;
import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lecho.lib.hellocharts.formatter.ColumnChartValueFormatter;
import lecho.lib.hellocharts.formatter.SimpleColumnChartValueFormatter;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * @Description:党员统计界面
 * @ClassName MainTJActivity
 */

public class MainTJActivity extends MainContentActivity implements View.OnClickListener,TjView,OnClickCustomListener{

    //党组织与党员分类
    TextView tvOrg,tvType;
    //进度条加载
    ProgressDialog progressDialog;
    /**
     * Created lazily in getData and then reused for every later query.
     */
    TJInfoPresenter tjInfoPresenter;
    /**
     * Filters sent with every query. dzzid starts from CommentUtils and is replaced by the chosen
     * organisation's text. dyfl stays empty until a category is chosen. mobileVersion is set once
     * in onCreate.
     */
    public String paramsDzzid = "";
    public String paramsDyfl = "";
    public String paramsMobileVersion = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tj);

        tvOrg = (TextView) findViewById(R.id.dangOrg_tv);
        tvType = (TextView) findViewById(R.id.dangType_tv);

        tvOrg.setOnClickListener(this);
        tvType.setOnClickListener(this);

        //三个图表
        //年龄
        mColumnCharView = (ColumnChartView) findViewById(R.id.column_chart_age);
        //学历
        mColumnCharViewStar = (ColumnChartView) findViewById(R.id.column_chart_star);
        //党组织
        mColumnCharViewOrg = (ColumnChartView) findViewById(R.id.column_chart_org);
        //饼图
        pieChart = (PieChartView) findViewById(R.id.pcv_main);

        TextView title = (TextView) findViewById(R.id.title_text);
        // themeColor is not declared in this class, so it is inherited; the selection dialog gets
        // the same color.
        title.setBackgroundColor(themeColor);


        //进度条加载数据等待
        progressDialog = new ProgressDialog(this);
        // The user cannot dismiss the dialog; only hideLoding closes it, after the presenter
        // reports success or failure.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在加载数据...");

        // These must be read before getData, because it sends them as request parameters.
        paramsDzzid = CommentUtils.getDzzid(this);
        paramsMobileVersion = CommentUtils.getMobileversion(this);

        // The first query runs with the category filter still empty.
        getData();
    }

    /**
     * 查询数据
     */
    private void getData(){
        if(tjInfoPresenter == null){
            tjInfoPresenter = new TJInfoPresenter(this);
        }
        Map<String,String> params = new HashMap<String,String>();

        // All four keys are sent on every call, and dzztype is always the fixed value "zjd".
        params.put("dyfldl",paramsDyfl);
        params.put("dzzid",paramsDzzid);
        params.put("dzztype","zjd");
        params.put("mobileVersion",paramsMobileVersion);
        // TJDataObject.class tells the request model what type to parse the reply into; showData
        // later casts to it.
        tjInfoPresenter.getPersonInfoData(params,TJDataObject.class);
    }

    /**
     * 饼图
     */
    private PieChartView pieChart;

    /**
     * 饼图加载数据
     * @param names 分类名称
     * @param data 各分类人数
     */
    private void initPieChart(ArrayList<String> names, ArrayList<Integer> data){
        // Returns without touching the pie when there are no names. The loop runs over data's size
        // and reads names at the same index, so both lists must be the same length.
        if(names==null || names.size()<=0)return;

        List<SliceValue> values = new ArrayList<SliceValue>();
        for (int i = 0; i < data.size(); i++){
            SliceValue sliceValue = new SliceValue(data.get(i), ChartUtils.pickColor());
            sliceValue.setLabel(names.get(i));
            values.add(sliceValue);
        }
        //设置数据
        PieChartData pieChardata = new PieChartData();
        pieChardata.setHasLabels(false);// 显示百分比
        // Together with selection being enabled below, a slice's label appears only while that
        // slice is selected.
        pieChardata.setHasLabelsOnlyForSelected(true);
        pieChardata.setHasLabelsOutside(false); // 是否被包围
        pieChardata.setHasCenterCircle(false);
        pieChardata.setValues(values);
        pieChardata.setCenterCircleColor(Color.WHITE);//设置中心圆所在饼状图中心的颜色
        pieChardata.setCenterCircleScale(0.5f);// 设置中心圆所占饼图的比例
        pieChart.setPieChartData(pieChardata);

        pieChart.setValueSelectionEnabled(true);
        pieChart.setAlpha(0.9f);
        pieChart.setCircleFillRatio(1.0f);
    }

    //柱状图
    private ColumnChartView mColumnCharView,mColumnCharViewStar,mColumnCharViewOrg;
    /**
     * Builds one single-subcolumn column per x label. For example, counts [3, 5] with labels ["A",
     * "B"] give two columns of height 3 and 5, with axis values 0 and 1 labelled A and B.
     * columnDatas must hold at least as many entries as xcolumnDatas.
     */
    private void setColumnChartData(List<Integer> columnDatas,List<String> xcolumnDatas,ColumnChartView charView){

        // Empty or null counts return early, so the chart keeps whatever it showed before.
        if (columnDatas ==null ||columnDatas.size()<=0)return;

        int numSubcolumns = 1;
        int numColumns = xcolumnDatas.size();
        // Column can have many subcolumns, here one subcolumn is used in each column.
        List<Column> columns = new ArrayList<Column>();
        List<AxisValue> axisValues = new ArrayList<AxisValue>();

        for(int i = 0; i < numColumns; i++){
            List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();
            for(int j = 0; j < numSubcolumns; j++){

                // Unboxes the Integer count; a null element would throw here.
                float f = columnDatas.get(i);
                values.add(new SubcolumnValue(f,ChartUtils.pickColor()));
            }

            Column column = new Column(values);

            // Zero decimal digits, so a count of 5 is labelled "5" rather than "5.0".
            ColumnChartValueFormatter chartValueFormatter = new SimpleColumnChartValueFormatter(0);
            column.setFormatter(chartValueFormatter);
            column.setHasLabels(true);
            column.setHasLabelsOnlyForSelected(false);
            columns.add(column);

            // AxisValue(i) places label i under column i, keeping names aligned with their counts.
            axisValues.add(new AxisValue(i).setLabel(xcolumnDatas.get(i)));
        }
        ColumnChartData data = new ColumnChartData(columns);

        data.setValueLabelTextSize(8);
        data.setValueLabelBackgroundColor(Color.parseColor("#00000000"));// 数据区域透明


        data.setValueLabelBackgroundEnabled(true);// 数据区域背景
        data.setValueLabelBackgroundAuto(false);// 数据区域背景


        Axis axisX = new Axis();
        Axis axisY = new Axis().setHasLines(true);//轴
        axisY.hasLines();
        axisY.setTextColor(Color.parseColor("#000000"));
        axisX.hasLines();
        axisX.setTextColor(Color.parseColor("#000000"));
        axisX.setValues(axisValues);
        axisX.setTextSize(10);// 字体大小
        axisX.setHasSeparationLine(false);
        axisX.setName(" "); // x label

        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);
        // Touch zoom, scroll and selection are turned off; value labels are always shown, so
        // nothing depends on selecting a column.
        charView.setInteractive(false);
        charView.setColumnChartData(data);
    }


    @Override
    public void onClick(View view) {
        // The dialog title passed here comes back as parentName in onClickCustom, where it decides
        // which filter to change. The two strings must match the ones compared there.
        switch (view.getId()){

            //党组织
            case R.id.dangOrg_tv:

                selectDanXuanByUrl(tvOrg,"党组织","MobileDytj/default.do?method=init_Tj");
                break;
            //党员分类
            case R.id.dangType_tv:
                selectDanXuanByUrl(tvType,"党员分类","MobileDytj/default.do?method=init_TjLx");
                break;
        }
    }



    /**
     * 党组织与党员分类
     * @param orgOrType 显示选择结果的控件
     * @param parentName 选择项名称
     * @param url 选项数据地址
     */
    @Override
    public void selectDanXuanByUrl(TextView orgOrType,String parentName,String url ){
        // Only mobileVersion is sent as an extra condition when the dialog loads its options.
        HashMap<String,String> whereMap = new HashMap<String, String>();
        whereMap.put("mobileVersion",paramsMobileVersion);
        //dangorg：党组织
        //dangType:党员分类
        DialogSingleSelectByUrl dialog = new DialogSingleSelectByUrl(themeColor,this, orgOrType , parentName, url, appContext, userID,whereMap,this);
        dialog.show();
    }

    @Override
    public void showLoading() {
        // The guard keeps a second query from showing the dialog twice.
        if(!progressDialog.isShowing()){
            progressDialog.show();
        }
    }

    @Override
    public void hideLoding() {
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void showData(ResultCustomPlus resultCustomPlus) {
        // The cast holds because getData requests TJDataObject.class.
        TJDataObject tjDataObject = (TJDataObject) resultCustomPlus.getData();

        //饼状图加载数据
        initPieChart(tjDataObject.getSexnameList(),tjDataObject.getSexnumlist());

        //党组织
        setColumnChartData(tjDataObject.getDynumlist(),tjDataObject.getDynamelist(),mColumnCharViewOrg);
        //学历
        setColumnChartData(tjDataObject.getXjnumlist(),tjDataObject.getXjnamelist(),mColumnCharViewStar);
        //年龄
        setColumnChartData(tjDataObject.getAgenumlist(),tjDataObject.getAgenamelist(),mColumnCharView);
    }

    @Override
    public void showFailureMessage(String msg) {

    }

    @Override
    public void showErrorMessage() {

    }

    //选择党组织与党员分类后查询
    @Override
    public void onClickCustom(Object id, Object text, String parentName) {
        System.out.println("选择返回参数123："+id.toString() +";"+text.toString() +";"+parentName);

        String dzz = "党组织";
        String dyfl = "党员分类";
        //查询返回参数
        if(parentName!=null && dzz.equals(parentName)){
            paramsDzzid = text.toString();
        }else if(parentName!=null && dyfl.equals(parentName)){
            paramsDyfl = text.toString();
        }
        // Queries again with both current filters, so choosing one filter keeps the value of the
        // other.
        getData();
    }

    @Override
    public void back(View v) {
        // Leaves the statistics screen.
        finish();
    }
}
