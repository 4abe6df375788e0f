/*
 * Serves listing, creation, editing and removal of directory entries through the directory
 * service, refusing to delete an entry that still has children.
 */
package com.xh.web.controller.db;

import com.xh.common.core.controller.BaseController;
import com.xh.common.core.domain.AjaxResult;
import com.xh.common.core.page.TableDataInfo;
import com.xh.web.domain.DContent;
import com.xh.web.service.IDContentService;

import java.util.List;

import org.noear.solon.annotation.Controller;
import org.noear.solon.annotation.Delete;
import org.noear.solon.annotation.Get;
import org.noear.solon.annotation.Inject;
import org.noear.solon.annotation.Mapping;
import org.noear.solon.annotation.Post;

/**
 * 目录Controller
 */
@Controller
@Mapping("/db/content")
public class DContentController extends BaseController {
    @Inject
    private IDContentService dContentService;

    /**
     * 查询目录列表
     */
    @Get
    @Mapping("/selContent")
    public TableDataInfo list(DContent dContent) {
        // No startPage call precedes this query, so the whole filtered result comes back at once.
        List<DContent> list = dContentService.selectDContentList(dContent);
        return getDataTable(list);
    }

    /**
     * 新增目录
     */
    @Post
    @Mapping("/insertContent/{projectId}")
    public AjaxResult add(String projectId, DContent dContent) {
        // The project id comes from the path and is passed to the service alongside the bound
        // entry.
        return toAjax(dContentService.insertDContent(projectId, dContent));
    }

    /**
     * 修改目录
     */
    @Post
    @Mapping("/updateContent")
    public AjaxResult edit(DContent dContent) {
        return toAjax(dContentService.updateDContent(dContent));
    }

    /**
     * 删除目录
     */
    @Delete
    @Mapping("/delContent/{id}")
    public AjaxResult remove(String id) {
        // Children are found by parent id; any child blocks deletion, so a tree has to be emptied
        // from the bottom up.
        List<DContent> dContents = dContentService.selectDContentByParentId(id);
        if (dContents.size() != 0) {
            return AjaxResult.error("该目录下存在子目录，无法删除");
        }
        return toAjax(dContentService.deleteDContentById(id));
    }
}
