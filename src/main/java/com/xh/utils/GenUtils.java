/*
 * Tests whether a string array holds a value using equals, so the match is case-sensitive; a null
 * array throws NullPointerException.
 */
package com.xh.utils;

import java.util.Arrays;

/**
 * 代码生成器 工具类
 */
public class GenUtils
{
    /**
     * 校验数组是否包含指定值
     */
    public static boolean arraysContains(String[] arr, String targetValue)
    {
        return Arrays.asList(arr).contains(targetValue);
    }
}
