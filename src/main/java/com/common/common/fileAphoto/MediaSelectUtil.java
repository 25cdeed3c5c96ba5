/*
 * Manages an editable grid of image, video and audio attachments: it captures or picks media,
 * shows each item in the grid, plays audio, records audio clips, and uploads pending files over
 * FTP. All items live in mediaList, which the grid adapter shows directly, with one "add"
 * placeholder per media kind kept at the tail while that kind is under its limit. imageList,
 * vedioList and soundList hold the same Photo objects by kind and drive both the limits and the
 * upload. A one-shot location fix and its reverse-geocoded address feed the watermark drawn on new
 * images. The host Activity must forward its onActivityResult calls here for captured or picked
 * media to be added.
 */
package com.common.common.fileAphoto;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import com.common.common.fileAphoto.adapter.MediaSelectAdapter;
import com.common.common.fileAphoto.entity.Photo;
import com.common.common.fileAphoto.utils.ImageUtils;
import com.common.common.ftp.FTPMainUtils;
import com.common.common.http.ApiClient;
import com.common.common.photoselect.SelectPhotoAlbumActivity;
import com.common.common.potodetail.PhotoDetailActivity;
import com.common.common.utils.CommonUtil;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.MyGridView;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 图片来源于拍照和相册
 * 也支持视频和录音
 *
 */

public class MediaSelectUtil {
    /**
     * Adapter over mediaList itself, so any change to mediaList only shows after
     * notifyDataSetChanged.
     */
    private MediaSelectAdapter photoAdapter;
    private MyGridView photoGridView;
    private Context mContext;
    private Activity mActivity;
    /**
     * Current "add" placeholders for each kind, or null when that kind is at its limit;
     * checkActionPhoto creates and removes them together with their entries in mediaList.
     */
    private Photo imgPhoto, vedioPhoto, soundPhoto;
    /**
     * Real attachments come first and the placeholders follow at the tail; new items are inserted
     * at size minus getActionCount to keep that order.
     */
    private List<Photo> mediaList = new ArrayList<Photo>();//所有的附件集合
    private List<Photo> imageList = new ArrayList<Photo>();//单独的图片集合
    private List<Photo> vedioList = new ArrayList<Photo>();
    private List<Photo> soundList = new ArrayList<Photo>();
    private ProgressDialog progressDlg;
    /**
     * Set to true when an attachment is deleted or a camera capture is added, so callers can tell
     * the set changed.
     */
    private Boolean isUpdate = false;
    private Boolean canDelete = false;
    /**
     * Maximum count per kind; a kind shows an add placeholder only while its typed list is shorter
     * than this.
     */
    private Integer imageLimitNum = 6, vedioLimitNum = 1, soundLimitNum = 1;//可选择的数量
    /**
     * Seconds: passed as the video capture duration limit and, times 1000, as the delay before
     * audio recording stops itself.
     */
    private Integer videoDuration = 15;//s 视频或录音的时长
    /**
     * Request codes used for startActivityForResult; onActivityResult only acts on the camera and
     * album codes.
     */
    private final int CAMERA_REQUEST_CODE = 10001,//相机
            IMAGE_SELECT_CODE = 10002,//从相册选择
            PHOTO_DETAIL_CODE = 10003,//图片详情
            MY_PERMISSIONS_REQUEST_READ_CONTACTS = 10004;//录音权限

    /**
     * Output path chosen in takePhoto before the capture starts; onActivityResult reads it back
     * because the capture result does not carry the path.
     */
    private String camearPath;

    public AMapLocationClient mLocationClient = null;

    /**
     * Chooses how an image or video add placeholder obtains media when tapped.
     */
    public enum MediaObtainType {
        camear,//相机
        select,//相册
        all;//相册和相机都可以
    }

    private MediaObtainType imageObtainType = MediaObtainType.camear;
    private MediaObtainType vedioObtainType = MediaObtainType.camear;

    private OnImageUploadFinshListener mOnImageUploadFinshListener;

    /**
     * Read by the constructor's initPhotoView and by checkActionPhoto; when false, no placeholders
     * or delete gesture are set up.
     */
    private Boolean canEdit;

    private String ftppath = "";
    /**
     * Decimal strings written by the location callback; they stay null until the first fix
     * arrives.
     */
    private String lat, lng, alt;
    /**
     * Filled asynchronously by the reverse-geocode listener and passed to the image watermark.
     */
    private String formatAddress;
    private GeocodeSearch geocodeSearch;
    /**
     * Pending auto-stop task of the current recording, kept so the dialog's stop button can cancel
     * it.
     */
    private Runnable runnable;
    /**
     * Receives the message the auto-stop task sends after stopping the recorder, and closes the
     * recording dialog.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            starRecordDialog.dismiss();
        }
    };

    //设置上传服务器的文件上级目录
    public MediaSelectUtil setFtpPath(String ftppath) {
        // Used by uploadPicture as the first folder of the remote path; while empty, every upload
        // of a local file returns null and the upload task fails.
        this.ftppath = ftppath;
        return this;
    }

    //设置是否可以编辑
    public MediaSelectUtil(Activity activityPar, MyGridView gridView, Boolean canEditPar) {
        // canEdit must be assigned before initPhotoView, because that method reads it to add
        // placeholders and the long-click listener; a null canEditPar fails when unboxed.
        mActivity = activityPar;
        mContext = activityPar;
        canEdit = canEditPar;
        initPhotoView(gridView);
    }

    public Boolean getCanDelete() {
        return canDelete;
    }

    public void setCanDelete(Boolean canDelete) {
        this.canDelete = canDelete;
    }

    public Boolean getUpdate() {
        return isUpdate;
    }

    public void setUpdate(Boolean update) {
        isUpdate = update;
    }

    public Integer getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(Integer videoDuration) {
        this.videoDuration = videoDuration;
    }

    /**
     * Re-runs checkActionPhoto so placeholders match the new limits; e.g. a video limit of 0 makes
     * 0 < 0 false and removes the video placeholder.
     */
    public MediaSelectUtil setLimitNum(Integer imageLimitNumPar, Integer vedioLimitNumPar, Integer soundLimitNumPar) {
        imageLimitNum = imageLimitNumPar;
        vedioLimitNum = vedioLimitNumPar;
        soundLimitNum = soundLimitNumPar;
        checkActionPhoto();
        return this;
    }

    public MediaSelectUtil setImageObtainType(MediaObtainType imageObtainTypePar) {
        this.imageObtainType = imageObtainTypePar;
        return this;
    }

    public MediaSelectUtil setVedioObtainType(MediaObtainType vedioObtainTypePar) {
        this.vedioObtainType = vedioObtainTypePar;
        return this;
    }

    public MediaSelectUtil setOnImageUploadFinshListener(OnImageUploadFinshListener OnImageUploadFinshListenerPar) {
        mOnImageUploadFinshListener = OnImageUploadFinshListenerPar;
        return this;
    }

    /**
     * 初始化控件
     */
    public void initPhotoView(MyGridView gridView) {
        // Order matters: placeholders are added before the adapter is created, and geocodeSearch
        // must exist before getTianditugps starts, since the location callback uses it.
        this.photoGridView = gridView;
        photoGridView.setFocusable(false);
        checkActionPhoto();
        photoAdapter = new MediaSelectAdapter(mContext, mediaList);
        photoGridView.setAdapter(photoAdapter);
        if (canEdit) {
            photoGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                    String add_btn = "add_btn";
                    // Only entries whose getType() is 0 offer deletion on long press.
                    if (!add_btn.equals(mediaList.get(position)) && mediaList.get(position).getType() == 0) {
                        new DialogAlert(mContext, new DialogAlertListener() {
                            @Override
                            public void onDialogCreate(Dialog dlg, Object param) {

                            }

                            @Override
                            public void onDialogOk(Dialog dlg, Object param) {
                                // Each typed list is asked to remove the item; only the one that
                                // holds it changes. The mediaList entry is then removed by index
                                // and checkActionPhoto may restore a placeholder for the kind that
                                // dropped below its limit.
                                isUpdate = true;
                                imageList.remove(mediaList.get(position));
                                soundList.remove(mediaList.get(position));
                                vedioList.remove(mediaList.get(position));
                                mediaList.remove(position);
                                checkActionPhoto();
                                photoAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onDialogOk(Dialog dlg, Object param, Object params) {

                            }

                            @Override
                            public void onDialogCancel(Dialog dlg, Object param) {

                            }
                        }, "提示", "确定删除该附件吗？", "确定", "取消").show();
                    }
                    // Returning true consumes the long press so the click listener does not also
                    // fire.
                    return true;
                }
            });
        }
        photoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, final View view, final int position, long arg3) {
                 // Every tap, including viewing an existing item, is blocked until location
                 // services are on, and the user is offered the location settings screen instead.
                 if (!isLocationEnabled()){
                     showDialogToLocation();
                    return;
                }
                // Placeholders carry the action types and real items carry img, vedio or sound, so
                // the type alone picks between adding media and opening the item.
                Photo.PhotoType type = mediaList.get(position).getPhotoType();
                if (type == Photo.PhotoType.imgAction) {//选择添加照片
                    switch (imageObtainType) {
                        case all:
                            showIamgeTypeDialog(type);
                            break;
                        case camear:
                            takePhoto(type);
                            break;
                        case select:
                            selectPic(type);
                            break;
                    }
                } else if ((type == Photo.PhotoType.vedioAction) || (type == Photo.PhotoType.soundAction)) {//选择添加视频,音频
                    // Video and audio placeholders skip the source choice and always go to
                    // takePhoto, which records audio or starts video capture by type.
                    takePhoto(type);
                } else if (type == Photo.PhotoType.img) {
                    Intent intent = new Intent(mActivity, PhotoDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole mediaList, placeholders included, is passed with the tapped index
                    // so the detail screen can page through items.
                    bundle.putSerializable("photos", (Serializable) mediaList);
                    bundle.putInt("position", position);
                    intent.putExtra("isDelete", canDelete);
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mActivity.startActivityForResult(intent, PHOTO_DETAIL_CODE);
                } else if (type == Photo.PhotoType.vedio) {
                    Intent intent = new Intent(mActivity, VideoActivity.class);
                    intent.putExtra("videoPath", mediaList.get(position).getImageurl());
                    mActivity.startActivity(intent);
                } else if (type == Photo.PhotoType.sound) {//播放或暂停
                    // Tapping an audio item loads it if it differs from the one last played, then
                    // toggles between playing and paused.
                    initSound(mediaList.get(position));
                    playSound();
                }
            }
        });
        geocodeSearch = new GeocodeSearch(mContext);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // A missing result or address leaves formatAddress at its previous value, which is
                // null before the first success.
                if (regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
                    return;
                }
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                formatAddress = regeocodeAddress.getFormatAddress();
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
            }
        });
        getTianditugps();
        initMediaPlayer();
    }

    /**
     * The confirm button opens the system location settings; the cancel button only closes the
     * dialog.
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


    /**
     * 判断GPS是否开启，GPS或者AGPS开启一个就认为是开启的
     *
     * @return true 表示开启
     */
    public boolean isLocationEnabled() {

        // From KitKat the LOCATION_MODE setting is read and any value other than off counts as
        // enabled; a missing setting counts as disabled. Older versions count any non-empty
        // allowed-providers string as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(mActivity.getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        } else {
            String locationProviders = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !StringUtils.isEmpty(locationProviders);
        }
    }

    private MediaPlayer mediaPlayer;
    private Photo playingPhoto;

    /**
     * One player is reused for every audio item; playback begins only in onPrepared, after the
     * asynchronous prepare in playSound completes.
     */
    public void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();
                // playingPhoto is the item last given to initSound, so the playing flag lands on
                // that grid entry.
                playingPhoto.setPalying(true);
                photoAdapter.notifyDataSetChanged();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playingPhoto.setPalying(false);
                photoAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Tracks whether the current data source has been prepared, so playSound chooses between
     * prepareAsync and a plain resume.
     */
    boolean isPrepare = false;

    public void initSound(Photo photoPar) {
        // The same item keeps its prepared source, so tapping it again only pauses or resumes. A
        // different item resets the player and clears isPrepare.
        if (playingPhoto != photoPar) {
            isPrepare = false;
            mediaPlayer.seekTo(0);
            playingPhoto = photoPar;
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(photoPar.imageurl);
            } catch (IOException e) {
                e.printStackTrace();
                // Clearing playingPhoto after a failed setDataSource makes the following playSound
                // call return without touching the player.
                playingPhoto = null;
            }
        }
    }

    public void playSound() {
        if (playingPhoto == null) {
            return;
        }
        // The playing flag is set to true right away on a start request, even while an
        // asynchronous prepare is still pending.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playingPhoto.setPalying(false);
        } else {
            if (!isPrepare) {
                mediaPlayer.prepareAsync();
                isPrepare = true;
            } else {
                mediaPlayer.start();
            }
            playingPhoto.setPalying(true);
        }
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * 获取当前经纬度
     */
    public void getTianditugps() {
        //初始化定位
        mLocationClient = new AMapLocationClient(mContext);
        //定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置缓存策略
        option.setLocationCacheEnable(true);
        //获取一次定位结果
        option.setOnceLocation(true);
        //设置是否返回地址信息（默认返回地址信息）
        option.setNeedAddress(true);
        // Configured for a single cached fix with address data; the listener below handles that
        // fix.
        mLocationClient.setLocationOption(option);
        //设置定位监听
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                lng = aMapLocation.getLongitude() + "";
                lat = aMapLocation.getLatitude() + "";
                alt = aMapLocation.getAltitude() + "";
                // Starts an asynchronous reverse geocode with a 200 radius in AMap coordinates;
                // its answer arrives in the listener set in initPhotoView and updates
                // formatAddress.
                RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 200f, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);
            }
        });
        // Any running request is stopped before a fresh one starts, so repeated calls do not
        // overlap.
        mLocationClient.stopLocation();
        mLocationClient.startLocation();
    }

    /**
     * Must be called from the host Activity's onActivityResult. A resultCode of 0 is
     * Activity.RESULT_CANCELED, so cancelled captures and picks add nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 0) {
            return;
        }
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                // The captured file already exists at camearPath; without a network connection it
                // is left out of the list.
                if (!CommonUtil.checkNetState(mContext)) {
                    Toast.makeText(mContext, "请连接网络", Toast.LENGTH_LONG).show();
                    return;
                }
                isUpdate = true;
                List<String> tempList = Arrays.asList(camearPath);
                updatePhotoList(tempList);
                break;
            case IMAGE_SELECT_CODE:
                if (data != null) {
                    @SuppressWarnings("unchecked")

                    ArrayList<String> list = data.getStringArrayListExtra("dataList");
                    updatePhotoList(list);
                }
                break;
            default:
                break;
        }
    }

    //拍照和选择照片放到集合中并展示出来
    private void updatePhotoList(final List<String> pathList) {
        // Runs off the UI thread, where the network time lookup and watermarking happen; the grid
        // refresh is posted back through handlerPhotoChanged once all paths are added.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String time = ImageUtils.getNetTime();
                if (StringUtils.isEmpty(time))
                    time = "0000-00-00";
                List<String> tempList = Arrays.asList(camearPath);
                // Watermark text is the time, a line break, then longitude and latitude, e.g.
                // "<time>\nE:116.3  N:39.9"; lng and lat are null until the first fix.
                String waterMark = time + "\nE:" + lng + "  N:" + lat;
                for (String path : pathList) {
                    String imageUrl = path;
                    Photo photo = new Photo();
                    photo.setIsnet(false);
                    // The kind is chosen by the extension found in the path; only images are
                    // shrunk and watermarked, and a path matching no listed extension gets no type
                    // and joins no typed list.
                    if (path.contains(".jpg") || path.contains(".png") || path.contains(".webp")) {
                        ImageUtils.getSmallPicture(mContext, path, waterMark, formatAddress);
                        photo.setPhotoType(Photo.PhotoType.img);
                        imageList.add(photo);
                    } else if (path.contains(".mp4")) {
                        photo.setPhotoType(Photo.PhotoType.vedio);
                        vedioList.add(photo);
                    } else if (path.contains(".m4a")) {
                        photo.setPhotoType(Photo.PhotoType.sound);
                        soundList.add(photo);
                    }
                    photo.setImageurl(imageUrl);
                    photo.setImageName(imageUrl.substring(imageUrl.lastIndexOf("/") + 1));
                    // The item is counted in its typed list first so checkActionPhoto can drop a
                    // placeholder that is no longer needed before the insert index is computed.
                    // E.g. limit 6 with 5 images: the sixth makes imageList size 6, the image
                    // placeholder goes, mediaList is 5 items plus 2 placeholders, getActionCount
                    // is 2, and the item goes in at index 5.
                    checkActionPhoto();
                    mediaList.add(mediaList.size() - getActionCount(), photo);
                }
                handlerPhotoChanged.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * Lets background work trigger a grid refresh; the refresh itself runs on the UI thread.
     */
    public Handler handlerPhotoChanged = new Handler() {
        @Override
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

    MediaRecorder mMediaRecorder;

    /**
     * 添加图片
     */
    public void addImagePhtot(List<Photo> par) {
        // Every given photo is counted as an image whatever its type. All placeholders are removed
        // and nulled, so checkActionPhoto re-adds the ones still needed at the tail after the new
        // items.
        imageList.addAll(par);
        mediaList.addAll(par);
        mediaList.remove(imgPhoto);
        imgPhoto = null;
        mediaList.remove(vedioPhoto);
        vedioPhoto = null;
        mediaList.remove(soundPhoto);
        soundPhoto = null;
        checkActionPhoto();
        handlerPhotoChanged.sendEmptyMessage(0);
    }

    /**
     * 获取可以添加附件的个数
     */
    public Integer getActionCount() {
        // Counts kinds below their limit, which is the number of placeholders checkActionPhoto
        // keeps while editing is allowed; e.g. 2 of 6 images, 1 of 1 video, 0 of 1 sound gives 1 +
        // 0 + 1 = 2.
        Integer imgNum = (imageList.size() < imageLimitNum) ? 1 : 0;
        Integer vedioNum = (vedioList.size() < vedioLimitNum) ? 1 : 0;
        Integer soundNum = (soundList.size() < soundLimitNum) ? 1 : 0;
        return imgNum + vedioNum + soundNum;
    }

    //检查是否添加添加图片栏
    public void checkActionPhoto() {
        if (canEdit) {
            if (imageList.size() < imageLimitNum) {
                // A placeholder is created only when missing, so repeated calls never duplicate
                // it; a new one is appended after any existing placeholders.
                if (imgPhoto == null) {
                    imgPhoto = new Photo();
                    imgPhoto.setPhotoType(Photo.PhotoType.imgAction);
                    mediaList.add(imgPhoto);
                }
            } else {
                // Removing with a null placeholder leaves mediaList unchanged, so this branch is
                // harmless when the kind is already at its limit.
                mediaList.remove(imgPhoto);
                imgPhoto = null;
            }
            if (vedioList.size() < vedioLimitNum) {
                if (vedioPhoto == null) {
                    vedioPhoto = new Photo();
                    vedioPhoto.setPhotoType(Photo.PhotoType.vedioAction);
                    mediaList.add(vedioPhoto);
                }
            } else {
                mediaList.remove(vedioPhoto);
                vedioPhoto = null;
            }
            if (soundList.size() < soundLimitNum) {
                if (soundPhoto == null) {
                    soundPhoto = new Photo();
                    soundPhoto.setPhotoType(Photo.PhotoType.soundAction);
                    mediaList.add(soundPhoto);
                }
            } else {
                mediaList.remove(soundPhoto);
                soundPhoto = null;
            }
        }
    }

    //弹出选择拍照还是相册选择照片的窗口
    private void showIamgeTypeDialog(final Photo.PhotoType type) {
        // Item 0 captures with the camera and item 1 opens the album; the dialog closes after
        // either choice.
        final String[] stringItems = {"拍摄", "相册"};
        final ActionSheetDialog dialog = new ActionSheetDialog(mContext, stringItems, null);
        dialog.layoutAnimation(null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        takePhoto(type);
                        break;
                    case 1:
                        selectPic(type);
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    //拍照
    public void takePhoto(final Photo.PhotoType type) {
        // Checked before permissions, so capture never starts without a network connection.
        if (!CommonUtil.checkNetState(mContext)) {
            Toast.makeText(mContext, "请连接网络", Toast.LENGTH_LONG).show();
            return;
        }
        // Storage and camera permissions are requested even for audio recording, since the file is
        // always written under the camera directory.
        Acp.getInstance(mActivity).request(new AcpOptions.Builder().
                        setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).
                        build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            Utils.showHanderMessage(mContext, "sdcard尚未准备好");
                            return;
                        }
                        // A random UUID gives a fresh file name per capture; the extension encodes
                        // the kind, which updatePhotoList later uses to classify the file.
                        String fileName = UUID.randomUUID().toString();
                        if (type == Photo.PhotoType.soundAction) {
                            fileName += ".m4a";
                        } else if (type == Photo.PhotoType.vedioAction) {
                            fileName += ".mp4";
                        } else {
                            fileName += ".jpg";
                        }
                        camearPath = ApiClient.DIR_IMAGE_CAMERA + "files/" + fileName;
                        File f = new File(camearPath);
                        // The parent folder is created if needed so the camera app or recorder can
                        // write to it.
                        if (!f.getParentFile().exists()) {
                            f.getParentFile().mkdirs();
                        }
                        if (type == Photo.PhotoType.soundAction) {
                            if (voicePermission()) {
                                showStarRecordDialog(camearPath, fileName);
                            } else {
                                // Without microphone permission the system prompt is shown and the
                                // recording does not start in this call; the user has to tap the
                                // placeholder again.
                                ActivityCompat.requestPermissions(mActivity,
                                        new String[]{Manifest.permission.RECORD_AUDIO},
                                        MY_PERMISSIONS_REQUEST_READ_CONTACTS);
                            }
                        } else {
                            Intent intent = new Intent(type == Photo.PhotoType.imgAction ? MediaStore.ACTION_IMAGE_CAPTURE : MediaStore.ACTION_VIDEO_CAPTURE);
                            // The file is handed to the capture app as a provider URI from
                            // FileProvider7 rather than a raw file path.
                            Uri fileUri = FileProvider7.getUriForFile(mContext, f);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                            if (type == Photo.PhotoType.vedioAction) {
                                // Caps video length at videoDuration seconds, 15 by default.
                                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, getVideoDuration());
                            }
                            mActivity.startActivityForResult(intent, CAMERA_REQUEST_CODE);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        Utils.showHanderMessage(mContext, permissions.toString() + "权限拒绝");
                    }
                });
    }

    private boolean voicePermission() {
        return ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    //打开相册选择照片
    public void selectPic(final Photo.PhotoType type) {
        Acp.getInstance(mActivity).request(new AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(mActivity, SelectPhotoAlbumActivity.class);
                        // Passes how many images may still be added, e.g. a limit of 6 with 2
                        // images gives 4.
                        intent.putExtra("limitnum", (imageLimitNum - imageList.size()));
                        mActivity.startActivityForResult(intent, IMAGE_SELECT_CODE);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        Utils.showHanderMessage(mContext, permissions.toString() + "权限拒绝");
                    }
                });
    }

    DialogAlert starRecordDialog;

    public void showStarRecordDialog(final String filePath, final String fileName) {
        // The dialog's confirm button stops recording early and cancels the auto-stop task; its
        // cancel slot gets no label.
        starRecordDialog = new DialogAlert(mContext, new DialogAlertListener() {
            @Override
            public void onDialogCreate(Dialog dlg, Object param) {

            }

            @Override
            public void onDialogOk(Dialog dlg, Object param) {

                handler.removeCallbacks(runnable);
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
        // Recording starts only after the dialog is shown, and the dialog stays up until stopped
        // by the button or by the timer.
        startRecord(filePath, fileName);
    }

    public void startRecord(final String filePath, String fileName) {
        // The recorder is created lazily and set to null after each stop, so each recording gets a
        // new instance.
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        try {
            // MediaRecorder needs this order: source, format, encoder, output file, then prepare
            // and start.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setOutputFile(filePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            // Stops the recording and dismisses the recording dialog after videoDuration seconds.
            handler.postDelayed(runnable = new Runnable() {
                @Override
                public void run() {
                    stopRecord(filePath);
                    handler.sendEmptyMessage(0);
                }
            }, videoDuration * 1000);
        } catch (IllegalStateException | IOException e) {

        }
    }

    public void stopRecord(String filePath) {
        try {
            // The file is queued for the list only after the recorder is stopped; if stop throws,
            // the file is deleted and not queued.
            mMediaRecorder.stop();
            updatePhotoList(Arrays.asList(filePath));
            mMediaRecorder.release();
            mMediaRecorder = null;

        } catch (RuntimeException e) {
            // The failed recorder is reset and released, and the partial file is removed so it is
            // never added to the list.
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    //获取图片链接
    public String getImageNetUrl() {
        // Returns the remote paths stored by a successful upload, joined with commas; call it
        // after the upload finishes.
        return getNetUrlStr(imageList);
    }

    public Integer getImageSize() {
        return imageList == null ? 0 : imageList.size();
    }


    //获取视频链接
    public String getVedioNetUrl() {
        return getNetUrlStr(vedioList);
    }

    //获取音频链接
    public String getSoundNetUrl() {
        return getNetUrlStr(soundList);
    }

    //获取图片文件名称
    public String getImageFileName() {
        return getFileNameStr(imageList);
    }

    //获取视频文件名称
    public String getVedioFileName() {
        return getFileNameStr(vedioList);
    }

    //获取音频文件名称
    public String getSoundFileName() {
        return getFileNameStr(soundList);
    }


    /**
     * 上传图片
     */
    public void uploadImage() {
        // With no attachments at all, success is reported right away without showing progress or
        // opening FTP.
        try {
            if (imageList.size() > 0 || vedioList.size() > 0 || soundList.size() > 0) {
                new uploadPhoto().execute();
            } else {
                if (mOnImageUploadFinshListener != null) {
                    mOnImageUploadFinshListener.OnImageUploadFinsh();
                }
            }
        } catch (Exception e) {
            Utils.showToast(mContext, "图片上传失败");
            e.printStackTrace();
        }
    }

    public String getNetUrlStr(List<Photo> photos) {
        // Comma-joins without a leading comma, e.g. "a" and "b" become "a,b"; the separator is
        // only added once result is non-empty, and an empty list gives "".
        String result = "";
        for (Photo item : photos) {
            result += (StringUtils.isEmpty(result) ? "" : ",") + item.getImagexiangduiurl();
        }
        return result;
    }

    public String getFileNameStr(List<Photo> photos) {
        String result = "";
        for (Photo item : photos) {
            result += (StringUtils.isEmpty(result) ? "" : ",") + item.getIamgename();
        }
        return result;
    }

    /**
     * Receives the end of uploadImage: success when every pending file reached the server or there
     * was nothing to upload, failure otherwise.
     */
    public interface OnImageUploadFinshListener {
        void OnImageUploadFinsh();

        void OnImageUploadFailed(String failedInfo);
    }

    public String uploadPicture(String filePath) throws IOException {
        // The remote folder is the FTP path plus the current day as yyyyMMdd, e.g. ftppath "att"
        // and "/x/a.jpg" give "/att/<day>/a.jpg". Returns null when ftppath is empty or the
        // transfer fails.
        if (!StringUtils.isEmpty(ftppath)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            Date da = new Date();

            String date = format.format(da);
            String remotePath = "/" + ftppath + "/" + date + "/";
            String nameString = filePath.substring(filePath.lastIndexOf("/") + 1);
            boolean is = FTPMainUtils.uploadVideoPicture(filePath, remotePath);
            if (is)
                return remotePath + nameString;
            else
                return null;
        }
        return null;
    }

    private class uploadPhoto extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            // Images, then videos, then sounds are uploaded in one FTP session, opened before the
            // loop.
            List<Photo> tempList = new ArrayList<Photo>();
            tempList.addAll(imageList);
            tempList.addAll(vedioList);
            tempList.addAll(soundList);
            if (tempList.size() > 0) {
                FTPMainUtils.openFTP();
                for (Photo itemPhoto : tempList) {
                    try {
                        // Items already on the server are skipped; local ones get their remote
                        // path stored, which the getters later join.
                        if (!itemPhoto.isIsnet()) {
                            String netUrl = uploadPicture(itemPhoto.getImageurl());
                            if (StringUtils.isEmpty(netUrl)) {
                                // The first failed file ends the task with false, leaving later
                                // files unsent and their remote paths unset.
                                return false;
                            }
                            itemPhoto.setImagexiangduiurl(netUrl);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return false;
                    }
                }
                FTPMainUtils.closeFTP();
                return true;
            } else {
                // Gives false, and so a failure callback, when all typed lists are empty by the
                // time the task runs.
                return false;
            }
        }

        @Override
        protected void onPreExecute() {
            // The progress dialog is shown on the UI thread before the background work starts and
            // closed in onPostExecute.
            setProgress("正在上传附件......");
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean uploadResult) {
            closeProgress();
            if (!uploadResult) {
                Utils.showHanderMessage(mContext, "附件上传失败");
                if (mOnImageUploadFinshListener != null) {
                    mOnImageUploadFinshListener.OnImageUploadFailed("附件上传失败");
                }
            } else {
                if (mOnImageUploadFinshListener != null) {
                    mOnImageUploadFinshListener.OnImageUploadFinsh();
                }
            }
            super.onPostExecute(uploadResult);
        }
    }

    public void setProgress(String message) {
        // Each call builds a new dialog and replaces the field, so closeProgress only reaches the
        // latest one.
        progressDlg = new ProgressDialog(mContext);
        progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDlg.setMessage(message);
        progressDlg.setCanceledOnTouchOutside(false);
        progressDlg.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (progressDlg != null && progressDlg.isShowing()) {
                    progressDlg.hide();
                }
            }
        });
        progressDlg.show();
    }

    public void closeProgress() {
        // Hides and then dismisses the latest dialog; with none created yet it does nothing.
        if (progressDlg != null) {
            progressDlg.hide();
            progressDlg.dismiss();
        }
    }
}
