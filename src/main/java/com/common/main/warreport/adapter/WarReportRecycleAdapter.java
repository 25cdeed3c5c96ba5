/*
 * Binds WarReportData items to list rows and handles each row's praise toggle and, in one mode,
 * its edit and delete actions. The searchType string passed at construction selects the behaviour:
 * "2" shows the action button, and "1" removes a row once it is un-praised. Praise and delete
 * requests each go through an HttpPresenter held in a field, and each new request destroys the
 * previous presenter first. On success the adapter changes mDatas in place and then notifies the
 * RecyclerView. Edit opens WarReportSubmitActivity with the row's item in the "data" extra.
 */
package com.common.main.warreport.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.common.domain.ResultCustom;
import com.common.common.wediget.recyclerview.CommonAdapter;
import com.common.common.wediget.recyclerview.base.ViewHolder;
import com.common.login.utils.CommentUtils;
import com.common.main.warreport.activity.WarReportSubmitActivity;
import com.common.main.warreport.beans.WarReportData;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.popup.BubblePopup;
import com.jz.yunfan.R;
import com.syrolia.utils.HttpPresenter;
import com.syrolia.view.GridImageView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WarReportRecycleAdapter extends CommonAdapter<WarReportData> {
    private Context mContent;
    /**
     * Holds the presenter for the latest praise request; it is replaced on every heart click.
     */
    private HttpPresenter fabulousPresenter;
    private HttpPresenter deletePresenter;
    /**
     * Set by the constructor; "2" reveals the action button, "1" makes un-praising remove the row,
     * and any other value only toggles.
     */
    private String searchType = "0";
    public WarReportRecycleAdapter(Context context, List<WarReportData> list, String searchTypePar)  {
        super(context, R.layout.item_warreport_list,list);
        mContent = context;
        searchType  = searchTypePar;
    }


    @Override
    protected void convert(ViewHolder holder, final WarReportData lfzbData, final int position) {
        holder.setText(R.id.warreport_listitem_creator,  lfzbData.getOpername());
        holder.setText(R.id.warreport_listitem_sxcontent,   lfzbData.getDynamic());
        holder.setText(R.id.warreport_listitem_praisecount,   String.valueOf(lfzbData.getPraisecount()));
        holder.setText(R.id.warreport_listitem_createtime,   lfzbData.getCreatetime());
        holder.setText(R.id.slej_list_item_rylb, lfzbData.getRyfl_name());
        holder.setText(R.id.slej_list_item_gzfx, lfzbData.getGzfx_name());
        // The view count is shown after a fixed label prefix.
        holder.setText(R.id.warreport_listitem_views,   "浏览量："+String.valueOf(lfzbData.getViews()));
        RoundCornerImageView photo  = (RoundCornerImageView)holder.getView(R.id.warreport_listitem_photo);
        Glide.with(mContext).load(lfzbData.getPhotourl()) .placeholder(R.drawable.phototemp). error(R.drawable.phototemp) .diskCacheStrategy(DiskCacheStrategy.NONE).into(photo);
        //组织图片布局
        GridImageView redpropertyListitemImagelayout = (GridImageView)holder.getView(R.id.warreport_listitem_imagelayout);
        // The item's list of image URLs is handed to GridImageView, which lays out the thumbnails.
        redpropertyListitemImagelayout.setImageUrl(lfzbData.getFiles());

        View  actionIamge = holder.getView(R.id.warreport_listitem_action);
        actionIamge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is later used to index mDatas when editing or
                // deleting.
                showActionDialog(position,v);
            }
        });
        // The null check comes first so a null mode skips the comparison; only mode "2" makes the
        // action button visible here.
        if(searchType !=null && searchType.equalsIgnoreCase("2")) {
            actionIamge.setVisibility(View.VISIBLE);
        }

        holder.getView(R.id.warreport_listitem_praisecount);
        ImageView heartIamge = (ImageView)holder.getView(R.id.warreport_listitem_heart);
        // A praise value of "1" marks the item as praised by the current user; every other value
        // shows the unselected heart.
        if(lfzbData.getPraise().equalsIgnoreCase("1")){
            heartIamge.setImageResource(R.drawable.heartselect);
        } else {
            heartIamge.setImageResource(R.drawable.heartunselect);
        }
        heartIamge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fabulous(holder,position);
            }
        });
    }


    /**
     * Inflates the action layout into a BubblePopup anchored below the tapped view, with no show
     * or dismiss animation, and wires its edit and delete rows.
     */
    private void  showActionDialog( final Integer position,View view) {
        final    LinearLayout inflate =  (LinearLayout)View.inflate(mContext, R.layout.view_warreport_action, null);
       LinearLayout editLayout =  (LinearLayout)inflate.findViewById(R.id.warreport_action_edit);
        LinearLayout deleteLayout = (LinearLayout)inflate.findViewById(R.id.warreport_action_delete);
        final BubblePopup bubblePopup = new BubblePopup(mContext, inflate);
        bubblePopup.anchorView(view)
                .showAnim(null)
                .dismissAnim(null)
                .gravity(Gravity.BOTTOM)
                .show();
        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bubblePopup.dismiss();
                Intent intent = new Intent( mContext, WarReportSubmitActivity.class);
                // WarReportData implements Serializable, so the whole item travels in the "data"
                // extra to the submit screen.
                intent.putExtra("data",(Serializable)mDatas.get(position));
                mContent.startActivity(intent);
            }
        });

        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog is independent of the popup, so the popup can be dismissed
                // right after the dialog is shown.
                showDeleteDialog(position);
                bubblePopup.dismiss();
            }
        });

    }


    /**
     * 删除确认
     * @param position
     */
    public void showDeleteDialog(final Integer position){
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.content("确定要删除吗？").show();
        // The first listener only closes the dialog; the second closes it and starts the delete
        // for the same position.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                delete(position);
            }
        });
    }
    /**
     * 删除
     * @param position
     */
    private void delete(final int position) {
        if(deletePresenter != null){
            deletePresenter.onDestroy();
        }
        // The previous delete presenter is destroyed before a new one is built, so the field only
        // ever refers to the latest request.
        deletePresenter =(new HttpPresenter()).initModifyPresenTer( "mobileLfzb/default.do?method=removeLfzb", new HttpPresenter.HttpModifyCallBackListener() {
            @Override
            public void onSuccess(ResultCustom result) {
                // On success the item is removed and the whole list is refreshed, because the
                // removal shifts every later position; onFail leaves the list untouched.
                mDatas.remove(position);
                notifyDataSetChanged();
            }
            @Override
            public void onFail(ResultCustom resultCustom) {
            }
        });
        Map<String ,Object> paramsmap = new HashMap<String,Object>();
        // The server identifies the report by its guid, sent under the key "lfzbid".
        paramsmap.put("lfzbid",mDatas.get(position).getGuid());
        deletePresenter.execute(paramsmap);
    }

    /**
     * 点赞和去点赞
     * @param holder
     * @param position
     */
    private void fabulous(final ViewHolder holder,final int position) {
          // The same replace-and-destroy step as in delete, applied to the praise presenter.
          if(fabulousPresenter != null){
              fabulousPresenter.onDestroy();
          }
         fabulousPresenter =(new HttpPresenter()).initModifyPresenTer( "mobileLfzb/default.do?method=modifyPraise", new HttpPresenter.HttpModifyCallBackListener() {
            @Override
            public void onSuccess(ResultCustom result) {
                holder.getView(R.id.warreport_listitem_praisecount);
                holder.getView(R.id.warreport_listitem_heart);
                // The check reads the praise state from before the toggle, since that is the value
                // sent with the request; for example, praise "1" with count 5 becomes praise "0"
                // with count 4.
                if(mDatas.get(position) .getPraise().equalsIgnoreCase("1")){
                    Toast.makeText(mContext, "取消成功",Toast.LENGTH_LONG).show();
                    mDatas.get(position).setPraisecount(mDatas.get(position) .getPraisecount()-1);
                    mDatas.get(position).setPraise("0");
                    //原来是已经点赞的 现在变成未点赞状态  且是获取的点赞列表
                    if(searchType.equalsIgnoreCase("1")) {
                        // The removal shifts later rows, so the whole list is rebound instead of a
                        // single item.
                        mDatas.remove(position);
                        notifyDataSetChanged();
                    } else {
                        // Outside mode "1" only this row is rebound, which redraws its heart and
                        // count.
                        notifyItemChanged(position);
                    }
                } else {
                    Toast.makeText(mContext, "点赞成功",Toast.LENGTH_LONG).show();
                    // For example, praise "0" with count 5 becomes praise "1" with count 6.
                    mDatas.get(position).setPraisecount(mDatas.get(position) .getPraisecount()+1);
                    mDatas.get(position).setPraise("1");
                    notifyItemChanged(position);
                }
            }
            @Override
            public void onFail(ResultCustom resultCustom) {
            }
        });
        Map<String ,Object> paramsmap = new HashMap<String,Object>();
        paramsmap.put("userid", CommentUtils.getUserid(mContext));
        paramsmap.put("lfzbid",mDatas.get(position).getGuid());
        // The current, pre-toggle praise value is sent, and the success branch above applies the
        // opposite state locally.
        paramsmap.put("praise",mDatas.get(position).getPraise());
        fabulousPresenter.execute(paramsmap);
    }

}
