package com.xh.web.mapper;

import com.xh.web.domain.DDbConnect;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * 数据库信息管理Mapper接口
 * 
 */
@Mapper
public interface DDbConnectMapper 
{
    /**
     * 查询数据库信息管理
     * 
     * @param id 数据库信息管理主键
     * @return 数据库信息管理
     */
    public DDbConnect selectDDbConnectById(String id);

    /**
     * 查询数据库信息管理列表
     * 
     * @param dDbConnect 数据库信息管理
     * @return 数据库信息管理集合
     */
    public List<DDbConnect> selectDDbConnectList(DDbConnect dDbConnect);

    /**
     * 新增数据库信息管理
     * 
     * @param dDbConnect 数据库信息管理
     * @return 结果
     */
    public int insertDDbConnect(DDbConnect dDbConnect);

    /**
     * 修改数据库信息管理
     * 
     * @param dDbConnect 数据库信息管理
     * @return 结果
     */
    public int updateDDbConnect(DDbConnect dDbConnect);

    /**
     * 删除数据库信息管理
     * 
     * @param id 数据库信息管理主键
     * @return 结果
     */
    public int deleteDDbConnectById(String id);

    /**
     * 批量删除数据库信息管理
     * 
     * @param ids 需要删除的数据主键集合
     * @return 结果
     */
    public int deleteDDbConnectByIds(String[] ids);
}
