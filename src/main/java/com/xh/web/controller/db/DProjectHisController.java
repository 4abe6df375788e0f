/*
 * Lists history records with paging and deletes them by id. Both endpoints pass the request
 * straight to the history service.
 */
package com.xh.web.controller.db;

import com.xh.common.core.controller.BaseController;
import com.xh.common.core.domain.AjaxResult;
import com.xh.common.core.page.TableDataInfo;
import com.xh.web.domain.DProjectHis;
import com.xh.web.service.IDProjectHisService;

import java.util.List;

import org.noear.solon.annotation.Controller;
import org.noear.solon.annotation.Get;
import org.noear.solon.annotation.Inject;
import org.noear.solon.annotation.Mapping;

/**
 * 历史记录Controller
 */
@Controller
@Mapping("/db/his")
public class DProjectHisController extends BaseController {
    @Inject
    private IDProjectHisService dProjectHisService;

    /**
     * 查询历史记录列表
     */
    @Get
    @Mapping("/list")
    public TableDataInfo list(DProjectHis dProjectHis) {
        startPage();
        List<DProjectHis> list = dProjectHisService.selectDProjectHisList(dProjectHis);
        return getDataTable(list);
    }

    /**
     * 删除历史数据记录
     */
    @Get
    @Mapping("/{ids}")
    public AjaxResult remove(String[] ids) {
        // Deletion is mapped to GET on /db/his/{ids}; the ids array is bound from the request.
        return toAjax(dProjectHisService.deleteDProjectHisByIds(ids));
    }

}
