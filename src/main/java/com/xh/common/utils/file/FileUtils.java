/*
 * Reads a whole file into one byte array through Hutool's FileUtil.readBytes.
 */
package com.xh.common.utils.file;

import cn.hutool.core.io.FileUtil;

import java.io.File;

/**
 * 文件处理工具类
 */
public class FileUtils
{
    /**
     * 读取文件的全部字节
     */
    public static byte[] File2byte(File file)
    {
        return FileUtil.readBytes(file);
    }
}
