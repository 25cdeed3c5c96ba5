package com.fenvalio.maps.offline;

/**
 * Codes passed to OfflineNoticeListener.onOfflineNotice, one for each wifi and storage-card state.
 */
public class OfflineNoticeCode {
   //wifi未连接
   public final static int TERROR_OFFLINE_WIFI_NOTCONNECTED=1;
   public final static int TERROR_OFFLINE_WIFI_CONNECTED=2;
   public final static int TERROR_OFFLINE_SCCARD_NO_EXIST=3;
   public final static int TERROR_OFFLINE_SCCARD_EXIST=4;
   
}
