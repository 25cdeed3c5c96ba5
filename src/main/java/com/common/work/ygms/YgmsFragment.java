/*
 * Lets the user file a 阳光民生 request and look one up by query code, using a single form for both.
 * To submit, commit checks that all seven fields are filled, sends typed fields as text and
 * selector fields by their tag values, and disables the submit button until saveSuccess answers.
 * To look up, the search icon or the keyboard action calls searchData, the presenter queries by
 * code, and showDetail fills the form, shows the status row and disables submit. The add button, a
 * successful save and the confirmation dialog all call clearUi to return to an empty form. Sex,
 * town and category are picked from dialogs rather than typed.
 */
package com.common.work.ygms;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.common.common.activity.MyFrament;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.activity.view.IOperateView;
import com.common.common.datapicker.DialogAlertListener;
import com.common.common.dialog.DialogAlert;
import com.common.common.dialog.DialogSingleSelect;
import com.common.common.dialog.DialogSingleSelectByUrl;
import com.common.common.domain.ResultCustom;
import com.common.common.utils.StringUtils;
import com.common.login.domain.Gb;
import com.common.login.utils.CommentUtils;
import com.common.work.ygms.domian.YgmsDetailBean;
import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YgmsFragment extends MyFrament implements View.OnClickListener,
		IOperateView {
	@BindView(R.id.ranking_search_et)
	EditText rankingSearchEt;
	@BindView(R.id.ranking_search_img)
	ImageView rankingSearchImg;
	@BindView(R.id.zt_ll)
	LinearLayout ztLl;
	@BindView(R.id.xm_tv)
	EditText xmTv;
	@BindView(R.id.phone_tv)
	EditText phoneTv;
	@BindView(R.id.sex_tv)
	TextView sexTv;
	@BindView(R.id.zj_tv)
	TextView zjTv;
	@BindView(R.id.lb_tv)
	TextView lbTv;
	@BindView(R.id.dz_tv)
	EditText dzTv;
	@BindView(R.id.nr_tv)
	EditText nrTv;
	@BindView(R.id.add_btn)
	Button addBtn;
	@BindView(R.id.commit_btn)
	Button commitBtn;
	@BindView(R.id.zt_tv)
	TextView ztTv;

	/**
	 * Created at the end of initView with YgmsDetailBean as its result class, which the cast in
	 * showDetail relies on.
	 */
	private OperatePresenter operatePresenter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		setMyContentView(R.layout.fragment_ygms);
		initView(mainContent);
		return messageLayout;
	}

	private void initView(View mainContent) {
		commitBtn.setOnClickListener(this);
		addBtn.setOnClickListener(this);
		sexTv.setOnClickListener(this);
		zjTv.setOnClickListener(this);
		lbTv.setOnClickListener(this);
		rankingSearchEt.setHint("请输入查询编码");
		rankingSearchImg.setImageDrawable(reflectResource.getResApkDrawable("search_img"));
        rankingSearchImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check uses trimmed text, but searchData sends the field as typed, so
                // any surrounding spaces reach the query.
                String keytag = rankingSearchEt.getText().toString().trim();
                if (StringUtils.isEmpty(keytag)) {
                    Toast.makeText(getContext(), "请输入查询编码", Toast.LENGTH_SHORT).show();
                } else {
                	 hideSoftInput(rankingSearchEt);
                     searchData();
                }
            }
        });
        rankingSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // IME_ACTION_UNSPECIFIED is accepted too, so an enter key with no search action
                // also searches. Returning false on empty input leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    String keytag = rankingSearchEt.getText().toString().trim();
                    if (StringUtils.isEmpty(keytag)) {
                        Toast.makeText(getContext(), "请输入查询编码", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    hideSoftInput(rankingSearchEt);
                    searchData();
                    return true;
                }
                return false;
            }
        });
		operatePresenter = new OperatePresenter<>(this, YgmsDetailBean.class);
		updateSuccessView();
	}

	@Override
	public void searchData() {
		super.searchData();
		Map<String, String> map = new HashMap<String, String>();
		map.put("userid", CommentUtils.getUserid(appContext));
		// cxbh carries the query code typed into the search box.
		map.put("cxbh", rankingSearchEt.getText().toString());
		operatePresenter.query("mobileXxfb/ygms/default.do?method=getYgmsDetail", map);
		setProgress();
	}

	private void clearUi() {
		// Re-enabling submit and hiding the status row undo what showDetail set, which returns the
		// form to new-request mode.
		commitBtn.setEnabled(true);
		ztLl.setVisibility(View.GONE);
		rankingSearchEt.setText("");
		xmTv.setText("");
		phoneTv.setText("");
		sexTv.setText("");
		zjTv.setText("");
		lbTv.setText("");
		dzTv.setText("");
		nrTv.setText("");
		ztTv.setText("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sex_tv:
			sexClick();
			break;
		case R.id.zj_tv :
			jdClick();
			break;
		case R.id.lb_tv:
			lbClick();
			break;
		case R.id.commit_btn:
			commit();
			break;
		case R.id.add_btn:
			clearUi();
			break;
		default:
			break;
		}

	}
	private void jdClick() {
		
		// The dialog loads its 镇街 choices from the org tree, filtered by these two values, and
		// shows them for zjTv.
		HashMap<String,String> whereMap = new HashMap<>();
		whereMap.put("lb_dm", "zj_ygms");//阳光民生街道
		whereMap.put("id", "43154");//阳光民生街道
		new DialogSingleSelectByUrl(themeColor, context, zjTv, "镇街", 
				"mobileSys/default.do?method=getOrgTree",
				appContext, userID,whereMap).show();
	}
	private void lbClick() {
		// Names and values come from parallel resource arrays, which getData pairs by index.
		String[] name = context.getResources().getStringArray(R.array.msnnnn_lb);
		String[] value = context.getResources().getStringArray(R.array.msnnnn_lb_value);
		List<Gb> reasonString = getData(name,value);
		DialogSingleSelect menulist = new DialogSingleSelect(getActivity(),lbTv, "类别", reasonString);
		menulist.show();
	}

	private void sexClick() {
		String[] dutyName = context.getResources().getStringArray(R.array.sex_lb);
		String[] dutyValuen = context.getResources().getStringArray(R.array.sex_lb_value);
		List<Gb> dutyString = getData(dutyName,dutyValuen);
		DialogSingleSelect menulist= new DialogSingleSelect(getActivity(),sexTv, "选择性别", dutyString);
		menulist.show();
	}

	private List<Gb> getData(String[] name,String[] value) {
		List<Gb> list = new ArrayList<Gb>();
		// Entries are paired by index, so value needs at least as many items as name. For example,
		// name {"A","B"} and value {"1","2"} give two Gb, the first with mc "A" and dm "1"; extra
		// values are ignored.
		for (int i = 0; i < name.length; i++) {
			Gb gb = new Gb();
			gb.setMc(name[i]);
			gb.setDm(value[i]);
			list.add(gb);
		}
		return list;
	}

	private void commit() {
		// Every field is checked without stopping at the first gap, and a single toast covers all
		// gaps; k stays true only when all seven fields are non-empty.
		boolean k = true;
		if (StringUtils.isEmpty(xmTv.getText().toString())) {
			k = false;
		}
		if (StringUtils.isEmpty(phoneTv.getText().toString())) {
			k = false;
		}
		if (StringUtils.isEmpty(sexTv.getText().toString())) {
			k = false;
		}
		if (StringUtils.isEmpty(zjTv.getText().toString())) {
			k = false;
		}
		if (StringUtils.isEmpty(lbTv.getText().toString())) {
			k = false;
		}
		if (StringUtils.isEmpty(dzTv.getText().toString())) {
			k = false;
		}
		if (StringUtils.isEmpty(nrTv.getText().toString())) {
			k = false;
		}
		if(!k){
			Toast.makeText(appContext, "您输入的信息不完整，请检查!", Toast.LENGTH_LONG).show();
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("userid", CommentUtils.getUserid(appContext));
		map.put("lxrxm", xmTv.getText().toString());
		map.put("lxrdh", phoneTv.getText().toString());
		// Selector fields send getTagValue rather than their displayed text, while typed fields
		// send their text.
		map.put("cx_xb", getTagValue(sexTv));
		map.put("cx_lb", getTagValue(lbTv));
		map.put("address", dzTv.getText().toString());
		map.put("nr", nrTv.getText().toString());
		map.put("cx_jd", getTagValue(zjTv));
		 // Submit stays disabled until saveSuccess re-enables it, so a second tap cannot send a
		 // duplicate while the save is pending.
		 commitBtn.setEnabled(false);
		operatePresenter.save("mobileXxfb/ygms/default.do?method=addYgms", map);
	}
	private void showDetail(YgmsDetailBean bean) {
		closeProgress();
		// Disabling submit keeps a loaded record from being sent again as a new request; clearUi,
		// reached through the add button, re-enables it.
		commitBtn.setEnabled(false);
		rankingSearchEt.setText("");
		ztLl.setVisibility(View.VISIBLE);
		// A null status is shown as empty text.
		ztTv.setText(bean.getJdqk()==null?"":bean.getJdqk());
		xmTv.setText(bean.getLxrxm());
		phoneTv.setText(bean.getLxrdh());
		sexTv.setText(bean.getXb());
		zjTv.setText(bean.getZj());
		lbTv.setText(bean.getLb());
		dzTv.setText(bean.getAddress());
		nrTv.setText(bean.getNr());
	}

	@Override
	public void showDetail(Object bean) {
		YgmsDetailBean ygmsDetailBean = (YgmsDetailBean) bean;
			// The argument's static type is YgmsDetailBean, so this line calls the private
			// overload instead of recursing.
			showDetail(ygmsDetailBean);
	}

	@Override
	public void deleteSuccess() {
		
	}
	@Override
	public void saveSuccess(ResultCustom resultCustom) {
		// Submit is re-enabled on any reply. Only a successful result shows the message and clears
		// the form, so input from a failed save stays for correction.
		commitBtn.setEnabled(true);
		if(resultCustom.isResult()){
			showDialog(resultCustom.getMessage());
			clearUi();
		}
	}
	private void showDialog(String mag) {
		new DialogAlert(context, new DialogAlertListener() {
			
			@Override
			public void onDialogOk(Dialog dlg, Object param, Object params) {
				
			}
			
			@Override
			public void onDialogOk(Dialog dlg, Object param) {
				// Confirming clears the form again, which is harmless after saveSuccess has
				// already cleared it.
				clearUi();
			}
			
			@Override
			public void onDialogCreate(Dialog dlg, Object param) {
				
			}
			@Override
			public void onDialogCancel(Dialog dlg, Object param) {
				
			}
		}, "信息确认", mag, "确定", "取消").show();
	}

}
