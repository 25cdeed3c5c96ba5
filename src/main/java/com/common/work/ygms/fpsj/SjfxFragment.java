/*
 * Shows six category buttons and opens SjfxActivity for whichever one is tapped. Each button gets
 * a square top icon, loaded by name from the resource apk, and a text colour that changes while
 * pressed. onCreateView sets the layout before calling initView, and initView reads the bound
 * TextView fields, so those fields must already be filled when it runs. Every tap goes to the same
 * onClick, which puts a "type" code from "1" to "6" and a matching title into the Intent.
 */
package com.common.work.ygms.fpsj;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.common.common.activity.MyFrament;
import com.jz.yunfan.R;

public class SjfxFragment extends MyFrament implements View.OnClickListener {

	@BindView(R.id.mobilezpyy)
	TextView zpyyTv;
	@BindView(R.id.mobilenljg)
	TextView nljgTv;
	@BindView(R.id.mobilerjsr)
	TextView rjsrTv;
	@BindView(R.id.mobileldnl)
	TextView ldnlTv;
	@BindView(R.id.mobilexsqk)
	TextView xsqkTv;
	@BindView(R.id.mobiletpzk)
	TextView tpzkTv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		super.onCreateView(inflater, parent, savedInstanceState);
		setMyContentView(R.layout.fragment_sjfx);
		initView(mainContent);
		return messageLayout;
	}

	/**
	 * Loads the named drawable, sizes it to a dp_64 square and sets it as the button's top
	 * drawable. setCompoundDrawables draws with the bounds exactly as given, so the setBounds call
	 * is what makes the icon show at that size.
	 */
	private void getDrawable(String bg,TextView button){
		Drawable drawableWeiHui = reflectResource.getResApkDrawable(bg);
		float ROW = getResources().getDimension(R.dimen.dp_64);
		drawableWeiHui.setBounds(0, 0, (int)ROW, (int)ROW);
		button.setCompoundDrawables(null, drawableWeiHui, null, null);

		// A ColorStateList uses the first entry whose state set matches. The unpressed entry comes
		// first, so a pressed button skips it and takes the second colour.
		int[][] states = new int[][] { new int[] { -android.R.attr.state_pressed },
				new int[] { android.R.attr.state_pressed }
		};
		// Colours line up with the states by index: black_text when not pressed, and the resource
		// apk's "head_bg" colour when pressed.
		int[] colors = new int[] {getResources().getColor(R.color.black_text),reflectResource.getResApkColor("head_bg")};
		ColorStateList csl = new ColorStateList(states, colors);
		button.setTextColor(csl);
	}

	private void initView(View view){
		zpyyTv.setOnClickListener(this);
		nljgTv.setOnClickListener(this);
		rjsrTv.setOnClickListener(this);
		ldnlTv.setOnClickListener(this);
		xsqkTv.setOnClickListener(this);
		tpzkTv.setOnClickListener(this);

		// Drawable names follow the pattern "ygps_<code>_selector", and each code matches its
		// button's id suffix.
		getDrawable("ygps_zpyy_selector", zpyyTv);
		getDrawable("ygps_nljg_selector", nljgTv);
		getDrawable("ygps_rjsr_selector", rjsrTv);
		getDrawable("ygps_ldnl_selector", ldnlTv);
		getDrawable("ygps_xsqk_selector", xsqkTv);
		getDrawable("ygps_tpzk_selector", tpzkTv);
		updateSuccessView();
	}

	@Override
	public void onClick(View view) {
		// If the tapped id matches no case, the activity still starts, but with no "type" or
		// "title" extras.
		Intent intent=new Intent(context, SjfxActivity.class);
		switch (view.getId()){
			case R.id.mobilezpyy:
				intent.putExtra("type", "1");
				intent.putExtra("title", "致贫原因");
				break;
			case R.id.mobilenljg:
				intent.putExtra("type", "2");
				intent.putExtra("title", "年龄结构");
				break;
			case R.id.mobilerjsr:
				intent.putExtra("type", "3");
				intent.putExtra("title", "人均收入");
				break;
			case R.id.mobileldnl:
				intent.putExtra("type", "4");
				intent.putExtra("title", "劳动能力");
				break;
			case R.id.mobilexsqk:
				intent.putExtra("type", "5");
				intent.putExtra("title", "学生情况");
				break;
			case R.id.mobiletpzk:
				intent.putExtra("type", "6");
				intent.putExtra("title", "脱贫状况");
				break;
		}
		startActivity(intent);
	}
}
