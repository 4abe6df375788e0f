/*
 * Serves the business columns of generated tables as a thin layer over DbGenTableColumnMapper.
 * Listing and insert pass straight through, while update first stamps the logged-in user and the
 * current time.
 */
package com.xh.web.service.impl;

import com.xh.common.core.domain.entity.SysUser;
import com.xh.common.utils.SecurityUtils;
import com.xh.web.domain.DGenTableColumn;
import com.xh.web.mapper.DbGenTableColumnMapper;
import com.xh.web.service.IDbGenTableColumnService;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.solon.annotation.Db;
import org.noear.solon.annotation.ProxyComponent;

/**
 * 业务字段 服务层实现
 * 
 */
@ProxyComponent
public class DbGenTableColumnServiceImpl implements IDbGenTableColumnService
{

    @Db
    private DbGenTableColumnMapper genTableColumnMapper;

    /**
     * 查询业务字段列表
     * 
     * @param tableId 业务表编号
     * @return 业务字段集合
     */
    @Override
    public List<DGenTableColumn> selectGenTableColumnListByTableId(String tableId)
    {
        return genTableColumnMapper.selectGenTableColumnListByTableId(tableId);
    }

    /**
     * 新增业务字段
     * 
     * @param genTableColumn 业务字段信息
     * @return 结果
     */
    @Override
    public int insertGenTableColumn(DGenTableColumn genTableColumn)
    {
        // Insert stamps no audit fields; whatever the caller set is stored.
        return genTableColumnMapper.insertGenTableColumn(genTableColumn);
    }

    /**
     * 修改业务字段
     * 
     * @param genTableColumn 业务字段信息
     * @return 结果
     */
    @Override
    public int updateGenTableColumn(DGenTableColumn genTableColumn)
    {
        // Here updateBy takes the user's nick name, not the user id that the other services in
        // this package store.
        SysUser user = SecurityUtils.getLoginUser().getUser();
        genTableColumn.setUpdateBy(user.getNickName());
        genTableColumn.setUpdateTime(new Date());
        return genTableColumnMapper.updateGenTableColumn(genTableColumn);
    }
}
