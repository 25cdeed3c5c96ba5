/*
 * Binds ScoreDetailBean rows with title, time, review standard and up to three photos from each of
 * two sources. It also shows an optional review button and a status or score line chosen by index.
 * index is fixed in the constructor, while audit changes whether the button may appear. Touches on
 * the photo grid are passed on as clicks on the row.
 */
package com.common.work.jcdj.djkh.adapter;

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
import com.common.work.jcdj.djkh.entity.ScoreDetailBean;
import com.jz.yunfan.R;

import java.util.List;

/**
 * @ClassName: ScorePlatAdapter
 */
public class ScorePlatAdapter extends CommonAdapter<ScoreDetailBean> {
    /**
     * Only 1 lets convert check a row for the review button; any other value hides the button on
     * every row.
     */
    private int shClick = 0;
    /**
     * 1 shows the review status line, 2 shows the score line, and any other value hides that line.
     */
    private int index;
    private Context context;
    private Activity activity;

    private int themeCorol;
    private PhotoSelectUtils photoSelectUtils;

    public ScorePlatAdapter(final Context context, int layoutResId, List<ScoreDetailBean> data, int index, Activity activity, int themeCorol) {
        super(context, layoutResId, data);
        this.index = index;
        this.context = context;
        this.activity = activity;
        this.themeCorol = themeCorol;
    }

    @Override
    protected void convert(final ViewHolder viewHolder, ScoreDetailBean item, int position) {

        // A new helper is made for each bind and tied to this row's grid. The first entry of its
        // list is removed before photos are added, so that list must not start empty.
        photoSelectUtils = new PhotoSelectUtils(activity, context, null, (MyGridView) viewHolder.getView(R.id.imgLl), true);
        photoSelectUtils.photoList.remove(0);
        viewHolder.setText(R.id.title, item.getJfxmc());
        viewHolder.setText(R.id.time, item.getJfsj());
        viewHolder.setVisible(R.id.type, false);
        viewHolder.setBackgroundColor(R.id.sh_btn, themeCorol);
        viewHolder.setText(R.id.shbz, "审核标准：" + item.getShbz());

        // 加载照片
        if (!StringUtils.isEmpty(item.getFullpath())) {
            // Server paths and local image urls are each capped at three. For example, 5 server
            // photos and 2 local ones give 3 + 2 = 5 in the grid.
            photoSelectUtils.photoList.addAll(getDataResource(FileAPhotoUtils.initPhotoList(item.getFullpath())));
        }
        if (!StringUtils.isEmpty(item.getImageurl())) {
            photoSelectUtils.photoList.addAll(getDataResource(FileAPhotoUtils.initLocalPhotoList(item.getImageurl())));
        }
        // Sent only after both sources are added, so the handler sees the complete list.
        photoSelectUtils.handlerPhoto.sendEmptyMessage(0);

        if (shClick == 1) {
            String wsh="未审核";
            //（jfztmc为空或者等于“未审核”）并且（issh不为空）
            if ((StringUtils.isEmpty(item.getJfztmc()) || wsh.equals(item.getJfztmc())) && !StringUtils.isEmpty(item.getIssh())) {
                viewHolder.setVisible(R.id.sh_btn, true);
            } else {
                viewHolder.setVisible(R.id.sh_btn, false);
            }

        } else {
            viewHolder.setVisible(R.id.sh_btn, false);
        }

        int one = 1;
        int two = 2;
        if (index == one) {
            viewHolder.setVisible(R.id.shjg, true);
            viewHolder.setText(R.id.shjg, "审核状态：" + item.getJfztmc());
        } else if(index == two){
            viewHolder.setVisible(R.id.shjg, true);
            viewHolder.setText(R.id.shjg, "积分分值：" + item.getJfz());
        }else{
            viewHolder.setVisible(R.id.shjg, false);
        }

        MyGridView view = (MyGridView) viewHolder.getView(R.id.imgLl);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    viewHolder.getView(R.id.ll_item).performClick();
                }
                // Returning true consumes every touch, so the grid never handles taps itself; each
                // ACTION_UP clicks the row's ll_item once.
                return true;
            }
        });
    }

    /**
     * 截取图片
     */
    private List<Photo> getDataResource(List<Photo> filesList) {
        // subList gives a view backed by filesList, not a copy. A list of 5 yields its first 3,
        // and a list of 3 or fewer is returned whole.
        if (filesList.size() > 3) {
            int max= 3;
            return filesList.subList(0, max);
        }
        return filesList;
    }

    /**
     * 设置是否显示审核按钮
     */
    public void audit(int click) {
        // Only rows bound after this call use the new value; rows already shown keep their button
        // state until they are bound again.
        this.shClick = click;
    }
}
