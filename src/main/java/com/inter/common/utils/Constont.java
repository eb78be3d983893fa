/*
 * Holds shared string and boolean constants; buildDataSource compares spring.datasource.common
 * against YES, and the message strings are user-facing text.
 */
package com.inter.common.utils;

public class Constont {
	//成功
	public static final String SUCCESS = "success";
	
	//字节编码
	public static final String ENCODED = "UTF-8";
	
	//服务异常提示信息
	public static final String FAILMESSAGE = "服务异常，请稍后重试！";
	
	//缺少参数提示信息
	public static final String NOTPARAMS = "缺少参数，请检查！";
	
	//未知错误提示信息
	public static final String UNDEFINED = "未知错误，未定义！";
	
	//字符-是
	public static final String YES = "yes";
	
	//字符-否
	public static final String NO = "no";
	
	//字符-无法访问
	public static final String BLOCKED = "BLOCKED";
	
	//布尔-真
	public static final boolean TRUE = true;
	
	//布尔-假
	public static final boolean FALSE = false;

	/**
	 * AUTHYES is "1" and AUTHNO "0", stored as strings, so compare them with equals.
	 */
	public static final String AUTHYES = "1";

	public static final String AUTHNO = "0";

}
