/*
 * Service for imported design-document table records. Each method forwards to the one mapper and
 * returns its result unchanged. Besides single-record lookup, listing by example, insert, update
 * and single or bulk delete, it offers a batch insert of a whole list.
 */
package com.xh.web.service.impl;

import com.xh.web.domain.DTableImport;
import com.xh.web.mapper.DTableImportMapper;
import com.xh.web.service.IDTableImportService;

import java.util.List;

import org.apache.ibatis.solon.annotation.Db;
import org.noear.solon.annotation.ProxyComponent;

/**
 * 设计文档导入表Service业务层处理
 *
 */
@ProxyComponent
public class DTableImportServiceImpl implements IDTableImportService
{
    /**
     * Every method below uses this mapper alone, with no checks or field defaults of its own.
     */
    @Db
    private DTableImportMapper dTableImportMapper;

    /**
     * 查询设计文档导入表
     *
     * @param id 设计文档导入表主键
     * @return 设计文档导入表
     */
    @Override
    public DTableImport selectDTableImportById(String id)
    {
        return dTableImportMapper.selectDTableImportById(id);
    }

    /**
     * 查询设计文档导入表列表
     *
     * @param dTableImport 设计文档导入表
     * @return 设计文档导入表
     */
    @Override
    public List<DTableImport> selectDTableImportList(DTableImport dTableImport)
    {
        return dTableImportMapper.selectDTableImportList(dTableImport);
    }

    /**
     * 新增设计文档导入表
     *
     * @param dTableImport 设计文档导入表
     * @return 结果
     */
    @Override
    public int insertDTableImport(DTableImport dTableImport)
    {
        return dTableImportMapper.insertDTableImport(dTableImport);
    }

    /**
     * 修改设计文档导入表
     *
     * @param dTableImport 设计文档导入表
     * @return 结果
     */
    @Override
    public int updateDTableImport(DTableImport dTableImport)
    {
        return dTableImportMapper.updateDTableImport(dTableImport);
    }

    /**
     * 批量删除设计文档导入表
     *
     * @param ids 需要删除的设计文档导入表主键
     * @return 结果
     */
    @Override
    public int deleteDTableImportByIds(String[] ids)
    {
        return dTableImportMapper.deleteDTableImportByIds(ids);
    }

    /**
     * 删除设计文档导入表信息
     *
     * @param id 设计文档导入表主键
     * @return 结果
     */
    @Override
    public int deleteDTableImportById(String id)
    {
        return dTableImportMapper.deleteDTableImportById(id);
    }

    /**
     * Saves the whole list through one mapper call rather than one insert per record, and returns
     * the mapper's count.
     */
    @Override
    public int insertDTableImportList(List<DTableImport> dTableImportList) {
        return dTableImportMapper.insertDTableImportList(dTableImportList);
    }
}
