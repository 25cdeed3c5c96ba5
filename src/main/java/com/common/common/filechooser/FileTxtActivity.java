/*
 * Screen that lists every .txt file under a directory passed in the launching intent, along with a
 * title to show. onCreate reads the extras, wires the views, binds an adapter to an empty list,
 * then starts a background scan. The scan walks the tree recursively into a separate list. Only on
 * the UI thread does it copy that list into the adapter's list and refresh.
 */
package com.common.common.filechooser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.common.activity.MainContentActivity;
import com.jz.yunfan.R;

import java.io.File;
import java.util.ArrayList;

/**
 * <p>列出目录下的 txt 文件</p>
 */
public class FileTxtActivity extends MainContentActivity {
    /**
     * 传递 par，获取文件路径
     */
    public static final String EXTRA_FILE_CHOOSER = "file_chooser";

    /**
     * SD卡根目录路径
     */
    private String mSdcardRootPath;

    /**
     * 列表视图显示文件目录
     */
    private ListView mListview;

    private View mBtExit;
    private String mLastFilePath;

    private FileChooserAdapter mAdatper;

    private ArrayList<FileChooserAdapter.FileInfo> mFileLists;
    private TextView btnBack, title;
    private String titleName;

    /**
     * The exit button finishes with RESULT_CANCELED and sets no result data.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    break;
                case R.id.btExit:
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                    break;
            }
        }
    };

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                long id) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filechooser_activity);

        // Must run before title.setText and the File creation below, which both read the extras it
        // loads.
        initCommentDatas();
        btnBack = (TextView) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(mClickListener);
        title = (TextView) findViewById(R.id.title);
        title.setText(titleName);
        mBtExit = findViewById(R.id.btExit);
        mBtExit.setOnClickListener(mClickListener);
        mListview = (ListView) findViewById(R.id.gvFileChooser);
        mListview.setEmptyView(findViewById(R.id.tvEmptyHint));
        mListview.setOnItemClickListener(mItemClickListener);

        // mFileLists is the adapter's backing list, so it must exist before setAdapter and be
        // empty before the scan appends to it.
        if (mFileLists == null) {
            mFileLists = new ArrayList<>();
        }
        if (!mFileLists.isEmpty()) {
            mFileLists.clear();
        }
        File file = new File(mSdcardRootPath);
        // Binding before the scan lets the later notifyDataSetChanged show results on this same
        // list.
        setAdapter(mSdcardRootPath);
        initFiles(file);
    }

    private void initCommentDatas() {
        Intent intent = getIntent();
        mSdcardRootPath = intent.getStringExtra("sdpath");
        titleName = intent.getStringExtra("name");
    }

    private void setAdapter(String filePath) {
        mAdatper = new FileChooserAdapter(this, mFileLists);
        mListview.setAdapter(mAdatper);
    }

    private File[] folderScan(String path) {
        File file = new File(path);
        File[] files = file.listFiles();
        return files;
    }

/**
 * Filled by getDirectory on the worker thread and read on the UI thread only after the scan ends.
 * It is never cleared, so each scan adds to earlier results.
 */
ArrayList<FileChooserAdapter.FileInfo> list=new ArrayList<FileChooserAdapter.FileInfo>();
    /**
     * Shows progress and scans off the main thread so large trees don't block the UI. The
     * adapter's list is changed, and the progress closed, only on the UI thread.
     */
    private void initFiles(final File file) {
        setProgress();
        new Thread(new Runnable() {
            @Override
            public void run() {
                getDirectory(file);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mFileLists.addAll(list);
                        if (mAdatper != null)
                            mAdatper.notifyDataSetChanged();
                        closeProgress();
                    }
                });
            }
        }).start();
    }


    private void getDirectory(File file) {
        File[] flist = file.listFiles();
        // listFiles returns null for unreadable paths or non-directories, and such nodes are
        // skipped just like empty ones.
        if (flist == null || flist.length == 0) {
            return;
        } else {
            for (File f : flist) {
                if (f.isDirectory()) {
                    //递归
                    System.out.println("Dir==>" + f.getAbsolutePath());
                    getDirectory(f);
                } else {
                    System.out.println("file==>" + f.getAbsolutePath());
                    String fileAbsolutePath = f.getAbsolutePath();
                    String fileName = f.getName();
                    // Case-sensitive suffix test in depth-first order: with root/a/x.txt and
                    // root/b.TXT, only root/a/x.txt is added, stored as absolute path, name and
                    // false.
                    if (fileName.endsWith(".txt")) {
                        FileChooserAdapter.FileInfo fileInfo = new FileChooserAdapter.FileInfo(fileAbsolutePath, fileName, false);
                        list.add(fileInfo);
                    }
                }

            }
        }
    }
}
