package com.xh.web.service;

import com.xh.web.domain.DDbConnect;
import com.xh.web.domain.vo.SyncDbVo;

import java.sql.SQLException;
import java.util.List;

/**
 * 数据库信息管理Service接口
 * 
 */
public interface IDDbConnectService 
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
     * 批量删除数据库信息管理
     * 
     * @param ids 需要删除的数据库信息管理主键集合
     * @return 结果
     */
    public int deleteDDbConnectByIds(String[] ids);

    /**
     * 删除数据库信息管理信息
     * 
     * @param id 数据库信息管理主键
     * @return 结果
     */
    public int deleteDDbConnectById(String id);

    /**
     * 通过id查询数据库连接信息进行连接和导入
     * @param connectId
     * @param projectId 导入到的项目
     */
    void connInport(String connectId, String projectId) throws SQLException, ClassNotFoundException;

    /**
     * 同步时获取导入数据
     * @param id
     * @param tableCode
     * @return
     */
    SyncDbVo getLocalDbInfoById(String id, String tableCode);


}
