/*
 * Maps a key of the form kind_database to at most one classpath template path under vm/, for
 * loading through the runtime that VelocityInitializer sets up.
 */
package com.xh.common.utils.velocity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 模板处理工具类
 */
public class VelocityUtils
{
    /** 数据库类型对应的模板目录，dm 与 oracle 共用 */
    private static final Map<String, String> DB_DIRS = Map.of("mysql", "mysql", "oracle", "oracle", "dm", "oracle");

    /** 模板种类 */
    private static final List<String> KINDS = Arrays.asList("table", "column", "index");

    /**
     * 获取模板列表
     *
     * @param key 种类_数据库类型，例如 table_mysql
     * @return 模板路径，未知的 key 返回空列表
     */
    public static List<String> getTemplateList(String key)
    {
        List<String> templates = new ArrayList<>();
        // The limit of 2 splits only at the first underscore: table_mysql gives
        // vm/mysql/table.sql.vm, and index_dm gives vm/oracle/index.sql.vm through the shared
        // directory.
        String[] parts = key.split("_", 2);
        String dir = parts.length == 2 ? DB_DIRS.get(parts[1]) : null;
        // An unknown kind or database, or a key with no underscore such as table, yields an empty
        // list; a null key throws NullPointerException at the split.
        if (dir != null && KINDS.contains(parts[0]))
        {
            templates.add("vm/" + dir + "/" + parts[0] + ".sql.vm");
        }
        return templates;
    }
}
