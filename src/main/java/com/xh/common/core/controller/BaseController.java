/*
 * Gives controllers helpers for optional paging and for building responses. startPage reads the
 * page arguments from the current Solon request, then the controller runs its query, and
 * getDataTable packs the resulting list with its total. toAjax turns an affected-row count into a
 * success or error result.
 */
package com.xh.common.core.controller;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.xh.common.core.domain.AjaxResult;
import com.xh.common.core.page.TableDataInfo;

import java.util.List;

import org.noear.solon.core.handle.Context;

/**
 * web层通用数据处理
 */
public class BaseController
{
    /**
     * 设置请求分页数据：请求带 pageNum 和 pageSize 时，下一条查询只取这一页
     */
    protected void startPage()
    {
        // paramAsInt falls back to 0 when a parameter is absent, so paging starts only when both
        // values are positive; e.g. pageNum=2&pageSize=10 limits the next query to rows 11–20,
        // while a missing pageSize leaves it unpaged.
        Context ctx = Context.current();
        int pageNum = ctx.paramAsInt("pageNum", 0);
        int pageSize = ctx.paramAsInt("pageSize", 0);
        if (pageNum > 0 && pageSize > 0)
        {
            PageHelper.startPage(pageNum, pageSize);
        }
    }

    /**
     * 响应请求分页数据
     */
    protected TableDataInfo getDataTable(List<?> list)
    {
        TableDataInfo rspData = new TableDataInfo();
        rspData.setCode(200);
        rspData.setMsg("查询成功");
        rspData.setRows(list);
        // For a list from a paged query PageInfo reports the full count, e.g. 35 matching rows
        // shown 10 at a time give total 35; for a plain list the total is just its size.
        rspData.setTotal(new PageInfo<>(list).getTotal());
        return rspData;
    }

    /**
     * 响应返回结果
     */
    protected AjaxResult toAjax(int rows)
    {
        return rows > 0 ? AjaxResult.success() : AjaxResult.error();
    }
}
