/*
 * Binds each JfDetail record into a plat_list_item row, showing title, time, score, an optional
 * audit button, an optional photo grid and, outside mode 0, the approval status line. The
 * constructor fixes the mode, theme color and photo flag. audit() sets a flag that convert() reads
 * while binding, so only rows bound after that call see the change.
 */
package com.common.work.jcdj.xczx.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.common.common.fileAphoto.PhotoSelectUtils;
import com.common.common.fileAphoto.entity.Photo;
import com.common.common.fileAphoto.utils.FileAPhotoUtils;
import com.common.common.utils.StringUtils;
import com.common.common.wediget.MyGridView;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.login.utils.CommentUtils;
import com.common.work.jcdj.xczx.entity.JfDetail;
import com.jz.yunfan.R;

import java.util.List;

/**
 * 平台列表适配器Adapter
 */
public class PlatListAdapter extends CommonAdapter<JfDetail>{
	private int index;
	private int themeCorol;
	// 是否显示上传图片
	private boolean isShowPhoto;	
	private Context context;
	private Activity activity;
	/**
	 * Starts at 0, which hides the audit button on every row; only audit(1) turns on the per-row
	 * check in convert().
	 */
	private int shClick = 0;
	/**
	 * 进行初始化
	 * 
	 * @param index
	 *            标示0为平台列表,1为审核
	 */
	public PlatListAdapter(Context context,
							List<JfDetail> datas, int index, Activity activity,int themeCorol,boolean isShowPhoto) {
		super(context, R.layout.plat_list_item, datas);
		this.index = index;
		this.context = context;
		this.activity = activity;
		this.themeCorol = themeCorol;
		this.isShowPhoto = isShowPhoto;
	}

	private PhotoSelectUtils photoSelectUtils;

	@Override
	public void convert(final ViewHolder viewHolder, JfDetail item, int position) {
		if(!StringUtils.isEmpty(item.getJfrxm())){
			viewHolder.setText(R.id.title, item.getJfxmc() + "(" + item.getJfrxm() + ")");
		}else
		viewHolder.setText(R.id.title, item.getJfxmc());

		viewHolder.setText(R.id.time, item.getJfsj());
		viewHolder.setText(R.id.jfz, "积分值:"+item.getJfz());
		viewHolder.setBackgroundColor(R.id.sh_btn,themeCorol);
		// The button shows only when spzt is empty or "0" and lrr is empty or differs from the
		// current user id; e.g. spzt "0" with another user's lrr shows it, while spzt "1" hides
		// it.
		if (shClick == 1) {
			// 审批状态不为0或录入人为当前用户，则不显示审核按钮
			String spzt = "0";
			if ((StringUtils.isEmpty(item.getSpzt()) || spzt.equals(item.getSpzt()))
					&& (StringUtils.isEmpty(item.getLrr()) || !item.getLrr().equals(CommentUtils.getUserid(context)))) {
				viewHolder.setVisible(R.id.sh_btn, true);
			} else {
				viewHolder.setVisible(R.id.sh_btn, false);
			}
		} else {
			viewHolder.setVisible(R.id.sh_btn, false);
		}

		final MyGridView imgGrid = viewHolder.getView(R.id.imgLl);
		if (isShowPhoto) {
			// A new helper is built on each bind, so the grid is refilled from this item alone;
			// the first entry of its list is removed before the item's photos are appended.
			photoSelectUtils = new PhotoSelectUtils(activity,context,null, imgGrid, true);
			photoSelectUtils.photoList.remove(0);
			// Consumes every touch on the grid and turns a finger lift into a click on the row's
			// ll_item view, so taps on photos act like taps on the row.
			imgGrid.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						viewHolder.getView(R.id.ll_item).performClick();
					}
					return true;
				}
			});
			if(!StringUtils.isEmpty(item.getFullpath())) {
				photoSelectUtils.photoList.addAll(getDataResource(FileAPhotoUtils.initPhotoList(item.getFullpath())));
			}
			if(!StringUtils.isEmpty(item.getImageurl())) {
				photoSelectUtils.photoList.addAll(getDataResource(FileAPhotoUtils.initLocalPhotoList(item.getImageurl())));
			}
			photoSelectUtils.handlerPhoto.sendEmptyMessage(0);
		}else {
			imgGrid.setVisibility(View.GONE);
		}
		if (index == 0) {
			viewHolder.setVisible(R.id.type, false);
		} else {
			viewHolder.setVisible(R.id.type, false);
			String nulls = "null";
			if(item.getSpztmc()==null||nulls.equalsIgnoreCase(item.getSpztmc())){
				viewHolder.getView(R.id.shjg).setVisibility(View.GONE);
			} else {
				viewHolder.getView(R.id.shjg).setVisibility(View.VISIBLE);
			}
			viewHolder.setText(R.id.shjg, "审核状态：" + item.getSpztmc());

		}

	}
	/**
	 * 只取三个数据源
	 * @param list
     * @return
     */
	private List<Photo> getDataResource(List<Photo> list){
		// Returns the list itself when it has three or fewer entries, else a subList view of the
		// first three; e.g. five photos give three, and because fullpath and imageurl are capped
		// separately a row can hold up to six.
		int maxNum =3;
		if(list.size()>maxNum){
			list  = list.subList(0,3);
		}
		return list;
	}

	public void audit(final int index) {
		this.shClick = index;
	}
}
