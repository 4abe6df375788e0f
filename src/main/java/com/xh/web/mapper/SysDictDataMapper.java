package com.xh.web.mapper;

import com.xh.web.domain.SysDictData;

import java.util.List;

/**
 * 字典表 数据层
 */
public interface SysDictDataMapper
{
    /**
     * 根据字典类型查询字典数据
     *
     * @param dictType 字典类型
     * @return 字典数据集合信息
     */
    public List<SysDictData> selectDictDataByType(String dictType);
}
