package com.xh.web.mapper;

import com.xh.web.domain.TProject;

import java.util.List;

/**
 * 图标型词汇项目Mapper接口
 * 
 */
public interface TProjectMapper 
{
    /**
     * 查询图标型词汇项目
     * 
     * @param id 图标型词汇项目主键
     * @return 图标型词汇项目
     */
    public TProject selectTProjectById(String id);

    /**
     * 查询图标型词汇项目列表
     * 
     * @param tProject 图标型词汇项目
     * @return 图标型词汇项目集合
     */
    public List<TProject> selectTProjectList(TProject tProject);


    /**
     * 查询用户创建的图标型词汇项目列表
     *
     * @param tProject 图标型词汇项目
     * @return 图标型词汇项目集合
     */
    public List<TProject> selectOwnerTProjectList(TProject tProject);


    /**
     * 新增图标型词汇项目
     * 
     * @param tProject 图标型词汇项目
     * @return 结果
     */
    public int insertTProject(TProject tProject);

    /**
     * 修改图标型词汇项目
     * 
     * @param tProject 图标型词汇项目
     * @return 结果
     */
    public int updateTProject(TProject tProject);

    /**
     * 删除图标型词汇项目
     * 
     * @param id 图标型词汇项目主键
     * @return 结果
     */
    public int deleteTProjectById(String id);

    /**
     * 批量删除图标型词汇项目
     * 
     * @param ids 需要删除的数据主键集合
     * @return 结果
     */
    public int deleteTProjectByIds(String[] ids);
}
