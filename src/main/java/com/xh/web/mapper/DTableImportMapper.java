package com.xh.web.mapper;

import com.xh.web.domain.DTableImport;

import java.util.List;

/**
 * 表引入Mapper接口
 * 
 */
public interface DTableImportMapper 
{
    /**
     * 查询表引入
     * 
     * @param id 表引入主键
     * @return 表引入
     */
    public DTableImport selectDTableImportById(String id);

    /**
     * 查询表引入列表
     * 
     * @param dTableImport 表引入
     * @return 表引入集合
     */
    public List<DTableImport> selectDTableImportList(DTableImport dTableImport);

    /**
     * 新增表引入
     * 
     * @param dTableImport 表引入
     * @return 结果
     */
    public int insertDTableImport(DTableImport dTableImport);

    /**
     * 修改表引入
     * 
     * @param dTableImport 表引入
     * @return 结果
     */
    public int updateDTableImport(DTableImport dTableImport);

    /**
     * 删除表引入
     * 
     * @param id 表引入主键
     * @return 结果
     */
    public int deleteDTableImportById(String id);

    /**
     * 批量删除表引入
     * 
     * @param ids 需要删除的数据主键集合
     * @return 结果
     */
    public int deleteDTableImportByIds(String[] ids);


    /**
     * 批量新增表引入
     * @param dTableImports
     */
    int insertDTableImportList(List<DTableImport> dTableImports);
}
