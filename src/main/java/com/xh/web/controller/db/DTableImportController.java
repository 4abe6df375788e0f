/*
 * Returns a paged list of the import-to-table links that match the filter fields sent with the
 * request. The query is passed straight to the import-table service, and the result is wrapped
 * into a table page.
 */
package com.xh.web.controller.db;

import com.xh.common.core.controller.BaseController;
import com.xh.common.core.page.TableDataInfo;
import com.xh.web.domain.DTableImport;
import com.xh.web.service.IDTableImportService;

import java.util.List;

import org.noear.solon.annotation.Controller;
import org.noear.solon.annotation.Get;
import org.noear.solon.annotation.Inject;
import org.noear.solon.annotation.Mapping;

/**
 * 导入表关联Controller
 */
@Controller
@Mapping("/db/import/table")
public class DTableImportController extends BaseController {
    @Inject
    private IDTableImportService dTableImportService;

    /**
     * 查询导入表关联列表
     */
    @Get
    @Mapping("/list")
    public TableDataInfo list(DTableImport dTableImport) {
        // Paging is started before the service query, and getDataTable wraps the result for the
        // table page.
        startPage();
        List<DTableImport> list = dTableImportService.selectDTableImportList(dTableImport);
        return getDataTable(list);
    }


}
