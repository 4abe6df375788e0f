package com.xh.web.mapper;

import com.xh.web.domain.DContent;

import java.util.List;

/**
 * 目录Mapper接口
 * 
 */
public interface DContentMapper 
{
    /**
     * 查询目录列表
     * 
     * @param dContent 目录
     * @return 目录集合
     */
    public List<DContent> selectDContentList(DContent dContent);

    /**
     * 查询目录详情
     *
     * @param id
     * @return
     */
    public DContent selectDContentById(String id);

    /**
     * 新增目录
     * 
     * @param dContent 目录
     * @return 结果
     */
    public int insertDContent(DContent dContent);

    /**
     * 修改目录
     * 
     * @param dContent 目录
     * @return 结果
     */
    public int updateDContent(DContent dContent);


    /**
     * 根据ParentId查子节点
     *
     * @param id
     * @return
     */
    public List<DContent> selectDContentByParentId(String id);

    /**
     * 删除目录
     *
     * @param id 目录主键
     * @return 结果
     */
    public int deleteDContentById(String id);



}
