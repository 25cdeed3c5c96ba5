/*
 * Manages a grid of photo attachments for an activity: the user adds pictures from the camera or a
 * gallery picker, removes them by long press, and the collected images are later uploaded over FTP
 * in a background task. The shared photoList holds photo entries of type 0, normally followed by
 * one type 1 entry that the grid shows as the add button, and each edit to it is followed by a
 * message to handlerPhoto so the adapter redraws. Setting up the grid also starts a one-shot
 * location request whose coordinates and reverse-geocoded address are kept in fields and later
 * stamped onto camera photos. Camera and picker results arrive through onActivityResult, which the
 * host activity must forward; uploadImage then fills imgs and imgnames with comma-joined remote
 * paths and file names before calling the OnImageUploadFinsh listener.
 */
package com.common.common.fileAphoto;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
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
import com.common.common.adaptive.FileProvider7;
import com.common.common.datapicker.DialogAlertListener;
import com.common.common.dialog.DialogAlert;
import com.common.common.fileAphoto.adapter.Photo_Net_LocalAdapter;
import com.common.common.fileAphoto.entity.Photo;
import com.common.common.fileAphoto.utils.ImageUtils;
import com.common.common.ftp.FTPMainUtils;
import com.common.common.http.ApiClient;
import com.common.common.listener.onClickPhotoAddListener;
import com.common.common.photoselect.SelectPhotoAlbumActivity;
import com.common.common.potodetail.PhotoDetailActivity;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.MyGridView;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class PhotoSelectUtils {
    //选择图片
    public static final int IMAGE_SELECT_CODE = 3;
    //拍照
    public static final int CAMERA_REQUEST_CODE = 1;
    private static final String TAG = "AttachmentAndPhotoSelec";
    /**
     * String flags stored in isUpdate; getIsUpdate hands back one of these two values rather than
     * a boolean.
     */
    public static final String ISUPDATED = "1";
    public static final String ISNOPDATE = "0";

    protected Activity mActivity = null;
    protected Context mContext = null;
    /**
     * Receives the outcome of uploadImage: onImageUploadFinsh on success or when there is nothing
     * to upload, onImageUploadFailed when the task reports failure; when null no callback is made.
     */
    protected OnImageUploadFinsh mOnImageUploadFinsh = null;

    public int photolayoutid = 0; //附属容器
    /**
     * Target file of the current camera capture; takePhoto sets it before launching the camera and
     * updatePhotoList reads it when the result returns, so a second capture started before the
     * first result arrives replaces it.
     */
    protected String path = "";
    // 图片路径
    protected String imageUrl = "";
    /**
     * Rebuilt on every upload: clearImgUrlsAndNames empties it and doInBackground appends each
     * remote path, separated by commas, in photoList order.
     */
    public String imgs = "";//服务器路径
    public String imgnames = "";//用于显示的图片名称

    /**
     * Counts only type 0 entries, not the add entry; checkNum, the gallery trimming and
     * updatePhotoList all compare against it.
     */
    public int limitnum = 6;//照片限制总数
    public MyGridView photoGridView;
    public Photo_Net_LocalAdapter photoAdapter;
    public boolean isDelete = false;
    public String uuid;
    /**
     * Passed unchanged to ImageUtils.initList when gallery selections are turned into Photo
     * entries.
     */
    public int type;
    /**
     * Ordering kept by the edits in this class: photo entries first, then at most one trailing
     * type 1 add entry; several methods remove or insert at the end on that assumption.
     */
    public List<Photo> photoList = new ArrayList<Photo>();

    public String isUpdate = ISNOPDATE;//判断图片是否修改过

    /**
     * Read only during initPhotoView: when false no long-click listener is installed, so photos
     * cannot be removed from the grid.
     */
    public boolean isEdit = true;

    /**
     * Filled by the location callback as text; they stay null until the first fix arrives.
     */
    private String lng;//经度
    private String lat;//纬度
    private String alt;//高度

    private GeocodeSearch geocodeSearch;
    /**
     * Written by the reverse-geocode listener and passed to ImageUtils.getSmallPicture with each
     * camera photo; stays empty until an address comes back.
     */
    private String formatAddress = "";

    public AMapLocationClient mLocationClient = null;

    /**
     * When true, a camera flow without network stops with a toast; when false, capture goes ahead
     * and the photo gets a placeholder date instead of network time.
     */
    private boolean needCheckNet = true;//是否需要网络的开关


    /**
     * Runs initPhotoView immediately, so constructing the object also binds the grid adapter and
     * starts a location request. No add listener is set here, so tapping the add entry only
     * performs the location check.
     */
    public PhotoSelectUtils(Activity activityEx, Context context, OnImageUploadFinsh mOnImageUploadFinsh, MyGridView containerIdEx, boolean isEdit) {
        this.mActivity = activityEx;
        this.mContext = context;
        this.mOnImageUploadFinsh = mOnImageUploadFinsh;
        this.isEdit = isEdit;
        initPhotoView(containerIdEx);
    }


    /**
     * Sets the add listener before initPhotoView, so the click handler installed there finds it
     * already present.
     */
    public PhotoSelectUtils(Activity activityEx, Context context, OnImageUploadFinsh mOnImageUploadFinsh, MyGridView containerIdEx, boolean isEdit, onClickPhotoAddListener onClickPhotoAddListener) {
        this.mActivity = activityEx;
        this.mContext = context;
        this.mOnImageUploadFinsh = mOnImageUploadFinsh;
        this.isEdit = isEdit;
        this.onClickPhotoAddListener = onClickPhotoAddListener;
        initPhotoView(containerIdEx);
    }

    public int getLimitnum() {
        return limitnum;
    }

    public void setLimitnum(int limitnum) {
        this.limitnum = limitnum;
    }

    //传入上传路径
    public void setFtppath(String ftppath) {
        // Remote directory under which uploadPicture places files; uploads report an error while
        // it is empty.
        this.ftppath = ftppath;
    }

    //获取是照片是否有修改
    public String getIsUpdate() {
        return isUpdate;
    }

    /**
     * Must be forwarded from the host activity. A resultCode of 0, the value of
     * Activity.RESULT_CANCELED, leaves everything unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("PhotoSelectUtils  onActivityResult");
        if (resultCode == 0) {

        } else {
            switch (requestCode) {
                // Picker result: entries beyond the free slots are dropped from the end. With
                // limitnum 6, four photos present and three picked, limitnum minus count is 2, so
                // the third pick is removed and the remaining two are inserted at index 4, just
                // before the trailing add entry.
                case IMAGE_SELECT_CODE:
                    if (checkNum()) {
                        if (data != null) {
                            ArrayList<String> mSelectPath = data.getStringArrayListExtra("dataList");
                            if (mSelectPath != null) {
                                ArrayList<Photo> list = ImageUtils.initList(mSelectPath, type);
                                int count = 0;
                                for (Photo p : photoList) {
                                    if (p.getType() == 0) count++;
                                }
                                while (list.size() > limitnum - count) list.remove(list.size() - 1);
                                // Insertion point is the end of the list, moved back by one when
                                // the last entry is the add entry so that entry stays last.
                                int at = photoList.size();
                                if (at > 0 && photoList.get(at - 1).getType() == 1) at--;
                                photoList.addAll(at, list);
                                handlerPhoto.sendEmptyMessage(0);
                                isUpdate = ISUPDATED;
                            }
                        }
                    }
                    break;
                // Camera result: the camera app has already written the image to path; what
                // remains is choosing a date for the watermark and inserting the entry.
                case CAMERA_REQUEST_CODE:
                    // Offline branch: needCheckNet decides between refusing with a toast and
                    // stamping the placeholder date; either way the method returns before the
                    // count check below.
                    if (!CommonUtil.checkNetState(mContext)) {
                        if (needCheckNet) {
                            Toast.makeText(mContext, "请连接网络", 1).show();
                        } else {
                            //照片没有拍网络时间标签
                            isUpdate = ISUPDATED;
                            //本地图片
                            String dataStr = "0000-00-00";
                            updatePhotoList(dataStr);
                            handlerPhoto.sendEmptyMessage(0);
                        }
                        return;
                    }
                    if (checkNum()) {
                        //本地图片
                        isUpdate = ISUPDATED;
                        // Network time is fetched on a worker thread and handed to mHandler, which
                        // updates the list on the thread that owns that handler; an empty answer
                        // is replaced by the placeholder date.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String dataStr = ImageUtils.getNetTime();
                                if (StringUtils.isEmpty(dataStr)) dataStr = "0000-00-00";
                                Message message = new Message(); //创建一个Message对象
                                Bundle bundle = new Bundle(); //创建一个Bundle对象，用于传参数
                                bundle.putString("time", dataStr); //设置参数
                                message.setData(bundle);//设置参数到对象中
                                mHandler.sendMessage(message);//handler对象调用sendMessage将信息发送出去
                            }
                        }).start();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //更新list
    private void updatePhotoList(String date) {
        // Watermark text: the date, a line break, then longitude and latitude. For date D, lng
        // 116.4 and lat 39.9 it reads D, newline, E:116.4  N:39.9; before any fix both values
        // print as null.
        String w = date + "\nE:" + lng + "  N:" + lat;
        // Processes the file at path before the entry is added, so the grid shows the processed
        // file; the address is the last reverse-geocode answer.
        ImageUtils.getSmallPicture(mContext, path, w, formatAddress);//格式化图片
        imageUrl = path;
        // Drops the last entry on the assumption that it is the add entry, then appends the new
        // photo and re-adds the add entry only while the list is below limitnum. With limitnum 6
        // and five photos plus add, the result is six photos and no add entry.
        photoList.remove(photoList.size() - 1);
        Photo temp = new Photo();
        temp.setIsnet(false);
        temp.setImageurl(imageUrl);
        temp.setType(0);
        photoList.add(temp);

        //少于限制数量 加加号按钮
        if (photoList.size() < limitnum) {
            temp = new Photo();
            temp.setType(1);
            photoList.add(temp);
        }
    }

    /**
     * The default constructor binds to the looper of the thread that creates this object, so
     * updatePhotoList runs there rather than on the network-time thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String ret = bundle.getString("time");
            // An empty time value is ignored and leaves the list unchanged.
            if ("".equals(ret)) {
            } else {
                updatePhotoList(ret);
                handlerPhoto.sendEmptyMessage(0);
            }
        }
    };

    //获取移动运营商信息
    public static String getMobileType(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager.getSimOperator();
        // Maps the SIM operator code to one of three carrier names by exact match on the listed
        // codes; an empty code or any code not listed yields an empty string.
        if (operator.length() > 0) {
            if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")
                    || operator.equals("46020")) {
                return "中国移动";
            } else if (operator.equals("46001") || operator.equals("46006")) {
                return "中国联通";
            } else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
                return "中国电信";
            }
        }
        return "";
    }

    //检测上传图片数量
    public boolean checkNum() {
        // Counts type 0 entries only. Returns true while a slot is free; otherwise shows a message
        // and returns false, and callers then stop.
        int size = 0;
        for (int a = 0; a < photoList.size(); a++) {
            if (photoList.get(a).getType() == 0) {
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

    /*初始化照片一栏*/
    public void initPhotoView(MyGridView containerId) {
        // The add entry is created only when photoList is empty, so a list that already holds
        // entries keeps whatever add entry it has.
        photoGridView = containerId;
        photoGridView.setFocusable(false);
        //添加加号按钮
        if (photoList.size() == 0) {
            Photo temp = new Photo();
            temp.setType(1);
            photoList.add(temp);
        }
        // The adapter is given the same list object, which is why later edits to photoList only
        // need notifyDataSetChanged.
        photoAdapter = new Photo_Net_LocalAdapter(mContext, photoList);
        photoGridView.setAdapter(photoAdapter);
        if (isEdit)
            photoGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
                                               final int arg2, long arg3) {
                    if (!"add_btn".equals(photoList.get(arg2))) {
                        // Only photo entries can be removed; long-pressing the add entry does
                        // nothing but still consumes the press.
                        if (photoList.get(arg2).getType() == 0) {
                            new DialogAlert(mContext, new DialogAlertListener() {

                                @Override
                                public void onDialogCreate(Dialog dlg, Object param) {

                                }

                                @Override
                                public void onDialogOk(Dialog dlg, Object param, Object params) {

                                }

                                @Override
                                public void onDialogOk(Dialog dlg, Object param) {
                                    // Index arg2 is captured when the dialog opens and used for
                                    // removal after confirmation.
                                    isUpdate = ISUPDATED;
                                    photoList.remove(arg2);
                                    // If the list no longer ends with the add button (it was full),
                                    // the button is restored. Otherwise it is still present.
                                    if (photoList.isEmpty() || photoList.get(photoList.size() - 1).getType() != 1) {
                                        Photo temp = new Photo();
                                        temp.setType(1);
                                        photoList.add(temp);
                                    }
                                    handlerPhoto.sendEmptyMessage(0);
                                }

                                @Override
                                public void onDialogCancel(Dialog dlg, Object param) {

                                }
                            }, "提示", "确定删除该张图片吗？", "确定", "取消").show();
                        }
                    }
                    // Returning true consumes the long press so the item click handler does not
                    // fire as well.
                    return true;
                }
            });
        photoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // Tapping the add entry first requires location services, since camera photos are
                // stamped with the location; with them off the user gets a settings prompt
                // instead.
                if (photoList.get(arg2).getType() == 1) {
                    //需先开启定位服务
                    if (!isLocationEnabled()){
                        showDialogToLocation();
                        return;
                    }
                    if (onClickPhotoAddListener != null)
                        onClickPhotoAddListener.onClickAdd();
                } else {
                    // Tapping a photo opens the detail screen with the whole list, the tapped
                    // index and the isDelete flag; its result returns to the host activity under
                    // request code 10001.
                    Intent intent = new Intent(mActivity, PhotoDetailActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("photos", (Serializable) photoList);
                    b.putInt("position", arg2);
                    intent.putExtra("isDelete", isDelete);
                    intent.putExtras(b);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivityForResult(intent, 10001);
                }
            }
        });

        //初始化逆地理编码
        geocodeSearch = new GeocodeSearch(mContext);
        // The listener is registered before getTianditugps runs, because the location callback
        // immediately starts a reverse-geocode query on geocodeSearch.
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                // The address is overwritten on every answer that carries one and is read later
                // when a camera photo is watermarked.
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
        getTianditugps();
    }

    /**
     * 弹出提示
     */
    public void showDialogToLocation() {
        // Confirming opens the system location settings; cancelling only closes the dialog.
        new DialogAlert(mContext, new DialogAlertListener() {
            @Override
            public void onDialogCreate(Dialog dlg, Object param) {
            }

            @Override
            public void onDialogOk(Dialog dlg, Object param, Object params) {
            }

            @Override
            public void onDialogOk(Dialog dlg, Object param) {
                Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mActivity.startActivity(locationIntent);
            }

            @Override
            public void onDialogCancel(Dialog dlg, Object param) {
            }
        }, "提示", "请先开启定位服务！", "去开启", "退出").
                show();
    }

    public boolean isLocationEnabled() {
        // From API 19 the location mode setting decides, and a missing setting counts as disabled.
        // Older versions treat any non-empty list of allowed providers as enabled.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                int locationMode = Settings.Secure.getInt(mActivity.getContentResolver(), Settings.Secure.LOCATION_MODE);
                if( locationMode== Settings.Secure.LOCATION_MODE_OFF) {
                    return false;
                } else {
                    return true;
                }
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !StringUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Requests a single fix with caching allowed; each call creates a new client and replaces
     * mLocationClient.
     */
    public void getTianditugps() {
        //初始化定位
        mLocationClient = new AMapLocationClient(mContext);
        //声明mLocationOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //启用定位缓存
        mLocationOption.setLocationCacheEnable(true);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位回调
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                //获取经纬度
                lng = "" + aMapLocation.getLongitude();
                // Coordinates are kept as strings because they are only used in the watermark
                // text.
                lat = "" + aMapLocation.getLatitude();
                alt = "" + aMapLocation.getAltitude();

                //异步逆地理编码获取地址，结果在监听中返回
                LatLonPoint latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // Asks for the address within 200 metres of the fix, in the location SDK's own
                // coordinate system; the answer arrives in onRegeocodeSearched.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);
                Log.i("PersonClockActivtiy", "获取定位:" + lat + "," + lng);
            }
        });

        //开始定位
        mLocationClient.stopLocation();
        // Stopping first ends any request still running on this client before a new one starts.
        mLocationClient.startLocation();
    }

    /**
     * Called when the add entry is tapped and location is on; when null the tap has no further
     * effect.
     */
    onClickPhotoAddListener onClickPhotoAddListener;

    /**
     * 拍照
     */
    public void takePhoto() {
        // Same network rule as the camera result: offline with needCheckNet set stops here,
        // otherwise capture continues.
        if (!CommonUtil.checkNetState(mContext)) {
            if (isNeedCheckNet()) {
                Toast.makeText(mContext, "请连接网络", 1).show();
                return;
            }
        }
        if (checkNum()) {
            // Storage and camera permissions are requested together; the camera opens only once
            // they are granted, and a denial shows the refused permission list.
            Acp.getInstance(mActivity).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            if (Environment.getExternalStorageState().equals(
                                    Environment.MEDIA_MOUNTED)) {
                                // 保存的图片地址
                                path = ApiClient.DIR_IMAGE_CAMERA + "files/" + UUID.randomUUID().toString() + ".jpg";
                                // The file name is a random UUID so each capture gets its own
                                // file; the parent directory is created if missing.
                                File f = new File(path);
                                if (!f.getParentFile().exists()) {
                                    f.getParentFile().mkdirs();
                                }
                                int currentapiVersion = Build.VERSION.SDK_INT;
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                android.util.Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);

                                // The file is shared through FileProvider7 so the camera app can
                                // write to it; with EXTRA_OUTPUT set the camera saves the full
                                // image there and the result comes back as CAMERA_REQUEST_CODE.
                                Uri uri = FileProvider7.getUriForFile(mContext, f);
                                intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, uri);
                                mActivity.startActivityForResult(intent,
                                        CAMERA_REQUEST_CODE);

                            } else {
                                Utils.showHanderMessage(mContext, "sdcard尚未准备好");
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
     * 本地图片
     */
    public void pic() {
        if (checkNum()) {
            Acp.getInstance(mActivity).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            uuid = UUID.randomUUID().toString();
                            // The picker receives limitnum as its upper bound; onActivityResult
                            // trims further to the free slots.
                            Intent intent = new Intent(mActivity, SelectPhotoAlbumActivity.class);
                            intent.putExtra("limitnum", limitnum);
                            // The result is routed back through onActivityResult.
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
     * 上传图片准备
     */
    public void uploadImage() {
        try {
            // Starts the task only when the list has more than one entry, treating a single entry
            // as the add entry; otherwise success is reported straight away without a dialog.
            if (photoList.size() - 1 > 0) {
                new uploadPhoto().execute();
            } else {
                if (mOnImageUploadFinsh != null)
                    mOnImageUploadFinsh.onImageUploadFinsh();
            }
        } catch (Exception e) {
            Utils.showToast(mContext, "图片上传失败");
            e.printStackTrace();
        }
    }

    /**
     * 上传图片
     */
    private class uploadPhoto extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            // Stays false unless at least one photo entry is processed, so a list holding only the
            // add entry counts as failure in onPostExecute.
            boolean sign = false;
            // Results of an earlier upload are cleared so repeated calls do not append twice.
            clearImgUrlsAndNames();
            int listSize = photoList.size();
            if ((listSize) > 0) {
                // One FTP session serves the whole batch and is closed after the loop.
                FTPMainUtils.openFTP();//最开始的时候就先打开ftp
            }
            for (int i = 0; i < listSize; i++) {
                Photo photo = photoList.get(i);

                // Local photos are uploaded; photos that came from the server keep their existing
                // relative path. Any failed upload ends the task with false at once.
                if (photo.getType() == 0) {
                    String urlStr = "";
                    String imgname = "";
                    String urltemp = photo.getImageurl();
                    try {
                        // The display name is the part after the last slash, e.g. a/b/c.jpg gives
                        // c.jpg.
                        imgname = urltemp.substring(urltemp.lastIndexOf("/") + 1);
                        if (!photo.isIsnet()) {
                            urlStr = uploadPicture(urltemp);
                            if (StringUtils.isEmpty(urlStr)) return false;
                        } else {
                            urlStr = photo.getImagexiangduiurl();
                        }
                        sign = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return false;
                    }
                    if("".equals(urlStr)){
                        return false;
                    }
                    // Comma joining: the first value is stored alone and later ones are prefixed
                    // by a comma, so photos x and y give x,y.
                    if ("".equals(imgs)) {
                        imgs += urlStr;
                    } else {
                        imgs += "," + urlStr;
                    }
                    if ("".equals(imgnames)) {
                        imgnames += imgname;
                    } else {
                        imgnames += "," + imgname;
                    }
                }
            }
            FTPMainUtils.closeFTP();
            return sign;
        }

        @Override
        protected void onPreExecute() {
            // The progress dialog is shown on the UI thread before the worker starts and closed in
            // onPostExecute.
            setProgress("正在上传图片......");
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean sign) {
            closeProgress();
            // Failure shows a message and calls onImageUploadFailed; success calls
            // onImageUploadFinsh, after which getImageUrl and getImageNames hold the joined
            // values.
            if (!sign) {
                Utils.showHanderMessage(mContext, "图片上传失败");
                if (mOnImageUploadFinsh != null)
                    mOnImageUploadFinsh.onImageUploadFailed("图片上传失败");
            } else {
                if (mOnImageUploadFinsh != null)
                    mOnImageUploadFinsh.onImageUploadFinsh();
            }
            super.onPostExecute(sign);
        }
    }

    public String getImageUrl() {
        return imgs;
    }

    public String getImageNames() {
        return imgnames;
    }

    private String ftppath = "";

    /**
     * Builds the remote folder from ftppath and today's date as yyyyMMdd, uploads the file there
     * and returns folder plus file name: with ftppath photo and file /x/abc.jpg the result is
     * /photo/, the date, /abc.jpg. Returns null when the upload reports false or ftppath is empty.
     */
    public String uploadPicture(String urlStr) throws IOException {

        if (!StringUtils.isEmpty(ftppath)) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            Date da = new Date();
            String date = formatter.format(da);
            String path = "/" + ftppath + "/" + date + "/";
            String nameString = urlStr.substring(urlStr.lastIndexOf("/") + 1);
            boolean is = FTPMainUtils.uploadBitmapPicture(urlStr, path);
            return is == true ? path + nameString : null;
        } else {
            Utils.showHanderMessage(mContext, "请初始化ftp上传路径参数");
            return null;
        }
    }

    public ProgressDialog progressDlg = null;
    /**
     * Each call creates a new dialog and replaces the field, so closeProgress acts only on the
     * latest one.
     */
    public void setProgress() {
        progressDlg = new ProgressDialog(mContext);
        progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDlg.setMessage("正在操作,请等候...");
        progressDlg.setCanceledOnTouchOutside(false);
        progressDlg.setOnCancelListener(listener);
        progressDlg.show();
    }

    public void setProgress(String msg){
        progressDlg = new ProgressDialog(mContext);
        progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDlg.setMessage(msg);
        progressDlg.setCanceledOnTouchOutside(false);
        progressDlg.setOnCancelListener(listener);
        progressDlg.show();
    }

    /**
     * A back-press cancel only hides the dialog; the running upload continues and onPostExecute
     * still closes it.
     */
    public DialogInterface.OnCancelListener listener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            if (progressDlg != null) {
                if (progressDlg.isShowing())
                    progressDlg.hide();
            }
        }
    };

    public void closeProgress() {
        if (progressDlg != null) {
            progressDlg.hide();
            progressDlg.dismiss();
        }
    }

    public void clearImgUrlsAndNames() {
        imgs = "";
        imgnames = "";
    }

    public boolean isNeedCheckNet() {
        return needCheckNet;
    }

    public void setNeedCheckNet(boolean needCheckNet) {
        this.needCheckNet = needCheckNet;
    }

    /**
     * Any message sent here refreshes the grid; its content is ignored and the refresh is posted
     * to the activity's UI thread.
     */
    public Handler handlerPhoto = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (photoAdapter != null)
                        photoAdapter.notifyDataSetChanged();
                }
            });
        }
    };

}
