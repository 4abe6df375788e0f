package com.xh.common.utils;

import cn.hutool.core.util.StrUtil;

/**
 * 字符串工具类
 */
public class StringUtils extends StrUtil
{
    /**
     * 判断一个对象数组是否为空
     */
    public static boolean isEmpty(Object[] objects)
    {
        // Both null and a zero-length array count as empty.
        return objects == null || objects.length == 0;
    }

    /**
     * Inherited Hutool StrUtil helpers stay callable through this class next to these null checks.
     */
    public static boolean isNull(Object object)
    {
        return object == null;
    }

    public static boolean isNotNull(Object object)
    {
        return object != null;
    }
}
