/*
 * Exposes the MobileSecurity feature set through one lazily built shared object returned by
 * getInstance. Every override forwards its arguments unchanged to the superclass and returns that
 * result, adding no state or checks of its own. The one behaviour added here is the lock on
 * setNetworkWhitelist, so ordering rules such as initializing before other calls are left entirely
 * to MobileSecurity.
 */
package com.garsadex.sdk;

import android.content.Context;

import com.garsadex.sdk.Internal.MobileSecurity;
import com.garsadex.sdk.base.SFAuthResultListener;
import com.garsadex.sdk.base.SFAuthStatus;
import com.garsadex.sdk.base.SFAuthType;
import com.garsadex.sdk.base.SFLineResultListener;
import com.garsadex.sdk.base.SFLogoutListener;
import com.garsadex.sdk.base.SFRaiseAuthorListener;
import com.garsadex.sdk.base.SFRegetRandCodeListener;
import com.garsadex.sdk.base.SFRegetSmsListener;
import com.garsadex.sdk.base.SFResetPasswordListener;
import com.garsadex.sdk.base.SFSDKExtras;
import com.garsadex.sdk.base.SFSDKMode;
import com.garsadex.sdk.base.SFSDKOptions;
import com.garsadex.sdk.base.SFTcpServerDisconnectListener;
import com.garsadex.sdk.base.SFTunnelStatus;
import com.garsadex.sdk.base.SFTunnelStatusListener;
import com.garsadex.sdk.base.SFUpdatePolicyErrorCode;
import com.garsadex.sdk.base.SFUploadLogListner;
import com.garsadex.sdk.base.SFVersionListener;

import java.util.Map;

public class SFMobileSecurity extends MobileSecurity {
	
	private static final String TAG="SFMobileSecurity";
	
	/**
	 * Built on the first getInstance call; class-initialization locking ensures concurrent first
	 * callers all receive the same object.
	 */
	private static final class InstanceHolder {
		private static final SFMobileSecurity instance = new SFMobileSecurity();
	}
	
	public static SFMobileSecurity getInstance() {
		return InstanceHolder.instance;
	}
	
	@Override
	public void initSDK(Context context, SFSDKMode mode, int logLevel, Map<SFSDKExtras, String> extras) {
		// Context, mode, log level and extras go to MobileSecurity as given; nothing is validated
		// here.
		super.initSDK(context, mode, logLevel, extras);
	}

	/**
	 * 设置SDK参数
	 * @param option  SFSDKOptions 成员
	 * @param param 选项参数
     */
	@Override
	public void setSDKOptions(SFSDKOptions option, String param) {
		// option and param are forwarded untouched; any parsing of param happens in the
		// superclass.
		super.setSDKOptions(option, param);
	}
	
	/**
	 * 获取SDK参数 
	 * @param option
	 * @return
	 */
	@Override
	public String getOptions(SFSDKOptions option) {
		// No caching here, so each call reaches MobileSecurity for the current value of option.
		return super.getOptions(option);
	}
	
	/**
	 * 注册认证信息变化监听
	 * @param listener
	 */
	@Override
	public void setAuthResultListener(SFAuthResultListener listener) {
		// The password, certificate, primary and secondary auth calls below return void, so their
		// outcome is not handed back to the caller.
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
		// Credentials and challenge pass straight through; this class keeps no field holding the
		// password.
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
		// type and param travel together; which keys param must carry is decided by
		// MobileSecurity, not here.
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
    	// Returns the superclass's boolean unchanged; supportTicketAuth above is the matching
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
		// Listener bookkeeping lives in MobileSecurity; this class keeps no list of its own for
		// register, unregister or clear.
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
	public boolean isSecureAppForCurrentHostApp() {
		return super.isSecureAppForCurrentHostApp();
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
	    // Tunnel listeners follow the same register, unregister and clear pattern as logout
	    // listeners, all stored by the superclass.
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
	    // Both arrays are forwarded unchanged, with no check here that their lengths match.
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

	@Override
	public SFUpdatePolicyErrorCode updatePolicy(String filepath) {
		// Hands back the superclass's SFUpdatePolicyErrorCode for the file path without
		// interpreting it.
		return super.updatePolicy(filepath);
	}
	
	@Override
	synchronized public boolean setNetworkWhitelist(String whitelist) {
		// synchronized locks this shared object, so concurrent calls through it run one at a time;
		// no other method here takes a lock.
		return super.setNetworkWhitelist(whitelist);
	}
	
	@Override
	public void enableDebugLog(boolean enable) {
        super.enableDebugLog(enable);
    } 
	
	@Override
	public String packLog(String targetfilename) {
		// Returns whatever string MobileSecurity.packLog yields for the target file name.
		return super.packLog(targetfilename);
	}
	
	/**
	 * 上传日志
	 * @param listener
	 */
	@Override
	public void uploadLogReport(final SFUploadLogListner listener) {
		super.uploadLogReport(listener);
	}
	
	/**
	 * 改密码
	 * @param oldPassword
	 * @param newPassword
	 * @param listener
	 */
	@Override
	public void resetPassword(String oldPassword,String newPassword, SFResetPasswordListener listener){
		// Old and new passwords go straight to the superclass; allowResetPassword is the matching
		// permission check.
		super.resetPassword(oldPassword, newPassword,listener);
	}
	
	/**
	 * 是否允许改密
	 * @return
	 */
	@Override
	public boolean allowResetPassword() {
		return super.allowResetPassword();
	}
	
	/**
	 * 重新获取smscode
	 * @param listener
	 */
	@Override
	public void regetSmsCode(SFRegetSmsListener listener) {
		// Both re-request calls return void, so results arrive only through the listener they are
		// given.
		super.regetSmsCode(listener);
	}
	
    /**
     * 重新获取rancode
     * @param listener
     */
	@Override
	public void regetRandCode(SFRegetRandCodeListener listener) {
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
	public void close(){
		// Delegates only; the instance stays in InstanceHolder, so getInstance still returns it
		// after close.
		super.close();
	}
	
	
	/**
     * 启动选路
     * @param factor 探测因子
     * @param listener 用于监听选路结果
     */
    @Override
    public void startSelectLine(String factor, SFLineResultListener listener) {
        // The listener receives the selection result; getSelectLineUrl queries MobileSecurity
        // separately for the chosen URL.
        super.startSelectLine(factor, listener);
    }
    
    /**
     * 获取选路结果
     */
    @Override
    public String getSelectLineUrl() {
        return super.getSelectLineUrl();
    }
    
    
    /**
     * 注册TCP服务器连接断开监听
     * @param listener
     */
    @Override
    public void registerTcpServerDisconnectedListener(SFTcpServerDisconnectListener listener) {
        // TCP-disconnect listeners are kept by the superclass, like the other listener kinds.
        super.registerTcpServerDisconnectedListener(listener);
    }
    
    /**
     * 取消注册TCP服务器连接断开监听
     * @param listener
     */
    @Override
    public void unregisterTcpServerDisconnectedListener(SFTcpServerDisconnectListener listener) {
        super.unregisterTcpServerDisconnectedListener(listener);
    }
    
    /**
     * 获取版本信息
     * @return
     */
    @Override
    public String getVersionConf() {
        return super.getVersionConf();
    }
    
    /**
     * 注册版本更新事件监听
     * @param listener
     */
    @Override
    public void registerVersionChangedListener(SFVersionListener listener) {
        super.registerVersionChangedListener(listener);
    }
	
    /**
     * 取消注册版本更新事件监听
     * @param listener
     */
    @Override
    public void unregisterVersionChangedListener(SFVersionListener listener) {
        super.unregisterVersionChangedListener(listener);
    }
    
    /**
     * 执行action
     * @param json
     */
    @Override
    public void executeAction(String json) {
        // The JSON string is forwarded unparsed; its format is defined by MobileSecurity.
        super.executeAction(json);
    }
    
    /**
     * 申请权限
     * @param listener
     */
    @Override
    public void raiseAuthor(SFRaiseAuthorListener listener) {
        super.raiseAuthor(listener);
    }
    
    /**
     * 是否为子app
     */
    @Override
    public boolean isSubApp(Context context) {
        // This check and isMainProcess use the Context passed by the caller, not the one given to
        // initSDK.
        return super.isSubApp(context);
    }
    
    /**
     * 是否在主进程
     * @param context
     * @return
     */
    @Override
    public boolean isMainProcess(Context context) {
        return super.isMainProcess(context);
    }
    
    @Override
    public void nativeExit() {
        // Like close, it leaves the shared instance reachable through getInstance.
        super.nativeExit();
    }
    
    @Override
    public boolean isAutoLoginEnabled() {
        return super.isAutoLoginEnabled();
    }
    
    @Override
    public boolean isSavePwdEnabled() {
        return super.isSavePwdEnabled();
    }
    
    @Override
    public String getAworkName() {
        return super.getAworkName();
    }
    
    @Override
    public String getInternalConf(String json) {
        // The JSON query is passed through without parsing, and the string result is returned as
        // is.
        return super.getInternalConf(json);
    }
	
}
