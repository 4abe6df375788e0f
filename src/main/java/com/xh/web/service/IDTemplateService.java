package com.xh.web.service;

import com.xh.web.domain.DTemplate;

import java.util.List;

/**
 * 模板主Service接口
 * 
 */
public interface IDTemplateService 
{
    /**
     * 查询模板主
     * 
     * @param id 模板主主键
     * @return 模板主
     */
    public DTemplate selectDTemplateById(String id);

    /**
     * 查询模板主列表
     * 
     * @param dTemplate 模板主
     * @return 模板主集合
     */
    public List<DTemplate> selectDTemplateList(DTemplate dTemplate);

    /**
     * 新增模板主
     * 
     * @param dTemplate 模板主
     * @return 结果
     */
    public int insertDTemplate(DTemplate dTemplate);

    /**
     * 修改模板主
     * 
     * @param dTemplate 模板主
     * @return 结果
     */
    public int updateDTemplate(DTemplate dTemplate);

    /**
     * 批量删除模板主
     * 
     * @param ids 需要删除的模板主主键集合
     * @return 结果
     */
    public int deleteDTemplateByIds(String[] ids);

    /**
     * 删除模板主信息
     * 
     * @param id 模板主主键
     * @return 结果
     */
    public int deleteDTemplateById(String id);
}
