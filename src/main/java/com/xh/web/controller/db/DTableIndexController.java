/*
 * Routes index requests under /db/index to the index service: a paged index list, a tree of table
 * columns and indexes for one project, insert, update, delete, and a code preview for a single
 * index. Each handler makes exactly one service call. Writes pass the service result through
 * toAjax, while reads wrap their data in AjaxResult.success or, for the list, in the table-data
 * response.
 */
package com.xh.web.controller.db;

import com.xh.common.core.controller.BaseController;
import com.xh.common.core.domain.AjaxResult;
import com.xh.common.core.page.TableDataInfo;
import com.xh.web.domain.DTableIndex;
import com.xh.web.service.IDTableIndexService;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.noear.solon.annotation.Controller;
import org.noear.solon.annotation.Delete;
import org.noear.solon.annotation.Get;
import org.noear.solon.annotation.Inject;
import org.noear.solon.annotation.Mapping;
import org.noear.solon.annotation.Post;
import org.noear.solon.annotation.Put;

/**
 * 索引Controller
 */
@Controller
@Mapping("/db/index")
public class DTableIndexController extends BaseController
{
    @Inject
    private IDTableIndexService dTableIndexService;

    /**
     * 查询索引列表
     */
    @Get
    @Mapping("/listIndex")
    public TableDataInfo list(DTableIndex dTableIndex)
    {
        // The base controller's startPage() is invoked right before the service query, and
        // getDataTable then wraps the returned list as the TableDataInfo response.
        startPage();
        List<DTableIndex> list = dTableIndexService.selectDTableIndexList(dTableIndex);
        return getDataTable(list);
    }

    /**
     * 获取表列和索引的树
     */
    @Get
    @Mapping("/indexTree")
    public AjaxResult indexTree(DTableIndex dTableIndex)
    {
        // Only projectId is read from the bound DTableIndex, so any other request fields have no
        // effect on the tree.
        return AjaxResult.success(dTableIndexService.getTableTree(dTableIndex.getProjectId()));
    }

    /**
     * 新增索引
     */
    @Post
    @Mapping("/insertIndex")
    public AjaxResult add(DTableIndex dTableIndex)
    {
        return toAjax(dTableIndexService.insertDTableIndex(dTableIndex));
    }

    /**
     * 修改索引
     */
    @Put
    @Mapping("/updateIndex")
    public AjaxResult edit(DTableIndex dTableIndex)
    {
        return toAjax(dTableIndexService.updateDTableIndex(dTableIndex));
    }

    /**
     * 删除索引
     */
    @Delete
    @Mapping("delIndex/{id}")
    public AjaxResult remove(String id)
    {
        // id is filled from the {id} path segment by matching the parameter name.
        return toAjax(dTableIndexService.deleteDTableIndexById(id));
    }

    /**
     * 索引代码预览
    */
    @Get
    @Mapping("/preview/{indexId}")
    public AjaxResult preview(String indexId) throws IOException
    {
        // The parameter name must match the {indexId} path variable exactly, or it is not bound.
        Map<String, String> dataMap = dTableIndexService.previewCode(indexId);
        // The preview map goes back unchanged as the response data; an IOException from the
        // service propagates out of this handler.
        return AjaxResult.success(dataMap);
    }

}
