/*
 * Serves the /db/table endpoints for tables inside a project: name search, a tree by project and
 * content id, create, read, update and delete, code preview and a relation list. Create and update
 * both require table codes to stay unique within one project, checking through selectDTableByCode
 * before saving.
 */
package com.xh.web.controller.db;

import com.xh.common.core.controller.BaseController;
import com.xh.common.core.domain.AjaxResult;
import com.xh.common.core.page.TableDataInfo;
import com.xh.common.utils.StringUtils;
import com.xh.web.domain.DTable;
import com.xh.web.service.IDColumnService;
import com.xh.web.service.IDTableService;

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
 * 数据库表Controller
 */
@Controller
@Mapping("/db/table")
public class DTableController extends BaseController {
    @Inject
    private IDTableService dTableService;

    @Inject
    private IDColumnService dColumnService;

    /**
     * sde表名字查询
     */
    @Get
    @Mapping("/selectLike")
    public TableDataInfo selectTable(DTable dTable) {
        // No paging is started here, so the whole matching list is returned.
        List<DTable> list = dTableService.selectDTableList(dTable);
        return getDataTable(list);
    }

    /**
     * 查询数据库文件树
     */
    @Get
    @Mapping("/tree")
    public AjaxResult selectTableTree(DTable dTable) {
        return AjaxResult.success(dTableService.getTableTree(dTable.getProjectId(), dTable.getContentId()));
    }

    /**
     * 获取数据库表详细信息
     */
    @Get
    @Mapping("/get")
    public AjaxResult getInfo(String id) {
        return AjaxResult.success(dTableService.selectDTableById(id));
    }

    /**
     * 新增数据库表
     */
    @Post
    @Mapping("/insertTable")
    public AjaxResult add(DTable dTable) {
        // Uniqueness is scoped to the project id sent with the request, so the same code may exist
        // in another project.
        DTable sameCode = dTableService.selectDTableByCode(dTable.getTableCode(), dTable.getProjectId());
        if (sameCode != null) {
            return AjaxResult.error("表代码已存在");
        }
        return toAjax(dTableService.insertDTable(dTable));
    }

    /**
     * 修改数据库表
     */
    @Put
    @Mapping("/updateTable")
    public AjaxResult edit(DTable dTable) {
        DTable stored = dTableService.selectDTableById(dTable.getId());
        // The project is taken from the stored row, not the request, and the check runs only when
        // a new code is sent and the row exists.
        if (StringUtils.isNotNull(dTable.getTableCode()) && stored != null) {
            DTable sameCode = dTableService.selectDTableByCode(dTable.getTableCode(), stored.getProjectId());
            // An unchanged code passes even though the lookup finds the row itself. For example,
            // renaming "user" to "order" fails only if another "order" table exists in that
            // project.
            if (!dTable.getTableCode().equals(stored.getTableCode()) && sameCode != null) {   // 修改了表编码 这时查询新的表编码是否已经存在
                return AjaxResult.error("表代码已存在");
            }
        }
        return toAjax(dTableService.updateDTable(dTable));
    }

    /**
     * 删除数据库表
     */
    @Delete
    @Mapping("delete/{id}")
    public AjaxResult remove(String id) {
        return toAjax(dTableService.deleteDTableById(id));
    }

    /**
     * 预览代码
     */
    @Get
    @Mapping("/preview/{tableId}")
    public AjaxResult preview(String tableId) throws IOException {
        // The second argument is passed as null.
        Map<String, String> dataMap = dTableService.previewCode(tableId,null);
        return AjaxResult.success(dataMap);
    }

    @Get
    @Mapping("/relation")
    public TableDataInfo relation(DTable dTable) {
        List<DTable> list = dTableService.getRelation(dTable);
        return getDataTable(list);

    }

}
