/*
 * Manages a list of file attachments shown in a MyListView: files picked through
 * FileChooserActivity are added to fileList, tapping an entry opens it, and in edit mode a long
 * press deletes it after confirmation. The hosting activity must forward its onActivityResult here
 * so chosen paths reach the list. After any change to fileList, a message to handlerFile refreshes
 * the adapter on the UI thread. uploadFiles sends every local entry to FTP under a dated folder in
 * a background task, builds comma-joined URL and name strings, and reports the outcome through
 * OnAttachmentUploadFinsh. setFtppath must be called first, or each local upload yields null and
 * the run fails.
 */
package com.common.common.fileAphoto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.common.common.datapicker.DialogAlertListener;
import com.common.common.dialog.DialogAlert;
import com.common.common.fileAphoto.adapter.FileAdapter;
import com.common.common.fileAphoto.entity.MyFile;
import com.common.common.filechooser.FileChooserActivity;
import com.common.common.ftp.FTPMainUtils;
import com.common.common.http.ApiClient;
import com.common.common.utils.OpenFiles;
import com.common.common.utils.SDCardUtil;
import com.common.common.utils.StringUtils;
import com.common.common.utils.Utils;
import com.common.common.wediget.MyListView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FileSelectUtils {

    private static final String   TAG            = "FileSelectUtils";

    protected Activity            mActivity      = null;
    protected Context             mContext       = null;

    /**
     * Receives the outcome of uploadFiles; an empty list triggers onAttachmentUploadFinsh
     * directly, without any upload.
     */
    protected OnAttachmentUploadFinsh mOnUploadFinsh = null;

    /**
     * Backing list of fileAdapter, so the adapter sees additions and removals only after
     * handlerFile is messaged.
     */
    public List<MyFile> fileList = new ArrayList<MyFile>();

    /**
     * Comma-joined remote paths built by the upload task, with filenames kept in the same order;
     * both keep growing across runs until clearFileUrlsAndNames empties them.
     */
    public String                 files          = "";

    public String filenames="";

    /**
     * Starts at "0" and becomes "1" whenever an attachment is added or removed, so the caller can
     * tell the list changed.
     */
    public String isUpdate = "0";

    private static final String ISUPDATED = "1";
    private static final String ISNOPDATE = "0";


    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    public final static int       FILE_SELECT_CODE     = 5;


    public MyListView             fileListView;

    public FileAdapter fileAdapter;

    public boolean isEdit = true;

    /**
     * Messages may be sent from any thread; the work is always pushed onto the UI thread, because
     * the adapter must be notified there.
     */
    public Handler handlerFile = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    if (fileAdapter!=null) {
                        fileAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    };

    /**
     * Remote base folder for uploads; while empty, uploadFile shows a prompt and returns null.
     */
    private String ftppath = "";

    public void setFtppath(String ftppath) {
        this.ftppath = ftppath;
    }

    public String getFileUrls() {
        return files;
    }


    public void clearFileUrlsAndNames(){
        this.files = "";
        this.filenames = "";
    }


    public String getFileNames() {
        return filenames;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public FileSelectUtils(Activity activityEx, Context context, OnAttachmentUploadFinsh onImageUploadFinsh, MyListView imgContainerId, boolean isEdit) {
        mActivity = activityEx;
        mContext = context;
        mOnUploadFinsh = onImageUploadFinsh;
        this.isEdit = isEdit;
        // Runs last because initFileView reads mActivity and isEdit, which must already be
        // assigned.
        initFileView(imgContainerId);
    }

    public void initFileView(MyListView listView) {
        this.fileListView = listView;
        this.fileListView.setFocusable(false);
        fileAdapter = new FileAdapter(mActivity, fileList);
        this.fileListView.setAdapter(fileAdapter);
        this.fileListView.setOnItemClickListener(new MyOnItemClickListener());
        // Deletion by long press exists only in edit mode; read-only lists can only open files.
        if(isEdit){
            fileListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, final long id) {

                    new DialogAlert(mContext,
                            new DialogAlertListener() {
                                @Override
                                public void onDialogCreate(
                                        Dialog dlg, Object param) {
                                }

                                @Override
                                public void onDialogOk(
                                        Dialog dlg, Object param) {
                                    // Removes the entry at index id from the backing list, marks
                                    // the list changed, then refreshes the view.
                                    isUpdate = ISUPDATED;
                                    fileList.remove((int)id);
                                    handlerFile.sendEmptyMessage(0);
                                }

                                @Override
                                public void onDialogOk(Dialog dlg, Object param, Object params) {

                                }

                                @Override
                                public void onDialogCancel(Dialog dlg, Object param) {
                                }

                            },
                            "提示",
                            "确定删除该文件吗？",
                            "确定",
                            "取消").show();

                    // Returning true consumes the long press, so the normal item click does not
                    // also fire.
                    return true;
                }

            });
        }

        this.fileListView.setOnItemClickListener(new MyOnItemClickListener());
    }

    //选择文件
    public void showFileChooser() {
        // A second card means the user must choose which card to browse; with no card mounted at
        // all, nothing happens.
        if (SDCardUtil.isSecondSDcardMounted()){////有外置SD卡才显示选择SD卡对话框
            chooseSdcard();
        }else if (SDCardUtil.isFirstSdcardMounted()){
            Intent fileChooserIntent = new Intent(mActivity, FileChooserActivity.class);
            // The first card can pass the mount check while the primary external storage state is
            // not MEDIA_MOUNTED; in that case the user is prompted instead.
            if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                fileChooserIntent.putExtra("name", "本地SD卡");
                fileChooserIntent.putExtra("sdpath", SDCardUtil.getFirstExterPath());
                mActivity.startActivityForResult(fileChooserIntent, FILE_SELECT_CODE);
            } else {
                Utils.showHanderMessage(mContext, "请先挂载SD卡");
            }
        }
    }

    public void chooseSdcard() {
        final String[] xiangces = {"本地SD卡", "外置SD卡",};
        new AlertDialog.Builder(mActivity)
                .setTitle("请选择")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setSingleChoiceItems(xiangces, 0,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                                Intent fileChooserIntent = new Intent(mActivity, FileChooserActivity.class);
                                // Index 0 browses the first card and index 1 the second, matching
                                // the order of the labels above.
                                switch (which) {
                                    case 0:
                                        fileChooserIntent.putExtra("name", "本地SD卡");
                                        fileChooserIntent.putExtra("sdpath", SDCardUtil.getFirstExterPath());
                                        break;
                                    case 1:
                                        fileChooserIntent.putExtra("name", "外置SD卡");
                                        fileChooserIntent.putExtra("sdpath", SDCardUtil.getSecondExterPath());
                                        break;
                                }
                                mActivity.startActivityForResult(fileChooserIntent, FILE_SELECT_CODE);

                            }
                        }).setNegativeButton("取消", null).show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 0 is Activity.RESULT_CANCELED, so a cancelled chooser adds nothing.
        if (resultCode == 0) {
            return;
        }
        if (requestCode == FILE_SELECT_CODE) {
            try {
                String filepath = data.getStringExtra("file_chooser");
                if(filepath !=null)
                {
                    MyFile myFile = new MyFile();
                    myFile.setIsnet(false);
                    myFile.setFilepath(filepath);
                    // The name is the text after the last slash, e.g. "/sdcard/docs/a.pdf" gives
                    // "a.pdf"; a path with no slash gives the whole string, since -1 + 1 is 0.
                    String filename =  filepath.substring(filepath.lastIndexOf("/")+1);
                    myFile.setFilename(filename);
                    fileList.add(myFile);
                    isUpdate = ISUPDATED;
                    handlerFile.sendEmptyMessage(0);
                }else {
                    Utils.showHanderMessage(mContext, "文件打开失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void save() {

    }

    /**
     * Uploads one local file and returns its remote path, or null when ftppath is empty or
     * FTPMainUtils reports failure; IOException is passed to the caller.
     */
    public String uploadFile(String filePath) throws IOException{
        if (!StringUtils.isEmpty(ftppath)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            Date da = new Date();
            String date =format.format(da);
            // With ftppath "docs" and file "/x/a.pdf", the remote folder is "/docs/<yyyyMMdd>/"
            // and the returned path "/docs/<yyyyMMdd>/a.pdf".
            String remotePath = "/"+ftppath+"/"+date+"/";//当前日期yyyyMMdd格式的文件夹
            String nameString = filePath.substring(filePath.lastIndexOf("/") + 1);
           boolean is =  FTPMainUtils.uploadBitmap(filePath, remotePath);
            if (is){
                return  remotePath+nameString;
            }
        } else {
            Utils.showHanderMessage(mContext, "请初始化ftp上传路径参数");
        }
        return null;
    }



    /**
     * Skips the task and progress dialog when there is nothing to upload.
     */
    public void uploadFiles() {
        if (fileList.size() > 0) {
            new uploadFile().execute();
        } else {
            mOnUploadFinsh.onAttachmentUploadFinsh();
        }
    }


    /**
     * Runs the entries in list order and stops at the first failure; strings appended before that
     * failure stay in files and filenames.
     */
    protected class uploadFile extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            Boolean result = false;
            for (int i = 0; i < fileList.size(); i++) {
                MyFile myFile = fileList.get(i);
                String urlStr = "";
                String filepath = myFile.getFilepath();
                String filename = filepath.substring(filepath.lastIndexOf("/") + 1);
                try {
                    // Network entries are already on the server, so their stored relative path and
                    // name are reused instead of uploading again.
                    if (myFile.isIsnet()) {
                        urlStr = myFile.getFilexiangduipath();
                        filename = myFile.getFilename();
                    } else {
                        urlStr = uploadFile(myFile.getFilepath());
                        // A failed upload ends the whole task with false at once.
                        if (StringUtils.isEmpty(urlStr)) {
                            return false;
                        }
                    }
                    result = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    result = false;
                }
                // urlStr is still "" only when uploadFile threw, so this ends the task with false
                // in that case.
                if ("".equals(urlStr)) {
                    result = false;
                    return result;
                }

                // No comma before the first entry, e.g. two uploads give "/p/d/a.pdf,/p/d/b.doc".
                if("".equals(files))
                {
                    files+=urlStr;
                    filenames+=filename;
                }else {
                    files+=","+urlStr;
                    filenames+=","+filename;
                }
            }
            return result;
        }

        @Override
        protected void onPreExecute() {
            setProgress("正在上传附件......");
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            closeProgress();
            // The progress dialog is closed before either callback so the caller can show its own
            // UI.
            if (!result) {
                Utils.showHanderMessage(mContext, "附件上传失败");
                mOnUploadFinsh.onAttachmentUploadFailed("附件上传失败");
            } else {
                mOnUploadFinsh.onAttachmentUploadFinsh();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * item的点击事件监听
     */
    class MyOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (fileList != null && fileList.get((int)id) != null) {
                MyFile myFile = fileList.get((int)id);
                File files;
                // A network entry is opened from its local copy in ApiClient.DIR_IMAGE_CAMERA,
                // looked up by the last segment of its path.
                if (myFile.isIsnet()) {
                    String imglocalname = myFile.getFilepath().substring(myFile.getFilepath().lastIndexOf("/") + 1);
                    files = new File(ApiClient.DIR_IMAGE_CAMERA,imglocalname);
                } else {
                    files = new File(myFile.getFilepath());
                }

                // If no file exists at that location, the tap does nothing.
                if (files.exists()) {
                    OpenFiles.openFile(files,mActivity);
                }
            }
        }
    }

    /**
     * Each setProgress call replaces this with a new dialog; closeProgress affects only the most
     * recent one.
     */
    public ProgressDialog progressDlg = null;

    public void setProgress() {
        progressDlg = new ProgressDialog(mContext);
        progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDlg.setMessage("正在操作,请等候...");
        progressDlg.setCanceledOnTouchOutside(false);
        // Touches outside are ignored, but the back key can still cancel the dialog, which then
        // only hides it.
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

    public void closeProgress() {
        if (progressDlg != null) {
            // Hiding before dismissing ensures the dialog leaves the screen even if dismiss is
            // deferred.
            progressDlg.hide();
            progressDlg.dismiss();
        }
    }

    public DialogInterface.OnCancelListener listener = new DialogInterface.OnCancelListener() {

        @Override
        public void onCancel(DialogInterface dialog) {
            // Only hides the dialog; the running upload task continues and still reports its
            // result.
            if (progressDlg != null && progressDlg.isShowing()) {
                progressDlg.hide();
            }
        }
    };
}
