package com.xh.web.service;

import com.xh.web.domain.DContent;

import java.util.List;

/**
 * 目录Service接口
 * 
 */
public interface IDContentService 
{

    /**
     * 查询目录列表
     * @param dContent 目录
     * @return 目录集合
     */
    public List<DContent> selectDContentList(DContent dContent);


    /**
     * 新增目录
     * @param projectId 项目id
     * @param dContent 目录
     * @return 结果
     */
    public int insertDContent(String projectId, DContent dContent);

    /**
     * 修改目录
     * @param dContent 目录
     * @return 结果
     */
    public int updateDContent(DContent dContent);

    /**
     * 根据ParentId查子节点
     * @param id
     * @return
     */
    public List<DContent> selectDContentByParentId(String id);

    /**
     * 删除目录信息
     * @param id 目录id
     * @return 结果
     */
    public int deleteDContentById(String id);
}
