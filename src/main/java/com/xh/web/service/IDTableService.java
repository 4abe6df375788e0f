package com.xh.web.service;

import com.xh.web.domain.DTable;

import java.util.List;
import java.util.Map;

/**
 * 表Service接口
 * 
 */
public interface IDTableService
{
    /**
     * 查询表详情
     *
     * @param id
     * @return
     */
    public DTable selectDTableById(String id);

    /**
     * 查询表列表
     * @param table 表
     * @return 表集合
     */
    public List<DTable> selectDTableList(DTable table);


    /**
     * 新增表
     * @param table 表
     * @return 结果
     */
    public int insertDTable(DTable table);

    /**
     * 修改表
     * @param table 表
     * @return 结果
     */
    public int updateDTable(DTable table);

    /**
     * 批量删除表
     * @param ids 需要删除的表主键集合
     * @return 结果
     */
    public int deleteDTableByIds(String[] ids);

    /**
     * 删除表
     * @param id 表主键
     * @return 结果
     */
    public int deleteDTableById(String id);

    /**
     * 表的编码校重
     *
     * @param tableCode  表的编码
     * @param projectId  项目id
     * @return
     */
    public DTable selectDTableByCode(String tableCode, String projectId);


    /**
     * 收录官方表
     * @param tableList
     * @return
     */
    public int insertDTableListOfficial(List<DTable> tableList);


    /**
     * 根据项目id查询所有的表
     * @param projectId
     * @return
     */
    public String[] selectTableIdsByProjectId(String projectId);

    /**
     * 预览表和列以及索引sql
     *
     * @param tableId
     * @return
     */
    Map<String, String> previewCode(String tableId, String columnId);

    /**
     * 树类型加载数据
     *
     * @param projectId, contentId
     * @return
     */
    String getTableTree(String projectId, String contentId);

    /**
     * 更新表用户信息
     * @param
     * @return
     */
    int updateTableUser(DTable table);

    /**
     * 查询表关联关系
     * @param table
     * @return
     */
    List<DTable> getRelation(DTable table);


}
