/*
 * Describes a fixed set of offline map files, with their display names and expected byte sizes,
 * and decides which of them are on the device and which to fetch. Three parallel arrays share one
 * index, tying each file name to its display name and size. chechLocalMap treats a file as present
 * only when its length equals that size, and chechAllMap reports this for every entry.
 * chechMapArea picks a region file from an organization id. downloadMap fetches a named file into
 * STATIC_MAP from a base URL chosen by the work model.
 */
package com.common.common.map;

import android.os.Environment;

import com.common.common.app.AppContext;
import com.common.login.utils.CommentUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StaticMapManager {

    private static final String TAG = "StaticMapManager";

    /**
     * Base URL that downloadMap uses for the "dev" and "base" work models. The file name is
     * appended directly, so the URL ends with a slash.
     */
    public static final String DOWNLOAD_BASE_PATH = "http://203.0.113.10:8082/ftpfw/yhpc/staticMapDD/";//外网

    /**
     * Base URL for the "inner" work model, joined to the file name the same way.
     */
    public static final String DOWNLOAD_BASE_PATH_INNER = "http://203.0.113.11:8081/ftpfw/yhpc/staticMapDD/";//内网

    /**
     * Fallback base URL, used for any other work model value.
     */
    public static final String DOWNLOAD_ONLINE_PATH = "http://download.fenvalio.com/download/mobilev3/vec/";//天地图官网

    /**
     * Root folder on external storage. It must exist before STATIC_MAP is created, because
     * checkDir makes only one directory level.
     */
    public static final String TIANDITU = Environment.getExternalStorageDirectory() + File.separator + "tianditu";//天地图根目录

    /**
     * Directory where downloads are saved and where chechLocalMap looks files up by bare file
     * name.
     */
    public static final String STATIC_MAP = TIANDITU + File.separator + "staticMap";//离线地区存放目录

    //地市名称
    public static final String WORLD_NAMEW = "基础";

    public static final String JINAN_NAMEW = "济南";

    public static final String QINGDAO_NAMEW = "青岛";

    public static final String ZIBO_NAMEW = "淄博";

    public static final String ZAOZHUANG_NAMEW = "枣庄";

    public static final String DONGYING_NAMEW = "东营";

    public static final String YANTAI_NAMEW = "烟台";

    public static final String WEIFANG_NAMEW = "潍坊";

    public static final String JINING_NAMEW = "济宁";

    public static final String TAIAN_NAMEW = "泰安";

    public static final String WEIHAI_NAMEW = "威海";

    public static final String RIZHAO_NAMEW = "日照";

    public static final String LAIWU_NAMEW = "莱芜";

    public static final String LINYI_NAMEW = "临沂";

    public static final String DEZHOU_NAMEW = "德州";

    public static final String LIAOCHENG_NAMEW = "聊城";

    public static final String BINZHOU_NAMEW = "滨州";

    public static final String HEZE_NAMEW = "菏泽";

    //地图文件名称
    public static final String WORLD = "allmap.data";

    public static final String JINAN = "Jinan.map";

    public static final String QINGDAO = "Qingdao.map";

    public static final String ZIBO = "Zibo.map";

    public static final String ZAOZHUANG = "Zaozhuang.map";

    public static final String DONGYING = "Dongying.map";

    public static final String YANTAI = "Yantai.map";

    public static final String WEIFANG = "Weifang.map";

    public static final String JINING = "Jining.map";

    public static final String TAIAN = "Taian.map";

    public static final String WEIHAI = "Weihai.map";

    public static final String RIZHAO = "Rizhao.map";

    public static final String LAIWU = "Laiwu.map";

    public static final String LINYI = "Linyi.map";

    public static final String DEZHOU = "Dezhou.map";

    public static final String LIAOCHENG = "Liaocheng.map";

    public static final String BINZHOU = "Binzhou.map";

    public static final String HEZE = "Heze.map";

    private static StaticMapManager mInstance;

    /**
     * MAPS, MAPS_NAME and MAPS_SIZE are parallel, so entry i of each describes the same map. A new
     * region must go in at the same index in all three, and must also be added to chechMapArea and
     * getMapName. Each array holds 18 entries, with the base map at index 0.
     */
    public static final String[] MAPS = {WORLD, JINAN, QINGDAO, ZIBO, ZAOZHUANG,
            DONGYING, YANTAI, WEIFANG, JINING, TAIAN, WEIHAI, RIZHAO, LAIWU, LINYI,
            DEZHOU, LIAOCHENG, BINZHOU, HEZE};

    /**
     * Display names in MAPS order, copied into each OfflineMapBean by chechAllMap.
     */
    public static final String[] MAPS_NAME = {WORLD_NAMEW, JINAN_NAMEW, QINGDAO_NAMEW, ZIBO_NAMEW, ZAOZHUANG_NAMEW,
            DONGYING_NAMEW, YANTAI_NAMEW, WEIFANG_NAMEW, JINING_NAMEW, TAIAN_NAMEW, WEIHAI_NAMEW, RIZHAO_NAMEW,
            LAIWU_NAMEW, LINYI_NAMEW, DEZHOU_NAMEW, LIAOCHENG_NAMEW, BINZHOU_NAMEW, HEZE_NAMEW};

    /**
     * Exact byte length of each complete file. chechLocalMap compares file.length() with the entry
     * at the same index, so a file whose size changes on the server counts as missing until this
     * value is updated.
     */
    public static final int[] MAPS_SIZE = {13405029, 9037322, 7946119, 4548878, 6929737, 2662116,
            7382806, 7092692, 13153544, 3795407, 4453262, 3211808, 985497, 23145289, 12371288,
            4166737, 5506146, 3754030};

    /**
     * 检查目录是否存在，不存在则创建
     */
    public static String[] checkDir(String path) {
        // A regular file at this path fails the directory test, and mkdir then cannot create the
        // folder. Its boolean result is ignored.
        File file = new File(path);

        // mkdir creates only the last path element, so the parent directory must already exist.
        if ((!file.exists()) || (!file.isDirectory())) {
            file.mkdir();
        }

        // File.list returns null when the path is still not a directory. initMapData ignores this
        // return value.
        return file.list();
    }

    /**
     * 查询本地此地区地图
     */
    public static boolean chechLocalMap(String filePath) {
        // Resolved against STATIC_MAP, so filePath must be a bare file name such as "Jinan.map",
        // not a full path.
        File file = new File(STATIC_MAP, filePath);
        if (file.exists()) {
            // Only names listed in MAPS can count as present. An existing file with any other name
            // falls through to false.
            for (int i = 0; i < MAPS.length; i++) {
                if (MAPS[i].equals(filePath)) {
                    // The size match is the completeness test. For example, Jinan.map at index 1
                    // must be exactly 9037322 bytes, so an interrupted download of 5000000 bytes
                    // returns false and the file is fetched again.
                    if (file.length() == MAPS_SIZE[i]) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 获取所有本地离线地图状态
     */
    public static List<OfflineMapBean> chechAllMap() {
        List<OfflineMapBean> offlineMapBeanList = new ArrayList<>();
        for (int i = 0; i < MAPS.length; i++) {
            OfflineMapBean offlineMapBean = new OfflineMapBean();
            offlineMapBean.setMapName(MAPS_NAME[i]);
            offlineMapBean.setMapPath(MAPS[i]);
            // State 1 means the file passed the size check, and 0 means it is missing or
            // incomplete. Each call reads the file system once per entry, and results come back in
            // MAPS order.
            offlineMapBean.setMapState(chechLocalMap(MAPS[i]) ? 1 : 0);
            offlineMapBean.setMapSize(MAPS_SIZE[i]);
            offlineMapBeanList.add(offlineMapBean);
        }
        return offlineMapBeanList;
    }

    /**
     * 根据permissorgid查询需下载地图
     */
    public static String chechMapArea(String permissorgid) {
        String mapArea;
        // Matching is by prefix on fixed five-character codes, so "37.02.05" yields Qingdao.map. A
        // null id throws NullPointerException at this first call.
        if (permissorgid.startsWith("37.01")) {//济南、37.01
            mapArea = JINAN;
        } else if (permissorgid.startsWith("37.02")) {//青岛、37.02
            mapArea = QINGDAO;
        } else if (permissorgid.startsWith("37.03")) {//淄博、37.03
            mapArea = ZIBO;
        } else if (permissorgid.startsWith("37.04")) {//枣庄、37.04
            mapArea = ZAOZHUANG;
        } else if (permissorgid.startsWith("37.05")) {//东营、37.05
            mapArea = DONGYING;
        } else if (permissorgid.startsWith("37.06")) {//烟台、37.06
            mapArea = YANTAI;
        } else if (permissorgid.startsWith("37.07")) {//潍坊、37.07
            mapArea = WEIFANG;
        } else if (permissorgid.startsWith("37.08")) {//济宁、37.08
            mapArea = JINING;
        } else if (permissorgid.startsWith("37.09")) {//泰安、37.09
            mapArea = TAIAN;
        } else if (permissorgid.startsWith("37.10")) {//威海、37.10
            mapArea = WEIHAI;
        } else if (permissorgid.startsWith("37.11")) {//日照、37.11
            mapArea = RIZHAO;
        } else if (permissorgid.startsWith("37.12")) {//莱芜、37.12
            mapArea = LAIWU;
        } else if (permissorgid.startsWith("37.13")) {//临沂、37.13
            mapArea = LINYI;
        } else if (permissorgid.startsWith("37.14")) {//德州、37.14
            mapArea = DEZHOU;
        } else if (permissorgid.startsWith("37.15")) {//聊城、37.15
            mapArea = LIAOCHENG;
        } else if (permissorgid.startsWith("37.16")) {//滨州、37.16
            mapArea = BINZHOU;
        } else if (permissorgid.startsWith("37.17")) {//菏泽、37.17
            mapArea = HEZE;
        } else if ("37".equals(permissorgid)) {//无其他数据、默认济南
            mapArea = JINAN;
        } else {
            // The fallback is the base map file, which initMapData downloads first, so an
            // unmatched id normally needs no second download.
            mapArea = WORLD;
        }
        return mapArea;
    }

    /**
     * The URL is the base URL plus the file name. The same name and STATIC_MAP are also passed to
     * the downloader, so the saved file lands where chechLocalMap looks for it. Start, progress,
     * error and end arrive only through onDownloadListener.
     */
    public static void downloadMap(String downloadPath, OkhttpDownManager.OnDownloadListener onDownloadListener) {
        OkhttpDownManager okhttpDownManager = OkhttpDownManager.getInstance();
        String workModel = CommentUtils.getBetWorkModel(AppContext.getInstance());
        // "dev" and "base" share the external base URL, and "inner" selects the inner one. A null
        // work model would throw NullPointerException in this String switch.
        switch (workModel) {
            case "dev":
                okhttpDownManager.downloadFile(DOWNLOAD_BASE_PATH + downloadPath, downloadPath,
                        onDownloadListener, STATIC_MAP);
                break;
            case "base":
                okhttpDownManager.downloadFile(DOWNLOAD_BASE_PATH + downloadPath, downloadPath,
                        onDownloadListener, STATIC_MAP);
                break;
            case "inner":
                okhttpDownManager.downloadFile(DOWNLOAD_BASE_PATH_INNER + downloadPath, downloadPath,
                        onDownloadListener, STATIC_MAP);
                break;
            default:
                okhttpDownManager.downloadFile(DOWNLOAD_ONLINE_PATH + downloadPath, downloadPath,
                        onDownloadListener, STATIC_MAP);
                break;
        }
    }

    /**
     * Reverse lookup from file name to display name, used for the progress dialog text. The case
     * labels compile because the constants are compile-time String literals. Any unknown name
     * yields the base map's display name, and null throws NullPointerException.
     */
    public static String getMapName(String mapName) {
        String name;
        switch (mapName) {
            case WORLD:
                name = WORLD_NAMEW;
                break;
            case JINAN:
                name = JINAN_NAMEW;
                break;
            case QINGDAO:
                name = QINGDAO_NAMEW;
                break;
            case ZIBO:
                name = ZIBO_NAMEW;
                break;
            case ZAOZHUANG:
                name = ZAOZHUANG_NAMEW;
                break;
            case DONGYING:
                name = DONGYING_NAMEW;
                break;
            case YANTAI:
                name = YANTAI_NAMEW;
                break;
            case WEIFANG:
                name = WEIFANG_NAMEW;
                break;
            case JINING:
                name = JINING_NAMEW;
                break;
            case TAIAN:
                name = TAIAN_NAMEW;
                break;
            case WEIHAI:
                name = WEIHAI_NAMEW;
                break;
            case RIZHAO:
                name = RIZHAO_NAMEW;
                break;
            case LAIWU:
                name = LAIWU_NAMEW;
                break;
            case LINYI:
                name = LINYI_NAMEW;
                break;
            case DEZHOU:
                name = DEZHOU_NAMEW;
                break;
            case LIAOCHENG:
                name = LIAOCHENG_NAMEW;
                break;
            case BINZHOU:
                name = BINZHOU_NAMEW;
                break;
            case HEZE:
                name = HEZE_NAMEW;
                break;
            default:
                name = WORLD_NAMEW;
                break;
        }
        return name;
    }
}
