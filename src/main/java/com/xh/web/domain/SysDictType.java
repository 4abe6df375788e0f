/*
 * Names one dictionary type, the key that groups SysDictData entries.
 */
package com.xh.web.domain;

/**
 * 字典类型
 */
public class SysDictType
{
    /** 字典类型 */
    private String dictType;

    public String getDictType()
    {
        return dictType;
    }

    public void setDictType(String dictType)
    {
        this.dictType = dictType;
    }
}
