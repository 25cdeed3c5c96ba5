/*
 * Provides a second shared facade over MobileSecurity, a distinct object from SFMobileSecurity's
 * instance, returned lazily by getInstance. Each override forwards its arguments unchanged to the
 * superclass and returns its result. Compared with SFMobileSecurity, it leaves out most
 * line-selection, version and process calls, but adds device-state checks and clearing of
 * application data. Aside from the lock on setNetworkWhitelist, it adds no behaviour or state.
 */
package com.garsadex.sdk;

import android.content.Context;

import com.garsadex.sdk.Internal.MobileSecurity;
import com.garsadex.sdk.base.SFAuthResultListener;
import com.garsadex.sdk.base.SFAuthStatus;
import com.garsadex.sdk.base.SFAuthType;
import com.garsadex.sdk.base.SFLogoutListener;
import com.garsadex.sdk.base.SFRegetRandCodeListener;
import com.garsadex.sdk.base.SFRegetSmsListener;
import com.garsadex.sdk.base.SFResetPasswordListener;
import com.garsadex.sdk.base.SFSDKExtras;
import com.garsadex.sdk.base.SFSDKMode;
import com.garsadex.sdk.base.SFSDKOptions;
import com.garsadex.sdk.base.SFTunnelStatus;
import com.garsadex.sdk.base.SFTunnelStatusListener;
import com.garsadex.sdk.base.SFUpdatePolicyErrorCode;

import java.util.Map;

public class SFMobileSecuritySDK extends MobileSecurity {
	
	private static final String TAG="SFMobileSecuritySDK";
	
	/**
	 * The JVM builds this instance on the first getInstance call, so concurrent first callers
	 * share one object.
	 */
	private static final class InstanceHolder {
		private static final SFMobileSecuritySDK instance = new SFMobileSecuritySDK();
	}
	
	public static SFMobileSecuritySDK getInstance() {
		return InstanceHolder.instance;
	}
	
	@Override
	public void initSDK(Context context, SFSDKMode mode, int logLevel, Map<SFSDKExtras, String> extras) {
		// Arguments reach MobileSecurity exactly as passed; no defaults or checks are applied
		// here.
		super.initSDK(context, mode, logLevel, extras);
	}
	
	/**
	 * 设置SDK参数
	 * @param option SFSDKOptions 成员
	 * @param param 选项参数
	 */
	@Override
	public void setSDKOptions(SFSDKOptions option, String param) {
		super.setSDKOptions(option, param);
	}


	/**
	 * 注册认证信息变化监听
	 * @param listener
	 */
	@Override
	public void setAuthResultListener(SFAuthResultListener listener) {

		// Auth outcomes come back through this listener, since the start and secondary auth calls
		// below return void.
		super.setAuthResultListener(listener);
	}

	/**
	 * 用户名密码认证
	 * @param username
	 * @param userpasswd
	 * @param challenge
	 */
	@Override
	public void startPasswordAuth(String username, String userpasswd, String challenge) {
		
		// Username, password and challenge are forwarded as is; nothing is stored in this class.
		super.startPasswordAuth(username, userpasswd,challenge);
	}
	/**
	 * 证书认证
	 * @param certid  证书id
	 * @param certpwd 证书密码
	 * @param challenge
	 */
	@Override
	public void startCertAuth(String certid, String certpwd, String challenge) {
		
		super.startCertAuth(certid, certpwd,challenge);
	}
	/**
	 * 主认证
	 * @param username
	 * @param userpasswd
	 * @param challenge
	 */
	@Override
	public void startPrimaryAuth(String username, String userpasswd, String challenge) {
		
		super.startPrimaryAuth(username, userpasswd, challenge);
	}
	
	
	/**
	 * 二次认证 
	 * @param type
	 * @param param
	 */
	@Override
	public void doSecondaryAuth(SFAuthType type,Map<String, String> param) {
		
		// Which keys param must carry for each type is decided by the superclass.
		super.doSecondaryAuth(type, param);
	}
    
	/**
	 * 判断是否支持ticket认证
	 * @return
	 */
	@Override
	public boolean supportTicketAuth() {
		return super.supportTicketAuth();
	}
    
	/**
	 * 用ticket认证
	 * @return
	 */
	@Override
	public boolean startTicketAuth() {
    	// The superclass's boolean is returned unchanged; supportTicketAuth is the matching
    	// capability check.
    	return super.startTicketAuth();
    }
    
    /**
     * 取消认证过程
     */
	@Override
	public void cancelAuth() {

		super.cancelAuth();
	}
	
	/**
	 * 注销
	 */
	@Override
	public void logout() {
		
		super.logout();
	}
	
	/**
	 * 注册注销监听
	 * @param listener
	 */
	@Override
	public void registerLogoutListener(SFLogoutListener listener) {
		// Logout listeners are stored and cleared by MobileSecurity; this class holds none.
		super.registerLogoutListener(listener);
	}
	
	/**
	 * 取消注册注销监听
	 * @param listener
	 */
	@Override
	public void unregisterLogoutListener(SFLogoutListener listener) {
		
		super.unregisterLogoutListener(listener);
	}
	
	/**
	 * 清理注册的listener
	 */
	@Override
	public void clearLogoutListeners() {
		
		super.clearLogoutListeners();
	}
	
	/**
	 * 返回认证状态
	 * @return
	 */
	@Override
	public SFAuthStatus getAuthStatus() {
	    return super.getAuthStatus();
		
	}


	@Override
	public SFTunnelStatus queryTunnelStatus() {
		
		return super.queryTunnelStatus();
	}
	
	/**
	 * 监听隧道状态变化
	 * @param listener
	 */
	@Override
	public void registerTunnelStatusListener(SFTunnelStatusListener listener) {
	    // Register, unregister and clear for tunnel listeners all delegate to the superclass's own
	    // list.
	    super.registerTunnelStatusListener(listener);
	}
	
	/**
	 * 取消监听隧道状态变化
	 * @param listener
	 */
	@Override
	public void unregisterTunnelStatusListener(SFTunnelStatusListener listener) {
	    super.unregisterTunnelStatusListener(listener);
	}
	
	/**
	 * 移除隧道状态监听
	 */
	@Override
	public void clearTunnelStatusListeners() {
	    super.clearTunnelStatusListeners();
	}
	
	@Override
	public void	setWhiteAppList(String[] pkn, String[] sign) {
	   // Package and signature arrays are forwarded unchanged, with no check here that their
	   // lengths agree.
	   super.setWhiteAppList(pkn, sign);
	}
	
	@Override
	public String[] getWhiteAppList() {
	   return super.getWhiteAppList();
	}
	
	@Override
	public String[] getWhiteSignatureList() {
	   
	    return super.getWhiteSignatureList();
	}

	
	/**
	 * 更新策略
	 */
	@Override
	public SFUpdatePolicyErrorCode updatePolicy(String filepath) {
		
		// Returns the superclass's error code for the file without interpreting it.
		return super.updatePolicy(filepath);
	}
	
	@Override
	synchronized public boolean setNetworkWhitelist(String whitelist) {
		
		// Locks this object, so concurrent calls through it are serialized; no other method here
		// is synchronized.
		return super.setNetworkWhitelist(whitelist);
	}

	
	@Override
	public void enableDebugLog(boolean enable) {
        super.enableDebugLog(enable);
    } 
	
	@Override
	public String packLog(String targetfilename) {
		
		return super.packLog(targetfilename);
	}
	
	
	/**
	 * 改密码
	 * @param oldPassword
	 * @param newPassword
	 * @param listener
	 */
	@Override
	public void resetPassword(String oldPassword,String newPassword, SFResetPasswordListener listener){
		// Both passwords and the listener are forwarded; no result is returned here.
		super.resetPassword(oldPassword, newPassword,listener);
	}

	
	/**
	 * 重新获取smscode
	 * @param listener
	 */
	@Override
	public void regetSmsCode(SFRegetSmsListener listener){
		super.regetSmsCode(listener);
	}
	
    /**
     * 重新获取rancode
     * @param listener
     */
	@Override
	public void regetRandCode(SFRegetRandCodeListener listener){
		super.regetRandCode(listener);
		
	}
	
	/**
     * 获取sdk版本
     */
	@Override
	public String getSdkVersion(){
		return super.getSdkVersion();
	}
	
	@Override
	public boolean isRunOnEmulator() {
		// This check and the keyguard and root checks below return the superclass's booleans
		// unchanged, with no caching.
		return super.isRunOnEmulator();
	}
	
	@Override
	public boolean isKeyguardSecure() {
		return super.isKeyguardSecure();
	}

	@Override
	public boolean isDeviceRooted() {
		return super.isDeviceRooted();
	}
	
	@Override
	public void clearApplicationData() {
		// Delegates directly, with no confirmation step or check here before it runs.
		super.clearApplicationData();
	}
	
	
}
