/*
 * Checks whether a string is a mobile or landline number using two precompiled regular
 * expressions.
 */
package com.common.common.domain;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumber {
    /**
     * Optional prefix of 2-3 digits in parentheses or 3 digits and a dash, then 1 and ten more
     * digits, e.g. "10000000000".
     */
    private static Pattern MOBILE_PATTERN = Pattern.compile("^((\\(\\d{2,3}\\))|(\\d{3}\\-))?1\\d{10}$");
    /**
     * Same optional prefix, optional area code of 0 plus 2-3 digits, then 7-8 digits starting 1-9
     * and an optional 1-4 digit extension; "010-2345678-12" matches.
     */
    private static Pattern PHONE_PATTERN = Pattern.compile("^((\\(\\d{2,3}\\))|(\\d{3}\\-))?(\\(0\\d{2,3}\\)|0\\d{2,3}-)?[1-9]\\d{6,7}(\\-\\d{1,4})?$");

    public static boolean checkLxdh(String lxdh) {
        // An empty string returns false; null throws NullPointerException here.
        if(lxdh.length()>0) {
            if (checkMobileNumber(lxdh) || checkPhoneNumber(lxdh)) {
                System.out.println("请输入正确的手机号码或固定电话！\n固定电话格式：区号（3~4位，选填，4位时首位为0）-固定电话（7~8位，必填）-分机号（1~4位，选填）！");
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * 验证手机号码
     *
     * @param mobileNumber 电话号码
     * @return true：是  false：否
     */
    public static boolean checkMobileNumber(String mobileNumber) {
        boolean flag = false;
        try {
            // A null argument throws inside matcher and is caught, so the result is false.
            Matcher matcher = MOBILE_PATTERN.matcher(mobileNumber);
            flag = matcher.matches();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }
    /**
     * 验证固定电话号码
     *
     * @param mobileNumber 电话号码
     * @return true：是  false：否
     */
    public static boolean checkPhoneNumber(String mobileNumber) {
        boolean flag = false;
        try {
            Matcher matcher = PHONE_PATTERN.matcher(mobileNumber);
            flag = matcher.matches();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }
}
