/*
 * Static helpers used by the service and job code: building the code/msg result map that DBUtil
 * and QuartzJobUtils return, regex checks, digit extraction, and turning a pipe-separated
 * description plus the current request into an operation-log record.
 */
package com.template.common.utils;

import com.template.model.pojo.SmartDataSourceLog;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

/**
 * 公共工具
 */
public class CommonUtil {

    /**
     * 服务层返回结果：code "0" 成功，"1" 失败；msg 为提示或数据。
     * 保存的就是传入的对象本身，调用方用 == 比较 code
     */
    public static Map<String, Object> getReturnMap(String code, Object msg) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        return map;
    }

    /**
     * 判断字符串是否完全符合正则
     */
    public static boolean checkStrByRegx(String regex, String str) {
        // Pattern.matches anchors the whole string, so "abc1" fails against "\\d+"; a null str
        // yields false instead of an exception.
        return str != null && Pattern.matches(regex, str);
    }

    /**
     * 取出字符串中的数字，如 "3天" 得到 "3"；没有数字时返回 null
     */
    public static String getNumberFromString(String str) {
        // Only the first run of digits is returned, so "3天12" gives "3".
        Matcher matcher = Pattern.compile("\\d+").matcher(str);
        return matcher.find() ? matcher.group() : null;
    }

    /**
     * 生成操作日志：text 依次为 操作名称|操作模块|业务名称|操作类型
     */
    public static SmartDataSourceLog generateLog(String text, HttpServletRequest request) {
        // At least four parts are needed or parts[3] throws; split drops trailing empty strings,
        // so "a|b|c|" yields only three parts and fails, while "a|b|c|d|e" ignores "e".
        String[] parts = text.split("\\|");
        return new SmartDataSourceLog()
                .setLogActionName(parts[0])
                .setLogActionModule(parts[1])
                .setLogActionBusiness(parts[2])
                .setLogActionClass(parts[3])
                .setLogActionHost(request.getLocalAddr())
                .setLogActionRemote(request.getRemoteAddr())
                .setLogActionCreateTime(new Date());
    }
}
