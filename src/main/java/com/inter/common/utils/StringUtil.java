/*
 * Static string helpers: blank checks that treat whitespace-only text as blank, date formatting,
 * an ID-number pattern check and null-to-empty conversion.
 */
package com.inter.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    public static boolean isNotBlank(String msg) {

        boolean flag = false;
        // Because of trim, "   " counts as blank; isBlank below returns the exact negation.
        if (msg != null && !msg.trim().equals("")) {
            flag = true;
        }
        return flag;
    }

    public static boolean isBlank(String msg) {

        boolean flag = true;
        if (msg != null && !msg.trim().equals("")) {
            flag = false;
        }
        return flag;
    }
    
    /**
     * 将日期转成指定格式的字符串
     *
     */
    public static String dateToString(String patter, Date date) {
    	// A null date returns null. A new SimpleDateFormat per call avoids sharing an instance of
    	// that non-thread-safe class.
    	if(date == null) {
    		return null;
    	}
        // 格式化日期
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(patter);
        return simpleDateFormat.format(date);
    }
    
    /**
     * 证件号码验证
     * @param certificateNo
     * @return
     */
    public static boolean isCertificate(String certificateNo) {
    	if(certificateNo == null || certificateNo.equals("")) {
    		return false;
    	}
    	// Accepts 15 digits, or 17 digits followed by a digit or x/X, with a nonzero first digit
    	// in both; "110105199001011234" matches, and a leading 0 fails.
    	String pattern = "^[1-9]{1}[0-9]{14}$|^[1-9]{1}[0-9]{16}([0-9]|[xX])$";
    	Pattern pat = Pattern.compile(pattern);
    	Matcher mat = pat.matcher(certificateNo);
    	return mat.matches();
    }
    
    /**
     * 字符为null或空白时返回空字符串
     * @param msg
     * @return
     */
    public static String nullStr(String msg) {
    	// Whitespace-only input also becomes empty; any other text is returned untrimmed.
    	if(msg == null || msg.trim().equals("")) {
    		return "";
    	}
    	return msg;
    }

}
