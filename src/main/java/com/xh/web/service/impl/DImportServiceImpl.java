/*
 * Thin service over one mapper for import records: it lists them by example, inserts one, and
 * returns the source tables as raw maps, passing each call straight to the mapper.
 */
package com.xh.web.service.impl;

import com.xh.web.domain.DImport;
import com.xh.web.mapper.DImportMapper;
import com.xh.web.service.IDImportService;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.solon.annotation.Db;
import org.noear.solon.annotation.ProxyComponent;

/**
 * 数据库表结构导入Service业务层处理
 *
 */
@ProxyComponent
public class DImportServiceImpl implements IDImportService
{
    @Db
    private DImportMapper dImportMapper;

    /**
     * 查询数据库表结构导入列表
     *
     * @param dImport 数据库表结构导入
     * @return 数据库表结构导入
     */
    @Override
    public List<DImport> selectDImportList(DImport dImport)
    {
        return dImportMapper.selectDImportList(dImport);
    }

    @Override
    public List<Map> getTables() {
        return dImportMapper.getTables();
    }

    @Override
    public void insertDImport(DImport dImport) {
        dImportMapper.insertDImport(dImport);
    }
}
