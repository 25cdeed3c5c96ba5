/*
 * Shows a titled list of Gb rows and lets the user pick one, writing the chosen text and tag back
 * into a given TextView and optionally passing them to an OnClickCustomListener. onCreate builds
 * the view, then either reuses rows from GbUtils.getGb for a single lb_dm code or has
 * SelectByUrlPresenter query the url. The presenter is given this dialog as its ISelectView, whose
 * showResult and showResultFail take the outcome. showResult reshapes rows by title before
 * loadData inflates one item per row, and onItemClick handles a tap, refusing some
 * already-reported rows for the 积分名目 and 积分项目 titles. The field data is shared by all of these
 * steps.
 */
package com.common.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.common.app.AppContext;
import com.common.common.dialog.contract.ISelectView;
import com.common.common.dialog.contract.SelectByUrlPresenter;
import com.common.common.domain.ResultCustom;
import com.common.common.listener.OnClickCustomListener;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.login.domain.Gb;
import com.common.login.utils.CommentUtils;
import com.common.login.utils.GbUtils;
import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 单选择dialog (通过URL获取全部数据)
 */
public class DialogSingleSelectByUrl extends Dialog implements android.view.View.OnClickListener, DialogInterface.OnCancelListener,ISelectView {
	private Context context;
	private String title,userID;
	/**
	 * Target field, may be null: its tag holds the current key used to mark the selected row, and
	 * a pick writes the row's text and the tag's string form into it.
	 */
	private TextView editText;
	/**
	 * A color value passed straight to setBackgroundColor on the title bar, not a style resource.
	 */
	private int theme;
	private TextView loading;
	private RelativeLayout idDialogTitleRl;
	private AppContext appContext;
	private String url;
	/**
	 * Filters merged into the query parameters; onCreate also reads it to decide whether cached
	 * rows may be used, so it must not be null.
	 */
	private HashMap<String, String> whereMap;
	/**
	 * Rows being shown: set from the cache in onCreate or replaced in showResult, and loadData
	 * fills in missing dm and mc values in place.
	 */
	private List<Gb> data;
	private SelectByUrlPresenter mSelectByUrlPresenter;
	/**
	 * Optional; when null a pick only updates editText.
	 */
	OnClickCustomListener dialogSelectListener;
	
	/**
	 * 单选择dialog(单纯赋值)
	 */
	public DialogSingleSelectByUrl(int theme,Context context, TextView editText,String title, String url,
						 AppContext appContext,String userID,HashMap<String, String> whereMap) {
		// Both constructors always use R.style.dialog; the theme argument only colors the title
		// bar.
		super(context, R.style.dialog);
		this.context = context;
		this.theme = theme;
		this.editText = editText;
		this.title = title;
		this.appContext = appContext;
		this.userID = userID;
		this.url = url;
		this.whereMap = whereMap;
	}
	
	/**
	 * 单选择dialog(增加回调)
	 * @param dialogSelectListener
	 * 点击回调
	 */
	public DialogSingleSelectByUrl(int theme,Context context, TextView editText,String title, String url,
								   AppContext appContext,String userID,HashMap<String, String> whereMap,
								   OnClickCustomListener dialogSelectListener) {
		// Same as the other constructor, plus the callback that a pick reports to.
		super(context, R.style.dialog);
		this.context = context;
		this.theme = theme;
		this.editText = editText;
		this.title = title;
		this.appContext = appContext;
		this.userID = userID;
		this.url = url;
		this.whereMap = whereMap;
		this.dialogSelectListener = dialogSelectListener;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_selector_new_by_url);
		setCancelable(true);
		// A tap outside does not close the dialog, but back does, and any cancel reaches onCancel,
		// which releases the presenter.
		setCanceledOnTouchOutside(false);
		setOnCancelListener(this);

		//创建获取数据的presenter
		mSelectByUrlPresenter = new SelectByUrlPresenter(this,Gb.class,url);

		idDialogTitleRl = (RelativeLayout) findViewById(R.id.id_dialog_title_rl);
		idDialogTitleRl.setBackgroundColor(theme);
		TextView txtTitle = (TextView) findViewById(R.id.id_dialog_title);
		String jfmm="积分名目";
		// The 积分名目 title is displayed as 积分项目, while the title field keeps 积分名目, so the later
		// title checks still take their 积分名目 branches.
		if(jfmm.equals(title)){
			txtTitle.setText("积分项目");
		}else {
			txtTitle.setText(title);
		}
		findViewById(R.id.id_dialog_list);
		loading = (TextView) findViewById(R.id.loading);

		// Stays empty unless the filter test below passes, and an empty code forces a server query
		// even when getGb returns rows.
		String jflbmc="";
		// Only a picker whose request holds nothing but its code (lb_dm, repeated as groupid) uses
		// the cache; one that also sends a parent's value asks the server for that parent's rows.
		if(new HashSet<>(whereMap.values()).size()==1){
			jflbmc=whereMap.get("lb_dm");
		}
		//获取编码信息
		List<Gb> gb = GbUtils.getGb(appContext, jflbmc);
		// Cached rows skip showResult, so they get none of its title-based reshaping (bdm filter,
		// pjmc copy, #jfz suffix); loadData still fills in dm and mc.
		if(gb!=null&&gb.size()>0&&!StringUtils.isEmpty(jflbmc)){
			data=gb;
			loading.setVisibility(View.GONE);
			this.loadData();
		}else {
			this.searchData();
		}
	}
	
	/**
	 * 查询数据
	 */
	private void searchData() {
		//在此处给请求参数赋值
		Map<String,String> param=new HashMap<>();
		String userid = CommentUtils.getUserid(appContext);
		String dzzid = CommentUtils.getId(appContext);
		param.put("userid",userid);
		param.put("dzzid",dzzid);
		// Added last, so a userid or dzzid key in whereMap overrides the value read from
		// appContext.
		param.putAll(whereMap);
		mSelectByUrlPresenter.query(param);
	}
	/**
	 * 加载数据
	 */
	protected void loadData() {
		String value;
		String id;
		// Stays empty when editText is null; a null tag becomes the text "null" through string
		// concatenation, so no ordinary key matches it.
		String current = "";
		if(data.size()>0){
			if(editText != null){
				current = editText.getTag()+"";
			}
			for(int i = 0;i < data.size();i++ ){
				LinearLayout ll = (LinearLayout) findViewById(R.id.id_dialog_list);
				View parent = LayoutInflater.from(context).inflate(R.layout.dialog_selector_item, null);
				TextView view = (TextView)parent.findViewById(R.id.tv_content);
				ImageView imageView=(ImageView)parent.findViewById(R.id.image_sel);

				//处理
				if(StringUtils.isEmpty(data.get(i).getDm())&&"积分对象".equals(title)) {
					id = data.get(i).getGuid();
					data.get(i).setDm(id);
				}else if(StringUtils.isEmpty(data.get(i).getDm())&&!StringUtils.isEmpty(data.get(i).getJflbguid())){
					id = data.get(i).getJflbguid();
					data.get(i).setDm(id);
				}else if(StringUtils.isEmpty(data.get(i).getDm())&&!StringUtils.isEmpty(data.get(i).getJfmmguid())){
					id = data.get(i).getJfmmguid();
					data.get(i).setDm(id);
				}else if(StringUtils.isEmpty(data.get(i).getDm())&&!StringUtils.isEmpty(data.get(i).getId())){
					id = data.get(i).getId();
					data.get(i).setDm(id);
				}else if(StringUtils.isEmpty(data.get(i).getDm())&&!StringUtils.isEmpty(data.get(i).getOrgid())){
					id = data.get(i).getOrgid();
					data.get(i).setDm(id);
				}else {
					id = data.get(i).getDm();
				}


				// Name fallback mirrors the key: xm for 积分对象, then jflbmc, pjmc, data, allorgname,
				// else mc as it is.
				if(StringUtils.isEmpty(data.get(i).getMc())&&"积分对象".equals(title)) {
					value = data.get(i).getXm();
					data.get(i).setMc(value);
				}else if(StringUtils.isEmpty(data.get(i).getMc())&&!StringUtils.isEmpty(data.get(i).getJflbmc())){
					value = data.get(i).getJflbmc();
					data.get(i).setMc(value);
				}else if(StringUtils.isEmpty(data.get(i).getMc())&&!StringUtils.isEmpty(data.get(i).getPjmc())){
					value = data.get(i).getPjmc();
					data.get(i).setMc(value);
				}else if(StringUtils.isEmpty(data.get(i).getMc())&&!StringUtils.isEmpty(data.get(i).getData())){//自定义
					value = data.get(i).getData();
					data.get(i).setMc(value);
				}else if(StringUtils.isEmpty(data.get(i).getMc())&&!StringUtils.isEmpty(data.get(i).getAllorgname())){//组织机构
					value = data.get(i).getAllorgname();
					data.get(i).setMc(value);
				}else {
					value = data.get(i).getMc();
				}


				// Rows whose name resolves to null get no item view; an empty name is still shown
				// as an empty item.
				if(value==null){
					continue;
				}
				 /*选择*/
				if(current.equals(id)){
					imageView.setVisibility(View.VISIBLE);
				}
				// For these titles the view is tagged with the whole Gb row, so onItemClick can
				// read its report fields; other titles tag it with the key string only.
				if("积分对象".equals(title)||"积分项目".equals(title)||"积分名目".equals(title)){
					view.setTag(data.get(i));
				}else {
					view.setTag(id);
				}


				// Grays out rows reported with one of the listed frequencies, the same rows
				// onItemClick refuses.
				if("积分名目".equals(title)){
					if("已上报".equals(data.get(i).getHasreported())&&("每年".equals(data.get(i).getReportfrequencyname())||
							"每月".equals(data.get(i).getReportfrequencyname())||"每季度".equals(data.get(i).getReportfrequencyname())
							||"每周".equals(data.get(i).getReportfrequencyname())||"每天".equals(data.get(i).getReportfrequencyname())||
							"每半年".equals(data.get(i).getReportfrequencyname()))){
						view.setTextColor(context.getResources().getColor(R.color.gray_level1));
					}else {
						view.setTextColor(context.getResources().getColor(R.color.black_text));
					}
				}

				// Coloring applies only when the first row has a hasreported value; then "false"
				// is black and every other value, including empty, is gray.
				if("积分项目".equals(title)&&!StringUtils.isEmpty(data.get(0).getHasreported())){
					if("false".equals(data.get(i).getHasreported())) {
						view.setTextColor(context.getResources().getColor(R.color.black_text));
					}else {
						view.setTextColor(context.getResources().getColor(R.color.gray_level1));
					}
				}

				view.setText(value);

				// The listener is set on the item's root, so onItemClick receives the root and
				// walks its siblings in the list layout.
				parent.setOnClickListener(onItemClick);
				ll.addView(parent);

			}
		}

	}
	
	/**
	 * Walks the list items from last to first, hiding the check mark on each item visited before
	 * the tapped one. For the tapped item it either refuses with a toast and returns, or selects
	 * it, reports it and cancels the dialog.
	 */
	private View.OnClickListener onItemClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			LinearLayout ll = (LinearLayout)v.getParent();
			for(int i = ll.getChildCount() - 1;i >= 0;i--){
				View view = ll.getChildAt(i);
				ImageView imageView= (ImageView) view.findViewById(R.id.image_sel);
				TextView textView = (TextView) view.findViewById(R.id.tv_content);
				if(view == v) {
					//积分名目 已上报、选择频率不可以选择
					if("积分名目".equals(title)){
						// The cast relies on loadData tagging items of this title with their Gb
						// row.
						Gb gb = (Gb) textView.getTag();
						if("已上报".equals(gb.getHasreported())){
							if("每年".equals(gb.getReportfrequencyname())||
									"每月".equals(gb.getReportfrequencyname())||"每季度".equals(gb.getReportfrequencyname())
									||"每周".equals(gb.getReportfrequencyname())||"每天".equals(gb.getReportfrequencyname())||
									"每半年".equals(gb.getReportfrequencyname())){
								if(StringUtils.isEmpty(gb.getReportfrequencyname())){
									Utils.showToast(DialogSingleSelectByUrl.this.context,"该积分项您已上报过!");
								}else {
									Utils.showToast(DialogSingleSelectByUrl.this.context,"该积分项是"+gb.getReportfrequencyname()+"只能上报"+gb.getReportfrequencynum()+"次,无法再次上报!");
								}
								return;
							}

						}
					}
					//积分项目 已上报、不可填写
					if("积分项目".equals(title)){
						Gb gb = (Gb) textView.getTag();
						// Any hasreported value other than exactly "true" lets the row be picked.
						if(!StringUtils.isEmpty(gb.getHasreported())&&"true".equals(gb.getHasreported())){
							if(StringUtils.isEmpty(gb.getReportfrequencyname())){
								Utils.showToast(DialogSingleSelectByUrl.this.context,"该积分项您已上报过!");
							}else {
								Utils.showToast(DialogSingleSelectByUrl.this.context,"该积分项是"+gb.getReportfrequencyname()+"只能上报"+gb.getReportfrequencynum()+"次,无法再次上报!");
							}
							return;
						}
					}

					imageView.setVisibility(View.VISIBLE);
					if(DialogSingleSelectByUrl.this.editText != null){
						DialogSingleSelectByUrl.this.editText.setText(textView.getText().toString());
						// For titles whose tag is a Gb row, this stores that object's toString()
						// rather than a key string.
						DialogSingleSelectByUrl.this.editText.setTag(textView.getTag().toString());
					}
					if (DialogSingleSelectByUrl.this.dialogSelectListener != null) {
						if("积分对象".equals(title)||"积分项目".equals(title)){
							DialogSingleSelectByUrl.this.dialogSelectListener.onClickCustom(textView.getText().toString(),  textView.getTag(),title);
						}else if("积分名目".equals(title)){
							// Passes only the text before the first #, dropping what showResult
							// appended. Example: "A#5(已上报[每月])" gives "A".
							DialogSingleSelectByUrl.this.dialogSelectListener.onClickCustom(textView.getText().toString().split("#")[0],  textView.getTag(),title);
						}else {
							// Other titles pass the key string as the tag.
							DialogSingleSelectByUrl.this.dialogSelectListener.onClickCustom(textView.getText().toString(),  textView.getTag().toString(),title);
						}
					}
					// cancel() runs the OnCancelListener set in onCreate, so the presenter is
					// released after a pick.
					DialogSingleSelectByUrl.this.cancel();
					// Stops the walk, so items before the tapped one keep whatever check mark they
					// had.
					break;
				}else{
					imageView.setVisibility(View.INVISIBLE);
				}
			}
		}
	};

	
	@Override
	public void onClick(View v) {
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Reached through cancel(): a back press or a pick.
		mSelectByUrlPresenter.onDestroy();
	}
	
	@Override
	public void showResult(Object data) {
		// Unchecked cast: the presenter was created with Gb.class, so rows are expected as a
		// List<Gb>.
		this.data =(List<Gb>) data;//更新数据
		if(this.data==null||this.data.size()==0){
			this.loading.setText("没有数据");
		}else {
			//数据过滤
			String jflb="积分类别";
			String jfxm="积分项目";
			String jfmm="积分名目";
			// 积分类别 filtering runs only if the first row has a bdm value, and then keeps rows whose
			// bdm is exactly "y". Example: bdm values "y", "n" and empty keep only the first row.
			if(jflb.equals(title)&&!StringUtils.isEmpty(this.data.get(0).getBdm())){//根据bdm标识进行积分类别过滤
				List<Gb> data1 = new ArrayList<>();
				// Copies the rows first because this.data itself is cleared and refilled.
				data1.addAll(this.data);
				this.data.clear();
				for(int i=0;i<data1.size();i++){
					if(!StringUtils.isEmpty(data1.get(i).getBdm())&&"y".equals(data1.get(i).getBdm())){
						this.data.add(data1.get(i));
					}
				}
			}else if(jfxm.equals(title)){//积分项目 将返回的PJMC赋值到MC中
				List<Gb> data1 = new ArrayList<>();
				data1.addAll(this.data);
				this.data.clear();
				for(int i=0;i<data1.size();i++){
					Gb gb = data1.get(i);
					// Overwrites mc with pjmc even when pjmc is null, which sends loadData through
					// its other name fallbacks.
					gb.setMc(gb.getPjmc());
					this.data.add(data1.get(i));
				}
			}else if(jfmm.equals(title)){//积分名目 将 积分名称#积分值 赋值到MC中
				List<Gb> data1 = new ArrayList<>();
				data1.addAll(this.data);
				this.data.clear();
				for(int i=0;i<data1.size();i++){
					Gb gb = data1.get(i);
					// Builds mc as "mc#jfz", adding "(hasreported[frequency])" for reported rows
					// with a listed frequency. Example: mc "A", jfz 5, 已上报, 每月 gives
					// "A#5(已上报[每月])".
					StringBuilder stringBuilder = new StringBuilder();
					stringBuilder.append(gb.getMc());
					stringBuilder.append("#");
					stringBuilder.append(gb.getJfz());
					if("已上报".equals(data1.get(i).getHasreported())){
						if("每年".equals(data1.get(i).getReportfrequencyname())||
								"每月".equals(data1.get(i).getReportfrequencyname())||"每季度".equals(data1.get(i).getReportfrequencyname())
								||"每周".equals(data1.get(i).getReportfrequencyname())||"每天".equals(data1.get(i).getReportfrequencyname())||
								"每半年".equals(data1.get(i).getReportfrequencyname())){
							stringBuilder.append("(");
							stringBuilder.append(gb.getHasreported());
							stringBuilder.append("[");
							stringBuilder.append(gb.getReportfrequencyname());
							stringBuilder.append("]");
							stringBuilder.append(")");
						}
					}
					gb.setMc(stringBuilder.toString());
					this.data.add(data1.get(i));
				}
			}
			// Only the bdm filter can empty a non-empty list here; the other branches keep every
			// row.
			if(this.data!=null&&this.data.size()==0){
				this.loading.setText("没有数据");
			}else {
				this.loading.setVisibility(View.GONE);
				this.loadData();
			}
		}

	

	}
	
	@Override
	public void showResultFail(ResultCustom resultCustom) {
		// The loading view stays visible and now shows the failure text; no retry is made.
		this.loading.setText("加载失败");
	}
	
}
