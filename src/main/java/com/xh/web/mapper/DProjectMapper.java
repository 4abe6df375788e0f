package com.xh.web.mapper;

import com.xh.common.core.domain.entity.SysUser;
import com.xh.web.domain.DProject;
import com.xh.web.domain.vo.ProjectVo;

import java.util.List;

/**
 * 项目Mapper接口
 * 
 */
public interface DProjectMapper 
{
    /**
     * 查询项目
     * 
     * @param id 项目主键
     * @return 项目
     */
    public DProject selectDProjectById(String id);

    /**
     * 查询我创建的和协作中的项目
     *
     * @param dProject 项目
     * @return 项目集合
     */
    public List<ProjectVo> selectAllProject(DProject dProject);

    /**
     * 查询我的项目
     * 
     * @param dProject 项目
     * @return 项目集合
     */
    public List<DProject> selectDProjectList(DProject dProject);

    /**
     * 新增项目
     * 
     * @param dProject 项目
     * @return 结果
     */
    public int insertDProject(DProject dProject);

    /**
     * 修改项目
     * 
     * @param dProject 项目
     * @return 结果
     */
    public int updateDProject(DProject dProject);

    /**
     * 删除项目
     * 
     * @param id 项目主键
     * @return 结果
     */
    public int deleteDProjectById(String id);


    /**
     * 转让项目
     *
     * @param id 项目主键
     * @return 结果
     */
    public int transfer(SysUser user, String id);

    /**
     * 项目的编码校重
     *
     * @param code  项目的编码
     * @return
     */
    public DProject selectDProjectByCode(String code);

    /**
     * 获取用户的项目量
     * @param id
     * @return
     */
    public int selectProjectCount(long id);

    /**
     * 更新项目用户信息
     * @param dProject
     * @return
     */
    int updateProjectUser(DProject dProject);
}
