/*
 * Always returns the same LoginUser, created once, whose user has id 1 and nickname admin; no
 * request state is consulted.
 */
package com.xh.common.utils;

import com.xh.common.core.domain.entity.SysUser;
import com.xh.common.core.domain.model.LoginUser;

/**
 * 登录用户的替身：本服务没有登录，唯一的用户是管理员 admin（id 1）。
 */
public class SecurityUtils
{
    private static final LoginUser ADMIN = new LoginUser(new SysUser(1L, "admin"));

    /**
     * 获取用户
     */
    public static LoginUser getLoginUser()
    {
        return ADMIN;
    }
}
