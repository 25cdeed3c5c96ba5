/*
 * Manages a grid of video entries for an activity, held in photoList. Each entry is a video (type
 * 0) or the single add item (type 1), which sits at the end. New entries come in through
 * onActivityResult, after either the camera intent started by takePhoto or the album picker
 * started by pic. They leave through a long-press dialog or a "com.photo.change" broadcast, and
 * every change ends by messaging handlerPhoto to refresh the adapter. uploadImage runs a
 * background task that sends local files over FTP, joins the remote paths and names into
 * comma-separated strings, and reports to the OnImageUploadFinsh callback. Construction also
 * registers a receiver, which unregisterReceiver releases, and starts a one-shot location fix.
 */
package com.common.common.fileAphoto;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.common.common.acp.Acp;
import com.common.common.acp.AcpListener;
import com.common.common.acp.AcpOptions;
import com.common.common.activity.VideoActivity;
import com.common.common.adaptive.FileProvider7;
import com.common.common.datapicker.DialogAlertListener;
import com.common.common.dialog.DialogAlert;
import com.common.common.fileAphoto.adapter.Video_Net_LocalAdapter;
import com.common.common.fileAphoto.entity.Photo;
import com.common.common.fileAphoto.utils.ImageUtils;
import com.common.common.ftp.FTPMainUtils;
import com.common.common.http.ApiClient;
import com.common.common.listener.onClickPhotoAddListener;
import com.common.common.photoselect.SelectPhotoAlbumActivity;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.MyGridView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class PhotoSelectUtilsvideo {
    private final static String TAG = "AttachmentAndPhotoSelec";
    /**
     * mActivity starts the camera, picker and player activities and runs adapter refreshes;
     * mContext is used for the receiver, dialogs, messages and location.
     */
    protected Activity mActivity = null;
    protected Context mContext = null;
    protected OnImageUploadFinsh mOnImageUploadFinsh = null;
    public MyGridView photoGridView;
    public Video_Net_LocalAdapter photoAdapter;

    /**
     * The host activity must forward its results to onActivityResult, which acts only on these two
     * request codes.
     */
    public static final int CAMERA_REQUEST_CODE = 1001;//照相机
    public static final int IMAGE_SELECT_CODE = 1003;//图片选择

    public int photolayoutid = 0;//图片布局id

    /**
     * Set by takePhoto to the target .mp4 file and read by updatePhotoList, so a camera result is
     * tied to the most recent takePhoto call.
     */
    protected String path = "";
    protected String imageUrl = "";
    public String uuid;

    /**
     * Comma-separated remote paths and file names, rebuilt from empty on each upload run.
     */
    public String imgs = "", imgnames = "";
    /**
     * Counts only videos; the add item takes one more slot until the limit is reached.
     */
    public int limitnum = 6;//图片限制数量
    /**
     * Passed to the camera intent as MediaStore.EXTRA_DURATION_LIMIT, which is measured in
     * seconds.
     */
    public int videoDuration = 120;//视频时长

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public boolean isDelete = false;

    /**
     * Kept as videos followed by at most one add item, which is present whenever there are fewer
     * than limitnum videos.
     */
    public List<Photo> photoList = new ArrayList<Photo>();


    public int getLimitnum() {
        return limitnum;
    }

    public void setLimitnum(int limitnum) {
        this.limitnum = limitnum;
    }

    private RefreshListBroadCastReceiver mRefreshListBroadCastReceiver;

    /**
     * isUpdate switches to ISUPDATED on any add or removal and is never reset here.
     */
    public final static String ISNOPDATE = "0";//图片不需要上传
    public final static String ISUPDATED = "1";//图片需要上传、已上传


    public String getIsUpdate() {
        return isUpdate;
    }

    private String ftppath = "";
    public String isUpdate = ISNOPDATE;//图片是否更新

    public boolean isEdit = true;

    /**
     * Both constructors store their arguments before initPhotoView runs, because initPhotoView
     * reads isEdit and the listener when it wires up the grid.
     */
    public PhotoSelectUtilsvideo(Activity activityEx, Context context, OnImageUploadFinsh onImageUploadFinsh,
                                 MyGridView imgContainerId, boolean isEdit) {
        mActivity = activityEx;
        mContext = context;
        mOnImageUploadFinsh = onImageUploadFinsh;
        this.isEdit = isEdit;
        initPhotoView(imgContainerId);
    }

    onClickPhotoAddListener onClickPhotoAddListener;

    public PhotoSelectUtilsvideo(Activity activityEx, Context context, OnImageUploadFinsh onImageUploadFinsh,
                                 MyGridView imgContainerId, boolean isEdit, onClickPhotoAddListener onClickPhotoAddListener) {
        mActivity = activityEx;
        mContext = context;
        mOnImageUploadFinsh = onImageUploadFinsh;
        this.isEdit = isEdit;
        this.onClickPhotoAddListener = onClickPhotoAddListener;
        initPhotoView(imgContainerId);
    }

    public void setFtppath(String ftppath) {
        this.ftppath = ftppath;
    }

    /**
     * A cancelled result is ignored. A camera result turns path into a new entry. A picker result
     * replaces the add item with the chosen items and then appends the add item again if there is
     * still room.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("PhotoSelectUtils  onActivityResult");
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    updatePhotoList();
                    break;
                case IMAGE_SELECT_CODE:
                    if (checkNum() && data != null) {
                        ArrayList<String> list = (ArrayList<String>) data
                                .getStringArrayListExtra("dataList");
                        if (list != null) {
                            // The public type field, 0 unless a caller sets it, is passed through
                            // to ImageUtils.initList unchanged.
                            ArrayList<Photo> appItems = ImageUtils.initList(list, type);
                            // checkNum passing means there are fewer than limitnum videos, and the
                            // list then ends with the add item, so this removes the add item and
                            // not a video.
                            photoList.remove(photoList.size() - 1);
                            photoList.addAll(appItems);
                            addActionPhoto();
                            handlerPhoto.sendEmptyMessage(0);
                            isUpdate = ISUPDATED;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 录制完成后更新界面的数据
     */
    private void updatePhotoList() {
        // Inserting at size - 1 puts the new video just before the trailing add item; takePhoto
        // has already checked the count, so the add item is there.
        imageUrl = path;
        Photo photo = new Photo();
        photo.setIsnet(false);
        photo.setImageurl(imageUrl);
        photo.setType(0);
        photoList.add(photoList.size() - 1, photo);
        // Once videos fill limitnum slots the trailing add item is removed so no more can be
        // added. Example with limitnum 6: six videos plus the add item make seven entries, and the
        // add item is dropped.
        if (photoList.size() > limitnum) {
            photoList.remove(photoList.size() - 1);
        }
        handlerPhoto.sendEmptyMessage(0);
    }

    /**
     * 添加添加Item
     **/
    public void addActionPhoto() {
        // For example, with limitnum 6 and 6 videos the size is 6, so no add item is appended.
        if (photoList.size() < limitnum) {
            Photo photo = new Photo();
            photo.setType(1);
            photoList.add(photo);
        }
    }

    /**
     * Messages may arrive from any thread that sends them; runOnUiThread makes sure
     * notifyDataSetChanged runs on the UI thread.
     */
    public Handler handlerPhoto = new Handler() {
        public void handleMessage(Message msg) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (photoAdapter != null) {
                        photoAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    };

    /**
     * For example, with limitnum 6 and 5 videos plus the add item the count is 5, so this returns
     * true; with 6 videos it shows the message and returns false.
     */
    public boolean checkNum() {
        // 只统计已选的视频，不计添加按钮
        int size = 0;
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).getType() == 0) {
                size++;
            }
        }
        if (size < limitnum) {
            return true;
        } else {
            Utils.showHanderMessage(mContext, "已经超出图片限制数量");
            return false;
        }
    }

    /**
     * Releases the receiver registered in initPhotoView; Android throws if a receiver that is not
     * registered is unregistered.
     */
    public void unregisterReceiver() {
        mContext.unregisterReceiver(mRefreshListBroadCastReceiver);
    }

    public void initPhotoView(MyGridView gridView) {
        //图片删除刷新
        mRefreshListBroadCastReceiver = new PhotoSelectUtilsvideo.RefreshListBroadCastReceiver();
        // Other screens delete an entry by broadcasting this action with a "position" extra, which
        // RefreshListBroadCastReceiver handles.
        mContext.registerReceiver(mRefreshListBroadCastReceiver, new IntentFilter("com.photo.change"));

        photoGridView = gridView;
        photoGridView.setFocusable(false);
        //初始化的时候需要添加一个添加图片按钮
        if (photoList.size() == 0) {
            Photo photo = new Photo();
            photo.setType(1);
            photoList.add(photo);
        }
        photoAdapter = new Video_Net_LocalAdapter(mContext, photoList);
        photoGridView.setAdapter(photoAdapter);
        if (isEdit) {
            photoGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
                    String add_btn = "add_btn";
                    // Only video entries open the confirmation; a long press on the add item is
                    // consumed without effect.
                    if (!add_btn.equals(photoList.get(arg2)) && photoList.get(arg2).getType() == 0) {
                        new DialogAlert(mContext, new DialogAlertListener() {
                            @Override
                            public void onDialogCreate(Dialog dlg, Object param) {
                            }

                            @Override
                            public void onDialogOk(Dialog dlg, Object param) {
                                isUpdate = ISUPDATED;
                                // arg2 is the long-pressed index, captured when the dialog opened;
                                // the entry is removed only after the user confirms.
                                photoList.remove(arg2);
                                // After a removal there is room again, so the add item is appended
                                // here unless it is already last.
                                if (photoList.size() < limitnum && (photoList.isEmpty()
                                        || photoList.get(photoList.size() - 1).getType() == 0)) {
                                    Photo photo = new Photo();
                                    photo.setType(1);
                                    photoList.add(photo);
                                }
                                handlerPhoto.sendEmptyMessage(0);
                            }

                            @Override
                            public void onDialogOk(Dialog dlg, Object param, Object params) {

                            }

                            @Override
                            public void onDialogCancel(Dialog dlg, Object param) {

                            }
                        }, "提示", "确定删除该视频吗？", "确定", "取消").show();
                    }
                    return true;
                }
            });
        }
        photoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
                if (photoList.get(arg2).getType() == 1) {
                    // The add item hands control to the listener. The constructor without a
                    // listener leaves it null, and tapping add then does nothing.
                    if (onClickPhotoAddListener != null) {
                        onClickPhotoAddListener.onClickAdd();
                    }
                } else {
                    // Any video entry, local or remote, is played by passing its imageurl to
                    // VideoActivity as "videoPath".
                    Intent intent = new Intent(mActivity, VideoActivity.class);
                    intent.putExtra("videoPath", photoList.get(arg2).getImageurl());
                    mActivity.startActivity(intent);
                }

            }
        });
        // 地址转换
        geocodeSearch = new GeocodeSearch(mContext);
        // Only the reverse-geocode callback does anything: a null result or address is ignored,
        // and anything else replaces formatAddress.
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            /**
             * 逆地理编码回调
             */
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                if (result == null || result.getRegeocodeAddress() == null) {
                    return;
                }
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                formatAddress = regeocodeAddress.getFormatAddress();
            }

            /**
             * 地理编码查询回调
             */
            public void onGeocodeSearched(GeocodeResult result, int rCode) {

            }
        });
        // Starting location here means every instance requests a fix as soon as its grid is set
        // up.
        getTianditugps();
    }

    private String formatAddress = "";

    /**
     * Filled by the location callback as decimal strings, and null until the first fix arrives.
     */
    private String lat, lng;
    private String alt;
    public AMapLocationClient mLocationClient = null;//声明AMapLocationClient类对象
    private GeocodeSearch geocodeSearch;

    /**
     * 开始定位
     */
    public void getTianditugps() {
        //初始化定位
        mLocationClient = new AMapLocationClient(mContext);
        //初始化定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置是否开启定位缓存机制
        option.setLocationCacheEnable(true);

        /**
         * 获取一次定位结果：
         * true表示单次定位
         */
        option.setOnceLocation(true);

        //设置是否返回地址信息
        option.setNeedAddress(true);

        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                lng = aMapLocation.getLongitude() + "";
                lat = aMapLocation.getLatitude() + "";
                alt = aMapLocation.getAltitude() + "";
                //开始组装地址
                LatLonPoint latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // Searches within 200 m of the fix, using the AMap coordinate system.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
                Log.i("PersonClockActivtiy", "获取定位:" + lat + ","
                        + lng);
            }
        });
        //启动定位
        mLocationClient.stopLocation();
        mLocationClient.startLocation();
    }

    public int type;

    /**
     * When true, takePhoto refuses to start without a network connection; when false, the network
     * check is skipped.
     */
    private boolean needCheckNet = true;

    public boolean isNeedCheckNet() {
        return needCheckNet;
    }

    public void setNeedCheckNet(boolean needCheckNet) {
        this.needCheckNet = needCheckNet;
    }

    //录制视频
    public void takePhoto() {
        // The network check comes before the count check, so with no network and needCheckNet set
        // the user sees only the network message.
        if (!CommonUtil.checkNetState(mContext)) {
            if (isNeedCheckNet()) {
                Toast.makeText(mContext, "请连接网络", Toast.LENGTH_LONG).show();
                return;
            }
        }
        if (checkNum()) {
            Acp.getInstance(mActivity).request(new AcpOptions.Builder()
                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .build(), new AcpListener() {
                @Override
                public void onGranted() {

                    String sdStatus = Environment.getExternalStorageState();
                    if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                        Utils.showHanderMessage(mContext, "sdcard尚未准备好");
                        return;
                    }
                    // A random UUID file name keeps each recording separate; the parent folders
                    // are created before the camera app writes there.
                    path = ApiClient.DIR_IMAGE_CAMERA + "files/"
                            + UUID.randomUUID().toString() + ".mp4";
                    File f = new File(path);
                    if (!f.getParentFile().exists()) {
                        f.getParentFile().mkdirs();
                    }
                    int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                    Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
                    Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);

                    // The camera app writes to this URI, while path keeps the plain file path that
                    // updatePhotoList later stores.
                    Uri fileUri = FileProvider7.getUriForFile(mContext, f);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, videoDuration);
                    mActivity.startActivityForResult(intent, CAMERA_REQUEST_CODE);
                }

                @Override
                public void onDenied(List<String> permissions) {
                    Utils.showHanderMessage(mContext, permissions.toString() + "权限拒绝");
                }
            });
        }
    }


    //多图选取
    public void pic() {
        if (checkNum()) {
            Acp.getInstance(mActivity).request(new AcpOptions.Builder()
                    .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .build(), new AcpListener() {
                @Override
                public void onGranted() {
                    uuid = UUID.randomUUID().toString();
                    Intent intent = new Intent(mActivity,
                            SelectPhotoAlbumActivity.class);
                    // Free slots equal limitnum minus the current entries plus one for the add
                    // item; for example, 2 videos plus the add item with limitnum 6 gives 6 - 3 +
                    // 1 = 4.
                    intent.putExtra("limitnum", limitnum - photoList.size() + 1);
                    mActivity.startActivityForResult(intent, IMAGE_SELECT_CODE);
                }

                @Override
                public void onDenied(List<String> permissions) {
                    Utils.showHanderMessage(mContext, permissions.toString() + "权限拒绝");
                }
            });
        }
    }

    //开始上传，外部调用
    public void uploadImage() {
        try {
            // The task starts when there is more than one entry, or a single entry that is a
            // video. An empty list, or one holding only the add item, reports completion at once
            // without uploading.
            if ((photoList.size() - 1 > 0) || (photoList.size() == 1 && photoList.get(0).getType() != 1)) {
                new uploadPhoto().execute();
            } else {
                if (mOnImageUploadFinsh != null) {
                    mOnImageUploadFinsh.onImageUploadFinsh();
                }
            }
        } catch (Exception e) {
            Utils.showToast(mContext, "图片上传失败");
            e.printStackTrace();
        }
    }

    public String getImageUrl() {
        return imgs;
    }

    public String getImageNames() {
        return imgnames;
    }

    /**
     * Runs the uploads off the UI thread. A progress dialog shows before the run and is closed
     * after it, and the Boolean result picks between the failure and success callbacks.
     */
    private class uploadPhoto extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            // Stays false when no video entries are handled, and any failed entry returns false at
            // once, so the strings may be left partly built.
            Boolean result = false;
            clearImgUrlsAndNames();
            int size = photoList.size();
            if (size > 0) {
                //开启ftp
                FTPMainUtils.openFTP();
            }
            for (int i = 0; i < size; i++) {
                Photo appItem = photoList.get(i);
                if (appItem.getType() == 0) {
                    String urltemp = appItem.getImageurl();
                    String urlStr, imgname;
                    try {
                        // The name is the text after the last slash; for example,
                        // ".../files/abc.mp4" gives "abc.mp4".
                        imgname = urltemp.substring(urltemp.lastIndexOf("/") + 1);

                        // Local recordings are uploaded, while remote entries reuse their stored
                        // relative URL without sending anything.
                        if (!appItem.isIsnet()) {
                            urlStr = uploadPicture(urltemp);
                            if (StringUtils.isEmpty(urlStr)) {
                                return false;
                            }
                        } else {
                            urlStr = appItem.getImagexiangduiurl();
                        }


                        result = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return false;
                    }


                    if (("").equals(urlStr)) {
                        return false;
                    }
                    // The first value is stored alone and later ones get a leading comma, so two
                    // videos a and b give "a,b".
                    if (("").equals(imgs)) {
                        imgs = imgs + urlStr;
                    } else {
                        imgs = imgs + "," + urlStr;
                    }
                    if (("").equals(imgnames)) {
                        imgnames = imgnames + imgname;
                    } else {
                        imgnames = imgnames + "," + imgname;
                    }
                }
            }
            //关闭ftp
            FTPMainUtils.closeFTP();
            return result;
        }

        @Override
        protected void onPreExecute() {
            setProgress("正在上传图片......");
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The dialog is closed before the callbacks run, so a callback can open its own
            // dialog.
            closeProgress();
            if (!result) {
                Utils.showHanderMessage(mContext, "图片上传失败");
                if (mOnImageUploadFinsh != null) {
                    mOnImageUploadFinsh.onImageUploadFailed("图片上传失败");
                }
            } else {
                if (mOnImageUploadFinsh != null) {
                    mOnImageUploadFinsh.onImageUploadFinsh();
                }
            }
            super.onPostExecute(result);
        }
    }

    public String uploadPicture(String filePath) throws IOException {
        // Without an ftppath the upload is refused and null is returned, which doInBackground
        // treats as a failure.
        if (!StringUtils.isEmpty(ftppath)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Date da = new Date();
            String date = sdf.format(da);
            // Files go into a folder per upload day; for example, ftppath "video" and file
            // ".../abc.mp4" give "/video/" plus the yyyyMMdd date plus "/abc.mp4".
            String remotePath = "/" + ftppath + "/" + date + "/";
            String nameString = filePath.substring(filePath.lastIndexOf("/") + 1);
            boolean is = FTPMainUtils.uploadVideoPicture(filePath, remotePath);
            if (is) {
                return remotePath + nameString;
            } else {

                return null;
            }
        } else {
            Utils.showHanderMessage(mContext, "请初始化ftp上传路径参数");
            return null;
        }


    }

    public ProgressDialog progressDlg = null;
    /**
     * Cancelling only hides the dialog; closeProgress later hides and dismisses it.
     */
    public DialogInterface.OnCancelListener listener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            if (progressDlg != null && progressDlg.isShowing()) {
                progressDlg.hide();
            }
        }
    };

    /**
     * Each call builds a new dialog and replaces progressDlg, so closeProgress acts only on the
     * last one shown.
     */
    public void setProgress() {
        progressDlg = new ProgressDialog(mContext);
        progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER); //将进度条设置为圆形样式
        progressDlg.setMessage("正在操作,请等候...");
        progressDlg.setCanceledOnTouchOutside(false); //设置不可以点击消失
        progressDlg.setOnCancelListener(listener);
        progressDlg.show();
    }

    public void setProgress(String message) {
        progressDlg = new ProgressDialog(mContext);
        progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER); //将进度条设置为圆形样式
        progressDlg.setMessage(message);
        progressDlg.setCanceledOnTouchOutside(false); //设置不可以点击消失
        progressDlg.setOnCancelListener(listener);
        progressDlg.show();
    }

    public void closeProgress() {
        if (progressDlg != null) {
            progressDlg.hide();
            progressDlg.dismiss();
        }
    }

    /**
     * Called at the start of every upload run, so getImageUrl and getImageNames reflect only the
     * latest run.
     */
    public void clearImgUrlsAndNames() {
        imgs = "";
        imgnames = "";
    }

    class RefreshListBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context con, Intent intent) {
            // A missing "position" extra defaults to 0, and positions outside the list are
            // ignored.
            int position = intent.getIntExtra("position", 0);
            if (position < 0 || position >= photoList.size()) {
                return;
            }
            isUpdate = ISUPDATED;
            photoList.remove(position);
            int size = photoList.size();
            // The add item is restored only when the list is empty or ends with a video; for
            // example, removing index 0 from a video, a video and the add item leaves one video
            // and the add item, with nothing appended.
            if (size == 0 || photoList.get(size - 1).getType() == 0) {
                Photo photo = new Photo();
                photo.setType(1);
                photoList.add(photo);
            }
            handlerPhoto.sendEmptyMessage(0);
        }

    }

}
