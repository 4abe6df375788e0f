/*
 * Serves a paged list of database import records, filtered by the bound DImport fields and
 * produced by the import-record service.
 */
package com.xh.web.controller.db;

import com.xh.common.core.controller.BaseController;
import com.xh.common.core.page.TableDataInfo;
import com.xh.common.utils.SecurityUtils;
import com.xh.web.domain.DImport;
import com.xh.web.service.IDImportService;

import java.util.List;

import org.noear.solon.annotation.Controller;
import org.noear.solon.annotation.Get;
import org.noear.solon.annotation.Inject;
import org.noear.solon.annotation.Mapping;

/**
 * 数据库导入记录Controller
 */
@Controller
@Mapping("/db/import")
public class DImportController extends BaseController {

    @Inject
    private IDImportService dImportService;

    /**
     * 查询数据库导入记录列表
     */
    @Get
    @Mapping("/list")
    public TableDataInfo list(DImport dImport) {
        // Paging is set up before the list query so that the returned TableDataInfo holds one page
        // of the filtered records.
        startPage();
        SecurityUtils.getLoginUser().getUser();
        List<DImport> list = dImportService.selectDImportList(dImport);
        return getDataTable(list);
    }
}
