/*
 * Bridges a VPN tun descriptor and a local datagram socket. start builds the tun_up and tun_up_r
 * paths under local storage, creates the socket on tun_up_r, opens streams on the tun and runs
 * TunReader (tun to tun_up) and TunWriter (socket to tun) on a two-thread pool. The streams,
 * localSocketFd and buffers are package fields those runnables read, so start sets them before
 * submitting the tasks, and stop interrupts the pool before closing them.
 */
package com.garsadex.vpn.business;

import android.os.ParcelFileDescriptor;

import com.garsadex.sdk.Internal.GarsadexCore;
import com.garsadex.sdk.device.StoreInfoManager;
import com.garsadex.sdk.utils.SFLogN;
import com.garsadex.sdk.utils.IOUtils;
import com.garsadex.vpn.base.LocalUdpSocket;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class TunDataProcessor {

  FileInputStream tunInput;
  FileOutputStream tunOutput;
  int localSocketFd;
  private String tunRecvPath;
  private String tunSendPath;
  private static TunDataProcessor instance;
  /**
   * Each buffer has one user: TunWriter receives into recvBuffer and TunReader reads into
   * readBuffer, so the two threads never share one; 1600 bytes is the most taken per read or
   * receive.
   */
  byte[] recvBuffer = new byte[1600];
  byte[] readBuffer = new byte[1600];
  private ExecutorService executor;

  /**
   * The class lock makes the null check and the creation atomic, so concurrent first callers get
   * the same instance.
   */
  public static TunDataProcessor getInstance() {
    synchronized (TunDataProcessor.class) {
      if (instance == null) {
        instance = new TunDataProcessor();
      }
    }
    return instance;
  }

  private TunDataProcessor() {
  }

  /**
   * The NullPointerException is not caught by setUpLocalSocket or start, so a missing context
   * reaches start's caller before any socket exists.
   */
  private void initSocketPaths() {
    if (GarsadexCore.getContext() == null) {
      throw new NullPointerException("TunDataProcessor context invalid");
    }
    tunSendPath =
        StoreInfoManager.getInstance().getLocalDataStorageDir() + File.separator + "tun_up";
    tunRecvPath =
        StoreInfoManager.getInstance().getLocalDataStorageDir() + File.separator + "tun_up_r";
    SFLogN.info("TunDataProcessor", "vpn service LocalSendSocket path " + tunSendPath);
    SFLogN.info("TunDataProcessor", "vpn service LocalRecvSocket path " + tunRecvPath);
  }

  private void setUpLocalSocket() {
    initSocketPaths();

    try {
      // A negative fd is logged and kept in localSocketFd; nothing is thrown, so start checks
      // localSocketFd before it launches the threads.
      localSocketFd = LocalUdpSocket.createServer(tunRecvPath);
      if (localSocketFd < 0) {
        SFLogN.error("TunDataProcessor",
                "setUpLocalSendRecvSocket create send fd failed");
        return;
      }
      // A setBlock failure only logs and returns, leaving a non-negative localSocketFd, so start
      // still launches both threads.
      int ret = LocalUdpSocket.setBlock(localSocketFd);

      if (ret < 0) {
        SFLogN.error("TunDataProcessor",
                "send setNonblock failed");
        return;
      }
      SFLogN.info("TunDataProcessor",
              "setUpLocalSendRecvSocket success");
    } catch (IOException e) {
      // Forcing -1 makes start's check return before the streams and the pool are created.
      localSocketFd = -1;
      SFLogN.error("TunDataProcessor",
              "setUpLocalSendRecvSocket IOException", e);
      SFLogN.error("TunDataProcessor", "vpn local socket set up failed");
    }
  }

  final void sendDataToNative(byte[] data, int len) {
    if (data == null) {
      SFLogN.error("TunDataProcessor", "sendDataToNativeProcessor arg failed");
      return;
    }

    try {
      // Sends the first len bytes of readBuffer, which TunReader has just filled, to tunSendPath;
      // an IOException drops that packet and the reader carries on.
      LocalUdpSocket.sendTo(localSocketFd, tunSendPath, readBuffer, len);
    } catch (IOException e) {
      SFLogN.error("TunDataProcessor", "sendDataToNativeProcessor failed", e);
    }
  }

  public void start(ParcelFileDescriptor tun) {
    SFLogN.info("TunDataProcessor", "vpn service submitTask to thread pools");
    if (tun == null) {
      SFLogN.error("TunDataProcessor", "establish tun failed");
      return;
    }
    setUpLocalSocket();
    if (localSocketFd < 0) {
      return;
    }
    try {
      // Failure is only a warning; the threads start regardless.
      LocalUdpSocket.setBlock(tun.getFd());
    } catch (IOException e) {
      SFLogN.warn("TunDataProcessor", "LocalUdpSocket.setBlock failed", e);
    }
    SFLogN.info("TunDataProcessor", "VPN thread Started,tun fd is %d", tun.getFd());
    tunInput = new FileInputStream(tun.getFileDescriptor());
    tunOutput = new FileOutputStream(tun.getFileDescriptor());
    executor = Executors.newFixedThreadPool(2);// 创建固定大小的线程池
    executor.submit(new TunReader(this));
    executor.submit(new TunWriter(this));
  }

  public void stop() {
    SFLogN.info("TunDataProcessor", "vpn resources release");
    if (executor != null) {
      try {
        executor.shutdown();
        // The tasks end only once interrupted, so shutdown alone does not stop them; after 100 ms
        // shutdownNow interrupts both threads, which ends their while loops.
        if (!executor.awaitTermination(100, TimeUnit.MILLISECONDS)) {
          executor.shutdownNow();
        }
      } catch (InterruptedException e) {
        SFLogN.warn("TunDataProcessor", "awaitTermination interrupted: ", e);
        executor.shutdownNow();
      } catch (Exception e) {
        SFLogN.warn("TunDataProcessor", "shutDown ", e);
      }
    }
    closeLocalSocket();
    if (tunOutput != null) {
      IOUtils.closeQuietly(tunOutput);
    }
    if (tunInput != null) {
      IOUtils.closeQuietly(tunInput);
    }
  }


  private void closeLocalSocket() {
    try {
      LocalUdpSocket.close(localSocketFd);
    } catch (IOException e) {
      SFLogN.error("TunDataProcessor", "closeLocalSocket failed", e);
    }
  }

}
