/*
 * Serves two diagnostic endpoints. One reports the JVM process id. The other asks a remote
 * service, whose address is read from the dxbuilder.version.url setting, whether a newer version
 * exists. The version check posts the OS name and a fixed current version as JSON, maps the reply
 * into VersionInfo, and returns that object only when its updateFlag is set.
 */
package com.xh.web.controller.system;

import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONUtil;
import cn.hutool.system.OsInfo;
import cn.hutool.system.SystemUtil;

import com.xh.common.core.controller.BaseController;
import com.xh.common.core.domain.AjaxResult;
import com.xh.web.domain.vo.VersionInfo;
import com.xh.web.service.ISysConfigService;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;

import org.noear.solon.Solon;
import org.noear.solon.annotation.Controller;
import org.noear.solon.annotation.Get;
import org.noear.solon.annotation.Inject;
import org.noear.solon.annotation.Mapping;

/**
 * 系统信息Controller
 */
@Controller
@Mapping("/system/info")
public class SysInfoController extends BaseController
{

    @Inject
    private ISysConfigService configService;

    /**
     * 返回当前进程号
     */
    @Get
    @Mapping("/health")
    public AjaxResult health()
    {
        // The runtime name is commonly "pid@host". For example, "12345@devbox" gives index 5 and
        // pid 12345. Without an '@' the method returns null instead of an AjaxResult, and a
        // non-numeric prefix makes parseInt throw.
        RuntimeMXBean runtime = ManagementFactory.getRuntimeMXBean();
        String name = runtime.getName();
        int index = name.indexOf("@");
        if (index != -1)
        {
            int pid = Integer.parseInt(name.substring(0, index));
            return AjaxResult.success(pid);
        }
        return null;
    }

    @Get
    @Mapping("/version")
    public AjaxResult version()
    {
        VersionInfo versionInfo = null;
        // Any exception from the OS lookup, the HTTP post or the JSON mapping is caught below and
        // still ends in a success response carrying whatever versionInfo holds, which is null if
        // mapping did not finish.
        try {
            OsInfo osInfo = SystemUtil.getOsInfo();
            // 获取操作系统名称
            String cusOs = osInfo.getName();
            // 当前版本
            String curVersion = "v1.0.0";
            // 拼接请求参数
            String postParam = "{\"cusOs\": \"" + cusOs + "\",\"curVersion\": \"" + curVersion + "\"}";
            String result = HttpUtil.post(Solon.cfg().get("dxbuilder.version.url"), postParam);
            // A null or non-JSON reply still answers success, with null as the data.
            if (result == null || !JSONUtil.isTypeJSON(result)) return AjaxResult.success(versionInfo);

            // 解析 JSON 字符串并填充对象
            versionInfo = JSONUtil.toBean(result, VersionInfo.class);
            // 设置当前版本
            versionInfo.setCurVersion(curVersion);

            // When no update is flagged, success() goes back without data, so callers receive
            // version details only when an update is available.
            if (versionInfo.isUpdateFlag())
            {
                return AjaxResult.success(versionInfo);
            }
            return AjaxResult.success();
        } catch (Exception e)
        {
        }
        return AjaxResult.success(versionInfo);
    }
}
