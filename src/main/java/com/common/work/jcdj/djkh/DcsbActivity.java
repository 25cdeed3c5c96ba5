/*
 * Runs the screen for reporting, viewing, auditing and withdrawing a score entry, with the mode
 * taken from the intent's "viewType" (0 new, 1 and 4 read-only detail, 2 server draft, 3 audit).
 * Form fields are filled either from selection dialogs, whose picks come back through
 * onClickCustom, or from a server detail record through onShowDetail and showDetailView. The
 * embedded Dyjf list is edited in DyjfAddActivity, and results are matched by request code in
 * onActivityResult. Saving and submitting both validate first and then upload images; the
 * upload-finish callback reads cgOrSubmit to choose between the draft endpoint and the submit
 * endpoint. Photo removals arrive as a "com.photo.change" broadcast, handled by a receiver that is
 * registered in initAllView and unregistered in onDestroy.
 */
package com.common.work.jcdj.djkh;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.activity.view.IOperateView;
import com.common.common.datapicker.DialogAlertListener;
import com.common.common.dialog.DialogAlert;
import com.common.common.dialog.DialogSingleSelectByUrl;
import com.common.common.domain.ResultCustom;
import com.common.common.fileAphoto.OnImageUploadFinsh;
import com.common.common.fileAphoto.PhotoSelectUtils;
import com.common.common.fileAphoto.entity.Photo;
import com.common.common.fileAphoto.utils.FileAPhotoUtils;
import com.common.common.listener.OnClickCustomListener;
import com.common.common.listener.onClickPhotoAddListener;
import com.common.common.utils.StringUtils;
import com.common.common.utils.TimeUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.MyGridView;
import com.common.common.wediget.swipemenulistview.SwipeMenu;
import com.common.common.wediget.swipemenulistview.SwipeMenuCreator;
import com.common.common.wediget.swipemenulistview.SwipeMenuItem;
import com.common.common.wediget.swipemenulistview.SwipeMenuListView;
import com.common.login.domain.Gb;
import com.common.login.utils.CommentUtils;
import com.common.work.jcdj.djkh.adapter.DyjfAdapter;
import com.common.work.jcdj.djkh.apiclient.DjkhApiClient;
import com.common.work.jcdj.djkh.entity.Dyjf;
import com.common.work.jcdj.djkh.entity.ScoreDetailBean;
import com.common.work.jcdj.xczx.apiclient.XczxApiClient;
import com.common.x.WorkMainOperateActivty;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jz.yunfan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * Acts as its own listener for view clicks, for the photo grid's add slot and for custom
 * single-select dialog results.
 */
public class DcsbActivity  extends WorkMainOperateActivty implements View.OnClickListener,onClickPhotoAddListener,OnClickCustomListener {
    private EditText lxdhTv;
    private TextView jfdwTv;
    private TextView jflbTv;
    private TextView jfmmTv;
    private TextView jfzTv;
    private EditText shyjTv;
    private TextView shjgTv;
    private EditText bzTv;
    private Button saveBtn;
    private Button commitBtn;
    private Button deleteBtn;
    private Button btnAddDyjf;
    private Button btnWithdraw;

    /**
     * Screen mode from the intent's "viewType"; getType, setPhotoBtn, getJFDetail and the success
     * dialog branch on it.
     */
    private int type;

    /**
     * Set from the intent in getJFDetail and passed through unchanged as the detail query's
     * "ywlx".
     */
    private String ywlx;
    /**
     * Filled in initAllView from XczxApiClient.isNotBak and sent as "isbak" by both commit and
     * saveCg.
     */
    private String isBak;

    /**
     * "1" shows the Dyjf section. It comes from the chosen score item or from the loaded detail,
     * and resets to "0" when the category changes.
     */
    private String sfbddy = "0";

    private LinearLayout shyjLl;
    private LinearLayout shjgLl;
    private TextView shbzTv;

    private SwipeMenuListView mDyjfListView;
    private RelativeLayout dyjfRl;
    private DyjfAdapter mDyjfAdapter;
    private List<Dyjf> mDyjfList;
    /**
     * Index of the Dyjf row opened for editing; onActivityResult replaces the row at this index
     * when the edit returns.
     */
    private int mCurrentUpdateDyjf;
    /**
     * 本地草稿
     */
    private ScoreDetailBean localBean;

    //照片操作类
    private PhotoSelectUtils photoSelectUtils;
    private MyGridView imgLl;
    private OperatePresenter mPresenter;
    private ScrollView scrollview;
    /**是否草稿*/
    private String cgOrSubmit="cg";

    /**
     * These two codes let onActivityResult tell a newly added Dyjf (append) from an edited one
     * (replace at mCurrentUpdateDyjf).
     */
    public static final int REQUEST_ACTIVITY_RESULT_FOR_DYJF_ADD = 10003;
    public static final int REQUEST_ACTIVITY_RESULT_FOR_DYJF_UPDATE = 10004;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initAllView looks up views, and initAllView must run
        // before getType, which touches photoSelectUtils and the buttons.
        setMyContentView(R.layout.activity_djkhjfsb);
        title.setText("积分上报");
      initAllView();
      getType();

    }

    private void initAllView() {
        // Read once here; the value is not changed anywhere else in this class.
        isBak= XczxApiClient.isNotBak;

        imgLl = (MyGridView) findViewById(R.id.djkhjfsb_imgs);
        jfdwTv = (TextView)findViewById(R.id.dj_jfdw_tv);
        lxdhTv = (EditText)findViewById(R.id.dj_lxdh_tv);
        jflbTv = (TextView)findViewById(R.id.dj_jflb_tv);
        jflbTv.setOnClickListener(this);
        jfmmTv = (TextView)findViewById(R.id.dj_jfmm_tv);
        jfmmTv.setOnClickListener(this);
      
        jfzTv = (TextView)findViewById(R.id.dj_jfz_tv);
        shyjTv = (EditText)findViewById(R.id.dj_shyj_tv);
        shjgTv= (TextView) findViewById(R.id.shjg_tv);
        shjgTv.setOnClickListener(this);
        shyjLl = (LinearLayout) findViewById(R.id.dj_shyj_ll);
        shjgLl = (LinearLayout) findViewById(R.id.shjg_ll);

        dyjfRl = (RelativeLayout) findViewById(R.id.dyjf_rl);
        bzTv = (EditText)findViewById(R.id.dj_bz_tv);
        shbzTv = (TextView) findViewById(R.id.dj_shbz_tv);
        saveBtn = (Button)findViewById(R.id.dj_save_btn);
        saveBtn.setOnClickListener(this);
        commitBtn = (Button)findViewById(R.id.dj_commit_btn);
        commitBtn.setOnClickListener(this);
        deleteBtn = (Button)findViewById(R.id.dj_delete_btn);
        scrollview = (ScrollView) findViewById(R.id.scrollview);
        deleteBtn.setOnClickListener(this);
        btnAddDyjf = findViewById(R.id.btn_add_dyjf);
        btnAddDyjf.setOnClickListener(this);
        btnWithdraw = findViewById(R.id.dj_withdraw_btn);
        btnWithdraw.setOnClickListener(this);

        // Must come after the scrollview lookup above, because initDyjfList attaches the shared
        // touch listener to scrollview.
        initDyjfList();

        // The upload-finish listener passed here is what eventually calls saveCg or commit after
        // uploadImage.
        photoSelectUtils = new PhotoSelectUtils(this,this,new MyOnPhotoSelectFinishListener1(),imgLl,true,this);
        photoSelectUtils.setNeedCheckNet(true);
        photoSelectUtils.setFtppath("zxjfsh");
        // Each registration here is paired with the unregister in onDestroy; the receiver edits
        // photoSelectUtils.photoList.
        refreshListBr = new RefreshListBroadCastReceiver();
        registerReceiver(refreshListBr,new IntentFilter("com.photo.change"));
        // Used only by doDelete and doRecall; their replies go to MyIOperateView.saveSuccess, not
        // to onSaveSuccess.
        mPresenter=new OperatePresenter<>(new MyIOperateView(),ScoreDetailBean.class);

    }

    /**
     * The list sits inside a ScrollView, so both views share onTouchListener to decide which one
     * owns a horizontal swipe.
     */
    private  void initDyjfList() {
        mDyjfListView = findViewById(R.id.dyjf_list);
        mDyjfList = new ArrayList<Dyjf>();
        mDyjfAdapter = new DyjfAdapter(this,mDyjfList);
        mDyjfListView.setAdapter(mDyjfAdapter);
        mDyjfListView.setOnTouchListener(onTouchListener);
        scrollview.setOnTouchListener(onTouchListener);

        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(Utils.dp2px(DcsbActivity.this, 90));
                // set a icon
                deleteItem.setIcon(R.drawable.ic_delete);
                deleteItem.setTitle("删除");
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        if(isAllowEditContent) {
            // Swipe-to-delete is installed only when the inherited isAllowEditContent flag is set;
            // otherwise rows can still be tapped to open.
            mDyjfListView.setMenuCreator(creator);
            mDyjfListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {


                    // The row is removed only after the user confirms; cancel leaves mDyjfList
                    // untouched.
                    new DialogAlert(context, new DialogAlertListener() {
                        @Override
                        public void onDialogCreate(Dialog dlg, Object param) {

                        }

                        @Override
                        public void onDialogOk(Dialog dlg, Object param) {
                            // Position is the one captured when the menu item was tapped, and it
                            // indexes the same list the adapter shows.
                            mDyjfList.remove(position);
                            mDyjfAdapter.notifyDataSetChanged();

                        }

                        @Override
                        public void onDialogOk(Dialog dlg, Object param, Object params) {

                        }

                        @Override
                        public void onDialogCancel(Dialog dlg, Object param) {

                        }
                    }, "删除", "确定要删除此信息？", "确定", "取消").show();



                    return false;
                }
            });
        }


        // The row id l, not position i, is used as the list index, so this relies on the adapter's
        // item ids matching list positions.
        mDyjfListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(mDyjfList!=null&&mDyjfList.get((int)l)!=null){
                    mCurrentUpdateDyjf = (int)l;
                    Dyjf dyjf = mDyjfList.get(mCurrentUpdateDyjf);
                    Intent mIntent = new Intent(DcsbActivity.this,DyjfAddActivity.class);
                    mIntent.putExtra("item",dyjf);
                    // The selected score item's guid goes along so the edit screen works under the
                    // same item.
                    mIntent.putExtra("djkhitemid",getTagValue(jfmmTv));
                    startActivityForResult(mIntent,REQUEST_ACTIVITY_RESULT_FOR_DYJF_UPDATE);
                }
            }
        });

    }
    /**本地广播更新*/
    private  RefreshListBroadCastReceiver refreshListBr;
    @Override
    public void onDestroy()
    {   super.onDestroy();
        unregisterReceiver(refreshListBr);
    }
    /**
     * Touch point of the last ACTION_DOWN on the Dyjf list, used to measure how far the finger has
     * moved.
     */
    private  int downX = 0;
    private  int downY = 0;
    /**
     * scroll marks that the current gesture has already been classified as horizontal; canScroll
     * is what the scroll view's touch handler returns.
     */
    private  boolean scroll = false;
    private  boolean canScroll = false;
    /**
     * 区分是否拦截事件
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            if (v.getId() == R.id.scrollview) {
                // Returning true consumes the scroll view's own touch, so it stays still while a
                // horizontal swipe on the list is in progress.
                return canScroll;
            } else {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = (int) motionEvent.getX();
                        downY = (int) motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Lifting or cancelling the gesture releases the lock, so the next gesture
                        // is classified again from scratch.
                        canScroll = false;
                        scrollview.requestDisallowInterceptTouchEvent(false);
                        scroll = false;
                        break;
                    case MotionEvent.ACTION_MOVE:

                        if (!scroll) {
                            int sx = Math.abs((int) motionEvent.getX() - downX);
                            int sy = Math.abs((int) motionEvent.getY() - downY);
                            // Example: down at (100,200) and a move to (140,210) gives sx=40 and
                            // sy=10; since sy<sx the gesture counts as horizontal and the parent
                            // is locked out.
                            if (sy < sx) {
                                canScroll = true;
                                scrollview.requestDisallowInterceptTouchEvent(true);
                                scroll = true;
                            }
                        }
                        break;

                }
                // Always false, so the list still handles its own swipe and item clicks after this
                // bookkeeping.
                return false;
            }
        }
    };
    /**
     * 初始化参数类型
     */
    private void getType(){
        // A missing extra yields 0, which opens the screen in new-report mode.
        type = getIntent().getIntExtra("viewType", 0);
        switch (type) {
            //新增
            case 0:
                // Allows photos to be removed from the grid while the report is still editable.
                photoSelectUtils.isDelete = true;
                saveBtn.setVisibility(View.VISIBLE);
                commitBtn.setVisibility(View.VISIBLE);
                // A new report's unit name is prefilled from the logged-in user's data.
                jfdwTv.setText(CommentUtils.getJfdw(this));
                updateSuccessView();
                break;
            case 1:
            case 4:
                // Modes 1 and 4 are read-only: every selector and text field is disabled and the
                // audit fields are shown filled from the server.
                cgOrSubmit="submit";
                title.setText("积分详情");
                imgLl.setLongClickable(false);
                jflbTv.setEnabled(false);
                jfmmTv.setEnabled(false);
                bzTv.setEnabled(false);
                shyjTv.setEnabled(false);
                shjgTv.setEnabled(false);
                shyjTv.setHint("");
                shjgTv.setHint("");
                bzTv.setHint("");
                shjgLl.setVisibility(View.VISIBLE);
                shyjLl.setVisibility(View.VISIBLE);
                // searchData leads to getJFDetail, whose reply arrives in onShowDetail.
                searchData();
                break;
            //	草稿
            case 2:
                photoSelectUtils.isDelete = true;
                saveBtn.setVisibility(View.VISIBLE);
                commitBtn.setVisibility(View.VISIBLE);
                deleteBtn.setVisibility(View.VISIBLE);
                updateSuccessView();
                cgOrSubmit="cg";
                // A draft is fetched from the server by the intent's guid, not read from the local
                // database.
                searchCgData();
                break;

            case 3:
                // Audit mode keeps the form locked but leaves the audit opinion and result
                // editable, and it reuses the commit button as the audit action.
                cgOrSubmit="submit";
                title.setText("积分审核");
                imgLl.setLongClickable(false);
                shjgLl.setVisibility(View.VISIBLE);
                shyjLl.setVisibility(View.VISIBLE);
                commitBtn.setVisibility(View.VISIBLE);
                jflbTv.setEnabled(false);
                jfmmTv.setEnabled(false);
                bzTv.setEnabled(false);
                bzTv.setHint("");
                commitBtn.setText("审核");
                searchData();
                break;
            default:
                break;
        }
    }
    @Override
    public Class getOperateClass() {
        // Declares ScoreDetailBean as the operate class, the same type given to mPresenter.
        return ScoreDetailBean.class;
    }
    /**
     * The first call inserts a new local draft row and keeps it in localBean; later calls update
     * that row by the id it was saved under.
     */
    public  void  saveToLocal(String isBak){
        if(this.localBean==null) {
            localBean = new ScoreDetailBean();
            // The guid is assigned once, on the first save only; the update branch copies it back
            // from localBean.
            localBean.setGuid(CommentUtils.get());
            localBean.setIsBak(isBak);
            localBean.setUserid(CommentUtils.getUserid(appContext));
            localBean.setBz((bzTv.getText()==null?"":bzTv.getText().toString()));
            localBean.setDwmc(jfdwTv.getText().toString());
            localBean.setDwid(getTagValue(jfdwTv));
            localBean.setLxdh(lxdhTv.getText().toString());
            localBean.setJflb(jflbTv.getText().toString());
            localBean.setJflbid(getTagValue(jflbTv));
            localBean.setMc(jfmmTv.getText().toString());
            localBean.setMm(getTagValue(jfmmTv));
            localBean.setShsm(shyjTv.getText().toString());
            localBean.setFz(jfzTv.getText().toString());
            localBean.setJfsj(TimeUtils.getNowTimeString());
            localBean.setJfztmc(shjgTv.getText().toString());
            localBean.setJfxmc(jfmmTv.getText().toString());
            localBean.setShbz(shbzTv.getText().toString());
            localBean.setSfbddy(sfbddy);
            Gson gson = new Gson();
            String dyjfList = gson.toJson(mDyjfList);
            localBean.setDyjfList(dyjfList);
            // The image url is written only when photos exist; in the update branch an earlier
            // imageurl column is then left as it was.
            if(photoSelectUtils.photoList!=null&&photoSelectUtils.photoList.size()>0) {
          localBean.setImageurl(getUrl());
            }
            // save() gives localBean the row id that the update branch later passes to
            // DataSupport.update.
            localBean.save();
        }else{
            ContentValues values = new ContentValues();
            values.put("isBak",isBak);
            values.put("dwmc",jfdwTv.getText().toString());
            values.put("dwid",getTagValue(jfdwTv));
            values.put("mm",getTagValue(jfmmTv));
            values.put("mc",jfmmTv.getText().toString());
            values.put("jflbid",getTagValue(jflbTv));
            values.put("jflb",jflbTv.getText().toString());
            values.put("shsm",shyjTv.getText().toString());
            values.put("lxdh",lxdhTv.getText().toString());
            values.put("fz",jfzTv.getText().toString());
            values.put("jfztmc",shjgTv.getText().toString());
            values.put("jfxmc",jfmmTv.getText().toString());
            // guid, zt and shbz are copied from the first saved bean rather than from the form.
            values.put("guid",localBean.getGuid());
            values.put("zt",localBean.getZt());
            values.put("shbz",localBean.getShbz());
            values.put("bz", (bzTv.getText()==null?"":bzTv.getText().toString()));
            values.put("sfbddy", sfbddy);
            Gson gson = new Gson();
            String dyjfList = gson.toJson(mDyjfList);
            values.put("dyjfList", dyjfList);
            if(photoSelectUtils.photoList!=null&&photoSelectUtils.photoList.size()>0) {
                values.put("imageurl", getUrl());
            }
            // Updates only the columns put into values, on the row whose id matches the first
            // saved bean.
            DataSupport.update(ScoreDetailBean.class,values,localBean.getId());
        }

    }
    /**
     * Joins the urls of real photos (type 0) with commas, where a comma follows each url except
     * one at the last list index; for two type-0 photos a and b with nothing after them the result
     * is "a,b".
     */
    private String getUrl(){
        String url="";
        for(int i =0;i<photoSelectUtils.photoList.size();i++){
            if(photoSelectUtils.photoList.get(i).getType()==0){
                if(!(i==photoSelectUtils.photoList.size()-1) ){
            url+=photoSelectUtils.photoList.get(i).getImageurl()+",";
                } else{

            url+=photoSelectUtils.photoList.get(i).getImageurl();

                }
            }
        }
        return  url;
    }
    @Override
    public void onShowDetail(Object data) {

        // A null detail leaves the form exactly as getType set it up.
        if(data == null){
            return;
        }
        ScoreDetailBean detail = (ScoreDetailBean) data;
        // Drops the list's first entry before appending the server photos, then setPhotoBtn
        // decides whether an add slot (type 1) goes back at the end.
        photoSelectUtils.photoList.remove(0);
        photoSelectUtils.photoList.addAll(FileAPhotoUtils.initPhotoList(detail.getFullpath()));
        setPhotoBtn(detail);

        // Message 0 asks the photo helper's handler to redraw the grid from photoList.
        photoSelectUtils.handlerPhoto.sendEmptyMessage(0);

        // Server-side Dyjf entries are turned into the same JSON form that drafts store, so
        // showDetailView can parse either source. Such a record's list is then made read-only by
        // removing tap, swipe and add.
        if(detail.getDyjfs()!=null&&detail.getDyjfs().size()>0){
          Gson gson = new Gson();
            detail.setDyjfList(gson.toJson(detail.getDyjfs()));
            mDyjfListView.setOnItemClickListener(null);
            mDyjfListView.setOnMenuItemClickListener(null);
            mDyjfListView.setMenuCreator(null);
            btnAddDyjf.setVisibility(View.GONE);
        }

        showDetailView(detail);
    }

    /**
     * Appends an add slot only when fewer than 6 entries exist, the status is empty or 审核退回, and
     * the mode is neither detail (4) nor audit (3). For example, a returned report in mode 1 with
     * two photos gets the slot.
     */
    private void setPhotoBtn( ScoreDetailBean detail) {
        int maxPhotos = 6;
        String  shth = "审核退回";
        int detailType = 4;
        int auditType = 3;
        if(
                photoSelectUtils.photoList.size()<maxPhotos &&
                        (StringUtils.isEmpty(detail.getZt())||
                                shth.equals(detail.getZt())) &&
                        type != detailType && type != auditType){
            Photo photo = new Photo();
            photo.setType(1);
            photoSelectUtils.photoList.add(photo);
        }
    }

    /**
     * Text holds the display names and tags hold the ids; checkInfo, commit and saveCg read the
     * tags, so both must be set together.
     */
    private void showDetailView(ScoreDetailBean detail){
        jfdwTv.setText(detail.getDwmc());
        jfdwTv.setTag(detail.getDwid());
        lxdhTv.setText(detail.getLxdh());
        jflbTv.setText(detail.getJflb());
        jflbTv.setTag(detail.getJflbid());
        jfmmTv.setText(detail.getMc());
        jfmmTv.setTag(detail.getMm());
        jfzTv.setText(detail.getFz());
        bzTv.setText(detail.getBz());
        shbzTv.setText(detail.getShbz());
        shyjTv.setText(detail.getShsm());
        shjgTv.setText(detail.getZt());

        // Cleared first, so a reload never doubles the rows; an empty JSON string leaves the list
        // empty.
        mDyjfList.clear();
        String listte = detail.getDyjfList();
        if(StringUtils.isEmpty(listte)==false){
        Gson gson = new Gson();
            List<Dyjf> listDyjf = gson.fromJson(listte, new TypeToken<List<Dyjf>>() {
            }.getType());
        mDyjfList.addAll(listDyjf);
            mDyjfAdapter.notifyDataSetChanged();
        }


        sfbddy = detail.getSfbddy();
        String yes = "1";
        // Only the exact value "1" shows the Dyjf section; null, empty or any other value hides
        // it.
        if(StringUtils.isEmpty(sfbddy)==false&&yes.equals(sfbddy)){
        dyjfRl.setVisibility(View.VISIBLE);
        }else{
            dyjfRl.setVisibility(View.GONE);
        }
        // Runs last so the status-based rules can override the enable and visibility choices made
        // in getType.
        judgeShzt(detail);
    }
    /**
     * 判断审核状态 对于不同状态做不同显示
     */
    private void judgeShzt(ScoreDetailBean data) {
        String cg = "草稿";
        String  wsh = "未审核";
        String  shth = "审核退回";
        String yes = "1";
        // Each branch needs a non-empty status matching one literal; any other status leaves the
        // UI as getType set it. Withdraw (未审核) and resubmit (审核退回) are offered only when isdqdw is
        // "1".
        if(!StringUtils.isEmpty(data.getZt()) && cg.equals(data.getZt())) {
            shjgTv.setEnabled(false);
            shyjTv.setEnabled(false);
        }else if(!StringUtils.isEmpty(data.getZt()) && wsh.equals(data.getZt())) {
            if(!StringUtils.isEmpty(data.getIsdqdw()) && yes.equals(data.getIsdqdw())) {
                btnWithdraw.setVisibility(View.VISIBLE);
            }
        }else if(!StringUtils.isEmpty(data.getZt())&&shth.equals(data.getZt())){
            if(!StringUtils.isEmpty(data.getIsdqdw()) && yes.equals(data.getIsdqdw())) {
                commitBtn.setVisibility(View.VISIBLE);
                photoSelectUtils.isDelete = true;
                imgLl.setLongClickable(true);
                bzTv.setEnabled(true);
            }
        }
    }

    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {
        // A failed or empty result keeps the screen open with the entered data; success refreshes
        // any list listening for LIST_BR and closes the screen.
        if(resultCustom != null && resultCustom.isResult()){
            Utils.showToast(appContext, "处理成功!");
            Intent i=new Intent(DjkhApiClient.LIST_BR);
            sendBroadcast(i);
            finish();
        }
    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dj_jflb_tv://获取积分类别
                selectJflb();
                break;
            case R.id.dj_jfmm_tv://获取积分名目
                String lbmc = jflbTv.getText().toString();
                // Score items are filtered by category, so one must be chosen first.
                if("".equals(lbmc)){
                    Utils.showToast(appContext, "请选择积分类别");
                    return;
                }
                selectJfmm();
                break;

            case R.id.dj_save_btn://积分保存
                // The mode is set before the upload starts because the upload-finish callback
                // reads it to pick saveCg.
                cgOrSubmit="cg";
                if(checkInfo()){
                    // Nothing is sent here directly; saveCg runs only once the image upload
                    // reports success.
                    photoSelectUtils.uploadImage();
                }
                break;
            case R.id.btn_add_dyjf:
            Intent intent = new Intent(this, DyjfAddActivity.class);
            intent.putExtra("djkhitemid",getTagValue(jfmmTv));
            startActivityForResult(intent, REQUEST_ACTIVITY_RESULT_FOR_DYJF_ADD);
            break;
            case R.id.dj_commit_btn:
                cgOrSubmit="submit";
                // Auditing skips image upload and checkInfo; it only needs a chosen audit result,
                // read from the tag.
                if(type==3){//审核
                    if(StringUtils.isEmpty(getTagValue(shjgTv)))
                        Utils.showToast(appContext, "请选择审核结果");
                    else
                        auditZxtbjf();//审核提交
                }else if(checkInfo()){
                    photoSelectUtils.uploadImage();
                }
                break;
            case R.id.dj_delete_btn:
                // delete() and recall() come from the base activity; doDelete and doRecall below
                // build the actual requests.
                delete();
                break;
            case R.id.dj_withdraw_btn:
                recall();
                break;
            case R.id.shjg_tv:
                selectshlb();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the reviewer's opinion text and the selected result id, together with the current Dyjf
     * list when it is non-empty.
     */
    private void auditZxtbjf(){
        String guid = getIntent().getStringExtra("guid");
        Map<String, String> map = new HashMap<String, String>();
        map.put("userid", CommentUtils.getUserid(getApplicationContext()));
        map.put("guid", guid);
         map.put("orgid", "123");
        map.put("shsm", shyjTv.getText().toString());
        map.put("shjg", (String)shjgTv.getTag());
        appendDyjfxitemids(map);
        save("mobileDjkh/default.do?method=auditZxtbjf", map);
    }

    /**
     * No custom listener is passed, so choosing a result only fills shjgTv and its tag and does
     * not reach onClickCustom.
     */
    private void selectshlb() {
        HashMap<String,String> whereMap = new HashMap<String,String>();
        whereMap.put("lb_dm", "jfsh_djkh");
        new DialogSingleSelectByUrl(themeColor,this,shjgTv, "积分审核",
                "mobileDjkh/default.do?method=queryZxtbjfShzt",appContext,userID,whereMap).show();
    }
    //删除草稿
    @Override
    public void doDelete() {
        // The draft is removed on the server by the intent's guid; the reply goes through
        // mPresenter to MyIOperateView.
        super.doDelete();
        Map<String, String> map = new HashMap<String, String>();
        map.put("guid",getIntent().getStringExtra("guid"));
        mPresenter.save("mobileDjkh/default.do?method=delDraft", map);
    }

    @Override
    public void doRecall() {
        // Posts the intent's guid to the draft-state method through mPresenter, with the same
        // reply path as doDelete.
        super.doRecall();
        Map<String, String> map = new HashMap<String, String>();
        map.put("guid",getIntent().getStringExtra("guid"));
        mPresenter.save("mobileDjkh/default.do?method=mobileDraftState", map);
    }

    private boolean checkInfo() {
        // Concatenating with "" turns a null tag into the text "null", so an unset tag and an
        // empty id are both rejected. For example, a null category tag gives "null" and the
        // category toast.
        String jflb = "" + jflbTv.getTag();
        String jfdx = "" + jfmmTv.getTag();

        String nullText = "null";
        if (nullText.equals(jflb) || "".equals(jflb)) {
            Utils.showToast(this, "请选择积分类别");
            return false;
        } else if (nullText.equals(jfdx) || "".equals(jfdx)) {
            Utils.showToast(this, "请选择积分名目");
            return false;
        }
        return true;
    }

    /**
     * Asks for the unit list of the logged-in user through the inherited query path.
     */
    private void selectJfdw() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("userId", CommentUtils.getUserid(appContext));
        query("mobileDjkh/default.do?method=qryDjkhInfoList", param);
    }

    private void selectJflb() {
        HashMap<String,String> whereMap = new HashMap<String,String>();
        whereMap.put("lb_dm", "jflb_djkh");

        whereMap.put("orgid", "123");
        whereMap.put("dzztype", CommentUtils.getDzztype(appContext));
        // Passing this as listener makes the dialog report the pick to onClickCustom with title
        // 积分类别.
        new DialogSingleSelectByUrl(themeColor,this,jflbTv, "积分类别",
                "mobileDjkh/default.do?method=qryDjkhJflbList",appContext,userID,whereMap,this).show();
    }

    private void selectJfmm() {
        HashMap<String,String> whereMap = new HashMap<String,String>();
        whereMap.put("lb_dm", "jfmm_djkh");
        // Items are filtered by the chosen category's id and the user's unit id.
        whereMap.put("jflbguid",(String)jflbTv.getTag());
        whereMap.put("dwid",CommentUtils.getId(appContext));
        new DialogSingleSelectByUrl(themeColor,this,jfmmTv, "积分名目",
                "mobileDjkh/default.do?method=qryDjkhJfmmList",appContext,userID,whereMap,this).show();
    }


    private void getJFDetail(){
        String guid = getIntent().getStringExtra("guid");
        ywlx = getIntent().getStringExtra("ywlx");
        Map<String, String> param = new HashMap<String, String>();
        param.put("userid", CommentUtils.getUserid(appContext));
        param.put("orgid", "123");
        param.put("guid", guid);
        int detailType = 4;
        // Detail mode (4) queries under the unit id given in the intent; other modes use the
        // logged-in user's unit id.
        if(type == detailType) {
            String dwid = getIntent().getStringExtra("dwid");
            param.put("dwid", dwid);
        }else {
            param.put("user_dwid", CommentUtils.getId(appContext));
        }
        param.put("ywlx", ywlx);
        query("mobileDjkh/default.do?method=showDjkhDetail", param);
    }
    @Override
    public void searchData() {
        // The base search runs first, then the detail request for this record.
        super.searchData();
        getJFDetail();
    }
	/**
	 * Draft detail query by the intent's guid; its reply also lands in onShowDetail.
	 */
	private  void searchCgData(){
        String guid = getIntent().getStringExtra("guid");
        Map<String, String> param = new HashMap<String, String>();
        param.put("userid", CommentUtils.getUserid(appContext));
        param.put("orgid", "123");
        param.put("guid", guid);
        query("mobileDjkh/default.do?method=showDraftDetail", param);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the photo helper first so its own camera and gallery requests are
        // handled; Dyjf results are checked after.
        photoSelectUtils.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored, so the Dyjf list changes only when the edit
        // screen returns RESULT_OK with data.
        if(data !=null&&resultCode == RESULT_OK){
            if (requestCode == REQUEST_ACTIVITY_RESULT_FOR_DYJF_ADD) {
                if (data != null) {
                    Dyjf mDyjf = (Dyjf) data.getSerializableExtra("res");
                    mDyjfList.add(mDyjf);
                    mDyjfAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == REQUEST_ACTIVITY_RESULT_FOR_DYJF_UPDATE) {
                if (data != null) {
                    Dyjf mDyjf = (Dyjf) data.getSerializableExtra("res");
                    // Replaces the row that was tapped, keeping its position in the list.
                    mDyjfList.set(mCurrentUpdateDyjf, mDyjf);
                    mDyjfAdapter.notifyDataSetChanged();
                }
            }
        }
        super.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onClickAdd() {
        // The add slot in the photo grid starts a photo capture through the helper.
        photoSelectUtils.takePhoto();
    }

    @Override
    public void onClickCustom(Object o,Object o2,String title) {
        String jfmm = "积分名目";
        String jflb = "积分类别";
        if(jfmm.equals(title)){
            Gb gb =(Gb)o2;
            jfzTv.setText(gb.getJfz());
            jfmmTv.setTag(gb.getJfmmguid());
            jfmmTv.setText((String)o);
            sfbddy = gb.getSfbddy();
            String yes = "1";
            if(StringUtils.isEmpty(sfbddy)==false&&yes.equals(sfbddy)){
                dyjfRl.setVisibility(View.VISIBLE);
            }else{
                dyjfRl.setVisibility(View.GONE);
            }
            shbzTv.setText(gb.getShbz());

        }else if(jflb.equals(title)){
            sfbddy="0";
            jfmmTv.setText("");
            jfmmTv.setTag(null);
            jfzTv.setText("");
            dyjfRl.setVisibility(View.GONE);
        }
        // Runs for every title, so any new selection empties the Dyjf list because its rows belong
        // to the previous choice.
        mDyjfList.clear();
        mDyjfAdapter.notifyDataSetChanged();
    }
    class MyOnPhotoSelectFinishListener1 implements OnImageUploadFinsh {

        @Override
        public void onImageUploadFinsh() {
            String cg = "cg";
            // Any value other than "cg" is treated as a submit.
            if(cg.equals(cgOrSubmit)){
                saveCg();
            }else{
                commit();
            }

        }
        @Override
        public void onImageUploadFailed(String data) {
            Utils.showHanderMessage(context,data);
            // On failure the collected image urls and names are cleared, and nothing is sent to
            // the server.
            photoSelectUtils.clearImgUrlsAndNames();
        }
    }
    private void commit() {
        Map<String, String> map = new HashMap<String, String>();
        // For a new report the guid extra is absent, so "guid" is put with a null value.
        if (getIntent() != null) {
            String guid = getIntent().getStringExtra("guid");
            map.put("guid", guid);
        }

        map.put("ywlx", "zxtbjf");

        map.put("userid", CommentUtils.getUserid(getApplicationContext()));
        map.put("orgid", "123");
        map.put("jfdw", jfdwTv.getText().toString());
        map.put("dwmc", jfdwTv.getText().toString());
        map.put("lxdh", lxdhTv.getText().toString());
        // toString on these tags relies on checkInfo having run before the upload, which ensured
        // both tags are set.
        map.put("jflb", jflbTv.getTag().toString());
        map.put("jfmm", jfmmTv.getTag().toString());
        map.put("bz", bzTv.getText().toString());
        map.put("isbak", isBak);


        // The unit id sent is always the logged-in user's, not the one shown in the form.
        map.put("dwid", CommentUtils.getId(getApplicationContext()));

        map.put("jffz", jfzTv.getText().toString());
        appendDyjfxitemids(map);

        // Paths and names come from the upload that just finished.
        map.put("fjpath", photoSelectUtils.getImageUrl());
        map.put("fjname", photoSelectUtils.getImageNames());
        save("mobileDjkh/default.do?method=mobileJfsb", map);
    }
    /**
     * Sends the same fields as commit but to the draft endpoint, and reads the guid without a null
     * check on the intent.
     */
    private void saveCg() {

        Map<String, String> map = new HashMap<String, String>();
        String guid = getIntent().getStringExtra("guid");

        map.put("guid", guid);
        map.put("ywlx", "zxtbjf");

        map.put("userid", CommentUtils.getUserid(getApplicationContext()));
        map.put("orgid", "123");
        map.put("jfdw", jfdwTv.getText().toString());
        map.put("dwmc", jfdwTv.getText().toString());
        map.put("lxdh", lxdhTv.getText().toString());
        map.put("jflb", jflbTv.getTag().toString());
        map.put("jfmm", jfmmTv.getTag().toString());
        map.put("bz", bzTv.getText().toString());
        map.put("isbak", isBak);

        map.put("dwid", CommentUtils.getId(getApplicationContext()));

        map.put("jffz", jfzTv.getText().toString());
        appendDyjfxitemids(map);

        map.put("fjpath", photoSelectUtils.getImageUrl());
        map.put("fjname", photoSelectUtils.getImageNames());
        save("mobileDjkh/default.do?method=mobileSaveDraft", map);
    }
    /**
     * Only saveSuccess acts: on a true result it shows the server's message, broadcasts LIST_BR
     * and closes. The other callbacks are left empty.
     */
    private class MyIOperateView implements IOperateView {
        @Override
        public void saveSuccess(ResultCustom data) {
            if (data != null && data.isResult()) {
                Utils.showToast(appContext, data.getMessage());
                Intent i=new Intent(DjkhApiClient.LIST_BR);
                sendBroadcast(i);
                finish();
            }
        }


        @Override
        public void deleteSuccess() {

        }
        @Override
        public void doSearch() {

        }
        @Override
        public void showLoading() {

        }
        @Override
        public void hideLoding() {

        }
        @Override
        public void showDetail(Object data) {

        }
        @Override
        public void updateErrorView() {

        }
        @Override
        public void updateSuccessView() {

        }
        @Override
        public void updateNoNetView() {

        }
    }
    /**
     * The key is added only when the list has rows, so an empty list sends no "dyjfxitemids" at
     * all.
     */
    private void appendDyjfxitemids(Map<String, String> map) {
        if(mDyjfList !=null&&mDyjfList.size()>0) {
            Gson gson = new Gson();
            map.put("dyjfxitemids", gson.toJson(mDyjfList));
        }
    }
    public void showScuccessDialog() {
        new DialogAlert(this, new DialogAlertListener() {

            private final int count = 2;

            @Override
            public void onDialogCreate(Dialog dlg, Object param) {

            }

            @Override
            public void onDialogOk(Dialog dlg, Object param) {
                // In draft mode (2) every button sets result code 1 before the list broadcast and
                // finish.
                if (type == 2) {
                    setResult(1);
                }
                Intent i=new Intent(DjkhApiClient.LIST_BR);
                sendBroadcast(i);
                finish();
            }

            @Override
            public void onDialogOk(Dialog dlg, Object param,Object params) {
                if (type == 2) {
                    setResult(1);
                }
                Intent i=new Intent(DjkhApiClient.LIST_BR);
                sendBroadcast(i);
                finish();
            }

            @Override
            public void onDialogCancel(Dialog dlg, Object param) {
                if (type == 2) {
                    setResult(1);
                }
                Intent i=new Intent(DjkhApiClient.LIST_BR);
                sendBroadcast(i);
                finish();
            }
        }, "信息确认", "信息提交成功,请确认图片是否正常,如正常请及时删除草稿,如有问题请联系党建办及时废除并至本地草稿重新上传","确定", "取消")
                .show();
    }
    class RefreshListBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context con, Intent intent) {

            // The position is the photo index to remove; a missing extra means 0, and out-of-range
            // values are ignored.
            int position = intent.getIntExtra("position", 0);
            if (photoSelectUtils.photoList == null
                    || position < 0 || position >= photoSelectUtils.photoList.size()) {
                return;
            }
            // Marks the photo set as changed for the helper.
            photoSelectUtils.isUpdate = "1";
            photoSelectUtils.photoList.remove(position);
            int size = photoSelectUtils.photoList.size();
            // Restores an add slot whenever the list is empty or ends with a real photo. For
            // example, six photos minus one leaves a type-0 photo last, so a type-1 slot is
            // appended; [p0,p1,add] minus p0 already ends with the slot.
            if(size == 0 || photoSelectUtils.photoList.get(size - 1).getType() == 0){
                Photo photo = new Photo();
                photo.setType(1);
                photoSelectUtils.photoList.add(photo);

            }

            // Redraws the grid after the list change.
            photoSelectUtils.handlerPhoto.sendEmptyMessage(0);

        }
    }
}
