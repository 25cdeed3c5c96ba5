/*
 * Builds a tabbed screen whose tabs depend on whether the user source is "0". For source "0" there
 * are two tabs: a teacher tab and a course tab. The teacher tab can be filtered by six checkboxes
 * in a popup. Any other source gets a single message tab, and the filter button stays hidden. The
 * popup keeps two lists: tempFields holds unconfirmed edits, and fields holds the confirmed filter
 * that refreshTeacherList sends to the teacher fragment.
 */
package com.syrolia.ui;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.common.common.activity.MyFramentActivity;
import com.common.login.utils.CommentUtils;
import com.common.work.jcdj.adapter.TabFragmentAdapter;
import com.jz.yunfan.R;
import com.syrolia.view.popwindow.PopupWindowManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 乡村小夜校
 */
public class NightSchoolActivity extends MyFramentActivity{
	//顶部标题栏按钮
	private TabFragmentAdapter adapter;
	/**
	 * Tab titles and fragments are paired by index, and initTab fills both lists before the
	 * adapter is built from them.
	 */
	private List<String> ltStr = new ArrayList<>();
	private List<Fragment> list = new ArrayList<>();
	@BindView(R.id.tab_party)
	TabLayout tabParty;
	@BindView(R.id.viewPager)
	ViewPager viewPager;
	//师资筛选按钮
	private RelativeLayout screenButton;
	private PopupWindowManager mPopupWindowManager;
	public int themeColor;
	private NightSchoolTeacherFragment mNightSchoolTeacherFragment;
	private NightSchoolTrainFragment mNightSchoolTrainFragment;

	//筛选条件
	private List<String> fields = new ArrayList<>();
	/**
	 * Working copy of the filter while the popup is open. It is copied into fields on confirm and
	 * reset from fields on dismiss.
	 */
	private List<String> tempFields = new ArrayList<>();
	private List<CheckBox> checkBoxList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.activity_nightschool);
		initViews();
	}

	public void testToWechat() {
		Intent intent;
		try {
			intent = new Intent(Intent.ACTION_MAIN);
			ComponentName cmp = new ComponentName("com.tencent.mm",
					"com.tencent.mm.ui.LauncherUI");
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(cmp);
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The course fragment exists only for user source "0", so for other users nothing is
		// re-queried on restart.
		if (mNightSchoolTrainFragment != null) {
			mNightSchoolTrainFragment.doSearch();
		}
	}

	public void initViews() {
		title.setText("乡村小夜校");
		tabParty.setSelectedTabIndicatorColor(getResources().getColor(R.color.blue2_font_color));
		tabParty.setTabTextColors(getResources().getColor(R.color.gray_text), getResources().getColor(R.color.blue2_font_color));
		initTab();
		// Must follow initTab, because the adapter receives the title and fragment lists that
		// initTab fills.
		adapter = new TabFragmentAdapter(fragmentManager, list, ltStr);
		viewPager.setAdapter(adapter);// 给ViewPager设置适配器
		tabParty.setupWithViewPager(viewPager);// 将TabLayout和ViewPager关联起来。
		screenButton = (RelativeLayout) findViewById(R.id.ninghtschool_teacherscreen_fieldbutton);
		if (!"0".equals(CommentUtils.getUserSource(context))) {
			screenButton.setVisibility(View.GONE);
		}
		screenButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showScreenPop(v);
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int arg0) {
				// Page 0 is the teacher tab only for source "0". For other users page 0 is the
				// message tab, so the button stays hidden.
				if (arg0 == 0 && "0".equals(CommentUtils.getUserSource(context))) {
					screenButton.setVisibility(View.VISIBLE);
				} else {
					screenButton.setVisibility(View.GONE);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

		});
	}

	//显示师资筛选PopWindow
	private void showScreenPop(View v) {
		// The popup view, listeners and checkbox list are built on the first tap only. Later taps
		// just show the same popup again.
		if (mPopupWindowManager == null) {
			View customView = View.inflate(this, R.layout.view_nightschool_screenpop, null);
			//空白处点击事件---防止点到后面Activity
			customView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			mPopupWindowManager = PopupWindowManager.getInstance();
			// Dismisses anything the shared PopupWindowManager instance may still be showing
			// before it is reused for this view.
			mPopupWindowManager.dismiss();
			mPopupWindowManager.init(customView);
			mPopupWindowManager.setPopDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					// Closing without confirming discards the edits. For example, if fields is
					// {A,B,C} and the user unticks C and then closes, tempFields returns to
					// {A,B,C} and C is ticked again.
					tempFields.clear();
					for (String field : fields) {
						tempFields.add(field);
					}
					for (CheckBox checkBox : checkBoxList) {
						if (tempFields.contains(checkBox.getText())) {
							checkBox.setChecked(true);
						} else {
							checkBox.setChecked(false);
						}
					}
				}
			});
			TextView screenok = (TextView) customView.findViewById(R.id.nightschool_teacherlist_screenok);
			screenok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Confirming copies the working selection into fields before the list is
					// refreshed with it.
					fields.clear();
					for (String field : tempFields) {
						fields.add(field);
					}
					mPopupWindowManager.dismiss();
					//刷新数据
					refreshTeacherList();
				}
			});
			CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						// 重新勾选时避免重复添加
						if (!tempFields.contains(String.valueOf(buttonView.getText()))) {
							tempFields.add(String.valueOf(buttonView.getText()));
						}
					} else {
						// At least one box always stays ticked. Unticking the last one ticks it
						// again, and the contains check above stops that re-tick from adding a
						// duplicate.
						if (tempFields.size() == 1) {
							buttonView.setChecked(true);
							Toast.makeText(context, "最少保留一个擅长筛选", Toast.LENGTH_LONG).show();
							return;
						} else {
							tempFields.remove(String.valueOf(buttonView.getText()));
						}
					}
				}
			};
			if (checkBoxList == null) {
				checkBoxList = new ArrayList<>();
			}
			checkBoxList.add((CheckBox) customView.findViewById(R.id.checkBox1));
			checkBoxList.add((CheckBox) customView.findViewById(R.id.checkBox2));
			checkBoxList.add((CheckBox) customView.findViewById(R.id.checkBox3));
			checkBoxList.add((CheckBox) customView.findViewById(R.id.checkBox4));
			checkBoxList.add((CheckBox) customView.findViewById(R.id.checkBox5));
			checkBoxList.add((CheckBox) customView.findViewById(R.id.checkBox6));
			// Every box starts out selected, so both lists begin with all six labels.
			for (CheckBox checkBox : checkBoxList) {
				checkBox.setOnCheckedChangeListener(checkListener);
				tempFields.add(String.valueOf(checkBox.getText()));
				fields.add(String.valueOf(checkBox.getText()));
			}
		}
		mPopupWindowManager.showAsDropDown(v);
	}

	//刷新列表
	public void refreshTeacherList() {
		//根据筛选条件刷新数据
		Map<String, String> par = new HashMap<>();
		// The list's string form "[A, B]" has its brackets and spaces removed, giving "A,B".
		par.put("scly", String.valueOf(fields).replace("[", "").replace("]", "").replace(" ", ""));
		mNightSchoolTeacherFragment.onFromActivityRefresh(par);
	}

	//初始化Tab选项卡
	private void initTab() {
		//添加标题
		ltStr.clear();
		list.clear();
		// Only source "0" creates the teacher and course fragments that refreshTeacherList and
		// onRestart use.
		if ("0".equals(CommentUtils.getUserSource(context))) {
			ltStr.add(" 师资库");
			mNightSchoolTeacherFragment = new NightSchoolTeacherFragment();
			list.add(mNightSchoolTeacherFragment);
			ltStr.add("我的课程");
			mNightSchoolTrainFragment = new NightSchoolTrainFragment();
			list.add(mNightSchoolTrainFragment);
		} else {
			ltStr.add("我的预约");
			list.add(new NightSchoolTeacherMessageFragment());
		}
	}

}
