package com.xh.web.service;

import com.xh.web.domain.DImport;

import java.util.List;
import java.util.Map;

/**
 * 导入库表Service接口
 * 
 */
public interface IDImportService 
{

    /**
     * 查询导入库表列表
     * 
     * @param dImport 导入库表
     * @return 导入库表集合
     */
    public List<DImport> selectDImportList(DImport dImport);


    /**
     * 获取数据库表
     * @return 表名、注释
     */
    public List<Map> getTables();


    /**
     * 新增导入库表
     * @param dImport 导入库表

     */
    public void insertDImport(DImport dImport);

}
