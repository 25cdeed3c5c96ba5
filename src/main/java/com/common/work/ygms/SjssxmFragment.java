/*
 * Shows one server-backed list whose category comes from the "type" argument, so the same class
 * serves every category named in its switches. initContentView reads type, and getParamsMap and
 * getHttpUrl then switch on it to pick the request filters and the endpoint. onItemClick uses the
 * same type to choose the detail screen. type is null until initContentView runs, and a switch on
 * a null String throws NullPointerException, so the base class must call it before either request
 * method.
 */
package com.common.work.ygms;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.common.common.activity.MainRecycleViewFragment;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.login.utils.CommentUtils;
import com.common.work.ygms.adapter.SjssxmAdapter;
import com.common.work.ygms.apiclient.YgmsApiClient;
import com.common.work.ygms.domian.ResultBean;
import com.jz.yunfan.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.HashMap;
import java.util.Map;

public class SjssxmFragment extends MainRecycleViewFragment<ResultBean> {
	private String type;

	@Override
	protected SwipeRefreshLayout getRefreshLayout() {
		return messageLayout.findViewById(R.id.refresh_layout);
	}

	@Override
	protected SwipeMenuRecyclerView getRecyclerView() {
		return messageLayout.findViewById(R.id.recycler_view);
	}

	@Override
	protected CommonAdapter getListViewAdapter() {
		// The adapter also receives type, so it sees whatever type holds at the moment the base
		// class asks for the adapter.
		return new SjssxmAdapter(appContext, mDatas,type);
	}

	@Override
	protected void initContentData() {
		
	}

	@Override
	protected void initContentView(View mainContent) {
		type = getArguments().getString("type");
		// Only the 融资需求 list registers a refresh broadcast name; other types register none.
		if("融资需求".equals(type))
			setRefreshListBroadCast("refreshRzxqFrrzxqList");
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.activity_zzgk_list;
	}
 
	@Override
	protected Map<String, String> getParamsMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("userid", CommentUtils.getUserid(appContext));//用户ID
		String title = getArguments().getString("title");
		// 市级双十项目, 就业信息, 融资需求 and any type with no case send only userid. The title argument picks
		// a sub-filter: 工作动态 with title 市镇动态 sends fl=FP_GZDT_SZDT, while any other title, null
		// included, sends FP_GZDT_CZDT.
		switch (type) {
		case "市级双十项目":
            
            break;
        case "就业信息":
            
              break;
        case "工作动态":
        	if("市镇动态".equals(title))
        		map.put("fl", YgmsApiClient.FP_GZDT_SZDT);
        	else 
        		map.put("fl", YgmsApiClient.FP_GZDT_CZDT);
        	break;
        case "扶贫政策":
        	if("上级政策".equals(title))
        		map.put("fl", YgmsApiClient.FP_FPZC_SJZC);
        	else
        		map.put("fl", YgmsApiClient.FP_FPZC_BSZC);
        	break;
        case "融资需求":
        	
        	break;
        case "金融政策":
        	// Title 上级政策 gives zclb "1" and anything else gives "2"; lb is added to every 金融政策
        	// request.
        	if("上级政策".equals(title)){
        		map.put("zclb","1");
        	}else{
        		map.put("zclb","2");
        	}
        	map.put("lb",YgmsApiClient.RTJZ_JRZC);
              break;
        default:
    		
        }
		
		return map;
	}

	@Override
	protected Class<ResultBean> getListBeanClass() {
		return ResultBean.class;
	}

	@Override
	protected String getHttpUrl() {
		switch (type) {
		case "市级双十项目":
            
            return "mobileXxfb/ssxm/default.do?method=qrySsxmList";
		case "就业信息":
			
            return "mobileXxfb/jyxx/default.do?method=qryJyxxList";
		case "工作动态":
        	return "mobileXxfb/jzfp/default.do?method=qryGzdtList";
		case "扶贫政策":
			return "mobileXxfb/jzfp/default.do?method=qryFpzcList";
		case "金融政策":
			return "mobileXxfb/rtjz/default.do?method=qryXxwhList";
		case "融资需求":
			return "mobileXxfb/rtjz/default.do?method=qryRzxqList";
		default:
		}
		// A type with no case gets a null URL.
		return null;
	}
	
	@Override
	public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
		if (mDatas != null && mDatas.size() > 0) {
            // A position equal to the list size has no bean behind it, so it is ignored instead of
            // reaching get(), which would throw IndexOutOfBoundsException.
            if (position == mDatas.size()) {
                return;
            }
            ResultBean resultBean = mDatas.get(position);
			String methodID = resultBean.getGuid();
			Intent intent = new Intent();
			 // 融资需求 opens RzxqAddActivity, 市级双十项目 opens InfoDetailActivity, and all others open
			 // YgmsInfoActivity; each receives the type and the item's guid.
			 if("融资需求".equals(type)){
				 intent.setClass(context, RzxqAddActivity.class);
             }else if("市级双十项目".equals(type)){
				 intent.setClass(context, InfoDetailActivity.class);
             }else{
				 intent.setClass(context, YgmsInfoActivity.class);
             }
			intent.putExtra("type", type);
			intent.putExtra("guid", methodID);
			getActivity().startActivity(intent);
		}
	}
	
	
	@Override
	public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder,
			int position) {
		// Returning false leaves long presses unhandled.
		return false;
	}

}
