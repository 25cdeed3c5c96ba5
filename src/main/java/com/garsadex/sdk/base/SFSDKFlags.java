/*
 * Declares SDK setup flags. Each flag is a single distinct bit, so several can be combined with
 * bitwise OR into one mask and tested with AND.
 */
package com.garsadex.sdk.base;

public class SFSDKFlags 
{
	 /**
	  * FLAGS_NONE is the bit 0x1, not zero. It is a real bit that appears in a combined mask, not
	  * the absence of flags.
	  */
	 public static final int FLAGS_NONE = 0X00000001;                                     //移动应用不需要设置此标志
	 public static final int FLAGS_VPN_MODE_TCP = 0X00000002;                         //使用SSL接口
	 public static final int FLAGS_VPN_MODE_L3VPN = 0X00000004;                       //使用L3SDK接口
	 public static final int FLAGS_HOST_APPLICATION = 0X00000008;                     //主应用
	 public static final int FLAGS_SUB_APPLICATION = 0X00000010;                      //子应用
	 public static final int FLAGS_ENABLE_FILE_ISOLATION = 0X00000020;                //使用文件隔离
	 public static final int FLAGS_SUPPORT_MANAGE_POLICY = 0X00000040;                //支持控件策略管理功能，默认使用VPN登陆链接和控制策略模块
	 public static final int FLAGS_MAIN_PROCESS = 0X00000400;                         //使用UIKit时，设置此标志，表示UIKit运行在主进程中
	 public static final int FLAGS_CHILD_PROCESS = 0X00001000;                        //使用UIKit时，设置此标志，表示UIKit运行在子进程中
	 public static final int FLAGS_IS_AWORK = 0X00002000;                             //aWork模式
	 /**
	  * FLAGS_MAX is the highest bit here, above every flag declared before it.
	  */
	 public static final int FLAGS_MAX = 0X00004000;
}
