/*
 * Manages saved database connection settings and puts them to use: it tests a connection, runs an
 * import from a connection into a project through the service, and pushes local data to a remote
 * platform over HTTP. Failures in test, import and sync are caught and reported as AjaxResult
 * errors rather than thrown.
 */
package com.xh.web.controller.db;

import cn.hutool.http.HttpUtil;

import com.xh.common.core.controller.BaseController;
import com.xh.common.core.domain.AjaxResult;
import com.xh.common.core.page.TableDataInfo;
import com.xh.common.utils.JsonUtil;
import com.xh.utils.DbUtil;
import com.xh.web.domain.DDbConnect;
import com.xh.web.domain.vo.SyncDbVo;
import com.xh.web.service.IDDbConnectService;

import java.sql.Connection;
import java.util.List;

import org.noear.solon.Solon;
import org.noear.solon.annotation.Controller;
import org.noear.solon.annotation.Delete;
import org.noear.solon.annotation.Get;
import org.noear.solon.annotation.Inject;
import org.noear.solon.annotation.Mapping;
import org.noear.solon.annotation.Post;
import org.noear.solon.annotation.Put;

/**
 * 数据库连接配置Controller
 */
@Controller
@Mapping("/db/conn")
public class DDbConnectController extends BaseController {
    @Inject
    private IDDbConnectService dDbConnectService;

    /**
     * 查询数据库连接配置列表
     */
    @Get
    @Mapping("/list")
    public TableDataInfo list(DDbConnect dDbConnect) {
        startPage();
        List<DDbConnect> list = dDbConnectService.selectDDbConnectList(dDbConnect);
        return getDataTable(list);
    }

    /**
     * 新增数据库连接配置
     */
    @Post
    @Mapping("/add")
    public AjaxResult add(DDbConnect dDbConnect) {
        return toAjax(dDbConnectService.insertDDbConnect(dDbConnect));
    }

    /**
     * 修改数据库连接配置
     */
    @Put
    @Mapping("/edit")
    public AjaxResult edit(DDbConnect dDbConnect) {
        return toAjax(dDbConnectService.updateDDbConnect(dDbConnect));
    }

    /**
     * 删除数据库连接配置
     */
    @Delete
    @Mapping("/remove/{ids}")
    public AjaxResult remove(String[] ids) {
        return toAjax(dDbConnectService.deleteDDbConnectByIds(ids));
    }

    /**
     * 测试数据库连接
     */
    @Post
    @Mapping("/testconn")
    public AjaxResult testconn(DDbConnect conn) {
        try {
            // A test succeeds if a connection can be opened; it is closed right away, and any
            // exception from opening or closing becomes the same error message.
            Connection connection = DbUtil.getConn(conn);
            connection.close();
        } catch (Exception e) {
            e.printStackTrace();
           return AjaxResult.error("连接失败,请确认数据库连接信息是否正确");
        }
        return AjaxResult.success("连接成功");
    }

    /**
     * 导入
     */
    @Get
    @Mapping("/inport")
    public AjaxResult inport(String connId ,String projectId) {
        try {
            // Any exception from the import is printed and reported only as a generic failure, so
            // the cause is visible only in the log.
            dDbConnectService.connInport(connId,projectId);
        } catch (Exception e) {
            e.printStackTrace();
            return AjaxResult.error("导入失败");
        }
        return AjaxResult.success();
    }

    /**
     * 平台同步至本地
     * 本地同步至平台
     */
    @Post
    @Mapping("/sync")
    public AjaxResult sync(SyncDbVo syncDbVo) {
        //判断是从平台同步到本地，还是从本地同步到平台
        if ("1".equals(syncDbVo.getSyncType())) {
            // Only syncType 1, local to platform, is handled; any other value, including null,
            // returns an error without contacting the platform.
            return localToPlat(syncDbVo);
        }
        return AjaxResult.error("平台同步到本地还在开发中");
    }



    //本地同步至平台
    private AjaxResult localToPlat(SyncDbVo syncDbVo) {
        try {
            //将本地导入数据封装
            SyncDbVo syncDb = dDbConnectService.getLocalDbInfoById(syncDbVo.getProjectId(),syncDbVo.getTableCode());
            // The request supplies the org code, user name, password and project code, which
            // overwrite those fields on the locally built payload.
            syncDb.setOrgCode(syncDbVo.getOrgCode());
            syncDb.setUserName(syncDbVo.getUserName());
            syncDb.setPassword(syncDbVo.getPassword());
            syncDb.setProjectCode(syncDbVo.getProjectCode());
            String jsonString = JsonUtil.toJSONString(syncDb);
            // The payload is posted as JSON to the dxbuilder.platform.url setting followed by
            // /db/project/import, and the platform's reply is parsed back into an AjaxResult and
            // returned unchanged.
            String syncJson = HttpUtil.post(Solon.cfg().get("dxbuilder.platform.url") + "/db/project/import", jsonString);
            return JsonUtil.parseObject(syncJson, AjaxResult.class);
        } catch (Exception e) {
            // Every exception lands here, including one from building the payload or from parsing
            // the reply, yet all are reported as a network failure.
            return AjaxResult.error("网络连接失败");
        }
    }


}
