/*
 * Manages a grid of photo thumbnails for a form. Photos come from the camera or an album picker,
 * and each camera shot gets a watermark of the time, coordinates and address before it is uploaded
 * over FTP. `photoList` is the shared model: type 0 entries are photos and a type 1 entry is the
 * "add" tile, kept last while fewer than `limitnum` photos exist. The host must forward
 * `onActivityResult` here, call `takePhoto` or `pic` from the add listener, and call
 * `unregisterReceiver` when done. Every list change ends with `handlerPhoto` refreshing the
 * adapter, and `uploadImage` turns the photos into comma-joined remote paths for `getImageUrl` and
 * `getImageNames`.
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
import com.common.common.fileAphoto.adapter.Photo_Net_LocalNewAdapter;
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

public class PhotoSelectUtilsLy {
    /**
     * Request codes that `takePhoto` and `pic` pass to `startActivityForResult`;
     * `onActivityResult` switches on them to tell a camera shot from an album selection.
     */
    public static final int  CAMERA_REQUEST_CODE=1;
    public static final int IMAGE_SELECT_CODE=3;
    protected Activity mActivity = null;
    protected Context mContext = null;
    protected OnImageUploadFinsh mOnImageUploadFinsh = null;
    public int photolayoutid = 0;
    /**
     * Target file of the current camera shot; `takePhoto` sets it and `updatePhotoList` reads it
     * when the result arrives, so it must survive until then.
     */
    protected String path = "";// 选择文件路径
    protected String imageUrl = "";// 图片缓存路径
    /**
     * Comma-joined remote paths and file names built by the upload task, in `photoList` order;
     * `clearImgUrlsAndNames` resets both at the start of each upload.
     */
    public String imgs = "";
    public String imgnames = "";
    /**
     * Maximum number of type 0 photos; `checkNum`, `addActionPhoto` and the album picker's extra
     * all derive from it.
     */
    public int limitnum=6;
    public boolean isDelete=false;
    public List<Photo> photoList = new ArrayList<Photo>();
    public static final String ISUPDATED="1";
    public static final String ISNOPDATE="0";
    /**
     * Dirty flag holding `ISUPDATED` ("1") once any photo is added or removed, so callers can skip
     * saving untouched lists through `getIsUpdate`.
     */
    public String isUpdate=ISNOPDATE;
    private static final String TAG = "AttachmentAndPhotoSelec";
    public boolean isEdit=true;
    public Photo_Net_LocalNewAdapter photoAdapter;
    public MyGridView photoGridView;
    onClickPhotoAddListener onClickPhotoAddListener;
    private RefreshListBroadCastReceiver mRefreshListBroadCastReceiver;
    /**
     * Both constructors end in `initPhotoView`, which registers a broadcast receiver on `mContext`
     * and starts a one-shot location request, so every instance needs a matching
     * `unregisterReceiver` call.
     */
    public PhotoSelectUtilsLy(Activity activityEx, Context context, OnImageUploadFinsh onImageUploadFinsh, MyGridView imgContainerId, boolean isEdit) {
        this.mActivity = activityEx;
        this.mContext = context;
        this.mOnImageUploadFinsh = onImageUploadFinsh;
        this.isEdit = isEdit;
        initPhotoView(imgContainerId);
    }
    public PhotoSelectUtilsLy(Activity activityEx, Context context, OnImageUploadFinsh onImageUploadFinsh,MyGridView imgContainerId,boolean isEdit,onClickPhotoAddListener onClickPhotoAddListener) {
        this.mActivity = activityEx;
        this.mContext = context;
        this.mOnImageUploadFinsh = onImageUploadFinsh;
        this.isEdit=isEdit;
        // The listener is only read when the add tile is clicked, so setting it before
        // `initPhotoView` is not required for correctness.
        this.onClickPhotoAddListener=onClickPhotoAddListener;
        initPhotoView(imgContainerId);
    }

    public int getLimitnum() {
        return limitnum;
    }

    public void setLimitnum(int limitnum) {
        this.limitnum = limitnum;
    }
    private String ftppath="";
    public void setFtppath(String ftppath) {
        this.ftppath = ftppath;
    }

    public String getIsUpdate() {
        return isUpdate;
    }
    /**
     * Must be called from the host activity's own `onActivityResult`; a `resultCode` of 0
     * (canceled) leaves the list untouched.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("PhotoSelectUtils  onActivityResult");

        if (resultCode == 0) {
            return;
        }
          switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                // Without network, the shot is either refused when `needCheckNet` is true, or
                // watermarked at once on this thread with the placeholder time "0000-00-00", since
                // no network time can be fetched.
                if(!CommonUtil.checkNetState(mContext)){
                    if(needCheckNet) {
                        Toast.makeText(mContext, "请连接网络", Toast.LENGTH_LONG).show();
                        return;
                    }else {
                        isUpdate=ISUPDATED;
                        String time = "0000-00-00";
                        updatePhotoList(time);
                        handlerPhoto.sendEmptyMessage(0);
                        return;
                    }
                }
                // Network time is fetched on a worker thread, which then posts it to `mHandler`;
                // the list change itself runs in `mHandler.handleMessage`, not on the worker. An
                // empty time is replaced with the placeholder so the photo is still added.
                if (checkNum()) {
                    isUpdate="1";
                    // 加水印
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String time = ImageUtils.getNetTime();
                            if(StringUtils.isEmpty(time)){
                                time = "0000-00-00";
                            }
                            Message msg = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putString("time",time);
                            msg.setData(bundle);
                            mHandler.sendMessage(msg);
                        }
                    }).start();
                }
                break;
            case IMAGE_SELECT_CODE:
                if(checkNum()){
                    if(data==null){
                        return;
                    }
                    // The album activity returns selected file paths under "dataList"; a missing
                    // extra or null data ends processing without changing the list.
                    ArrayList<String> list=	data.getStringArrayListExtra("dataList");
                    if(list==null){
                        return;
                    }
                    ArrayList<Photo> appItems =ImageUtils.initList(list,type);
                    // Drops the trailing add tile before appending so the new photos sit before
                    // it; `addActionPhoto` then re-adds the tile only if room remains.
                    photoList.remove(photoList.size()-1);
                    photoList.addAll(appItems);
                    addActionPhoto();
                    handlerPhoto.sendEmptyMessage(0);
                    isUpdate=ISUPDATED;
                }
                break;
            default:
                break;
        }

    }

    /**
     * 添加水印
     * @param time
     */
    private void updatePhotoList(String time){
        // The watermark text is the time, then a newline and the longitude after "E:" and the
        // latitude after "N:", as last stored by the location callback. `formatAddress` is passed
        // alongside it.
        String waterMark = time+"\nE:"+lng+"  N:"+lat;
        // The `ImageUtils` helper is given the camera file at `path` along with the watermark; the
        // same path then becomes the photo's local URL.
        ImageUtils.getSmallPicture(mContext, path,waterMark,formatAddress);
        imageUrl = path;
        // Replaces the add tile with the new photo and appends a fresh tile while under the limit.
        // For example, with a limit of 6, [p, add] becomes [p] and then [p, p], and since its size
        // of 2 is below 6 it ends as [p, p, add].
        photoList.remove(photoList.size()-1);
        Photo photo =new Photo();
        photo.setIsnet(false);
        photo.setImageurl(imageUrl);
        photo.setType(0);
        photoList.add(photo);
        if(photoList.size()<limitnum){
            photo=new Photo();
            photo.setType(1);
            photoList.add(photo);
        }
    }
    /**
     * 添加添加按钮
     */
    public void addActionPhoto() {
        if(photoList.size()<limitnum){
            Photo	photo=new Photo();
            photo.setType(1);
            photoList.add(photo);
        }
    }
    /**
     * 获取手机运营商名称
     * @param context
     * @return
     */
    public static String getMobileType(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        //获取手机运营商
        String operatorNum = telephonyManager.getSimOperator();
        if (operatorNum.length() > 0) {
            if (operatorNum.equals("46000") || operatorNum.equals("46002") || operatorNum.equals("46007") || operatorNum.equals("46020")){
                return "中国移动";
            } else if (operatorNum.equals("46001") || operatorNum.equals("46006")) {
                return "中国联通";
            } else if (operatorNum.equals("46003") || operatorNum.equals("46005") || operatorNum.equals("46011")){
                return "中国电信";
            }
        }
        return  "";
    }
    // 判断怕照片是否超过限制张
    public boolean checkNum() {
        int size = 0;
        for (int i = 0; i < photoList.size(); i++) {
            if(photoList.get(i).getType()==0){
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
     * Unregisters from `mContext`, the same context `initPhotoView` registered with; the overload
     * below takes an explicit context instead.
     */
    public  void unregisterReceiver(){
        mContext.unregisterReceiver(mRefreshListBroadCastReceiver);
    }

    public void initPhotoView(MyGridView gridView) {
        // Listens for "com.photo.change" broadcasts, which remove a photo by position; see
        // `RefreshListBroadCastReceiver`.
        mRefreshListBroadCastReceiver=new RefreshListBroadCastReceiver();
        mContext.registerReceiver(mRefreshListBroadCastReceiver,new IntentFilter("com.photo.change"));
        photoGridView=gridView;
        photoGridView.setFocusable(false);
        // Seeds an empty list with the add tile so the grid always has at least one cell to tap.
        if(photoList.size()==0){
            Photo photo = new Photo();
            photo.setType(1);
            photoList.add(photo);
        }
        photoAdapter = new Photo_Net_LocalNewAdapter(mContext, photoList);
        photoGridView.setAdapter(photoAdapter);

        // Long-press deletion is wired only in edit mode, and acts only on type 0 entries after a
        // confirmation dialog.
        if(isEdit){
            photoGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> arg0, View v, final int arg2, long arg3) {
                    if (!"add_btn".equals(photoList.get(arg2))) {
                        if (photoList.get(arg2).getType() == 0) {
                            new DialogAlert(mContext, new DialogAlertListener() {
                                @Override
                                public void onDialogCreate(Dialog dlg, Object param) {

                                }

                                @Override
                                public void onDialogOk(Dialog dlg, Object param) {
                                    isUpdate = "1";
                                    // After the removal, an add tile is appended only if the list
                                    // is empty or its last entry is not already the tile. This
                                    // covers deleting from a full list, which had no tile.
                                    photoList.remove(arg2);
                                    if (photoList.isEmpty() || photoList.get(photoList.size() - 1).getType() != 1) {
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
                            }, "提示", "确定删除该张图片吗？", "确定", "取消").show();
                        }
                    }
                    return true;
                }
            });
        }
        photoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Tapping the add tile requires location services to be on, since camera shots are
                // watermarked with coordinates; otherwise the user is offered the location
                // settings screen.
                if(photoList.get(arg2).getType()==1){
                    if (isLocationEnabled()) {
                        if (onClickPhotoAddListener != null) {
                            onClickPhotoAddListener.onClickAdd();
                        }
                    }else {
                        showDialogToLocation();
                    }
                }else {
                    // Tapping a photo opens the detail screen with the whole list, the index
                    // tapped and the `isDelete` flag, under request code 10001.
                    Intent intent = new Intent(mActivity, PhotoDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("photos", (Serializable) photoList);
                    bundle.putInt("position", arg2);
                    intent.putExtra("isDelete", isDelete);
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivityForResult(intent, 10001);
                }

            }
        });

        // Reverse geocoding fills `formatAddress` asynchronously; a null result or address leaves
        // the previous value in place.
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
        // Starts location at setup so coordinates and an address are likely ready before the first
        // camera shot is watermarked.
        getTianditugps();
    }

    /**
     * Offers the system location settings screen; cancelling only closes the dialog.
     */
    public void showDialogToLocation() {
        new DialogAlert(mContext, new DialogAlertListener() {

            @Override
            public void onDialogCreate(Dialog dlg, Object param) {

            }

            @Override
            public void onDialogOk(Dialog dlg, Object param) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mActivity.startActivity(intent);
            }

            @Override
            public void onDialogOk(Dialog dlg, Object param, Object params) {

            }

            @Override
            public void onDialogCancel(Dialog dlg, Object param) {

            }
        }, "提示", "请先开启定位服务！", "去开启", "退出").show();
    }
    //判断定位是否开启
    public boolean isLocationEnabled() {
        // From KitKat on, the check reads the location mode setting, and a missing setting counts
        // as disabled. Older versions treat any non-empty list of allowed providers as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4以上
            try {
                int locationMode = Settings.Secure.getInt(mActivity.getContentResolver(),
                        Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(mActivity.getContentResolver(),
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !StringUtils.isEmpty(locationProviders);
        }
    }
    public AMapLocationClient mLocationClient = null;
    private GeocodeSearch geocodeSearch;
    private String lng;
    private String lat;
    private String alt;
    private String formatAddress;
    //高德地图
    public void getTianditugps(){
        // Requests a single location fix with caching and an address, and feeds the coordinates
        // into a reverse geocode query with a 200 radius. `lng`, `lat` and `alt` are kept as
        // strings for the watermark.
        mLocationClient = new AMapLocationClient(mContext);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationCacheEnable(true);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                lng=""+aMapLocation.getLongitude();
                lat=""+aMapLocation.getLatitude();
                alt=""+aMapLocation.getAltitude();
                LatLonPoint latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);
                Log.i("PersonClockActivtiy","获取定位:"+lat+","+lng);
            }
        });
        // Stopping before starting resets any request that is already running on the client.
        mLocationClient.stopLocation();
        mLocationClient.startLocation();
    }

    /**
     * 拍摄
     */
    public void takePhoto() {
        // The network check only applies when `needCheckNet` is true; the limit check runs before
        // the permission request so a full list never opens the camera.
        if(!CommonUtil.checkNetState(mContext)&&isNeedCheckNet()){
             Toast.makeText(mContext, "请连接网络", Toast.LENGTH_LONG).show();
            return;
        }
        if (checkNum()) {
            Acp.getInstance(mActivity).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            // The camera writes into external storage, so capture is refused while
                            // it is not mounted.
                            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                Utils.showHanderMessage(mContext, "sdcard尚未准备好");
                                return;
                            }
                            String savePath = ApiClient.DIR_IMAGE_CAMERA;
                            // A random UUID file name keeps each shot from overwriting an earlier
                            // one. Parent directories are created because the camera app will not
                            // create them.
                            path = savePath + "files/" + UUID.randomUUID().toString() + ".jpg";
                            File f = new File(path);
                            File file = f.getParentFile();
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            int currentapiVersion = Build.VERSION.SDK_INT;
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
                            // The output location is passed as a content URI from `FileProvider7`
                            // rather than a raw file path, and it points at `path`, which
                            // `updatePhotoList` later reads.
                            Uri fileUri =FileProvider7.getUriForFile(mContext, f);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

                            mActivity.startActivityForResult(intent, CAMERA_REQUEST_CODE);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            Utils.showHanderMessage(mContext, permissions.toString() + "权限拒绝");
                        }
                    });

        }

    }
    /**
     * Passed to `ImageUtils.initList` when album paths are turned into `Photo` entries.
     */
    public int type;
    /**
     * 相册
     */
    public void pic() {
        if (checkNum()) {
            Acp.getInstance(mActivity).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            uuid = java.util.UUID.randomUUID().toString();
                            Intent intent = new Intent(mActivity, SelectPhotoAlbumActivity.class);
                            // Remaining slots, assuming the add tile is last. For example, with a
                            // limit of 6 and [p, p, add] it is 6 - 3 + 1 = 4, which is 6 minus the
                            // 2 photos.
                            intent.putExtra("limitnum",limitnum - photoList.size() + 1);
                            mActivity.startActivityForResult(intent,IMAGE_SELECT_CODE);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            Utils.showHanderMessage(mContext, permissions.toString() + "权限拒绝");
                        }
                    });
        }

    }
    //生成保存文件附件和照片的路径的唯一标识
    public String uuid;
    /**
     * Refreshes the grid adapter after any change to `photoList`. Posting through `runOnUiThread`
     * keeps the notify on the UI thread whichever thread sent the message.
     */
    public Handler handlerPhoto = new Handler(){
        @Override
        public void handleMessage(Message msg) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            if( photoAdapter!= null){
                                photoAdapter.notifyDataSetChanged();
                            }
                    }
                });
        }
    };
    /**
     * Receives the network time from the camera worker thread and applies the watermarked photo on
     * the handler's looper thread. An empty time is ignored, but the worker never sends one.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            String time = msg.getData().getString("time");
            if("".equals(time)) return;
            updatePhotoList(time);
            handlerPhoto.sendEmptyMessage(0);
        }
    };
    /**
     * Starts the FTP upload only when the list has more than one entry; otherwise it reports
     * completion straight away through `onImageUploadFinsh`.
     */
    public void uploadImage() {
        try {

            if (photoList.size() - 1 > 0) {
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
    public ProgressDialog progressDlg = null;

    private class uploadPhoto extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            Boolean result = false;
            clearImgUrlsAndNames();
            int size = photoList.size();
            if (size > 0) {
                FTPMainUtils.openFTP();
            }

            for (int i = 0; i < size; i++) {
                Photo appItem = photoList.get(i);

                if (appItem.getType() == 0) {

                    String urltemp = appItem.getImageurl();
                    String imgname;
                    String urlStr;
                    try {
                        // The file name is the text after the last "/" of the image URL and goes
                        // into `imgnames`. For example, ".../abc.jpg" gives "abc.jpg".
                        imgname = urltemp.substring(urltemp.lastIndexOf("/") + 1);
                        // Local photos are uploaded, while photos already on the server reuse
                        // their stored relative path. An empty upload result aborts the whole task
                        // with false.
                        if(!appItem.isIsnet()) {
                            urlStr = uploadPicture(urltemp);
                            if(StringUtils.isEmpty(urlStr)){
                                return false;
                            }
                        }else {
                            urlStr = appItem.getImagexiangduiurl();
                        }
                        result = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                        result = false;
                       return result;
                    }
                    if ("".equals(urlStr)) {
                        return  false;
                    }

                    // The first value is appended bare and later ones follow a comma. For example,
                    // three photos give "a,b,c" in list order, skipping the add tile.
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
            return result;

        }

        @Override
        protected void onPreExecute() {
            // The dialog is shown on the UI thread before `doInBackground` starts, and
            // `onPostExecute` closes it.
            setProgress("正在上传图片......");
            super.onPreExecute();
        }


        @Override
        protected void onPostExecute(Boolean result) {

            closeProgress();
            // Reports failure with a message and `onImageUploadFailed`; on success the host reads
            // the joined values through `getImageUrl` and `getImageNames` from its finish
            // callback.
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

    public String getImageUrl() {
        return imgs;
    }

    public String getImageNames() {
        return imgnames;
    }

    /**
     * Uploads into a per-day folder under `ftppath`. For example, ftppath "photos" and
     * ".../abc.jpg" give "/photos/<yyyyMMdd>/abc.jpg". It returns null when the upload fails or
     * `setFtppath` was never called with a non-empty value.
     */
    public String uploadPicture(String filePath) throws IOException {
        if(!StringUtils.isEmpty(ftppath)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            Date da = new Date();
            String date = format.format(da);
            String remotePath = "/" + ftppath + "/" + date + "/";
            String nameString = filePath.substring(filePath.lastIndexOf("/") + 1);
            boolean is = FTPMainUtils.uploadBitmapPicture(filePath, remotePath);
            if (is) {
                return remotePath + nameString;
            } else {
               return null;
            }
        }else {
            Utils.showHanderMessage(mContext,"请初始化ftp上传路径参数");
            return null;
        }

    }

    /**
     * Both overloads replace `progressDlg` with a new spinner dialog that a touch outside it
     * cannot close. They differ only in the message.
     */
    public void setProgress() {
        progressDlg = new ProgressDialog(mContext);
        progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置风格为圆形进度条
        progressDlg.setMessage("正在操作,请等候...");// 设置提示信息
        progressDlg.setCanceledOnTouchOutside(false);
        progressDlg.setOnCancelListener(listener);
        progressDlg.show();
    }
    public void setProgress(String message) {
        progressDlg = new ProgressDialog(mContext);
        progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置风格为圆形进度条
        progressDlg.setMessage(message);// 设置提示信息
        progressDlg.setCanceledOnTouchOutside(false);
        progressDlg.setOnCancelListener(listener);
        progressDlg.show();
    }
    /**
     * Only hides the dialog, leaving `progressDlg` set for `closeProgress` to dismiss later.
     */
    public DialogInterface.OnCancelListener listener = new DialogInterface.OnCancelListener() {

        @Override
        public void onCancel(DialogInterface dialog) {
            if (progressDlg != null) {

                if (progressDlg.isShowing()) {

                    progressDlg.hide();
                }
            }
        }
    };
    public void closeProgress() {
        if (progressDlg != null) {
            progressDlg.hide();
            progressDlg.dismiss();
        }
    }

    /**
     * Called at the start of each upload so repeated uploads do not append to the previous joined
     * strings.
     */
    public void clearImgUrlsAndNames(){
        imgs="";
        imgnames="";
    }

    public boolean isNeedCheckNet() {
        return needCheckNet;
    }

    public void setNeedCheckNet(boolean needCheckNet) {
        this.needCheckNet = needCheckNet;
    }

    /**
     * Defaults to true, so camera capture needs a network connection unless the host turns this
     * off.
     */
    private boolean needCheckNet=true;

    public void unregisterReceiver(Context con){
        con.unregisterReceiver(mRefreshListBroadCastReceiver);
    }
    /**
     * Removes the photo at the broadcast's "position" extra, which defaults to 0 when absent; an
     * out-of-range index is ignored. It appends an add tile when the list is empty or now ends in
     * a photo. For example, removing index 2 from a full list of six photos leaves five photos and
     * restores the tile.
     */
    class RefreshListBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context con, Intent intent) {
            int position =intent.getIntExtra("position", 0);
            if (position < 0 || position >= photoList.size()) {
                return;
            }
            isUpdate = "1";
            photoList.remove(position);
            int size = photoList.size();
            if (size == 0 || photoList.get(size - 1).getType() == 0) {
                Photo	photo=new Photo();
                photo.setType(1);
                photoList.add(photo);
            }
            handlerPhoto.sendEmptyMessage(0);
        }
    }

}
