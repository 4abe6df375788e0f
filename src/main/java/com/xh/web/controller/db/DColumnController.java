/*
 * Serves HTTP endpoints for table columns, each a thin step between request binding and the column
 * and table services. Reads return a table page or an AjaxResult. Writes turn the service's row
 * count into a result through toAjax. Insert and update keep column codes unique within one table
 * by looking up a column with the same code before writing.
 */
package com.xh.web.controller.db;

import com.xh.common.core.controller.BaseController;
import com.xh.common.core.domain.AjaxResult;
import com.xh.common.core.page.TableDataInfo;
import com.xh.common.utils.StringUtils;
import com.xh.web.domain.DColumn;
import com.xh.web.domain.DTable;
import com.xh.web.domain.vo.ColumnVo;
import com.xh.web.service.IDColumnService;
import com.xh.web.service.IDProjectService;
import com.xh.web.service.IDTableService;

import java.io.IOException;
import java.util.ArrayList;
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
 * 字段Controller
 */
@Controller
@Mapping("/db/column")
public class DColumnController extends BaseController {
    @Inject
    private IDColumnService dColumnService;

    @Inject
    private IDTableService dTableService;

    @Inject
    private IDProjectService dProjectService;

    /**
     * 查询字段列表
     */
    @Get
    @Mapping("/selectAllColumn")
    public TableDataInfo list(DColumn dColumn) {
        startPage();
        List<DColumn> list = dColumnService.selectDColumnList(dColumn);
        return getDataTable(list);
    }

    /**
     * 查询某一表的字段列表
     */
    @Post
    @Mapping("/selectIndexColumn")
    public TableDataInfo selectByCode(DTable dTable) {
        // Resolves the table from its code and project id; an unknown table yields an empty page
        // rather than an error, so the caller just sees no columns.
        DTable table = dTableService.selectDTableByCode(dTable.getTableCode(), dTable.getProjectId());
        if (table == null) {
            return getDataTable(new ArrayList<>());
        }
        DColumn dColumn = new DColumn();
        dColumn.setTableId(table.getId());
        List<DColumn> list = dColumnService.selectDColumnList(dColumn);
        return getDataTable(list);
    }

    /**
     * 新增字段
     */
    @Post
    @Mapping("/insertColumn")
    public AjaxResult add(DColumn dColumn) {
        // Uniqueness is checked only within the target table, so the same code may exist in other
        // tables; a hit rejects the insert before anything is written.
        DColumn sameCode = dColumnService.selectColumnByCode(dColumn.getColumnCode(), dColumn.getTableId());
        if (sameCode != null) {
            return AjaxResult.error("字段代码已存在");
        }
        return toAjax(dColumnService.insertDColumn(dColumn));
    }

    /**
     * 批量新增字段
     */
    @Post
    @Mapping("/insertChoiceColumn")
    public AjaxResult addList(DColumn dColumn) {
        // Both the selected ids and the target table id travel on the bound DColumn and go to the
        // service in a single call.
        return toAjax(dColumnService.insertChoiceDColumn(dColumn.getIds(), dColumn.getTableId()));
    }

    /**
     * 修改字段
     */
    @Put
    @Mapping("/updateColumn")
    public AjaxResult edit(DColumn dColumn) {

        // The duplicate check runs only when a code is sent; otherwise the update goes straight
        // through.
        if (StringUtils.isNotNull(dColumn.getColumnCode())) {
            // The stored row supplies the table id, since the request may not carry it; an unknown
            // id fails with a plain error.
            DColumn stored = dColumnService.selectColumnById(dColumn.getId());
            if (stored == null) {
                return AjaxResult.error();
            }
            DColumn sameCode = dColumnService.selectColumnByCode(dColumn.getColumnCode(), stored.getTableId());
            // Keeping the current code passes even though sameCode then finds this same row; e.g.
            // stored code name sent again as name passes, but sending age while another column in
            // the table has age fails.
            if (dColumn.getColumnCode().equals(stored.getColumnCode()) || sameCode == null) {
                return toAjax(dColumnService.updateDColumn(dColumn));
            }
            return AjaxResult.error("字段代码已存在");
        }
        return toAjax(dColumnService.updateDColumn(dColumn));
    }

    /**
     * 删除字段
     */
    @Delete
    @Mapping("delColumn/{id}")
    public AjaxResult remove(String id) {
        return toAjax(dColumnService.deleteDColumnById(id));
    }

    /**
     * 预览字段
     */
    @Get
    @Mapping("/previewColumn/{id}")
    public AjaxResult preview(String id) throws IOException {
        Map<String, String> dataMap = dColumnService.previewCode(id);
        return AjaxResult.success(dataMap);
    }

    /**
     * 按项目查询字段
     */
    @Get
    @Mapping("/selectColumnByProjectId")
    public AjaxResult selColumnByProjectId(ColumnVo columnVo) {
        return AjaxResult.success(dColumnService.selectDProjectById(columnVo));
    }

    /**
     * 字段加入模板
     */
    @Post
    @Mapping("/joinTemplate")
    public AjaxResult joinTemplate(DColumn dColumn) {
        return toAjax(dColumnService.joinTemplate(dColumn));
    }
}
