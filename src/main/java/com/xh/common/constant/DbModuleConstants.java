package com.xh.common.constant;

import java.util.Arrays;
import java.util.List;

/**
 * 数据库模块常量
 */
public class DbModuleConstants
{
    /** 默认值需要加引号的数据类型（字符与文本类型） */
    public static final List<String> dataType = Arrays.asList("char", "varchar", "nchar", "nvarchar", "varchar2",
            "nvarchar2", "tinytext", "text", "mediumtext", "longtext", "clob", "nclob");
}
