package com.xh.web.mapper;

import com.xh.web.domain.DImport;

import java.util.List;
import java.util.Map;

/**
 * 导入库表Mapper接口
 * 
 */
public interface DImportMapper 
{


    /**
     * 查询导入库表
     * 
     * @param id 导入库表主键
     * @return 导入库表
     */
    public DImport selectDImportById(String id);

    /**
     * 查询导入库表列表
     * 
     * @param dImport 导入库表
     * @return 导入库表集合
     */
    public List<DImport> selectDImportList(DImport dImport);

    /**
     * 新增导入库表
     * 
     * @param dImport 导入库表
     * @return 结果
     */
    public int insertDImport(DImport dImport);

    /**
     * 修改导入库表
     * 
     * @param dImport 导入库表
     * @return 结果
     */
    public int updateDImport(DImport dImport);

    /**
     * 删除导入库表
     * 
     * @param id 导入库表主键
     * @return 结果
     */
    public int deleteDImportById(String id);

    /**
     * 批量删除导入库表
     * 
     * @param ids 需要删除的数据主键集合
     * @return 结果
     */
    public int deleteDImportByIds(String[] ids);


    /**
     * Takes no filter, so every row the query yields is returned. Each row is a raw Map, so
     * callers must read entries by key and cast the values themselves.
     */
    public List<Map> getTables();
}
