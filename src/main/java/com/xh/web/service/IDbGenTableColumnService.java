package com.xh.web.service;

import com.xh.web.domain.DGenTableColumn;

import java.util.List;

/**
 * 业务字段 服务层
 * 
 */
public interface IDbGenTableColumnService
{
    /**
     * 根据表id查询业务字段列表
     * 
     * @param tableId 业务id
     * @return 业务字段集合
     */
    public List<DGenTableColumn> selectGenTableColumnListByTableId(String tableId);

    /**
     * 修改业务字段
     * 
     * @param genTableColumn 业务字段信息
     * @return 结果
     */
    public int updateGenTableColumn(DGenTableColumn genTableColumn);

    /**
     * 新增业务字段
     *
     * @param genTableColumn 业务字段信息
     * @return 结果
     */
    public int insertGenTableColumn(DGenTableColumn genTableColumn);
}
