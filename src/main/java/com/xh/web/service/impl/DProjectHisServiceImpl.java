package com.xh.web.service.impl;

import com.xh.web.domain.DProjectHis;
import com.xh.web.mapper.DProjectHisMapper;
import com.xh.web.service.IDProjectHisService;

import java.util.List;

import org.apache.ibatis.solon.annotation.Db;
import org.noear.solon.annotation.ProxyComponent;

/**
 * 项目历史Service业务层处理
 *
 */
@ProxyComponent
public class DProjectHisServiceImpl implements IDProjectHisService
{
    /**
     * Every method delegates straight to this mapper and sets no defaults.
     */
    @Db
    private DProjectHisMapper dProjectHisMapper;

    /**
     * 查询项目历史
     *
     * @param id 项目历史主键
     * @return 项目历史
     */
    @Override
    public DProjectHis selectDProjectHisById(String id)
    {
        return dProjectHisMapper.selectDProjectHisById(id);
    }

    /**
     * 查询项目历史列表
     *
     * @param dProjectHis 项目历史
     * @return 项目历史
     */
    @Override
    public List<DProjectHis> selectDProjectHisList(DProjectHis dProjectHis)
    {
        return dProjectHisMapper.selectDProjectHisList(dProjectHis);
    }

    /**
     * 新增项目历史
     *
     * @param dProjectHis 项目历史
     * @return 结果
     */
    @Override
    public int insertDProjectHis(DProjectHis dProjectHis)
    {
        // Creator, dates and delete flag are not filled in here, so the caller must set them on
        // the entity.
        return dProjectHisMapper.insertDProjectHis(dProjectHis);
    }

    /**
     * 修改项目历史
     *
     * @param dProjectHis 项目历史
     * @return 结果
     */
    @Override
    public int updateDProjectHis(DProjectHis dProjectHis)
    {
        // Returns the mapper's affected-row count unchanged.
        return dProjectHisMapper.updateDProjectHis(dProjectHis);
    }

    /**
     * 批量删除项目历史
     *
     * @param ids 需要删除的项目历史主键
     * @return 结果
     */
    @Override
    public int deleteDProjectHisByIds(String[] ids)
    {
        return dProjectHisMapper.deleteDProjectHisByIds(ids);
    }

    /**
     * 删除项目历史信息
     *
     * @param id 项目历史主键
     * @return 结果
     */
    @Override
    public int deleteDProjectHisById(String id)
    {
        return dProjectHisMapper.deleteDProjectHisById(id);
    }
}
