/*
 * Drives one ListView through one shared list. updateFileItems refills mFileLists in place and
 * notifies the adapter, which holds that same list object. mLastFilePath remembers the folder on
 * screen, and backProcess compares it with the root to choose between going up and cancelling.
 * RESULT_OK with a path is set only when a file row is tapped.
 */
package com.common.common.filechooser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jz.yunfan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Browses the folders below the "sdpath" extra (titled with the "name" extra). Tapping a folder
 * opens it, tapping a file returns RESULT_OK with its absolute path in "file_chooser"; back goes
 * up one folder and cancels at the root.
 */
public class FileChooserActivity extends Activity {

    /**
     * Key under which callers read the chosen absolute path from the result intent.
     */
    public static final String EXTRA_FILE_CHOOSER = "file_chooser";

    private String mSdcardRootPath;
    /**
     * Folder currently listed. Each updateFileItems call sets it, and backProcess reads it to find
     * the parent.
     */
    private String mLastFilePath;
    private ListView mListview;
    private TextView title;
    /**
     * This instance is handed to the adapter in onCreate. It must be cleared and refilled, never
     * reassigned, or the adapter would keep showing the old entries.
     */
    private ArrayList<FileChooserAdapter.FileInfo> mFileLists = new ArrayList<FileChooserAdapter.FileInfo>();
    private FileChooserAdapter mAdatper;

    /**
     * The title-bar back button climbs one folder like the system back key, while the exit button
     * cancels from any depth.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    backProcess();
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
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The adapter's getItem returns FileInfo, so no cast is needed here.
            FileChooserAdapter.FileInfo fileInfo = mAdatper.getItem(position);
            if (fileInfo.isDirectory()) {
                updateFileItems(fileInfo.getFilePath());
            } else {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_FILE_CHOOSER, fileInfo.getFilePath());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filechooser_activity);

        // Normalised (no trailing slash) so it compares equal to the parents met when going back.
        mSdcardRootPath = new File(getIntent().getStringExtra("sdpath")).getAbsolutePath();
        title = (TextView) findViewById(R.id.title);
        title.setText(getIntent().getStringExtra("name"));
        findViewById(R.id.btn_back).setOnClickListener(mClickListener);
        findViewById(R.id.btExit).setOnClickListener(mClickListener);
        mListview = (ListView) findViewById(R.id.gvFileChooser);
        mListview.setEmptyView(findViewById(R.id.tvEmptyHint));
        mListview.setOnItemClickListener(mItemClickListener);
        mAdatper = new FileChooserAdapter(this, mFileLists);
        mListview.setAdapter(mAdatper);
        updateFileItems(mSdcardRootPath);
    }

    /**
     * Lists the folder: sub-folders first, then files, each by name; hidden entries are left out.
     */
    private void updateFileItems(String filePath) {
        mLastFilePath = filePath;
        mFileLists.clear();
        // listFiles gives null when the path is not a readable folder. The list then stays empty
        // and the empty-hint view shows.
        File[] files = new File(filePath).listFiles();
        if (files != null) {
            // Comparison is case-insensitive, so in one folder "apps/" sorts before "b.txt", which
            // sorts before "C.txt".
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    if (a.isDirectory() != b.isDirectory()) {
                        return a.isDirectory() ? -1 : 1;
                    }
                    return a.getName().compareToIgnoreCase(b.getName());
                }
            });
            for (File file : files) {
                // Hidden entries are skipped after sorting, so the order of the rest is unchanged.
                if (file.isHidden()) {
                    continue;
                }
                mFileLists.add(new FileChooserAdapter.FileInfo(file.getAbsolutePath(), file.getName(), file.isDirectory()));
            }
        }
        mAdatper.notifyDataSetChanged();
        // Jumps back to the top so a newly opened folder does not keep the scroll position of the
        // previous one.
        mListview.setSelection(0);
    }

    private void backProcess() {
        // Plain string equality is enough because both paths are normalised. For a root of
        // "/sdcard", going back from "/sdcard/DCIM" lists "/sdcard", and going back again cancels.
        if (mLastFilePath.equals(mSdcardRootPath)) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            updateFileItems(new File(mLastFilePath).getParent());
        }
    }

    @Override
    public void onBackPressed() {
        backProcess();
    }
}
