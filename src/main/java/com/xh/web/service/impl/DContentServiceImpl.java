/*
 * Creates, updates, lists and deletes directory records through DContentMapper. Inserts and
 * updates stamp the current login user and the time. An insert also fixes the project, sort value
 * and delete flag, and copies the parent directory's name.
 */
package com.xh.web.service.impl;

import com.xh.common.core.domain.entity.SysUser;
import com.xh.common.utils.SecurityUtils;
import com.xh.web.domain.DContent;
import com.xh.web.mapper.DContentMapper;
import com.xh.web.service.IDContentService;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.solon.annotation.Db;
import org.noear.solon.annotation.ProxyComponent;

/**
 * 目录Service业务层处理
 *
 */
@ProxyComponent
public class DContentServiceImpl implements IDContentService {

    @Db
    private DContentMapper dContentMapper;


    /**
     * 查询目录列表
     *
     * @param dContent 目录
     * @return 目录
     */
    @Override
    public List<DContent> selectDContentList(DContent dContent) {
        return dContentMapper.selectDContentList(dContent);
    }

    /**
     * 新增目录
     *
     * @param dContent 目录
     * @return 结果
     */
    @Override
    public int insertDContent(String projectId, DContent dContent) {
        // The projectId argument overrides any project set on dContent. Every new directory gets
        // sort 1 and delFlag "0".
        dContent.setProjectId(projectId);
        dContent.setdSort(1L);
        SysUser user = SecurityUtils.getLoginUser().getUser();
        dContent.setCreateBy(user.getUserId().toString());
        dContent.setCreateName(user.getNickName());
        dContent.setCreateDate(new Date());
        dContent.setUpdateBy(user.getUserId().toString());
        dContent.setUpdateDate(new Date());
        dContent.setDelFlag("0");
        // With a parentId set, the parent's name is copied into parentName; a directory without a
        // parent keeps whatever parentName it was given.
        if (dContent.getParentId() != null) {
            DContent parent = dContentMapper.selectDContentById(dContent.getParentId());
            dContent.setParentName(parent.getContentName());
        }

        return dContentMapper.insertDContent(dContent);
    }

    /**
     * 修改目录
     *
     * @param dContent 目录
     * @return 结果
     */
    @Override
    public int updateDContent(DContent dContent) {
        // Only the update stamps are added; a parent change does not refresh parentName.
        SysUser user = SecurityUtils.getLoginUser().getUser();
        dContent.setUpdateBy(user.getUserId().toString());
        dContent.setUpdateDate(new Date());
        return dContentMapper.updateDContent(dContent);

    }

    @Override
    public List<DContent> selectDContentByParentId(String id) {
        // Returns the child directories of the given id.
        return dContentMapper.selectDContentByParentId(id);
    }

    /**
     * 删除目录信息
     *
     * @param id 目录主键
     * @return 结果
     */
    @Override
    public int deleteDContentById(String id) {
        // Deletes only the given id; child directories are not touched here.
        return dContentMapper.deleteDContentById(id);
    }
}
