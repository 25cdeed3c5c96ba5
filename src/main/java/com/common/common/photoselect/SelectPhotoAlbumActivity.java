/*
 * Lists the device's images, loaded off the UI thread, in a grid backed by imagePaths. The ticked
 * paths are kept in selectPaths, which both drives each cell's checkbox and becomes the result.
 * Tapping a cell toggles its path, and adding beyond limitnum is refused with a toast. The confirm
 * button shows the ticked count against the limit and is disabled until at least one image is
 * ticked. Back returns RESULT_CANCELED with no data.
 */
package com.common.common.photoselect;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.common.utils.Utils;
import com.jz.yunfan.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Album picker: shows the phone's images, newest first, and lets the user tick up to the
 * "limitnum" extra of them. Confirming returns RESULT_OK with the absolute paths in the
 * ArrayList&lt;String&gt; extra "dataList", in the order they were ticked.
 */
public class SelectPhotoAlbumActivity extends Activity {

    /**
     * Taken from the "limitnum" extra, 6 when the extra is missing.
     */
    private int limitnum;
    /**
     * Changed only on the UI thread, where the adapter reads it; the loader thread builds its own
     * list and hands it over.
     */
    private List<String> imagePaths = new ArrayList<String>();
    /**
     * Items are appended on tick, which keeps the result in tick order; it is sent back as is.
     */
    private ArrayList<String> selectPaths = new ArrayList<String>();
    private AlbumAdapter adapter;
    private TextView btnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo_album);
        limitnum = getIntent().getIntExtra("limitnum", 6);

        GridView gridView = (GridView) findViewById(R.id.album_grid);
        // The empty view shows while imagePaths is empty, including the time before loading
        // finishes.
        gridView.setEmptyView(findViewById(R.id.album_empty));
        adapter = new AlbumAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = imagePaths.get(position);
                // Removing a ticked path is always allowed, even at the limit. With limitnum 2 and
                // two ticked, tapping a third only shows the toast, while tapping one of the two
                // unticks it.
                if (selectPaths.contains(path)) {
                    selectPaths.remove(path);
                } else if (selectPaths.size() < limitnum) {
                    selectPaths.add(path);
                } else {
                    Utils.showToast(SelectPhotoAlbumActivity.this, "最多只能选择" + limitnum + "张图片");
                    return;
                }
                // Every cell is redrawn because each checkbox is read again from selectPaths.
                adapter.notifyDataSetChanged();
                updateOkText();
            }
        });

        findViewById(R.id.album_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        btnOk = (TextView) findViewById(R.id.album_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("dataList", selectPaths);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Sets the button to "完成(0/limit)" and disabled before any image is shown.
        updateOkText();
        loadImages();
    }

    private void updateOkText() {
        btnOk.setText("完成(" + selectPaths.size() + "/" + limitnum + ")");
        btnOk.setEnabled(selectPaths.size() > 0);
    }

    /**
     * Reads the image paths from the media store off the UI thread; files that no longer exist
     * are left out.
     */
    private void loadImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> paths = new ArrayList<String>();
                // The DATA column holds each image's file path; rows come newest modified first.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA}, null, null,
                        MediaStore.Images.Media.DATE_MODIFIED + " DESC");
                // A null cursor leaves the list empty, and the empty view stays visible.
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        // Media store rows can outlive their files, so paths whose file no longer
                        // exists are dropped here.
                        if (path != null && new File(path).exists()) {
                            paths.add(path);
                        }
                    }
                    cursor.close();
                }
                // The swap and refresh are posted to the UI thread because the adapter reads
                // imagePaths there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imagePaths.clear();
                        imagePaths.addAll(paths);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    private class AlbumAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public Object getItem(int position) {
            return imagePaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Only a fresh cell is inflated and given a holder; a recycled cell keeps its holder
            // in the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(SelectPhotoAlbumActivity.this)
                        .inflate(R.layout.item_select_photo_album, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.album_item_image);
                holder.check = (CheckBox) convertView.findViewById(R.id.album_item_check);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String path = imagePaths.get(position);
            // Loads a thumbnail from the file, with a placeholder while loading and an error image
            // if it fails.
            Glide.with(SelectPhotoAlbumActivity.this)
                    .load(new File(path))
                    .centerCrop()
                    .placeholder(R.drawable.photoselect_pic_default)
                    .error(R.drawable.photo_error)
                    .into(holder.image);
            // Set on every bind, since a recycled cell still carries the tick state of the image
            // it showed before.
            holder.check.setChecked(selectPaths.contains(path));
            return convertView;
        }
    }

    static class ViewHolder {
        ImageView image;
        CheckBox check;
    }
}
