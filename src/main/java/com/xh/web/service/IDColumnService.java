package com.xh.web.service;

import com.xh.web.domain.DColumn;
import com.xh.web.domain.vo.ColumnVo;
import com.xh.web.domain.vo.ExportColumnVo;
import com.xh.web.domain.vo.TableVo;

import java.util.List;
import java.util.Map;

/**
 * 列Service接口
 * 
 */
public interface IDColumnService 
{
    /**
     * 查询列详情
     *
     * @param id
     * @return
     */
    public DColumn selectColumnById(String id);

    /**
     * 查询列列表
     * @param dColumn 列
     * @return 列集合
     */
    public List<DColumn> selectDColumnList(DColumn dColumn);

    /**
     * 新增列
     * @param dColumn 列
     * @return 结果
     */
    public int insertDColumn(DColumn dColumn);

    /**
     * 收录官方列
     * @param ids 需要收录的列id
     * @param tableId 收录到的表
     * @return 结果
     */
    int insertChoiceDColumn(String[] ids, String tableId);

    /**
     * 修改列
     * @param dColumn 列
     * @return 结果
     */
    public int updateDColumn(DColumn dColumn);

    /**
     * 批量删除列
     * @param ids 需要删除的列id集合
     * @return 结果
     */
    public int deleteDColumnByIds(String[] ids);

    /**
     * 删除列信息
     * @param id 列id
     * @return 结果
     */
    public int deleteDColumnById(String id);

    /**
     * 列的编码校重
     *
     * @param code
     * @param tableId
     * @return
     */
    public DColumn selectColumnByCode(String code, String tableId);

    /**
     * 获取表列表
     * @param columnVo 项目id和表编码
     * @return
     */
    public List<TableVo> selectTables(ColumnVo columnVo);


    /**
     * 项目导出
     *
     * @param tableIds
     * @return
     */
    public List<ExportColumnVo> selectExportColumn(String[] tableIds);


    /**
     * 收录，官方列
     * @param list
     * @return
     */
    public int insertDColumnListOfficial(List<DColumn> list);

    /**
     * 列id列表
     *
     * @param tableIds
     * @return
     */
    public String[] selectColumnIdList(String[] tableIds);

    /**
     * 根据表格id 获取所有的列
     *
     * @param tableId
     * @return
     */
    public List<DColumn> selectColumnByTableId(String tableId);

    /**
     * 预览关系树sql
     * @param id
     * @return
     */
    Map<String, String> previewCode(String id);


    /**
     * 获取项目信息列表
     * @param columnVo
     * @return
     */
    public List<ColumnVo> selectDProjectById(ColumnVo columnVo);

    /**
     * 更新列关联的模板id
     * @param dColumn
     * @return
     */
    int joinTemplate(DColumn dColumn);
}
