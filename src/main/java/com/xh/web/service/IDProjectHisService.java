package com.xh.web.service;

import com.xh.web.domain.DProjectHis;

import java.util.List;

/**
 * 项目历史Service接口
 * 
 */
public interface IDProjectHisService 
{
    /**
     * 查询项目历史
     * 
     * @param id 项目历史主键
     * @return 项目历史
     */
    public DProjectHis selectDProjectHisById(String id);

    /**
     * 查询项目历史列表
     * 
     * @param dProjectHis 项目历史
     * @return 项目历史集合
     */
    public List<DProjectHis> selectDProjectHisList(DProjectHis dProjectHis);

    /**
     * 新增项目历史
     * 
     * @param dProjectHis 项目历史
     * @return 结果
     */
    public int insertDProjectHis(DProjectHis dProjectHis);

    /**
     * 修改项目历史
     * 
     * @param dProjectHis 项目历史
     * @return 结果
     */
    public int updateDProjectHis(DProjectHis dProjectHis);

    /**
     * 批量删除项目历史
     * 
     * @param ids 需要删除的项目历史主键集合
     * @return 结果
     */
    public int deleteDProjectHisByIds(String[] ids);

    /**
     * 删除项目历史信息
     * 
     * @param id 项目历史主键
     * @return 结果
     */
    public int deleteDProjectHisById(String id);
}
