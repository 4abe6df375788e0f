/*
 * Builds the response map: each result holds code and msg, and holds data only when it is
 * non-null; the static factories fix code 200 for success and 500 for error.
 */
package com.xh.common.core.domain;

import java.util.HashMap;

/**
 * 操作消息提醒：code、msg，以及可选的 data
 */
public class AjaxResult extends HashMap<String, Object>
{
    private static final long serialVersionUID = 1L;

    public static final String CODE_TAG = "code";

    public static final String MSG_TAG = "msg";

    public static final String DATA_TAG = "data";

    public AjaxResult()
    {
    }

    public AjaxResult(int code, String msg, Object data)
    {
        put(CODE_TAG, code);
        put(MSG_TAG, msg);
        // A null payload leaves the data key out of the map entirely, rather than storing it with
        // a null value.
        if (data != null)
        {
            put(DATA_TAG, data);
        }
    }

    public static AjaxResult success()
    {
        return success("操作成功");
    }

    public static AjaxResult success(Object data)
    {
        return new AjaxResult(200, "操作成功", data);
    }

    /**
     * A String argument picks this overload over success(Object), so the text lands in msg and no
     * data key is written.
     */
    public static AjaxResult success(String msg)
    {
        return new AjaxResult(200, msg, null);
    }

    public static AjaxResult error()
    {
        return error("操作失败");
    }

    public static AjaxResult error(String msg)
    {
        return new AjaxResult(500, msg, null);
    }
}
