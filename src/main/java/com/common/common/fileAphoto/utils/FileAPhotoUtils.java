/*
 * Turns comma-separated path strings stored in the database into lists of MyFile or Photo objects,
 * marking each one as network or local. Each entity's setter derives its relative path from the
 * full path.
 */
package com.common.common.fileAphoto.utils;

import com.common.common.fileAphoto.entity.MyFile;
import com.common.common.fileAphoto.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class FileAPhotoUtils {

    /**
     * 附件集合初始化
     *
     * @param fullPath
     * @param fjName
     * @return
     */
    public static List<MyFile> initFileList(String fullPath, String fjName) {
        List<MyFile> lsitFile = new ArrayList<MyFile>();
        if (fullPath == null || "".equals(fullPath))
            return lsitFile;
        String[] picUrls = fullPath.split(",");
        // Both strings must be non-empty, so paths with no names give an empty list.
        if (fjName == null || "".equals(fjName))
            return lsitFile;
        String[] picUrlnames = fjName.split(",");
        if (picUrls.length > 0) {
            // Paths and names are paired by index. "a/b/c/1.doc,a/b/c/2.doc" with "one" gives two
            // files, and the second keeps an empty name and isnet false because the caught
            // exception skips setIsnet.
            for (int i = 0; i < picUrls.length; i++) {
                MyFile file = new MyFile();
                file.setFilepath(picUrls[i]);
                try {
                    file.setFilename(picUrlnames[i]);
                    file.setIsnet(true);
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                lsitFile.add(file);
            }

        }
        return lsitFile;
    }

    /**
     * 由存入数据库的图片地址串拆分成图片地址集合
     *
     * @param imagePath
     * @return
     */
    public static List<Photo> initPhotoList(String imagePath) {
        List<Photo> listPhoto = new ArrayList<Photo>();
        if (imagePath == null || "".equals(imagePath))
            return listPhoto;
        String[] picUrls = imagePath.split(",");
        if (picUrls.length > 0) {
            for (int i = 0; i < picUrls.length; i++) {
                // Only entries containing .jpg, .png or .webp anywhere become photos. Other
                // entries are dropped, so the result can be shorter than the input.
                if (picUrls[i].contains(".jpg") || picUrls[i].contains(".png") || picUrls[i].contains(".webp")) {
                    Photo photo = new Photo();
                    photo.setImageurl(picUrls[i]);
                    //网络请求不需要封装成uri
                    photo.setPhotoType(Photo.PhotoType.img);
                    try {
                        photo.setIsnet(true);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                    photo.setIsnet(true);
                    listPhoto.add(photo);
                }
            }
        }
        return listPhoto;
    }

    /**
     * Builds local photos from every comma-separated entry without filtering by extension; isnet
     * is false and photoType stays null.
     */
    public static List<Photo> initLocalPhotoList(String imagePath) {
        List<Photo> listPhoto = new ArrayList<Photo>();
        if (imagePath == null || "".equals(imagePath))
            return listPhoto;
        String[] picUrls = imagePath.split(",");
        if (picUrls.length > 0) {
            for (int i = 0; i < picUrls.length; i++) {
                Photo photo = new Photo();
                // Each entry still goes through the three-segment relative-path split in
                // setImageurl.
                photo.setImageurl(picUrls[i]);
                try {
                    photo.setIsnet(false);
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                photo.setIsnet(false);
                listPhoto.add(photo);
            }
        }
        return listPhoto;
    }
}
