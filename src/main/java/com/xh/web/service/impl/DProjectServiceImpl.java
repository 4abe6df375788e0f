package com.xh.web.service.impl;

import com.xh.common.core.domain.AjaxResult;
import com.xh.common.core.domain.entity.SysUser;
import com.xh.common.utils.SecurityUtils;
import com.xh.web.domain.DProject;
import com.xh.web.domain.DProjectAuth;
import com.xh.web.domain.vo.ProjectVo;
import com.xh.web.domain.vo.SyncDbVo;
import com.xh.web.mapper.DColumnMapper;
import com.xh.web.mapper.DProjectAuthMapper;
import com.xh.web.mapper.DProjectMapper;
import com.xh.web.mapper.DTableIndexMapper;
import com.xh.web.mapper.DTableMapper;
import com.xh.web.service.IDProjectAuthService;
import com.xh.web.service.IDProjectService;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.solon.annotation.Db;
import org.apache.poi.ss.usermodel.Workbook;
import org.noear.solon.annotation.Inject;
import org.noear.solon.annotation.ProxyComponent;
import org.noear.solon.data.annotation.Tran;

/**
 * 数据库项目Service业务层处理
 */
@ProxyComponent
public class DProjectServiceImpl implements IDProjectService
{
    @Db
    private DProjectMapper dProjectMapper;
    @Db
    private DTableMapper dTableMapper;
    @Db
    private DColumnMapper dColumnMapper;
    @Db
    private DTableIndexMapper dTableIndexMapper;
    @Db
    private DProjectAuthMapper dProjectAuthMapper;
    @Inject
    private IDProjectAuthService dProjectAuthService;

    @Override
    public DProject selectDProjectById(String id)
    {
        return dProjectMapper.selectDProjectById(id);
    }

    /**
     * 登录用户的项目（含项目所有者名称）
     */
    @Override
    public List<ProjectVo> selectAllProject(DProject dProject)
    {
        return dProjectMapper.selectAllProject(dProject);
    }

    @Override
    public List<DProject> selectDProjectList(DProject dProject)
    {
        return dProjectMapper.selectDProjectList(dProject);
    }

    /**
     * 新增项目：所有者为登录用户，表数量为 0
     */
    @Override
    public int insertDProject(DProject dProject)
    {
        SysUser user = SecurityUtils.getLoginUser().getUser();
        dProject.setOwnerId(user.getUserId());
        dProject.setTableNum(0);
        dProject.setCreateBy(user.getUserId().toString());
        dProject.setCreateDate(new Date());
        dProject.setUpdateBy(user.getUserId().toString());
        dProject.setUpdateDate(new Date());
        dProject.setDelFlag("0");
        return dProjectMapper.insertDProject(dProject);
    }

    @Override
    public int updateDProject(String projectId, DProject dProject)
    {
        SysUser user = SecurityUtils.getLoginUser().getUser();
        dProject.setId(projectId);
        dProject.setUpdateBy(user.getUserId().toString());
        dProject.setUpdateDate(new Date());
        return dProjectMapper.updateDProject(dProject);
    }

    /**
     * 删除项目及其表、字段和索引
     */
    @Tran
    @Override
    public int deleteDProjectById(String id)
    {
        dColumnMapper.deleteAllColumnByProjectId(id, null);
        dTableIndexMapper.deleteAllIndexByProjectId(id, null);
        dTableMapper.deleteAllTableByProjectId(id, null);
        return dProjectMapper.deleteDProjectById(id);
    }

    @Override
    public int transfer(String id, SysUser user)
    {
        return dProjectMapper.transfer(user, id);
    }

    @Override
    public int addmembers(String projectIds, SysUser user)
    {
        return dProjectAuthService.addMembers(user, projectIds);
    }

    @Override
    public List<DProjectAuth> selectMembers(String projectId)
    {
        return dProjectAuthMapper.selectDProjectAuthList(projectId);
    }

    @Override
    public int deleteAuthById(String ids)
    {
        return dProjectAuthMapper.deleteAuthById(ids);
    }

    @Override
    public DProject selectDProjectByCode(String code)
    {
        return dProjectMapper.selectDProjectByCode(code);
    }

    @Override
    public AjaxResult importProject(SyncDbVo syncDbVo)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public AjaxResult updateOrInsertProject(String id)
    {
        throw new UnsupportedOperationException();
    }

    @Override
    public int updateUser(DProject dProject)
    {
        return dProjectMapper.updateProjectUser(dProject);
    }

    @Override
    public void syncInportDb(String importId, Workbook workbook)
    {
        throw new UnsupportedOperationException();
    }
}
