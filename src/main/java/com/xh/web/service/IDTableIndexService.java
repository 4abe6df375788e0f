package com.xh.web.service;

import com.xh.web.domain.DTableIndex;

import java.util.List;
import java.util.Map;

/**
 * 表索引Service接口
 * 
 */
public interface IDTableIndexService 
{

    /**
     * 查询表索引列表
     * 
     * @param dTableIndex 表索引
     * @return 表索引集合
     */
    public List<DTableIndex> selectDTableIndexList(DTableIndex dTableIndex);


    /**
     * 新增表索引
     * 
     * @param dTableIndex 表索引
     * @return 结果
     */
    public int insertDTableIndex(DTableIndex dTableIndex);

    /**
     * 修改表索引
     * 
     * @param dTableIndex 表索引
     * @return 结果
     */
    public int updateDTableIndex(DTableIndex dTableIndex);


    /**
     * 删除表索引信息
     * 
     * @param id 表索引主键
     * @return 结果
     */
    public int deleteDTableIndexById(String id);

    /**
     * 预览索引sql
     *
     * @param indexId
     * @return
     */
    Map<String, String> previewCode(String indexId);

    /**
     * 索引树
     * @param projectId
     * @return
     */
    String getTableTree(String projectId);



}
