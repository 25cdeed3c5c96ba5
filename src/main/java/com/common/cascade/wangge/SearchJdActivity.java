/*
 * Shows a tree of selectable areas that is fetched one level at a time. onCreate requests the top
 * level, and onFinish adds the returned rows either at the root or under the row last tapped,
 * depending on type. Tapping a row's expand button loads its children once and after that only
 * toggles them. Tapping a row itself returns its id, name, level and a joined path of names to the
 * caller, then closes the screen. Several maps keyed by view hold the tree's state: each row's
 * depth, whether its children are loaded, its expand target and container, and its parent row. The
 * inherited pause flag keeps one request in flight at a time.
 */
package com.common.cascade.wangge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.cascade.wangge.entity.WangGedd;
import com.common.cascade.wangge.http.HttpSearchJieDao;
import com.common.common.activity.MainContentActivity;
import com.common.common.http.HttpMain;
import com.common.common.listener.OnHttpFinishListener;
import com.jz.yunfan.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchJdActivity extends MainContentActivity implements OnHttpFinishListener{
	/**
	 * Depth indexes stored in valueLevelMap, from 0 for top-level rows up to 5 for the sixth
	 * level.
	 */
	private static final int ONE = 0;
	private static final int TWO = 1;
	private static final int THREE = 2;
	private static final int FOUR = 3;
	private static final int FIVE = 4;
	private static final int SIX = 5;
	/**
	 * Row whose children are being loaded or which was just picked. initChildView adds rows under
	 * it, so it must be set before the child request completes.
	 */
	private LinearLayout mView;
	private LinearLayout main;
	private TextView titile;
	/**
	 * Maps each row view to its depth index.
	 */
	private Map<View, Integer> valueLevelMap = new HashMap<View, Integer>();
	/**
	 * Maps each row view to whether its children have already been loaded; true keeps later taps
	 * from requesting them again.
	 */
	private Map<View, Boolean> valuesMap = new HashMap<View, Boolean>();
	/**
	 * Holds two kinds of entry: an expand button mapped to its row, and a row mapped to the
	 * container its children go in.
	 */
	private Map<View,View> valuesViewMap = new  HashMap<View,View>();
	/**
	 * Either "main" or "child". It tells onFinish whether the results are top-level rows or
	 * children of mView.
	 */
	private String type;
	private TextView wginfoName;
	/**
	 * When true, rows that have children cannot be picked, so only leaf rows are selectable.
	 */
	private boolean isselectend;
	private View mainLayout;
	private TextView prompt;
    /**
     * Maps each child row to its parent row; getAddress walks these links upward to build the
     * address.
     */
    private Map<LinearLayout,LinearLayout> valuesParentNameMap = new  HashMap<LinearLayout,LinearLayout>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_jd);
		this.mainLayout = findViewById(R.id.main_layout);
		RelativeLayout idTop = (RelativeLayout) findViewById(R.id.id_top);
		idTop.setBackgroundColor(this.themeColor);
		titile = (TextView) findViewById(R.id.titile);
		TextView titileClose = (TextView) findViewById(R.id.titile_close);
		titileClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titile.setText("请选择");
		
		isselectend =this.getIntent().getBooleanExtra("isselectend", false);
		wginfoName = (TextView) findViewById(R.id.wginfo_name);
		wginfoName.setVisibility(View.GONE);
		main = (LinearLayout) findViewById(R.id.main);
		this.type ="main" ;
		
		// An empty id requests the top level.
		search("");
	}
	
	
	private void  search(String jdId){
		// pause is set here and cleared in onFinish, so a second call made while a request is
		// running is ignored rather than queued.
		if(!pause){
			pause = true;
			HttpSearchJieDao http = new HttpSearchJieDao(context,appContext,"",this);
			http.execute(jdId);
		}
	}
	
	class MyOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			if(view.getId()==R.id.btn_layout){
			// Taps made during a running request are dropped, so mView and type are not changed
			// underneath it.
			if (pause) {
				return;
			}
			// Looks up the row from the button, then the row's child container, using both kinds
			// of valuesViewMap entry.
			mView = (LinearLayout)valuesViewMap.get(view);
			TextView openCloseView = (TextView) mView.findViewById(R.id.btn_open_close);
			LinearLayout mainChild = (LinearLayout) valuesViewMap.get(mView);
			WangGedd values = (WangGedd)view.getTag();
			if (null != values) {
				String id = values.getId();
				// First expansion: marks the next result as children of mView and shows the
				// container right away, before the rows arrive.
				if (!valuesMap.get(mView)) {
					SearchJdActivity.this.type ="child";
					search(id);
					mainChild.setVisibility(View.VISIBLE);
					openCloseView.setBackgroundResource(R.drawable.icon_close);
				} else {
					// Children are already loaded, so this only toggles the container and swaps
					// the icon.
					int visible  = mainChild.getVisibility();
					if (visible == View.VISIBLE) {
						mainChild.setVisibility(View.GONE);
						openCloseView.setBackgroundResource(R.drawable.icon_open);
					} else {
						mainChild.setVisibility(View.VISIBLE);
						openCloseView.setBackgroundResource(R.drawable.icon_close);
					}
				}
			}
			}
		}
	}

    class MyOnClickTurnListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// Picking a row: its tag holds the item, and these extras are what the calling
			// activity receives with RESULT_OK.
			mView = (LinearLayout)v;
			WangGedd values = (WangGedd)v.getTag();
			if (null != values) {
			String address = getAddress(mView);
			String id = values.getId();
			String name = values.getData();
			values.getIsParent();
			String level = values.getOrglevel();
			Intent intent = new Intent();
	        intent.putExtra("wgid",id );
	        intent.putExtra("wgname",name);
	        intent.putExtra("org_level",level);
	        intent.putExtra("address", address);
	        setResult(Activity.RESULT_OK, intent);
	        finish();
			}
		}

		// Joins the names from the top level down to the clicked item
		private String getAddress(LinearLayout view) {
			String address = "";
			// Each branch prepends the clicked row's name and then one ancestor per level. A level
			// THREE row C under B under A builds "C", then "BC", then "ABC". Names are joined with
			// no separator.
			if(valueLevelMap.get(view) == ONE) {
				address = initAddress(address, view);
			} else if (valueLevelMap.get(view) == TWO) {
				address = initAddress(address, view);
				LinearLayout values = valuesParentNameMap.get(view);
				address=initAddress(address, values);
			} else if (valueLevelMap.get(view) == THREE) {
				address = initAddress(address, view);
				LinearLayout values = valuesParentNameMap.get(view);
				address=initAddress(address, values);
				values = valuesParentNameMap.get(values);
				address=initAddress(address, values);
			} else if (valueLevelMap.get(view) == FOUR) {
				address = initAddress(address, view);
				LinearLayout values = valuesParentNameMap.get(view);
				address=initAddress(address, values);
				values = valuesParentNameMap.get(values);
				address=initAddress(address, values);
				values = valuesParentNameMap.get(values);
				address=initAddress(address, values);
			} else if (valueLevelMap.get(view) == FIVE) {
				address = initAddress(address, view);
				LinearLayout values = valuesParentNameMap.get(view);
				address=initAddress(address, values);
				values = valuesParentNameMap.get(values);
				address=initAddress(address, values);
				values = valuesParentNameMap.get(values);
				address=initAddress(address, values);
				values = valuesParentNameMap.get(values);
				address=initAddress(address, values);
			} else if (valueLevelMap.get(view) == SIX) {
				address = initAddress(address, view);
				LinearLayout values = valuesParentNameMap.get(view);
				address=initAddress(address, values);
				values = valuesParentNameMap.get(values);
				address=initAddress(address, values);
				values = valuesParentNameMap.get(values);
				address=initAddress(address, values);
				values = valuesParentNameMap.get(values);
				address=initAddress(address, values);
				values = valuesParentNameMap.get(values);
				address=initAddress(address, values);
			}
			return address;
		}

		/**
		 * Prepends rather than appends, which is why walking upward still gives a top-down path.
		 */
		private String initAddress(String address, LinearLayout view) {
			WangGedd values = (WangGedd)view.getTag();
			address= values.getData()+address;
			return address;
		}
	}

	private void initChildView(List<WangGedd> values){
		View childView = null;
		valuesMap.put(childView, false);
		if (values != null && values.size() > 0) {
			for(WangGedd contentValues:values){
				// New rows get the depth one below mView's, along with the layout for that depth.
				if (valueLevelMap.get(mView) == ONE) {
					childView = inflater.inflate(R.layout.jiedao_two_item, null);
					valueLevelMap.put(childView, TWO);
				} else if (valueLevelMap.get(mView) == TWO) {
					childView = inflater.inflate(R.layout.jiedao_three_item, null);
					valueLevelMap.put(childView, THREE);
				} else if (valueLevelMap.get(mView) == THREE) {
					childView = inflater.inflate(R.layout.jiedao_four_item, null);
					valueLevelMap.put(childView, FOUR);
				}else if (valueLevelMap.get(mView) == FOUR) {
					childView = inflater.inflate(R.layout.jiedao_five_item, null);
					valueLevelMap.put(childView, FIVE);
				} else if (valueLevelMap.get(mView) == FIVE) {
					childView = inflater.inflate(R.layout.jiedao_six_item, null);
					valueLevelMap.put(childView, SIX);
				} 
				TextView wginfoId = (TextView) childView.findViewById(R.id.dm);
				TextView wginfoName = (TextView) childView.findViewById(R.id.mc);
				wginfoId.setText(contentValues.getId());
				wginfoName.setText(contentValues.getData());
				childView.setTag(contentValues);
				valuesMap.put(childView, false);
				TextView btnOpenClose  = (TextView) childView.findViewById(R.id.btn_open_close);
				TextView btnLayout  = (TextView) childView.findViewById(R.id.btn_layout);
				btnOpenClose.setTag(contentValues);
				btnLayout.setTag(contentValues);
				String flag = contentValues.getIsParent();
				// Leaf rows hide both expand controls and can always be selected. Parent rows get
				// the expand handler and can be selected only when isselectend is false.
				if("false".equals(flag)){
					btnOpenClose.setVisibility(View.INVISIBLE);
					btnLayout.setVisibility(View.INVISIBLE);
					childView.setOnClickListener(new MyOnClickTurnListener());
				}else{

					btnLayout.setOnClickListener(new MyOnClickListener());
					valuesViewMap.put(btnLayout,childView);
					if(!isselectend) {
						childView.setOnClickListener(new MyOnClickTurnListener());
					}
				}
				LinearLayout mainChild = (LinearLayout) childView.findViewById(R.id.main_child);
				valuesViewMap.put(childView,mainChild);
				// mainChild is reused here for the parent's container, where the new row is
				// appended.
				mainChild = (LinearLayout) mView.findViewById(R.id.main_child);
				mainChild.addView(childView);
				// Links the new row to its parent for getAddress.
				valuesParentNameMap.put((LinearLayout)childView, mView);
			}
		}
		// Marks mView as loaded even when the list is empty, so from now on its expand button only
		// toggles.
		valuesMap.put(mView, true);
	}

	public void initialActivity(List<WangGedd> values) {
		if (values != null && values.size() > 0) {
			for(WangGedd contentValues:values){
				View oneView = inflater.inflate(R.layout.jiedao_one_item, null);
				TextView wginfoId = (TextView) oneView.findViewById(R.id.dm);
				TextView wginfoName = (TextView) oneView.findViewById(R.id.mc);
				wginfoId.setText(contentValues.getId());
				wginfoName.setText(contentValues.getData());
				oneView.setTag(contentValues);
				TextView btnOpenClose  = (TextView) oneView.findViewById(R.id.btn_open_close);
				TextView btnLayout  = (TextView) oneView.findViewById(R.id.btn_layout);
				btnOpenClose.setTag(contentValues);
				btnLayout.setTag(contentValues);
				String flag = contentValues.getIsParent();
				if("false".equals(flag)){
				btnOpenClose.setVisibility(View.INVISIBLE);
				btnLayout.setVisibility(View.INVISIBLE);
				oneView.setOnClickListener(new MyOnClickTurnListener());
				}else{
					btnLayout.setOnClickListener(new MyOnClickListener());
					valuesViewMap.put(btnLayout,oneView);
					if(!isselectend) {
						oneView.setOnClickListener(new MyOnClickTurnListener());
					}
				}
				valuesMap.put(oneView, false);
				// Top-level rows start at depth ONE and get no parent entry; getAddress stops its
				// walk at this depth.
				valueLevelMap.put(oneView, ONE);
				LinearLayout mainChild = (LinearLayout) oneView.findViewById(R.id.main_child);
				valuesViewMap.put(oneView,mainChild);
				main.addView(oneView);
			}
		}
	}


	@Override
	public void onFinish(HttpMain http) {
		if(http instanceof HttpSearchJieDao ){
			// Cleared on failure too, so taps work again. A failed request leaves the screen
			// unchanged.
			pause = false;
			HttpSearchJieDao guiShu = (HttpSearchJieDao)http;
			if (http.isSuccess()) {
				if("main".equals(type)){
				initialActivity(guiShu.getResult().getList());
				}else if("child".equals(type)){
					initChildView(guiShu.getResult().getList());
				}
		}	
     }
}
}
