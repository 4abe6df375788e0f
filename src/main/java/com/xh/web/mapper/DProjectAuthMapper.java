package com.xh.web.mapper;

import com.xh.web.domain.DProjectAuth;

import java.util.List;

/**
 * 项目成员Mapper接口
 * 
 */
public interface DProjectAuthMapper 
{


    /**
     * 查询项目成员
     * @param projectId
     * @return
     */
    List<DProjectAuth> selectDProjectAuthList(String projectId);

    /**
     * 根据项目id删除
     * @param ids
     * @return
     */
    int deleteAuthById(String ids);

    /**
     * 查询项目成员
     * 
     * @param id 项目成员主键
     * @return 项目成员
     */
    public DProjectAuth selectDProjectAuthById(String id);


    /**
     * 新增项目成员
     * 
     * @param dProjectAuth 项目成员
     * @return 结果
     */
    public int insertDProjectAuth(DProjectAuth dProjectAuth);

    /**
     * 修改项目成员
     * 
     * @param dProjectAuth 项目成员
     * @return 结果
     */
    public int updateDProjectAuth(DProjectAuth dProjectAuth);

    /**
     * 删除项目成员
     * 
     * @param id 项目成员主键
     * @return 结果
     */
    public int deleteDProjectAuthById(String id);

    /**
     * 批量删除项目成员
     * 
     * @param ids 需要删除的数据主键集合
     * @return 结果
     */
    public int deleteDProjectAuthByIds(String[] ids);
}
