/*
 * Manages a list of audio recordings shown in a grid. It records microphone audio to local .m4a
 * files, lets the user play or delete entries, and uploads local recordings over FTP as
 * comma-joined path and name strings. Every feature shares photoList, where type 0 is a recording
 * and a trailing type 1 entry is the add button. Changes to the list are drawn through
 * photoAdapter after a message to handlerPhoto. The constructor registers a broadcast receiver, so
 * unregisterReceiver must be called when the owner is destroyed. The owner must also call
 * setFtppath before uploadImage and pass its activity results to onActivityResult.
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
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.common.common.acp.Acp;
import com.common.common.acp.AcpListener;
import com.common.common.acp.AcpOptions;
import com.common.common.activity.VideoActivity;
import com.common.common.datapicker.DialogAlertListener;
import com.common.common.dialog.DialogAlert;
import com.common.common.fileAphoto.adapter.Sound_Net_LocalAdapter;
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

public class PhotoSelectUtilssound {

    /**
     * Background upload of every type 0 entry; on success it leaves the joined remote paths in
     * imgs and the joined file names in imgnames, then reports the outcome to mOnImageUploadFinsh.
     */
    private class uploadPhoto extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            // Stays false unless at least one type 0 entry is processed, so a list with no
            // recordings reports failure.
            Boolean result = false;

            // 首先清空
            clearImgUrlsAndNames();

            // 图片上传的临时变量
            int size = photoList.size();
            String imgname;
            String urlStr;
            String urltemp = "";

            // One FTP connection is opened for the whole loop rather than one per file.
            if (size > 0) {
                FTPMainUtils.openFTP();
            }
            for (int i = 0; i < size; i++) {
                Photo appItem = photoList.get(i);

                // 类型为0是录音条目，为1是添加按钮，不上传
                if (appItem.getType() == 0) {
                    urltemp = appItem.getImageurl();
                    try {
                        // 文件名字
                        imgname = urltemp.substring(urltemp.lastIndexOf("/") + 1);
                        // 本地文件先上传到ftp，网络文件直接使用已有的相对路径
                        if (!appItem.isIsnet()) {
                            // uploadPicture returns null or an empty string on failure, and a
                            // single failed file ends the whole task with false.
                            urlStr = uploadPicture(urltemp);
                            if (StringUtils.isEmpty(urlStr)) {
                                return false;
                            }
                        } else {
                            // Entries already on the server are not uploaded again; their stored
                            // relative path is reused.
                            urlStr = appItem.getImagexiangduiurl();
                        }
                        result = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return false;
                    }

                    if ("".equals(urlStr)) {// 上传失败
                        return false;
                    }

                    // Joins with commas, for example "p1" then "p2" gives "p1,p2".
                    if ("".equals(imgs)) {
                        imgs += urlStr;
                    } else {
                        imgs += "," + urlStr;
                    }

                    // Names are joined in the same order as imgs, so the i-th name belongs to the
                    // i-th path.
                    if ("".equals(imgnames)) {
                        imgnames += imgname;
                    } else {
                        imgnames += "," + imgname;
                    }
                }
            }
            FTPMainUtils.closeFTP();
            return result;
        }

        @Override
        protected void onPreExecute() {
            // Creates a new spinner in progressDlg, which onPostExecute closes through
            // closeProgress.
            setProgress("正在上传图片......");
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            closeProgress();
            //如果图片上传失败
            if (!result) {
                // A failure both shows a message and calls onImageUploadFailed when a callback is
                // set.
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

    private static final String TAG = "AttachmentAndPhotoSelec";

    protected Activity mActivity = null;
    protected Context mContext = null;
    protected OnImageUploadFinsh mOnImageUploadFinsh = null;

    /**
     * Passed to ImageUtils.initList when album results are turned into entries.
     */
    public int type;
    public static final int CAMERA_REQUEST_CODE = 1001;// 拍照
    public static final int IMAGE_SELECT_CODE = 1003;// 相册

    public int photolayoutid = 0;
    /**
     * Set by takePhoto for each recording and read later by updatePhotoList and by the timeout
     * handler.
     */
    protected String path = "";// 用来存放录音文件路径
    protected String imageUrl = "";
    public String imgs = "";// 拼接返回给服务器的文件路径
    public String imgnames = "";// 拼接返回给服务器的文件名字
    /**
     * updatePhotoList and addActionPhoto compare it against the whole list size, add button
     * included, while checkNum compares it against the count of recordings only.
     */
    public int limitnum = 6;// 限制上传数量，默认6个
    public int videoDuration = 180; //录音时限(秒):默认3分钟
    public boolean isDelete = false;// 判断是否可以删除，true为删除，未删除
    public List<Photo> photoList = new ArrayList<Photo>();
    /**
     * Set to ISUPDATED when album results are added or an entry is removed by the dialog or the
     * broadcast.
     */
    public String isUpdate = ISNOPDATE;// 判断是否更新了 0是没有更新，1是更新了
    public static final String ISUPDATED = "1";
    public static final String ISNOPDATE = "0";
    // 首先定义一个bool值 判断是编辑状态还是查看状态
    public boolean isEdit = true;
    /**
     * Given a fresh random value each time the album is opened from pic.
     */
    public String uuid;// 文件编号

    public MyGridView photoGridView;
    public Sound_Net_LocalAdapter photoAdapter;
    private RefreshListBroadCastReceiver mRefreshListBroadCastReceiver;

    // 定位获取地址
    private String lat;
    private String lng;
    private String alt;
    /**
     * Filled by the reverse geocode listener; a null result leaves the previous value.
     */
    private String formatAddress = "";
    public AMapLocationClient mLocationClient = null;

    // 是否需要检测联网
    private boolean needCheckNet = true;
    // 回调接口
    onClickPhotoAddListener onClickPhotoAddListener;
    /**
     * Can receive messages from any thread and always refreshes on the UI thread; callers send
     * message 0 after each change to photoList.
     */
    public Handler handlerPhoto = new Handler() {
        public void handleMessage(Message msg) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A leading add button means no recordings precede it, so the grid goes back
                    // to three columns; updatePhotoList switches it to one column.
                    if (photoList.get(0).getType() == 1) { // 如果是action
                        photoGridView.setNumColumns(3);
                    }
                    if (photoAdapter != null) {
                        photoAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    };

    private GeocodeSearch geocodeSearch;

    // 录音器
    MediaRecorder mMediaRecorder;
    /**
     * Request code used when asking for the RECORD_AUDIO permission.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1004;

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public int getLimitnum() {
        return limitnum;
    }

    public void setLimitnum(int limitnum) {
        this.limitnum = limitnum;
    }

    /**
     * This constructor sets no add listener, so tapping the add button does nothing.
     */
    public PhotoSelectUtilssound(Activity activityEx, Context context, OnImageUploadFinsh onImageUploadFinsh, MyGridView imgContainerId, boolean isEdit) {
        mActivity = activityEx;
        mContext = context;
        mOnImageUploadFinsh = onImageUploadFinsh;
        this.isEdit = isEdit;
        initPhotoView(imgContainerId);

    }

    public PhotoSelectUtilssound(Activity activityEx, Context context, OnImageUploadFinsh onImageUploadFinsh, MyGridView imgContainerId, boolean isEdit, onClickPhotoAddListener
            onClickPhotoAddListener) {
        mActivity = activityEx;
        mContext = context;
        mOnImageUploadFinsh = onImageUploadFinsh;
        this.isEdit = isEdit;
        this.onClickPhotoAddListener = onClickPhotoAddListener;
        initPhotoView(imgContainerId);
    }

    /**
     * Must be set to a non-empty path before uploading, or uploadPicture shows a message and
     * returns null.
     */
    public void setFtppath(String ftppath) {
        this.ftppath = ftppath;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    /**
     * 方法用于接收跳转后的回调响应， requestCode为调用者传过来的请求码，resultCode为跳转后的返回码
     */
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        System.out.println("PhotoSelectUtils  onActivityResult");
        // Any result code other than RESULT_CANCELED is handled.
        if (resultCode != Activity.RESULT_CANCELED) {// 照片动作执行了
            switch (requestCode) {
                case IMAGE_SELECT_CODE: // 如果是本地选择照片
                    //检测是否超过限制
                    if (checkNum()) {
                        if (data != null) {
                            ArrayList<String> dataList = data.getStringArrayListExtra("dataList");
                            if (dataList == null) return;
                            ArrayList<Photo> appItems = ImageUtils.initList(dataList, type);
                            // 添加成功移除掉最后一个action！
                            photoList.remove(photoList.size() - 1);
                            photoList.addAll(appItems);
                            addActionPhoto();
                            handlerPhoto.sendEmptyMessage(0);// 发送消息更新照片
                            // 更新状态
                            isUpdate = ISUPDATED;
                        }
                    }
                    break;
                case CAMERA_REQUEST_CODE: // 如果是照相
                    // The recording path stored in path is added as a new local entry.
                    updatePhotoList();
                    break;
            }
        }
    }

    /**
     * Adds the file at path as a local recording and redraws the grid in one column.
     */
    private void updatePhotoList() {
        photoGridView.setNumColumns(1);
        imageUrl = path;
        Photo photo = new Photo();
        photo.setIsnet(false);
        photo.setImageurl(imageUrl);
        photo.setType(0); // 标记本地
        // 插入到添加按钮之前
        photoList.add(photoList.size() - 1, photo);
        // When the list goes past the limit, the last element (the add button) is dropped. With
        // limitnum 6, six recordings plus the button make seven elements, so the button goes.
        if (photoList.size() > limitnum) {
            photoList.remove(photoList.size() - 1);
        }
        handlerPhoto.sendEmptyMessage(0);
    }

    /**
     * Does not check for an existing button, so the caller must have removed it first.
     */
    public void addActionPhoto() {
        // 判断是否未达到上限
        if (photoList.size() < limitnum) {
            Photo photo = new Photo();
            photo.setType(1);
            photoList.add(photo);
        }
    }

    /**
     * Counts only type 0 entries. With limitnum 6, five recordings return true and six show the
     * limit message and return false.
     */
    public boolean checkNum() {
        int num = 0;
        // 统计已有的录音条目数
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i).getType() == 0) {
                num++;
            }
        }
        if (num < limitnum) {
            return true;
        } else {
            Utils.showHanderMessage(mContext, "已经超出录音限制数量");
            return false;
        }
    }

    /**
     * 需要在destroy的时候执行这个方法去解注册receiver
     */
    public void unregisterReceiver() {
        // Pairs with the registerReceiver call in initPhotoView.
        mContext.unregisterReceiver(mRefreshListBroadCastReceiver);
    }


    /**
     * 初始化列表控件、删除与点击事件以及逆地理编码
     */
    public void initPhotoView(MyGridView gridView) {
        /**
         * 初始化广播接收器，用于之后的刷新列表
         */
        mRefreshListBroadCastReceiver = new RefreshListBroadCastReceiver();
        // The receiver removes the entry at the int extra "position" whenever an intent with this
        // action arrives.
        mContext.registerReceiver(mRefreshListBroadCastReceiver, new IntentFilter("com.photo.change"));
        photoGridView = gridView;
        photoGridView.setFocusable(false);
        // At construction the list is empty, so it starts with just the add button.
        if (photoList.size() == 0) {
            Photo photo = new Photo();
            photo.setType(1);
            photoList.add(photo);
        }
        photoAdapter = new Sound_Net_LocalAdapter(mContext, photoList);
        photoGridView.setAdapter(photoAdapter);
        // 添加编辑函数
        if (isEdit) {
            photoAdapter.setOnItemDeleteClickListener(new Sound_Net_LocalAdapter.OnItemDeleteClickListener() {
                @Override
                public void OnItemDeleteClick(final Integer position) {

                    // 判断是否为加号，是的话，就不做任何操作
                    String add_btn = "add_btn";
                    if (!add_btn.equals(photoList.get(position))) { // 当数组不等于添加按钮时，才可以修改
                        // Only recordings ask for confirmation and can be removed this way.
                        if (photoList.get(position).getType() == 0) {
                            // 弹出对话框
                            new DialogAlert(mContext, new DialogAlertListener() {
                                @Override
                                public void onDialogCreate(Dialog dlg, Object param) {
                                }

                                @Override
                                public void onDialogOk(Dialog dlg, Object param) {
                                    // 设置成更新
                                    isUpdate = PhotoSelectUtilssound.ISUPDATED;
                                    // 移除点击的条目
                                    photoList.remove((int) position);
                                    // 如果张数小于上限 需要去添加一个add按钮！
                                    if (photoList.size() < limitnum && (photoList.size() == 0 || photoList.get(photoList.size() - 1).getType() != 1)) {
                                        Photo photo = new Photo();
                                        photo.setType(1);
                                        photoList.add(photo);
                                    }
                                    handlerPhoto.sendEmptyMessage(0);// 发送消息更新
                                }

                                @Override
                                public void onDialogOk(Dialog dlg, Object param, Object params) {
                                }

                                @Override
                                public void onDialogCancel(Dialog dlg, Object param) {
                                }
                            }, "提示", "确定删除该录音吗？", "确定", "取消").show();
                        }
                    }
                }
            });
        }

        // GridView点击事件
        photoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // 如果为add按钮则交给回调处理
                if (photoList.get(arg2).getType() == 1) {
                    if (onClickPhotoAddListener != null) {
                        onClickPhotoAddListener.onClickAdd();
                    }
                } else {
                    Intent intent = new Intent(mActivity, VideoActivity.class);
                    intent.putExtra("videoPath", photoList.get(arg2).getImageurl());
                    mActivity.startActivity(intent);
                }
            }
        });
        // The listener only stores the formatted address from a reverse geocode result; forward
        // geocode results are ignored.
        geocodeSearch = new GeocodeSearch(mContext);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                    return;
                }
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                formatAddress = regeocodeAddress.getFormatAddress();
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
    }

    /**
     * 用于删除条目的广播
     */
    class RefreshListBroadCastReceiver extends BroadcastReceiver {

        public RefreshListBroadCastReceiver() {

        }

        @Override
        public void onReceive(Context con, Intent intent) {

            // A missing extra falls back to 0, and any position outside the list is ignored.
            int position = intent.getIntExtra("position", 0);
            if (position < 0 || position >= photoList.size()) {
                return;
            }
            // 更新状态
            isUpdate = ISUPDATED;
            // 移除条目
            photoList.remove(position);
            int size = photoList.size();
            // A button is appended when the list is empty or ends with a recording; nothing is
            // added when a button is already last.
            if (size == 0 || photoList.get(size - 1).getType() == 0) {
                // 最后一个不是action时再添加action
                Photo photo = new Photo();
                photo.setType(1);
                photoList.add(photo);
            }
            // 更新列表
            handlerPhoto.sendEmptyMessage(0);
        }
    }

    /**
     * 申请权限后开始录音
     */
    public void takePhoto() {
        // 在执行前检查是否联网
        if (!CommonUtil.checkNetState(mContext) && isNeedCheckNet()) {
            Toast.makeText(mContext, "请连接网络", Toast.LENGTH_LONG).show();
            return;
        }
        // 数量在上限以内才去录音，不然就提示超过限额了。
        if (checkNum()) {
            Acp.getInstance(mActivity).request(new AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).build(), new AcpListener() {
                @Override
                public void onGranted() {
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        Utils.showHanderMessage(mContext, "sdcard尚未准备好");
                        return;
                    }
                    // A random name keeps recordings from clashing with each other in the shared
                    // folder.
                    String fileName = UUID.randomUUID().toString() + ".m4a";
                    path = ApiClient.DIR_IMAGE_CAMERA + "files/" + fileName;
                    File f = new File(path);
                    // Creates the folder on first use so MediaRecorder can open the output file.
                    if (!f.getParentFile().exists()) {
                        f.getParentFile().mkdirs();
                    }
                    //检查是否有权限
                    if (voicePermission()) {
                        // Recording starts only when RECORD_AUDIO is already granted; otherwise
                        // the permission is requested and the user has to tap again.
                        showStarRecordDialog(path, fileName);
                    } else {
                        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.RECORD_AUDIO},
                                MY_PERMISSIONS_REQUEST_READ_CONTACTS);
                    }
                }

                @Override
                public void onDenied(List<String> permissions) {
                    Utils.showHanderMessage(mContext, permissions.toString() + "权限拒绝");
                }
            });
        }
    }

    /**
     * 检查是否有录音权限
     *
     * @return
     */
    private boolean voicePermission() {
        // Returns true only when RECORD_AUDIO is currently granted to the app.
        int perm = ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO);
        boolean flag = perm == PackageManager.PERMISSION_GRANTED;
        return flag;
    }

    /**
     * Runs on the thread that created this object and dismisses the recording dialog and stops the
     * recording when the time limit is reached.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs when the time limit message arrives; stopRecord also cancels that message when
            // the user stops first.
            starRecordDialog.dismiss();
            stopRecord(path);
        }
    };
    /**
     * Kept so stopRecord can cancel the pending time limit callback.
     */
    private Runnable runnable;

    /**
     * 开始录音Dialog
     */
    DialogAlert starRecordDialog;

    /**
     * Shows a "recording" dialog whose single button stops the recording, then starts the
     * recorder; the dialog appears before recording begins.
     */
    public void showStarRecordDialog(final String filePath,final String fileName) {
        starRecordDialog = new DialogAlert(mContext, new DialogAlertListener() {
            @Override
            public void onDialogCreate(Dialog dlg, Object param) {
            }

            @Override
            public void onDialogOk(Dialog dlg, Object param) {
                stopRecord(filePath);
            }

            @Override
            public void onDialogOk(Dialog dlg, Object param, Object params) {

            }

            @Override
            public void onDialogCancel(Dialog dlg, Object param) {
            }
        }, "提示", "正在录音", "结束", null);
        starRecordDialog.show();
        startRecord(filePath,fileName);
    }

    /**
     * MediaRecorder needs this order: source, format, encoder, output file, prepare, then start.
     * If any step throws, the exception is swallowed and the dialog stays open.
     */
    public void startRecord(String filePath,String fileName) {
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        try {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setOutputFile(filePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            // 到达时限后关闭录音对话框
            handler.postDelayed(runnable = new Runnable() {
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            }, videoDuration * 1000);
        } catch (IllegalStateException e) {

        } catch (IOException e) {

        }
    }

    /**
     * Clears both the pending runnable and any queued message 0, so the time limit cannot call
     * stop a second time.
     */
    public void stopRecord(String filePath) {
        //mediaRecorder的stop()方法，如果你立即stop那么会有可能因为音频没有录入任何数据从而引起RuntimeException
        handler.removeCallbacks(runnable);
        handler.removeMessages(0);
        try {
            // The list entry is added only after stop() succeeds.
            mMediaRecorder.stop();
            mMediaRecorder.release();
            mMediaRecorder = null;
            // The recording appears in the list only after a clean stop.
            updatePhotoList();
        } catch (RuntimeException e) {
            // On failure the recorder is reset and released, and the partial file is deleted, so
            // no entry is added.
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 调用自定义相册
     */
    public void pic() {
        // The album opens only while fewer than limitnum recordings exist.
        if (checkNum()) {// 没有达到上限就去打开相册
            Acp.getInstance(mActivity).request(new AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            uuid = UUID.randomUUID().toString();
                            Intent intent = new Intent(mActivity, SelectPhotoAlbumActivity.class);
                            // Counts the remaining slots, assuming the list ends with the add
                            // button. For example, with limitnum 6 and [r1, r2, add] of size 3, 6
                            // - 3 + 1 = 4.
                            intent.putExtra("limitnum", (limitnum - photoList.size() + 1));
                            mActivity.startActivityForResult(intent, IMAGE_SELECT_CODE);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            Utils.showHanderMessage(mContext, permissions.toString() + "权限拒绝");
                        }
                    });
        }
    }

    /**
     * 上传文件
     */
    public void uploadImage() {
        try {
            // Uploads when there is more than one entry, or a single entry that is not the button.
            // A list holding only [add] skips the task and reports success at once.
            if ((photoList.size() - 1 > 0) || ((photoList.size() == 1) && (photoList.get(0).getType() != 1))) {
                // 启动异步上传
                new uploadPhoto().execute();
            } else {
                if (mOnImageUploadFinsh != null) {
                    mOnImageUploadFinsh.onImageUploadFinsh();
                }
            }
        } catch (Exception e) {// 捕捉异常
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

    // ftp服务器路径
    private String ftppath = "";

    /**
     * 上传文件至ftp
     */
    public String uploadPicture(String filePath) throws IOException {
        // Builds the remote folder as "/" + ftppath + "/" + the date as yyyyMMdd + "/"; the
        // returned path adds the local file name, such as "/rec/<yyyyMMdd>/x.m4a" for ftppath
        // "rec".
        if (!StringUtils.isEmpty(ftppath)) {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");//设置日期格式
            Date da = new Date();
            String date = df.format(da);
            String remotePath = "/" + ftppath + "/" + date + "/";
            String nameString = filePath.substring(filePath.lastIndexOf("/") + 1);
            boolean is = FTPMainUtils.uploadVideoPicture(filePath, remotePath);
            if (is) {
                return remotePath + nameString;
            }
            // A failed transfer returns null, which uploadPhoto treats as failure for the whole
            // upload.
            return null;
        } else {
            Utils.showHanderMessage(mContext, "请初始化ftp上传路径参数");
            return null;
        }
    }

    // 进度框
    public ProgressDialog progressDlg = null;

    /**
     * Same as setProgress(String) but with a fixed message; each call replaces the dialog held in
     * progressDlg.
     */
    public void setProgress() {
        progressDlg = new ProgressDialog(mContext);
        progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDlg.setMessage("正在操作,请等候...");
        progressDlg.setCanceledOnTouchOutside(false);
        progressDlg.setOnCancelListener(listener);
        progressDlg.show();
    }

    public void setProgress(String message) {
        progressDlg = new ProgressDialog(mContext);
        progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDlg.setMessage(message);
        progressDlg.setCanceledOnTouchOutside(false);
        progressDlg.setOnCancelListener(listener);
        progressDlg.show();
    }

    /**
     * Closes only the dialog most recently stored in progressDlg.
     */
    public void closeProgress() {
        if (progressDlg != null) {
            progressDlg.hide();
            progressDlg.dismiss();
        }
    }

    /**
     * Cancelling with the back key only hides the spinner; any upload still running goes on and
     * closeProgress dismisses it later.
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
     * Called at the start of each upload so results from an earlier run are not appended again.
     */
    public void clearImgUrlsAndNames() {
        // 内容清空
        imgs = "";
        imgnames = "";
    }

    public boolean isNeedCheckNet() {
        return needCheckNet;
    }

    public void setNeedCheckNet(boolean needCheckNet) {
        this.needCheckNet = needCheckNet;
    }

}
