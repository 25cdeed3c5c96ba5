/*
 * Holds app-wide static values: HTTP header names and request flags, a root folder name, image
 * extensions, keys and pixel limits for upload image compression, a settings file name, module tag
 * strings and a map from icon skin names to drawables. Several of these, such as path and the
 * upload pixel limits, are not final, so any code can reassign them at run time.
 */
package com.common.common;

import com.jz.yunfan.R;

import java.util.HashMap;

/**
 * 常量
 */

public class Constant {
    public static final String HTTP_REQUEST_PATH_KEY = "request_path";
    /**
     * Header name and value used together to mark a request body as form-encoded.
     */
    public static final String HTTP_REQUEST_CONTENT_TYPE_KEY = "Content-Type";
    public static final String HTTP_REQUEST_CONTENT_TYPE_VALUES = "application/x-www-form-urlencoded";
    public static final boolean HTTP_REQUEST_DO_OUTPUT = true;
    public static final boolean HTTP_REQUEST_USE_CACHES = false;
    //最外层文件夹
    public static String path = "igrid";
    public static final String JPG = ".jpg";
    public static final String PNG = ".png";
    public static final String JPEG = ".jpeg";
    public static String UPLOAD_IMAGE_SETTING_NAME = "UPLOAD_IMAGE_SETTING_NAME";//上传图像质量压缩 文件
    public static String UPLOAD_IMAGE_SIZE = "UPLOAD_IMAGE_SIZE";
    public static String UPLOAD_IMAGE_PIXEL = "UPLOAD_IMAGE_PIXEL"; //上传的图片最大像素
    public static int UPLOAD_IMAGE_PIXEL_MAX = 1200;
    public static int UPLOAD_IMAGE_PIXEL_MIN = 200;
    public static int UPLOAD_IMAGE_COMPRESSION_MIN = 10;
    public static final String SETTING_FILE_NAME = "settings";
    //综治干部库 Tag
    public static final String ZJ_YGMS = "zj_ygms";
    //综治单位 配部门/人员 管理 Tag
    public static final String ZFBM_MSFW = "zfbm_msfw";
    public static final String PSBM_MSFW = "psbm_msfw";
    //消息管理
    public static final String XYDW_XYPT = "xydw_xypt";
    public static final String SXMC_XYPT = "sxmc_xypt";
    public static final String SXLX_XYPT = "sxlx_xypt";
    public static final String BFQY = "bfqy";
    public static final String DJMAP = "djmap";
    public static final String YDZD = "ydzd";
    public static final String JFSH_XCZX = "jfsh_xczx";
    public static final String JFSH_DJKH = "jfsh_djkh";
    public static final String JFMM_DJKH = "jfmm_djkh";
    public static final String JFLB_DJKH = "jflb_djkh";
    public static final String JFLB_XCZX = "jflb_xczx";
    public static final String JFXM_XCZX = "jfxm_xczx";
    public static final String JFDX_XCZX = "jfdx_xczx";
    public static final String WAJZ = "wajz";
    public static final String PERSON = "person";
    public static final String ZPRY_MSFW = "zpry_msfw";
    /**
     * final fixes only the reference: the anonymous subclass's instance initializer fills four
     * entries when Constant loads, and put can still change the map later. A name not among the
     * keys gets null from get.
     */
    public static final HashMap<String, Integer> ICONSKIN = new HashMap<String, Integer>() {
        // 匿名子类的实例初始化块，填入初始元素
        {
            put("", R.drawable.folder);
            put("newwoman", R.drawable.woman_icon);
            put("newman", R.drawable.man_icon);
            put("dzz", R.drawable.dzz);

        }
    };
}
