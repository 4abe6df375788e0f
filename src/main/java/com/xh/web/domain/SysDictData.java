/*
 * Holds one dictionary entry, a value filed under a dictionary type;
 * SysDictDataMapper.selectDictDataByType returns every entry sharing one type.
 */
package com.xh.web.domain;

/**
 * 字典数据
 */
public class SysDictData
{
    /** 字典类型 */
    private String dictType;

    /** 字典键值 */
    private String dictValue;

    public String getDictType()
    {
        return dictType;
    }

    public void setDictType(String dictType)
    {
        this.dictType = dictType;
    }

    public String getDictValue()
    {
        return dictValue;
    }

    public void setDictValue(String dictValue)
    {
        this.dictValue = dictValue;
    }
}
