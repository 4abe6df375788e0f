package com.xh.web.mapper;

import com.xh.web.domain.DColumnImport;

import java.util.List;

/**
 * 列引入Mapper接口
 * 
 */
public interface DColumnImportMapper 
{
    /**
     * 查询列引入
     * 
     * @param id 列引入主键
     * @return 列引入
     */
    public DColumnImport selectDColumnImportById(String id);

    /**
     * 查询列引入列表
     * 
     * @param dColumnImport 列引入
     * @return 列引入集合
     */
    public List<DColumnImport> selectDColumnImportList(DColumnImport dColumnImport);

    /**
     * 新增列引入
     * 
     * @param dColumnImport 列引入
     * @return 结果
     */
    public int insertDColumnImport(DColumnImport dColumnImport);

    /**
     * 修改列引入
     * 
     * @param dColumnImport 列引入
     * @return 结果
     */
    public int updateDColumnImport(DColumnImport dColumnImport);

    /**
     * 删除列引入
     * 
     * @param id 列引入主键
     * @return 结果
     */
    public int deleteDColumnImportById(String id);

    /**
     * 批量删除列引入
     * 
     * @param ids 需要删除的数据主键集合
     * @return 结果
     */
    public int deleteDColumnImportByIds(String[] ids);

    /**
     * 批量新增列引入
     * @param dColumnImports
     */
    int insertDColumnImportList(List<DColumnImport> dColumnImports);
}
