/*
 * Each method hands its argument straight to DColumnImportMapper and returns the mapper's result
 * unchanged. No method here adds checks, defaults or audit values, so null, empty and duplicate
 * input reaches the mapper exactly as given.
 */
package com.xh.web.service.impl;

import com.xh.web.domain.DColumnImport;
import com.xh.web.mapper.DColumnImportMapper;
import com.xh.web.service.IDColumnImportService;

import java.util.List;

import org.apache.ibatis.solon.annotation.Db;
import org.noear.solon.annotation.ProxyComponent;

/**
 * 字段导入Service业务层处理
 *
 */
@ProxyComponent
public class DColumnImportServiceImpl implements IDColumnImportService {

    @Db
    private DColumnImportMapper dColumnImportMapper;

    /**
     * 查询字段导入
     *
     * @param id 字段导入主键
     * @return 字段导入
     */
    @Override
    public DColumnImport selectDColumnImportById(String id) {
        return dColumnImportMapper.selectDColumnImportById(id);
    }

    /**
     * 查询字段导入列表
     *
     * @param dColumnImport 字段导入
     * @return 字段导入
     */
    @Override
    public List<DColumnImport> selectDColumnImportList(DColumnImport dColumnImport) {
        return dColumnImportMapper.selectDColumnImportList(dColumnImport);
    }

    /**
     * 新增字段导入
     *
     * @param dColumnImport 字段导入
     * @return 结果
     */
    @Override
    public int insertDColumnImport(DColumnImport dColumnImport) {
        return dColumnImportMapper.insertDColumnImport(dColumnImport);
    }

    /**
     * 修改字段导入
     *
     * @param dColumnImport 字段导入
     * @return 结果
     */
    @Override
    public int updateDColumnImport(DColumnImport dColumnImport) {
        return dColumnImportMapper.updateDColumnImport(dColumnImport);
    }

    /**
     * 批量删除字段导入
     *
     * @param ids 需要删除的字段导入主键
     * @return 结果
     */
    @Override
    public int deleteDColumnImportByIds(String[] ids) {
        // All keys in ids go to the mapper in one call, and the returned count is whatever the
        // mapper reports.
        return dColumnImportMapper.deleteDColumnImportByIds(ids);
    }

    /**
     * 删除字段导入信息
     *
     * @param id 字段导入主键
     * @return 结果
     */
    @Override
    public int deleteDColumnImportById(String id) {
        return dColumnImportMapper.deleteDColumnImportById(id);
    }

    /**
     * Batch counterpart of insertDColumnImport: the whole list goes to the mapper in one call
     * instead of one call per row.
     */
    @Override
    public int insertDColumnImportList(List<DColumnImport> dColumnImportList) {
        return dColumnImportMapper.insertDColumnImportList(dColumnImportList);
    }
}
