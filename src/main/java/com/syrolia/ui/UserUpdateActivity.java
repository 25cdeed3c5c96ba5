/*
 * Lets the user edit their name, sex and job and replace their avatar, starting from a Person
 * passed in the launching intent. The save button validates the three fields into member strings
 * and posts them through the presenter. The avatar button offers camera or album. Each choice
 * first requests runtime permissions, then comes back through onActivityResult, which starts the
 * uploadPhoto task on the file held in path. That task uploads the image over FTP and records the
 * remote path and name in imgs and imgnames. On success it posts them to the avatar endpoint and
 * shows the local file. Both posts report back through onSaveSuccess.
 */
package com.syrolia.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.common.acp.Acp;
import com.common.common.acp.AcpListener;
import com.common.common.acp.AcpOptions;
import com.common.common.activity.presenter.OperatePresenter;
import com.common.common.adaptive.FileProvider7;
import com.common.common.dialog.DialogSingleSelect;
import com.common.common.domain.ResultCustom;
import com.common.common.ftp.FTPMainUtils;
import com.common.common.http.ApiClient;
import com.common.common.photoselect.SelectPhotoAlbumActivity;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.CircularImage;
import com.common.login.domain.Gb;
import com.common.main.dangyuan.Person;
import com.common.x.WorkMainOperateActivty;
import com.jz.yunfan.R;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UserUpdateActivity extends WorkMainOperateActivty implements View.OnClickListener {
    /**
     * Request codes that onActivityResult uses to tell a camera result from an album result; any
     * other code is ignored there.
     */
    public static final int CAMERA_REQUEST_CODE = 1;
    public static final int IMAGE_SELECT_CODE = 3;
    @BindView(R.id.select_image)
    ImageView mSelectImage;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.sex)
    TextView mSex;
    @BindView(R.id.job)
    EditText mJob;
    @BindView(R.id.cardview_save)
    CardView mCardviewSave;
    @BindView(R.id.headimage)
    CircularImage mHeadimage;
    @BindView(R.id.username)
    TextView mUsername;

    private OperatePresenter presenter;
    private Person mPerson;
    /**
     * The file name is a random UUID plus ".jpg" under ApiClient.DIR_IMAGE_CAMERA + "/files/", so
     * separate instances of this screen write to different files.
     */
    private final String cameraPath = ApiClient.DIR_IMAGE_CAMERA + "/files/" + UUID.randomUUID().toString() + ".jpg";
    /**
     * Every camera shot from this screen writes to cameraPath, chosen once per activity instance;
     * selecting from the album overwrites this field with the picked path, and the next camera
     * shot sets it back to cameraPath.
     */
    String path = cameraPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMyContentView(R.layout.activity_user_update);
        title.setText("用户修改");
        // Null when the intent carries no "person" extra; initAllView then leaves every field at
        // its layout default.
        mPerson = (Person) getIntent().getSerializableExtra("person");
        updateSuccessView();
        initAllView();
        // Both commit and commitHeadUrl reuse this one presenter for every save, so it must exist
        // before any click reaches them.
        presenter = new OperatePresenter(this, Person.class);
    }


    private void initAllView() {
        if (mPerson != null) {
            // Disk caching is off, so the avatar is read from its URL each time instead of from a
            // stored copy.
            Glide.with(context)
                    .load(mPerson.getPhotourl())
                    .placeholder(R.drawable.chat_uploading)
                    .error(R.drawable.photo_error)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(mHeadimage);
            mName.setText(mPerson.getName());
            mSex.setText(mPerson.getSexname());
            // The tag carries the sex code sent to the server, while the text only shows its name;
            // the save handler validates and sends the tag.
            mSex.setTag(mPerson.getSex());

            mJob.setText(mPerson.getJob());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public Class getOperateClass() {
        return null;
    }

    @Override
    public void onShowDetail(Object o) {

    }

    @Override
    public void onSaveSuccess(ResultCustom resultCustom) {
        // Called for both the profile save and the avatar save; a result with isResult false
        // produces no message here.
        if (resultCustom.isResult()) {
            Toast.makeText(this, resultCustom.getMessage(), Toast.LENGTH_LONG).show();
            //跟新当前人员登录信息
            ApiClient.updatePerson(context);
        }
    }

    @Override
    public void onDeleteSuccess() {

    }


    @Override
    public void onClick(View view) {
    }

    /**
     * Offers two options, code "man" shown as 男 and code "women" shown as 女, anchored to the given
     * view. The save handler reads mSex's tag, not its text, as the sex to send.
     */
    protected void selectSex(TextView view) {
        List<Gb> sexs = new ArrayList<>();
        Gb sex_man = new Gb();
        sex_man.setDm("man");
        sex_man.setMc("男");
        sexs.add(sex_man);

        Gb sex_women = new Gb();
        sex_women.setDm("women");
        sex_women.setMc("女");
        sexs.add(sex_women);

        DialogSingleSelect singleSelect = new DialogSingleSelect(UserUpdateActivity.this, view, "请选择", sexs);
        singleSelect.show();
    }

    /**
     * Option code "0" means take a photo and "1" means choose from the album; the dialog is
     * anchored to mUsername.
     */
    protected void selectImage() {
        List<Gb> selectImages = new ArrayList<>();
        Gb sex_man = new Gb();
        sex_man.setDm("0");
        sex_man.setMc("拍照");
        selectImages.add(sex_man);

        Gb sex_album = new Gb();
        sex_album.setDm("1");
        sex_album.setMc("相册");
        selectImages.add(sex_album);

        new DialogSingleSelect(UserUpdateActivity.this, mUsername, new DialogSingleSelect.DialogSingleSelectListener() {
            @Override
            public void onDialogSelect(View v, String mc, String dm) {
                // Any code other than "0" falls through to the album branch.
                if ("0".equals(dm)) {//拍照
                    takePhoto();
                } else {//相册
                    selectPic();
                }
            }
        }, "请选择", selectImages).show();

    }

    /**
     * Only storage permission is needed here. On grant the album screen opens with limitnum 1, and
     * its picks come back as the "dataList" string list handled under IMAGE_SELECT_CODE.
     */
    public void selectPic() {
        AcpOptions mPermissionOptions = new AcpOptions.Builder()
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .build();
        Acp.getInstance(context).request(mPermissionOptions, new AcpListener() {
            @Override
            public void onGranted() {
                Intent album_intent = new Intent(context, SelectPhotoAlbumActivity.class);
                album_intent.putExtra("limitnum", 1);
                startActivityForResult(album_intent, IMAGE_SELECT_CODE);
            }

            @Override
            public void onDenied(List<String> permissions) {
                Utils.showHanderMessage(context, permissions.toString() + "权限拒绝");
            }
        });
    }

    /**
     * Needs both storage and camera permission; if any is refused, onDenied shows the refused ones
     * and no camera is launched.
     */
    public void takePhoto() {
        AcpOptions mPermissionOptions = new AcpOptions.Builder()
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .build();
        Acp.getInstance(UserUpdateActivity.this).request(mPermissionOptions, new AcpListener() {
            @Override
            public void onGranted() {
                try {
                    String state = Environment.getExternalStorageState();
                    // With external storage not mounted the camera is never started, so no result
                    // and no upload follow.
                    if (!state.equals(Environment.MEDIA_MOUNTED)) {
                        Utils.showHanderMessage(getApplicationContext(), "sdcard尚未准备好");
                        return;
                    }
                    // 获取相机保存图片的文件目录，没有则创建
                    path = cameraPath;
                    File tempFile = new File(path);
                    // The target folder is created before the camera is asked to write into it.
                    if (!tempFile.getParentFile().exists()) {
                        tempFile.getParentFile().mkdirs();// 创建文件夹
                    }
                    int currentapiVersion = android.os.Build.VERSION.SDK_INT;// 获取当前系统的android版本号
                    Uri fileUri;
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    Log.e("currentapiVersion", "currentapiVersion====>" + currentapiVersion);
                    // The camera writes the photo to this URI instead of returning it, so the
                    // CAMERA_REQUEST_CODE branch ignores the result intent and uploads from path.
                    fileUri = FileProvider7.getUriForFile(getApplicationContext(), tempFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                    startActivityForResult(intent, CAMERA_REQUEST_CODE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDenied(List<String> permissions) {
                Utils.showHanderMessage(getApplicationContext(), permissions.toString() + "权限拒绝");
            }
        });
    }

    /**
     * Must run after the save handler has filled mNameStr, mSexStr and mJobStr; userID is an
     * inherited field.
     */
    private void commit() {
        Map<String, String> param = new HashMap<>();
        param.put("userid", userID);
        param.put("name", mNameStr);
        param.put("sex", mSexStr);
        param.put("job", mJobStr);
        presenter.save("mobile/registration.do?method=updatePersonalcenter", param);
    }

    /**
     * Sends whatever the most recent uploadPhoto run stored in imgs and imgnames; it is only
     * called from that task's success branch.
     */
    private void commitHeadUrl() {
        Map<String, String> param = new HashMap<>();
        param.put("userid", userID);
        param.put("fjpath", imgs);
        param.put("fjname", imgnames);
        presenter.save("mobile/registration.do?method=uploadAvatar", param);
    }


    /**
     * Filled by the save handler right before commit, so they hold the last validated values, not
     * live field contents.
     */
    private String mNameStr;
    private String mSexStr;
    private String mJobStr;
    private String mPasswordStr;

    @OnClick({R.id.select_image, R.id.sex, R.id.cardview_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_image:
                selectImage();
                break;
            case R.id.sex:
                selectSex(mSex);
                break;
            case R.id.cardview_save: {
                mNameStr = mName.getText().toString();
                // Only an exactly empty name is rejected; a name made of spaces passes.
                if ("".equals(mNameStr)) {
                    Toast.makeText(appContext, "请输入真实姓名", Toast.LENGTH_LONG).show();
                    return;
                }

                // 未选择性别时标签为空
                mSexStr = mSex.getTag() == null ? "" : mSex.getTag().toString();
                if ("".equals(mSexStr)) {
                    Toast.makeText(appContext, "请选择性别", Toast.LENGTH_LONG).show();
                    return;
                }

                mJobStr = mJob.getText().toString();
                if ("".equals(mJobStr)) {
                    Toast.makeText(appContext, "请输入单位及职务", Toast.LENGTH_LONG).show();
                    return;
                }

                // Reached only when the name, the sex tag and the job are all non-empty.
                commit();
            }
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result from either screen is ignored, and path keeps its previous
        // value.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    try {
                        Log.d("ApiClient", "拍到图片");
                        new uploadPhoto().execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case IMAGE_SELECT_CODE:
                    if (data != null) {
                        try {
                            // Only the first picked path is used; an empty or missing list starts
                            // no upload.
                            ArrayList<String> alist = data.getStringArrayListExtra("dataList");
                            if (alist != null) {
                                int size = alist.size();
                                if (size > 0) {
                                    path = alist.get(0);
                                    new uploadPhoto().execute();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 上传头像
     */
    private class uploadPhoto extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... strings) {
            Boolean res = false;
            String imgname = "";
            clearImgUrlsAndNames();
            FTPMainUtils.openFTP();
            try {
                imgname = path.substring(path.lastIndexOf("/") + 1);
                String url = uploadPicture(path);
                if (StringUtils.isEmpty(url)) {
                    return false;
                } else {
                    res = true;
                }
                if (!"".equals(url)) {
                    if ("".equals(imgs)) {
                        imgs += url;
                    } else {
                        imgs += "," + url;
                    }
                    if ("".equals(imgnames)) {
                        imgnames += imgname;
                    } else {
                        imgnames += "," + imgname;
                    }
                } else {
                    return false;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            FTPMainUtils.closeFTP();
            return res;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the progress message is visible
            // during the upload.
            setProgress("正在上传图片......");
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            closeProgress();
            if (!aBoolean) {
                Utils.showHanderMessage(context, "图片上传失败");
            } else {
                // The avatar record is posted only after the file reached the server, so fjpath
                // names an uploaded file.
                commitHeadUrl();
                String imageUrl = ImageDownloader.Scheme.FILE.wrap(path);
                Glide.with(context)
                        .load(imageUrl)
                        .placeholder(R.drawable.chat_uploading)
                        .error(R.drawable.photo_error)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(mHeadimage);

            }
            super.onPostExecute(aBoolean);
        }
    }


    /**
     * Comma-separated remote paths and file names, filled by uploadPhoto and read by
     * commitHeadUrl.
     */
    public String imgs = "";
    public String imgnames = "";

    //清空图片
    public void clearImgUrlsAndNames() {
        imgs = "";
        imgnames = "";
    }


    /**
     * Uploads the local file at picpath into a per-day remote folder "/userheadimage/<yyyyMMdd>/".
     * It returns that folder plus the file name, or null when the upload reports failure. The day
     * comes from the device clock in the default time zone, and an IOException from the upload
     * propagates to the caller.
     */
    public String uploadPicture(String picpath) throws IOException {

        String url = "";
        if (!StringUtils.isEmpty("userheadimage")) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Date d = new Date();
            String s = sdf.format(d);
            String ftpPath = "/userheadimage/" + s + "/";
            String imgname = picpath.substring(picpath.lastIndexOf("/") + 1);
            boolean res = FTPMainUtils.uploadBitmapPicture(picpath, ftpPath);
            if (res) {
                url += ftpPath + imgname;
            } else {
                return null;
            }
        } else {
            Utils.showHanderMessage(context, "请初始化ftp上传路径参数");
            return null;
        }
        return url;
    }
}
