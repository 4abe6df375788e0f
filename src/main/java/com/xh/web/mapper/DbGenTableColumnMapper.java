package com.xh.web.mapper;

import com.xh.web.domain.DGenTableColumn;

import java.util.List;

/**
 * 业务字段 数据层
 * 
 */
public interface DbGenTableColumnMapper
{
    /**
     * 查询数据库臨時表字段列表
     *
     * @param tableName 表名称
     * @return 数据库表字段集合
     */
    public List<DGenTableColumn> selectDbTableColumnsByName(String tableName);

    /**
     * 根据表id查询业务字段列表
     * 
     * @param tableId 表id
     * @return 业务字段集合
     */
    public List<DGenTableColumn> selectGenTableColumnListByTableId(String tableId);

    /**
     * 新增业务字段
     * 
     * @param genTableColumn 业务字段信息
     * @return 结果
     */
    public int insertGenTableColumn(DGenTableColumn genTableColumn);

    /**
     * 修改业务字段
     * 
     * @param genTableColumn 业务字段信息
     * @return 结果
     */
    public int updateGenTableColumn(DGenTableColumn genTableColumn);

    /**
     * 删除业务字段
     * 
     * @param tableId 表ID
     * @return 结果
     */
    public int deleteGenTableColumnByTableId(String tableId);
}
