/*
 * Serves listing, detail, create, update, delete and Excel export for column import records, each
 * endpoint forwarding to the import-record service and wrapping its result.
 */
package com.xh.web.controller.db;

import com.xh.common.core.controller.BaseController;
import com.xh.common.core.domain.AjaxResult;
import com.xh.common.core.page.TableDataInfo;
import com.xh.common.utils.poi.ExcelUtil;
import com.xh.web.domain.DColumnImport;
import com.xh.web.service.IDColumnImportService;

import java.util.List;

import org.noear.solon.annotation.Controller;
import org.noear.solon.annotation.Delete;
import org.noear.solon.annotation.Get;
import org.noear.solon.annotation.Inject;
import org.noear.solon.annotation.Mapping;
import org.noear.solon.annotation.Post;
import org.noear.solon.annotation.Put;

/**
 * 字段导入记录Controller
 */
@Controller
@Mapping("/db/import/column")
public class DColumnImportController extends BaseController
{
    @Inject
    private IDColumnImportService dColumnImportService;

    /**
     * 查询字段导入记录列表
     */
    @Get
    @Mapping("/list")
    public TableDataInfo list(DColumnImport dColumnImport)
    {
        // Paging is set up immediately before the query it is meant to limit, so no other query
        // should be placed between these two lines.
        startPage();
        List<DColumnImport> list = dColumnImportService.selectDColumnImportList(dColumnImport);
        return getDataTable(list);
    }

    /**
     * 导出字段导入记录列表
     */
    @Get
    @Mapping("/export")
    public AjaxResult export(DColumnImport dColumnImport)
    {
        // Export reuses the same filter as list but sets up no paging, so every matching record
        // goes into the workbook.
        List<DColumnImport> list = dColumnImportService.selectDColumnImportList(dColumnImport);
        ExcelUtil<DColumnImport> util = new ExcelUtil<DColumnImport>(DColumnImport.class);
        // The rows are written using DColumnImport's field mapping into a sheet named import, and
        // the AjaxResult from the export is returned as is.
        return util.exportExcel(list, "import");
    }

    /**
     * 获取字段导入记录详细信息
     */
    @Get
    @Mapping("/{id}")
    public AjaxResult getInfo(String id)
    {
        return AjaxResult.success(dColumnImportService.selectDColumnImportById(id));
    }

    /**
     * 新增字段导入记录
     */
    @Post
    @Mapping
    public AjaxResult add(DColumnImport dColumnImport)
    {
        return toAjax(dColumnImportService.insertDColumnImport(dColumnImport));
    }

    /**
     * 修改字段导入记录
     */
    @Put
    @Mapping
    public AjaxResult edit(DColumnImport dColumnImport)
    {
        return toAjax(dColumnImportService.updateDColumnImport(dColumnImport));
    }

    /**
     * 删除字段导入记录
     */
    @Delete
    @Mapping("/{ids}")
    public AjaxResult remove(String[] ids)
    {
        // Several ids can be removed at once from the path segment; the service's row count
        // decides success through toAjax.
        return toAjax(dColumnImportService.deleteDColumnImportByIds(ids));
    }
}
