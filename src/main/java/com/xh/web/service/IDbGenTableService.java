package com.xh.web.service;

import com.xh.web.domain.DGenTable;

import java.util.List;
import java.util.Map;

/**
 * 业务 服务层
 * 
 */
public interface IDbGenTableService
{
    /**
     * 查询业务列表
     * 
     * @param dGenTable 业务信息
     * @return 业务集合
     */
    public List<DGenTable> selectGenTableList(DGenTable dGenTable);

    /**
     * 查询业务详情
     *
     * @param id 业务id
     * @return 业务信息
     */
    public DGenTable selectGenTableById(String id);


    /**
     * 查询业务信息
     * @param tableId 业务ID
     * @return 业务信息
     */
    public DGenTable selGenTableByTableId(String tableId);

    /**
     * 修改业务
     * 
     * @param genTable 业务信息
     */
    public void updateGenTable(DGenTable genTable);

    /**
     * 导入表结构
     * 
     * @param genTable 业务信息
     */
    public void importGenTable(DGenTable genTable);

    /**
     * 预览代码
     * @param tableId 表id
     * @return 表集合
     */
    public Map<String, String> previewCode(String tableId);

    /**
     * 生成代码（下载方式）
     *
     * @param tableId 表集合
     * @return 数据
     */
    public byte[] downloadCode(String tableId);

    /**
     * 生成代码（自定义路径）
     *
     * @param tableId 表集合
     */
    public void generatorCode(String tableId);

    /**
     * 修改保存参数校验
     *   @param genTable 业务信息
     */
    public void validateEdit(DGenTable genTable);

    /**
     * 删除业务列表和关联的导入列
     * @param id 需要删除的数据主键
     * @return 结果
     */
    public int deleteGenTableById(String id);
}
