/*
 * Renders the chooser rows from the list the activity keeps mutating. getView recycles rows
 * through a ViewHolder stored as the view tag, so findViewById runs once per inflated row.
 * FileInfo holds the absolute path, display name and folder flag taken when the folder was listed.
 */
package com.common.common.filechooser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jz.yunfan.R;

import java.util.ArrayList;

/**
 * Rows of the file chooser: an icon (folder or file) and the name.
 */
public class FileChooserAdapter extends BaseAdapter {

    /**
     * Same list object as the activity's, so changes appear after notifyDataSetChanged.
     */
    private ArrayList<FileInfo> mFileLists;
    private LayoutInflater mLayoutInflater;

    public FileChooserAdapter(Context context, ArrayList<FileInfo> fileLists) {
        mFileLists = fileLists;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mFileLists.size();
    }

    /**
     * Narrows Object to FileInfo so callers get typed entries.
     */
    @Override
    public FileInfo getItem(int position) {
        return mFileLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when no recycled row is offered. Otherwise the holder is taken back from
        // the tag.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.filechooser_item, null);
            holder = new ViewHolder();
            holder.imgFileIcon = (ImageView) convertView.findViewById(R.id.imgFileIcon);
            holder.tvFileName = (TextView) convertView.findViewById(R.id.tvFileName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FileInfo fileInfo = getItem(position);
        // Name and icon are set on every call because a recycled row still shows its previous
        // entry.
        holder.tvFileName.setText(fileInfo.getFileName());
        holder.imgFileIcon.setImageResource(fileInfo.isDirectory()
                ? R.drawable.filechooser_folder : R.drawable.filechooser_file);
        return convertView;
    }

    static class ViewHolder {
        ImageView imgFileIcon;
        TextView tvFileName;
    }

    /**
     * One entry of a folder listing.
     */
    public static class FileInfo {
        private String filePath;
        private String fileName;
        /**
         * Captured when the listing was made, and not checked against the disk again.
         */
        private boolean isDirectory;

        public FileInfo(String filePath, String fileName, boolean isDirectory) {
            this.filePath = filePath;
            this.fileName = fileName;
            this.isDirectory = isDirectory;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getFileName() {
            return fileName;
        }

        public boolean isDirectory() {
            return isDirectory;
        }
    }
}
