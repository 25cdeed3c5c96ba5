/*
 * A single-choice dialog that lists Gb options as tappable rows. It first tries a cached list from
 * GbUtils, and only when that is null or empty does it query the URL through SelectByUrlPresenter,
 * which answers through showResult or showResultFail. showResult filters the list for a few
 * specific titles, then loadData inflates one row per option and marks the row whose code equals
 * the bound TextView's tag. A tap copies the chosen name and code into that TextView, notifies the
 * listener and cancels the dialog; the cancel handler then destroys the presenter.
 */
package com.common.main.dialog;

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
import com.common.login.domain.Gb;
import com.common.login.utils.CommentUtils;
import com.common.login.utils.GbUtils;
import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogGridSelect extends Dialog implements View.OnClickListener, DialogInterface.OnCancelListener, ISelectView {
	private Context context;
	private List<Gb> data;
	private TextView loading, editText;
	private int theme;
	private RelativeLayout idDialogTitleRl;
	private String userID;
	private String title;
	private String url;
	private HashMap<String, String> whereMap;
	private AppContext appContext;
	OnClickCustomListener dialogSelectListener;
	private SelectByUrlPresenter mSelectByUrlPresenter;
	/**
	 * The sibling rows are walked from last to first, hiding each check mark until the tapped row
	 * is reached; there the loop stops. With rows 0 to 4 and row 2 tapped, rows 4 and 3 are
	 * hidden, row 2 is handled and rows 1 and 0 are left as they were, since the dialog closes
	 * anyway.
	 */
	private View.OnClickListener onItemClick = new View.OnClickListener() {
		@SuppressWarnings("unchecked")
		@Override
		public void onClick(View v) {
			LinearLayout vp = (LinearLayout)v.getParent();
			for (int i = vp.getChildCount() - 1; i >= 0; i--) {
				View vi = vp.getChildAt(i);
				vi.setSelected((vi == v));
				ImageView imageView = (ImageView) vi.findViewById(R.id.image_sel);
				TextView textView = (TextView) vi.findViewById(R.id.tv_content);
				if (vi == v) {
					imageView.setVisibility(View.VISIBLE);
					if (editText != null) {
						editText.setText(textView.getText().toString());
						editText.setTag(textView.getTag().toString());
					}
					if (dialogSelectListener != null) {
						// For these three titles the row's tag is the whole Gb bean, set in
						// loadData, so it is passed on unchanged; other titles pass the code
						// string.
						if ("积分对象".equals(title) || "积分项目".equals(title) || "积分名目".equals(title)) {

							dialogSelectListener.onClickCustom(textView.getText().toString(),
									textView.getTag(), title);
						} else {
							dialogSelectListener.onClickCustom(textView
									.getText().toString(), textView.getTag()
									.toString(), title);
						}
					}
					// Cancelling fires onCancel through the listener registered in onCreate, which
					// destroys the presenter.
					cancel();
					break;
				} else {
					imageView.setVisibility(View.INVISIBLE);
				}
			}
			
		}
	};
	
	public DialogGridSelect(int theme, Context context,
			TextView editText, String title, String url, AppContext appContext, String userID,
			HashMap<String, String> whereMap) {
		// theme is not used as a dialog style; onCreate applies it as the title bar's background
		// colour.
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
	
	public DialogGridSelect(int theme, Context context,
			TextView editText, String title, String url, AppContext appContext, String userID,
			HashMap<String, String> whereMap, OnClickCustomListener dialogSelectListener) {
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

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_selector_new_by_url);
		setCancelable(true);
		// The back key can dismiss the dialog, but a touch outside cannot.
		setCanceledOnTouchOutside(false);
		setOnCancelListener(this);

		// The presenter has to exist before searchData runs, because searchData calls query on it.
		mSelectByUrlPresenter = new SelectByUrlPresenter(this, Gb.class,url);
		
		idDialogTitleRl = (RelativeLayout) findViewById(R.id.id_dialog_title_rl);
		idDialogTitleRl.setBackgroundColor(theme);
		TextView txtTitle = (TextView) findViewById(R.id.id_dialog_title);
		String jfmm = "积分名目";
		// "积分名目" is displayed as "积分项目" in the header, but the unchanged title still selects the
		// filtering and tagging rules below.
		if (jfmm.equals(title)) {
			txtTitle.setText("积分项目");
		} else {
			txtTitle.setText(title);
		}
		
		LinearLayout ll = (LinearLayout) findViewById(R.id.id_dialog_list);
		loading = (TextView) findViewById(R.id.loading);
		String value = "";
		if (whereMap.size() > 0) {
			value = whereMap.get(0);
		}
		// A non-empty cached list is shown straight away; a null or empty one falls back to a
		// network query.
		List<Gb> gb = GbUtils.getGb(appContext, value);
		if (gb != null) {
			if (gb.size() > 0) {
				data = gb;
				loading.setVisibility(View.GONE);
				loadData();
			} else {
				searchData();
			}
		} else {
			searchData();
		}
	}

	private void searchData() {
		Map params = new HashMap();
		params.put("userid", CommentUtils.getUserid(appContext));
		params.put("dzzid", CommentUtils.getId(appContext));

		// whereMap is copied in after userid and dzzid, so a whereMap entry with either key
		// replaces the default value.
		params.putAll(whereMap);

		mSelectByUrlPresenter.query(params);
	}

	protected void loadData() {
		// Rows are appended to the container without clearing it first. data must be non-null
		// before this is called.
		int count = data.size();
		if (count > 0) {
			String current = "";
			if (editText != null) {
				// A missing tag becomes the text "null" here, so it only matches an id spelled
				// that way.
				current = editText.getTag() + "";
			}
			for (int i = 0; i < count; i++) {
				LinearLayout ll = (LinearLayout) findViewById(R.id.id_dialog_list);

				View parent = LayoutInflater.from(context).inflate(R.layout.dialog_selector_item, null);

				TextView view = (TextView) parent.findViewById(R.id.tv_content);

				ImageView imageView = (ImageView) parent.findViewById(R.id.image_sel);

				String id;
				// When dm is empty but orgid is set, orgid serves as the code and is written back
				// into the bean, so a bean passed on as a tag carries it too. mc and allorgname
				// follow the same rule below.
				if(StringUtils.isEmpty(data.get(i).getDm()) && !StringUtils.isEmpty(data.get(i).getOrgid())){
					id = data.get(i).getOrgid();
					data.get(i).setDm(id);
				}else{
					id = data.get(i).getDm();
				}
				String value ;
				if(StringUtils.isEmpty(data.get(i).getMc()) && !StringUtils.isEmpty(data.get(i).getAllorgname())){
					value = data.get(i).getAllorgname();
					data.get(i).setMc(value);
				}else{
					value = data.get(i).getMc();
				}

				// A row with no name is skipped.
				if (value == null) {
					continue;
				}
				if (current.equals(id)) {
					imageView.setVisibility(View.VISIBLE);
				}
				if ("积分对象".equals(title) || "积分项目".equals(title) || "积分名目".equals(title)) {
					view.setTag(data.get(i));
				} else {
					view.setTag(id);
				}
				view.setText(value);
				parent.setOnClickListener(onItemClick);
				ll.addView(parent);
			}
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		mSelectByUrlPresenter.onDestroy();
	}

	@Override
	public void showResult(Object result) {
		// A null result counts as empty.
		data =  (List<Gb>)result;
		if (data == null || data.size() == 0) {
			loading.setText("没有数据");
			return;
		}

		String jflb = "积分类别";
		// The filter applies only when the first item has a bdm value. The list is copied because
		// data is cleared and refilled in place; for example, bdm values y, n, y leave two
		// entries.
		if (jflb.equals(title) && !StringUtils.isEmpty(data.get(0).getBdm())) {
			List<Gb> list = new ArrayList<Gb>();
			list.addAll(data);
			data.clear();
			for (int i = 0; i < list.size(); i++) {
				if (!StringUtils.isEmpty(list.get(i).getBdm()) && "y".equals(list.get(i).getBdm())) {
					data.add(list.get(i));
				}
			}
		}

		String jfmm = "积分项目";
		// Every bean's name is replaced by its pjmc, including beans that are dropped, because the
		// copy shares the same objects. Only entries whose hasreported is "false" are kept.
		if (jfmm.equals(title) && !StringUtils.isEmpty(data.get(0).getHasreported())) {
			List<Gb> list = new ArrayList<Gb>();
			list.addAll(data);
			data.clear();
			for (int i = 0; i < list.size(); i++) {
				list.get(i).setMc(list.get(i).getPjmc());
				if ("false".equals(list.get(i).getHasreported())) {
					data.add(list.get(i));
				}
			}
		}

		String jfmm1 = "积分名目";
		if (jfmm1.equals(title)) {
			List<Gb> list = new ArrayList<Gb>();
			list.addAll(data);
			data.clear();
			for (int i = 0; i < list.size(); i++) {
				// Because && binds tighter than ||, an entry is kept when it is either not "已上报"
				// or reported neither yearly nor monthly, and its frequency is also not quarterly,
				// weekly, daily or half-yearly. For example, 未上报 with 每年 is kept, 已上报 with 每年 is
				// dropped, and any status with 每周 is dropped.
				if ((!"已上报".equals(list.get(i).getHasreported())
						|| !"每年".equals(list.get(i).getReportfrequencyname())
									&& !"每月".equals(list.get(i).getReportfrequencyname()))
						&& !"每季度".equals(list.get(i).getReportfrequencyname())
						&& !"每周".equals(list.get(i).getReportfrequencyname())
						&& !"每天".equals(list.get(i).getReportfrequencyname())
						&& !"每半年".equals(list.get(i).getReportfrequencyname())) {
					data.add(list.get(i));
				}
			}
		}

		// The filters above can empty a non-empty list, so emptiness is checked again here.
		if (data != null&& data.size() == 0) {
			loading.setText("没有数据");
			return;
		}
		loading.setVisibility(View.GONE);
		loadData();
	}

	@Override
	public void showResultFail(ResultCustom result) {
		// On failure the loading view stays visible and only its text changes.
		loading.setText("加载失败");
	}
}
