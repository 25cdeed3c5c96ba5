package com.garsadex.sdk;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.garsadex.sdk.Internal.GarsadexCore;
import com.garsadex.sdk.utils.SFLogN;

/**
 * Singleton that owns one broadcast receiver for connectivity and WiFi-state changes; listeners
 * can only be added while monitoring is running.
 */
public class NetworkMonitor {
	
	/**
	 * 网络类型发生变化时，更新通知者
	 */
	public interface NetworkStateListener{
		/**
		 * @param info 当前网络信息
		 * @param isUsability 当前网络是否可用
		 */
		void onNetworkChanged(NetworkInfo info, boolean isUsability);
	}
	
	/**
	 * WiFi状态发生变化时，更新通知者
	 */
	public interface WiFiStateListener{
		/**
		 * @param lastState 切换之前的状态
		 * @param currentState 当前WiFi状态
		 * @param info 网络信息
		 */
		void onWiFiChanged(int lastState, int currentState, NetworkInfo info);
	}
	
	/**
	 * Holder idiom: the instance is created lazily and thread-safely on first getInstance call.
	 */
	private static final class InstanceHolder {
		private static final NetworkMonitor instance = new NetworkMonitor();
	}
	
	private Context context;
	private NetworkMonitorReceiver receiver = null;
	
	private NetworkMonitor(){
		
	}
	
	/**
	 * @return 取到的实例
	 */
	public final static NetworkMonitor getInstance(){
		return InstanceHolder.instance;
	}
	
	/**
	 * 注册网络状态广播接收者，优先使用传入上下文的应用上下文
	 */
	public void startMonitoring(Context context){
		GarsadexCore.getInstance();
		// The receiver is registered on the application context of the given context, or on
		// GarsadexCore's context when none is given.
		// Repeated start calls register only one receiver.
		if (receiver == null) {
			this.context = context != null ? context.getApplicationContext() : GarsadexCore.getContext();
			receiver = new NetworkMonitorReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
			this.context.registerReceiver(receiver, filter);
		}
	}
	
	/**
	 * 反注册网络状态广播接收者
	 */
	public void stopMonitoring(Context context){
		// Unregisters with the same context used for registration; stopping twice is harmless.
		if (receiver != null && this.context != null) {
			this.context.unregisterReceiver(receiver);
		}
		this.context = null;
		// Dropping the receiver also drops every listener held by it, so listeners must register
		// again after a restart.
		receiver = null;
	}
	
	/**
	 * @param netWorkListener 实现NetworkStateListener接口的通知者
	 * @return true 注册成功；false 注册失败
	 */
	public boolean registerNetworkListener(NetworkStateListener netWorkListener){
		// Returns false both for a null listener and when monitoring has not started, although the
		// log names only the null case.
		if (netWorkListener != null && receiver != null) {
			return receiver.addNetworkListener(netWorkListener);
		}
		SFLogN.error("NetworkMonitor", "Register network monitor fail, NetworkListener is null");
		return false;
	}
	
	/**
	 * @param netWorkListener 实现NetworkStateListener接口的通知者
	 * @return true 反注册成功；false 反注册失败
	 */
	public boolean unregisterNetworkListener(NetworkStateListener netWorkListener){
		if (netWorkListener != null && receiver != null) {
			return receiver.removeNetworkListener(netWorkListener);
		}
		SFLogN.error("NetworkMonitor", "Unregister network monitor fail, NetworkListener is null");
		return false;
	}
	
	/**
	 * @param wifiStateListener 实现WiFiStateListener接口的通知者
	 * @return true 注册成功；false 注册失败
	 */
	public boolean registerWiFiListener(WiFiStateListener wifiStateListener){
		if (wifiStateListener != null && receiver != null) {
			return receiver.addWiFiListener(wifiStateListener);
		}
		SFLogN.error("NetworkMonitor", "Register wifi change listener fail, WiFiStateListener is null");
		return false;
	}
	
	/**
	 * @param wifiStateListener 实现WiFiStateListener接口的通知者
	 * @return true 反注册成功；false 反注册失败
	 */
	public boolean unregisterWiFiListener(WiFiStateListener wifiStateListener){
		if (wifiStateListener != null && receiver != null) {
			return receiver.removeWiFiListener(wifiStateListener);
		}
		SFLogN.error("NetworkMonitor", "Unregister wifi change listener fail, WiFiStateListener is null");
		return false;
	}

}
