/*
 * Manages templates. insertDTemplate serves as a save: it updates when an id is present and
 * otherwise inserts, stamping the logged-in user either way. Both delete methods first remove the
 * columns linked to the template ids and then the templates, inside one @Tran transaction.
 */
package com.xh.web.service.impl;

import com.xh.common.core.domain.entity.SysUser;
import com.xh.common.utils.DateUtils;
import com.xh.common.utils.SecurityUtils;
import com.xh.common.utils.StringUtils;
import com.xh.web.domain.DTemplate;
import com.xh.web.mapper.DColumnMapper;
import com.xh.web.mapper.DTemplateMapper;
import com.xh.web.service.IDTemplateService;

import java.util.List;

import org.apache.ibatis.solon.annotation.Db;
import org.noear.solon.annotation.ProxyComponent;
import org.noear.solon.data.annotation.Tran;

@ProxyComponent
public class DTemplateServiceImpl implements IDTemplateService {

    @Db
    private DTemplateMapper dTemplateMapper;

    @Db
    private DColumnMapper dColumnMapper;

    /**
     * 查询模板
     * 
     * @param id 模板主键
     * @return 模板
     */
    @Override
    public DTemplate selectDTemplateById(String id)
    {
        return dTemplateMapper.selectDTemplateById(id);
    }

    /**
     * 查询模板
     * 
     * @param dTemplate 模板
     * @return 模板
     */
    @Override
    public List<DTemplate> selectDTemplateList(DTemplate dTemplate)
    {
        return dTemplateMapper.selectDTemplateList(dTemplate);
    }

    /**
     * 新增模板
     * 
     * @param dTemplate 模板
     * @return 结果
     */
    @Override
    public int insertDTemplate(DTemplate dTemplate)
    {
        // The login lookup comes first, so saving without a logged-in user fails before any write.
        SysUser user = SecurityUtils.getLoginUser().getUser();
        // A non-null id chooses an update with update stamps; a null id chooses an insert with
        // create stamps and delete flag "0".
        if(StringUtils.isNotNull(dTemplate.getId())){
            dTemplate.setUpdateTime(DateUtils.getNowDate());
            dTemplate.setUpdateBy(user.getUserId().toString());
            return dTemplateMapper.updateDTemplate(dTemplate);
        }else{
            dTemplate.setCreateTime(DateUtils.getNowDate());
            dTemplate.setCreateBy(user.getUserId().toString());
            dTemplate.setDelFlag("0");
            return dTemplateMapper.insertDTemplate(dTemplate);
        }
    }

    /**
     * 修改模板
     * 
     * @param dTemplate 模板
     * @return 结果
     */
    @Override
    public int updateDTemplate(DTemplate dTemplate)
    {
        // Only the update time is stamped here; updateBy stays as passed, unlike the update path
        // in insertDTemplate.
        dTemplate.setUpdateTime(DateUtils.getNowDate());
        return dTemplateMapper.updateDTemplate(dTemplate);
    }

    /**
     * 批量删除模板
     * 
     * @param ids 需要删除的模板主键
     * @return 结果
     */
    @Override
    @Tran
    public int deleteDTemplateByIds(String[] ids)
    {
        // 删除关联字段
        dColumnMapper.deleteDColumnByTemplateId(ids);
        // Runs after the column delete in the same transaction; only the template delete count is
        // returned.
        return dTemplateMapper.deleteDTemplateByIds(ids);
    }

    /**
     * 删除模板信息
     * 
     * @param id 模板主键
     * @return 结果
     */
    @Override
    @Tran
    public int deleteDTemplateById(String id)
    {
        // 删除关联字段
        dColumnMapper.deleteDColumnByTemplateId(new String[] {id});
        // The single id is wrapped in a one-element array so it can reuse the batch column delete.
        return dTemplateMapper.deleteDTemplateById(id);
    }
}
