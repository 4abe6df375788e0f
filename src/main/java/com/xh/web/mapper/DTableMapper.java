package com.xh.web.mapper;

import com.xh.web.domain.DTable;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 表Mapper接口
 * 
 */
@Mapper
public interface DTableMapper 
{
    /**
     * 查询表列表
     * 
     * @param table 表
     * @return 表集合
     */
    public List<DTable> selectDTableList(DTable table);

    /**
     * 查询表详情
     *
     * @param id
     * @return
     */
    public DTable selectDTableById(String id);

    /**
     * 根据项目id查询
     * @return
     */
    public List<DTable> selectDTableByProjectId(String projectId);


    /**
     * 新增表
     *
     * @param Table 表
     * @return 结果
     */
    public int insertDTable(DTable table);

    /**
     * 修改表
     *
     * @param Table 表
     * @return 结果
     */
    public int updateDTable(DTable table);


    /**
     * Deletes by one string key, even though the parameter is named ids. For several keys use
     * deleteDTableByIds, which takes an array. The returned int is the row count MyBatis reports
     * for the delete, so 0 means no row matched. A non-zero value only says something was removed,
     * not which rows.
     */
    public int deleteDTableById(String id);

    /**
     * 删除表
     *
     * @param ids 需要删除的数据主键集合
     * @return 结果
     */
    public int deleteDTableByIds(String[] ids);



    /**
     * 表的编码校重
     *
     * @param code 表的编码
     * @return
     */
    public DTable selectDTableByCode(String code, String projectId);


    /**
     * 收录官方表
     * @param tableList
     * @return
     */
    public int insertDTableListOfficial(List<DTable> tableList);

    /**
     * 根据项目id查询所有的表
     * @param projectId
     * @return
     */
    public String[] selectTableIdsByProjectId(String projectId);

    /**
     * 根据表的编码Like,其他标签查询
     *
     * @param code 表前缀
     * @param tag 其他标签
     * @return
     */
    public String checkContent(String tag, String code);

    /**
     * 清空表和列数据
     * @param projectId
     * @return
     */
    int deleteAllTableByProjectId(@Param("projectId") String projectId, @Param("tableCode") String tableCode);

    /**
     * 更新表和用户表信息
     * @param dTable
     * @return
     */
    int updateTableUser(DTable dTable);


    /**
     * 项目的表数量
     *
     * @param projectId
     * @return
     */
    public int selectTableNumByProjectId(@Param("projectId") String projectId);

    /**
     * 获取表的关联关系
     *
     * @param dTable
     * @return
     */
    public List<DTable> getRelation(DTable dTable);
}
