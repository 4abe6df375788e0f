/*
 * Maps template CRUD requests under /db/template onto the template service: list, fetch by id,
 * add, edit and batch remove. Each handler delegates a single service call and wraps the result,
 * using toAjax for writes and AjaxResult.success or getDataTable for reads.
 */
package com.xh.web.controller.db;

import com.xh.common.core.controller.BaseController;
import com.xh.common.core.domain.AjaxResult;
import com.xh.common.core.page.TableDataInfo;
import com.xh.web.domain.DTemplate;
import com.xh.web.service.IDTemplateService;

import java.util.List;

import org.noear.solon.annotation.Controller;
import org.noear.solon.annotation.Delete;
import org.noear.solon.annotation.Get;
import org.noear.solon.annotation.Inject;
import org.noear.solon.annotation.Mapping;
import org.noear.solon.annotation.Post;
import org.noear.solon.annotation.Put;

/**
 * 模板Controller
 */
@Controller
@Mapping("/db/template")
public class DTemplateController extends BaseController
{
    @Inject
    private IDTemplateService dTemplateService;

    /**
     * 查询模板列表
     */
    @Get
    @Mapping("/list")
    public TableDataInfo list(DTemplate dTemplate)
    {
        // Unlike the index list, no startPage() call precedes this query before the list is
        // wrapped.
        List<DTemplate> list = dTemplateService.selectDTemplateList(dTemplate);
        return getDataTable(list);
    }

    /**
     * 获取模板详细信息
     */
    @Get
    @Mapping("/{id}")
    public AjaxResult getInfo(String id)
    {
        return AjaxResult.success(dTemplateService.selectDTemplateById(id));
    }

    /**
     * 新增模板
     */
    @Post
    @Mapping("/add")
    public AjaxResult add(DTemplate dTemplate)
    {
        return toAjax(dTemplateService.insertDTemplate(dTemplate));
    }

    /**
     * 修改模板
     */
    @Put
    @Mapping
    public AjaxResult edit(DTemplate dTemplate)
    {
        // PUT is mapped at the controller root with no path id, so the record to change and its
        // new values all come from the bound DTemplate fields.
        return toAjax(dTemplateService.updateDTemplate(dTemplate));
    }

    /**
     * 删除模板
     */
    @Delete
    @Mapping("/remove/{ids}")
    public AjaxResult remove(String[] ids)
    {
        // ids is bound from the {ids} path segment, and the whole array goes to the service in one
        // call.
        return toAjax(dTemplateService.deleteDTemplateByIds(ids));
    }
}
