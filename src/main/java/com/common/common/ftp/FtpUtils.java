/*
 * ftpConn builds and returns a new logged-in client without storing it. closeConn acts only on the
 * protected client field, which this class never assigns itself. Setup goes in order: connect,
 * reply check, login, then transfer settings.
 */
package com.common.common.ftp;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import java.io.IOException;

/**
 * Opens and closes one FTP session over commons-net: binary transfers, passive mode, UTF-8 names.
 */
public class FtpUtils {

    protected FTPClient client;

    /**
     * Connects and logs in; throws when the server refuses the connection or the login.
     */
    public FTPClient ftpConn(String hostName, Integer hostPort, String userName, String password) throws IOException {
        FTPClient ftpClient = new FTPClient();
        ftpClient.setControlEncoding("UTF-8");
        ftpClient.setConnectTimeout(15000);
        ftpClient.connect(hostName, hostPort);
        // A non-2xx greeting counts as refusal. The socket is disconnected before throwing, so it
        // is not left open.
        if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
            ftpClient.disconnect();
            throw new IOException("FTP server refused connection: " + ftpClient.getReplyString());
        }
        if (!ftpClient.login(userName, password)) {
            // The reply is read before disconnecting, while it still describes the failed login.
            String reply = ftpClient.getReplyString();
            ftpClient.disconnect();
            throw new IOException("FTP login failed: " + reply);
        }
        // Binary type and passive mode are set after login and apply to later data transfers.
        ftpClient.setFileType(org.apache.commons.net.ftp.FTP.BINARY_FILE_TYPE);
        ftpClient.enterLocalPassiveMode();
        return ftpClient;
    }

    public void closeConn() throws IOException {
        if (client != null && client.isConnected()) {
            try {
                // The finally block disconnects even when logout throws.
                client.logout();
            } finally {
                client.disconnect();
            }
        }
    }
}
