package com.xh.web.service;

import com.xh.common.core.domain.AjaxResult;
import com.xh.common.core.domain.entity.SysUser;
import com.xh.web.domain.DProject;
import com.xh.web.domain.DProjectAuth;
import com.xh.web.domain.vo.ProjectVo;
import com.xh.web.domain.vo.SyncDbVo;

import java.util.List;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * 项目Service接口
 * 
 */
public interface IDProjectService 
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
     * @param projectId 项目id
     * @param dProject 项目
     * @return 结果
     */
    public int updateDProject(String projectId, DProject dProject);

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
    public int transfer(String id, SysUser user);

    /**
     * 批量添加成员
     * @param projectIds 添加成员的项目id
     * @param user 添加的用户
     * @return
     */
    int addmembers(String projectIds, SysUser user);

    /**
     * 查询项目成员(直接查出来所有用户，创建人置为不可删除)
     *
     * @param projectId
     * @return
     */
    List<DProjectAuth> selectMembers(String projectId);

    /**
     * 批量解除成员
     * @param ids
     * @return 结果
     */
    int deleteAuthById(String ids);

    /**
     * 项目的编码校重
     *
     * @param code 编码校
     * @return
     */
    public DProject selectDProjectByCode(String code);


    /**
     * 导入项目
     * @param syncDbVo
     * @return
     */
    AjaxResult importProject(SyncDbVo syncDbVo);

    /**
     * 同步时判断更新或新增项目
     * @param id 导入记录id
     * @return
     */
    AjaxResult updateOrInsertProject(String id);

    /**
     * Takes the whole project object. Which fields are written is left to the implementation. Like
     * the other update methods here, it returns an int result.
     */
    int updateUser(DProject dProject);

    /**
     * Receives a Workbook that is already built. The result is void and no checked exception is
     * declared, unlike connInport, so a failed sync can only show up as an unchecked exception.
     */
    void syncInportDb(String importId, Workbook workbook);

}
