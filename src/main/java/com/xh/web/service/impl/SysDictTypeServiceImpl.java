/*
 * Serves dictionary types and dictionary data by passing each call straight to one of two MyBatis
 * mappers that Solon injects through @Db, with no logic of its own between caller and database
 * apart from the uniqueness check. Nothing is cached, so there is nothing to clear and clearCache
 * does no work. Callers get back whatever count, row or list the mapper produces.
 */
package com.xh.web.service.impl;

import com.xh.web.domain.SysDictData;
import com.xh.web.domain.SysDictType;
import com.xh.web.mapper.SysDictDataMapper;
import com.xh.web.mapper.SysDictTypeMapper;
import com.xh.web.service.ISysDictTypeService;

import java.util.List;

import org.apache.ibatis.solon.annotation.Db;
import org.noear.solon.annotation.ProxyComponent;

/**
 * 字典 业务层处理
 */
@ProxyComponent
public class SysDictTypeServiceImpl implements ISysDictTypeService
{
    /**
     * Mapper for dictionary type rows; every method except selectDictDataByType reads or writes
     * through it.
     */
    @Db
    private SysDictTypeMapper dictTypeMapper;

    @Db
    private SysDictDataMapper dictDataMapper;

    @Override
    public List<SysDictType> selectDictTypeList(SysDictType dictType)
    {
        return dictTypeMapper.selectDictTypeList(dictType);
    }

    @Override
    public List<SysDictType> selectDictTypeAll()
    {
        return dictTypeMapper.selectDictTypeAll();
    }

    /**
     * 根据字典类型查询字典数据
     */
    @Override
    public List<SysDictData> selectDictDataByType(String dictType)
    {
        // Data rows come from the data mapper, keyed by the type string rather than by a type id.
        return dictDataMapper.selectDictDataByType(dictType);
    }

    @Override
    public SysDictType selectDictTypeById(Long dictId)
    {
        return dictTypeMapper.selectDictTypeById(dictId);
    }

    @Override
    public SysDictType selectDictTypeByType(String dictType)
    {
        return dictTypeMapper.selectDictTypeByType(dictType);
    }

    @Override
    public int deleteDictTypeByIds(Long[] dictIds)
    {
        // The answer is the mapper's row count, so 0 means none of the ids matched; the data
        // mapper is not called here.
        return dictTypeMapper.deleteDictTypeByIds(dictIds);
    }

    /**
     * 字典不做缓存，无需清理
     */
    @Override
    public void clearCache()
    {
    }

    @Override
    public int insertDictType(SysDictType dictType)
    {
        return dictTypeMapper.insertDictType(dictType);
    }

    @Override
    public int updateDictType(SysDictType dictType)
    {
        return dictTypeMapper.updateDictType(dictType);
    }

    /**
     * 唯一为 "0"，已存在同类型的字典为 "1"
     */
    @Override
    public String checkDictTypeUnique(SysDictType dictType)
    {
        // Only the type string is compared; the id of the passed object plays no part. Any row
        // found gives "1", and no row gives "0".
        return dictTypeMapper.checkDictTypeUnique(dictType.getDictType()) == null ? "0" : "1";
    }
}
