package com.xh.common.constant;

/**
 * 代码生成通用常量
 */
public class GenConstants
{
    /** 时间类型 */
    public static final String[] COLUMNTYPE_TIME = { "datetime", "time", "date", "timestamp" };
}
