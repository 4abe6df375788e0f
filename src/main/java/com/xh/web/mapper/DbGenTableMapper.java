package com.xh.web.mapper;

import com.xh.web.domain.DGenTable;

import java.util.List;

/**
 * 业务 数据层
 * 
 */
public interface DbGenTableMapper
{
    /**
     * 查询业务集合
     * 
     * @return 业务集合
     */
    public List<DGenTable> selectGenTableList(DGenTable genTable);

    /**
     * 查询业务信息
     * 
     */
    public DGenTable selectGenTableById(String id);

    /**
     * 查询业务信息
     *
     */
    public DGenTable selectGenTableByName(String tableName);

    /**
     * 新增业务
     * 
     * @param genTable 业务信息
     * @return 结果
     */
    public int insertGenTable(DGenTable genTable);

    /**
     * 修改业务
     * 
     * @param genTable 业务信息
     * @return 结果
     */
    public int updateGenTable(DGenTable genTable);

    /**
     * 列表查询
     * @param tableId 表ID
     * @return 表信息
     */
    DGenTable selGenTableByTableId(String tableId);

    /**
     * 删除业务列表和关联的导入列信息
     * @param id 需要删除的数据主键
     * @return 结果
     */
    int deleteGenTableById(String id);
}
