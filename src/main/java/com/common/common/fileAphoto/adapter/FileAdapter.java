/*
 * Lists attachments and, for network entries, lets each row download the file into
 * ApiClient.DIR_IMAGE_CAMERA. getView decides per row whether a download is offered: when no local
 * file exists, or when the file exists but InfoDao still lists its URL as unfinished. Each click
 * listener owns one Downloader and one Handler. The Handler first receives the file length (what
 * 0), then progress updates (what 1). When progress reaches the length, it calls
 * notifyDataSetChanged, so getView re-checks that row against the disk and InfoDao. Rows are
 * recycled through ViewHolder, so the branches reset the button listener and visibility before
 * rebinding.
 */
package com.common.common.fileAphoto.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.common.common.download.Downloader;
import com.common.common.download.InfoDao;
import com.common.common.fileAphoto.entity.MyFile;
import com.common.common.http.ApiClient;
import com.jz.yunfan.R;

import java.io.File;
import java.util.List;

public class FileAdapter extends BaseAdapter {
    /**
     * Live list held by reference; after setPhotos or outside edits the caller must call
     * notifyDataSetChanged for the list to redraw.
     */
    private List<MyFile> myfiles;
    private Context context;
    private LayoutInflater listContainer;

    public FileAdapter(Context context, List<MyFile> photos){
        this.context = context;
        listContainer = LayoutInflater.from(context);
        this.myfiles = photos;
    }

    public void onDestory() {

    }

    @Override
    public int getCount() {
        return myfiles.size();
    }

    @Override
    public Object getItem(int position) {
        return myfiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its views are cached in the tag; a recycled row reuses the
        // cached holder.
        if(convertView==null){
            convertView = listContainer.inflate(R.layout.file_item, null);
            viewHolder = new ViewHolder();
            viewHolder.fjname = (TextView) convertView.findViewById(R.id.name);
            viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            viewHolder.process = (TextView) convertView.findViewById(R.id.process);
            viewHolder.btnControl = (TextView) convertView.findViewById(R.id.btn_control);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MyFile photo = myfiles.get(position);
        viewHolder.fjname.setText(photo.getFilename());
        if(photo.isIsnet()) {
            viewHolder.process.setVisibility(View.INVISIBLE);
            // The MyFile is stored on the percent view because the Handler only holds that view
            // and reads the file back from its tag when the download completes.
            viewHolder.process.setTag(photo);
            // A recycled row may still carry the previous item's listener, so it is cleared before
            // one of the branches below sets a new one.
            viewHolder.btnControl.setOnClickListener(null);
            viewHolder.btnControl.setTag(photo);
            viewHolder.btnControl.setText("点击下载");
            // The local name is the text after the last '/', e.g. "docs/2/report.pdf" gives
            // "report.pdf"; with no '/', lastIndexOf gives -1 and the whole path is kept.
            String imglocalname = photo.getFilepath().substring(photo.getFilepath().lastIndexOf("/") + 1);
            File files = new File(ApiClient.DIR_IMAGE_CAMERA, imglocalname);
            String fileurl=photo.getFilepath();
            // A partial download also leaves the file on disk, so existence alone is not enough;
            // the unfinished list in InfoDao decides.
            if (files.exists()) {
                InfoDao infoDao=new InfoDao(context);
                List<String> list=infoDao.queryUndone();
                boolean isexist=false;
                // Compares the full URL, not the local name, against every unfinished entry.
                for (String path : list) {
                    if (fileurl.equals(path)){
                        isexist=true;
                        break;
                    }
                }
                // Still unfinished: the button stays so the user can continue the download.
                if(isexist){
                    viewHolder.btnControl.setVisibility(View.VISIBLE);
                    viewHolder.btnControl.setOnClickListener(new MyListener(viewHolder.progressBar, viewHolder.process, fileurl));
                }else{
                    // Finished download: the name is marked as downloaded and the control is
                    // hidden.
                    viewHolder.fjname.setText(photo.getFilename()+"(已下载)");
                    viewHolder.btnControl.setVisibility(View.GONE);
                    viewHolder.fjname.setTag(photo);
                }
            } else {
                // No local copy yet: offer the download.
                viewHolder.btnControl.setVisibility(View.VISIBLE);
                viewHolder.btnControl.setOnClickListener(new MyListener(viewHolder.progressBar, viewHolder.process, fileurl));
            }
        }else{
            // Local files need no download control, so the listener is removed and the button
            // hidden.
            viewHolder.btnControl.setOnClickListener(null);
            viewHolder.btnControl.setVisibility(View.GONE);
            viewHolder.fjname.setTag(photo);
        }
        return convertView;
    }

    /**
     * 监听器
     */
    private final class MyListener implements View.OnClickListener {
        private String path;// 下载的路径
        private String name;// 存放的文件名字
        private Downloader downloader;// 下载管理器
        /**
         * False until the first successful call to download; afterwards, non-pause clicks resume
         * the same Downloader.
         */
        private boolean isStart;// 是否启动了下载
        private ProgressBar progressBar;// 进度条工具
        private TextView textView;

        /*
         * 构造器
         * @param progressBar 进度条
         * @param textView 呈现下载的百分比
         * @param path 下载的路径
         */
        public MyListener(ProgressBar progressBar, TextView textView,
                          String path) {
            this.progressBar = progressBar;
            this.textView = textView;
            // The last path segment becomes the file name handed to the Downloader.
            this.name = path.substring(path.lastIndexOf("/") + 1);
            this.path = path;
            // handler is a field initializer, which Java runs before the constructor body, so it
            // is already set here even though it is declared below.
            downloader = new Downloader(context, handler, name);
        }

        public void onClick(View v) {
            // The button's own label holds the state: "暂停" means a download is running, so a click
            // pauses it.
            TextView pauseButton=(TextView)v;
            textView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            String zt="暂停";
            if(zt.equals(pauseButton.getText())){
                downloader.pause();//暂停下载
                pauseButton.setText("点击下载");
            }else{
                // Only the first start calls download; a second download call on the same
                // Downloader is avoided by resuming instead.
                if(!isStart){
                    isStart=true;
                    try {
                        downloader.download(path, 1);
                    }catch(Exception e){
                        e.printStackTrace();
                        Toast.makeText(context, "下载过程中出现异常", Toast.LENGTH_SHORT).show();
                        // A failed start leaves the listener unstarted, so the next click tries again.
                        isStart=false;
                        return;
                    }
                    // The label switches to pause only after download returned without throwing.
                    pauseButton.setText(zt);
                }else{
                    downloader.resume();
                    pauseButton.setText(zt);
                }
            }
        }

        /**
         * Built with no Looper argument, so it runs on the thread that created the listener, the
         * UI thread of getView, which makes the view updates below legal.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Message protocol: what 0 carries "fileLen" in its data bundle, what 1 carries
                // the byte count "done".
                switch (msg.what) {
                    case 0:
                        // 设置文件长度
                        fileLen = msg.getData().getInt("fileLen");
                        progressBar.setMax(fileLen);
                        break;
                    case 1:// textView呈现进度
                        int done = msg.getData().getInt("done");
                        // Integer math truncates: done 512 of fileLen 2048 gives 51200/2048 = 25,
                        // shown as "25%"; 2047 of 2048 still shows "99%".
                        textView.setText((done * 100 / fileLen) + "%");
                        // progressBar移动
                        progressBar.setProgress(done);
                        // Completion is detected only when the count equals the length exactly.
                        if (done == fileLen) {
                            MyFile photo = (MyFile) textView.getTag();
                            String imglocalname = photo.getFilepath().substring(photo.getFilepath().lastIndexOf("/") + 1);
                            Toast.makeText(context, " 下载完成,位置在" + ApiClient.DIR_IMAGE_CAMERA + imglocalname, Toast.LENGTH_SHORT).show();
                            // Makes getView run again, so the row is re-evaluated against the file
                            // and InfoDao, and the control changes to match.
                            notifyDataSetChanged();
                            textView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                        }
                        break;
                }
            }
        };

        /**
         * Stays 0 until the what 0 message arrives.
         */
        private int fileLen;// 文件长度
    }

    /**
     * Caches the four views of one file_item row so recycled rows skip findViewById.
     */
    class ViewHolder{
        private TextView fjname;//附件名称
        private ProgressBar progressBar;//进度条
        private TextView process;//百分比
        private TextView btnControl;//控制按钮
    }

    public List<MyFile> getPhotos() {
        // Returns the live list, not a copy.
        return myfiles;
    }

    public void setPhotos(List<MyFile> photos) {
        this.myfiles = photos;
    }

}
