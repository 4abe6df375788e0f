package com.xh.web.service;

import com.xh.common.core.domain.entity.SysUser;
import com.xh.web.domain.DProjectAuth;

import java.util.List;

/**
 * 项目成员Service接口
 * 
 */
public interface IDProjectAuthService 
{

    /**
     * 查询项目成员(关联用户)
     *
     * @param dProjectAuth 项目成员
     * @return 项目成员集合
     */
    public List<DProjectAuth> selectDProjectAuthList(DProjectAuth dProjectAuth);


    /**
     * 新增项目成员
     * @param dProjectAuth 项目成员
     * @return 结果
     */
    public int insertDProjectAuth(DProjectAuth dProjectAuth);

    /**
     * 修改项目成员
     * @param dProjectAuth 项目成员
     * @return 结果
     */
    public int updateDProjectAuth(DProjectAuth dProjectAuth);

    /**
     * 批量删除项目成员
     * @param ids 项目成员id集合
     * @return 结果
     */
    public int deleteDProjectAuthByIds(String[] ids);


    /**
     * 删除项目成员信息
     * @param id 项目成员id
     * @return 结果
     */
    public int deleteDProjectAuthById(String id);

    /**
     * 批量新增成员
     * @param user
     * @param projectIds
     * @return
     */
    int addMembers(SysUser user, String projectIds);
}
