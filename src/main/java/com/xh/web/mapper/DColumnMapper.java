package com.xh.web.mapper;

import com.xh.web.domain.DColumn;
import com.xh.web.domain.vo.ColumnVo;
import com.xh.web.domain.vo.ExportColumnVo;
import com.xh.web.domain.vo.TableVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 列Mapper接口
 * 
 */
@Mapper
public interface DColumnMapper 
{
    /**
     * 查询列列表
     * 
     * @param dColumn 列
     * @return 列集合
     */
    public List<DColumn> selectDColumnList(DColumn dColumn);

    /**
     * 查询列详情
     *
     * @param id
     * @return
     */
    public DColumn selectColumnById(String id);

    /**
     * 新增列
     * 
     * @param dColumn 列
     * @return 结果
     */
    public int insertDColumn(DColumn dColumn);

    /**
     * 修改列
     * 
     * @param dColumn 列
     * @return 结果
     */
    public int updateDColumn(DColumn dColumn);


    /**
     * 删除列
     *
     * @param ids 表的编码
     * @return 结果
     */
    public int deleteDColumnById(String id);

    /**
     * 删除模板引入的列
     *
     * @param templateIds 需要删除的数据主键集合
     * @return 结果
     */
    public int deleteDColumnByTemplateId(String[] templateIds);

    /**
     * 删除列
     *
     * @param ids 需要删除的数据主键集合
     * @return 结果
     */
    public int deleteDColumnByIds(String[] ids);


    /**
     * 列的编码校重
     *
     * @param code 列的编码
     * @return
     */
    public DColumn selectColumnByCode(String code, String tableId);

    /**
     * 获取表列表
     *
     * @return
     */
    public List<TableVo> selectTables(ColumnVo columnVo);

    /**
     * 创建Excel数据
     *
     * @param tableIds
     * @return
     */
    public List<ExportColumnVo> selectExportColumn(@Param("tableIds") String[] tableIds);


    /**
     * 收录，官方列表
     *
     * @param list
     * @return
     */
    public int insertDColumnListOfficial(List<DColumn> list);

    /**
     * 收录前的列id去重
     *
     * @param columnId
     * @return
     */
    public String[] selectColumnIdList(String[] tableIds);

    /**
     * 根据表格id 获取所有的列
     *
     * @param tableId
     * @return
     */
    public List<DColumn> selectByTableId(String tableId);

    /**
     * 清空表和列数据
     *
     * @param projectId
     * @return
     */
    int deleteAllColumnByProjectId(@Param("projectId") String projectId, @Param("tableCode") String tableCode);

    /**
     * 获取项目信息列表
     * @param columnVo
     * @return
     */
    public List<ColumnVo> selectDProjectById(ColumnVo columnVo);

    /**
     * 根据模板id查询列
     *
     * @param id
     * @return
     */
    List<DColumn> selectByTemplateId(String id);

    /**
     * 判断是否导入了列
     *
     * @param tableId
     * @return
     */
    public int selectColumnCount(@Param("tableId") String tableId);
}
