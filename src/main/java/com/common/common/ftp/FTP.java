/*
 * FTP client built on FtpUtils, taking host, user and password from CommentUtils with the app
 * context and using a fixed port constant. Constructing it opens the connection, and the string
 * constants name the remote folder for each feature.
 */
package com.common.common.ftp;

import com.common.common.app.AppContext;
import com.common.login.utils.CommentUtils;

import java.io.IOException;

public class FTP extends FtpUtils {

    private static FTP ftp;

    /**
     * Field initializers run before the constructor body, so these values are already set when
     * openConnect runs.
     */
    private String hostName = CommentUtils.getFtpip(AppContext.getInstance());
    private Integer hostPort = CommentUtils.FTP_PORT_VALUE_DEV;
    private String userName = CommentUtils.getFtpname(AppContext.getInstance());
    private String password = CommentUtils.getFtppass(AppContext.getInstance());

    public static final String USERHEADIMAGE = "userheadimage";//个人头像文件夹
    public static final String ZJBX = "integral";//在家帮扶文件夹
    public static final String DJKH = "zxjfsh";//党建考核文件夹
    public static final String XYPTTP = "xhxy";
    public static final String RESIDENT = "resident";//反家暴文件夹
    public static final String HOMEVISITS = "homevisits";//扶贫、低保走访文件夹
    public static final String FPHZF = "fphzf";//扶贫、低保户走访文件夹
    public static final String NIGHTSCHOOL = "nightschool";//夜校管理文件夹
    public static final String ASSIGNMENT = "assignmentinfo";//工作指派文件夹
    public static final String REDPROPERTY = "redproperty";//红色地产
    public static final String EVENT = "baseevent";//事件信息模块
    public static final String EVENT_SECOND = "baseeventcomment";//事件评论模块
    public static final String YHBY = "yhby";//邻约
    public static final String RZWW = "bug";//日志网文件夹
    /**
     * Unlike the plain folder names above, these two include slashes.
     */
    public static final String SJSB = "/eventManage/";//事件上报
    public static final String NINEANDX = "/jzyunfan";//新乡九九重阳节
    public static final String BUG = "bug";//bug


    /**
     * ftp is never assigned in this class, so each call builds a new instance and opens a new
     * connection.
     */
    public static FTP getInstanse() {
        if (ftp == null) {
            return new FTP();
        } else {
            return ftp;
        }
    }

    public FTP() {
        try {
            // An IOException is only printed, so the object can exist without an open connection
            // in client.
            openConnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void openConnect() throws IOException {
        client = ftpConn(hostName, hostPort, userName, password);
    }

    public void closeConnect() throws IOException {
        closeConn();
    }

}
