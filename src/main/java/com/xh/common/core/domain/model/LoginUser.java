/*
 * Wraps one SysUser that is fixed at construction, because the field is final, and hands it back
 * unchanged.
 */
package com.xh.common.core.domain.model;

import com.xh.common.core.domain.entity.SysUser;

/**
 * 登录用户
 */
public class LoginUser
{
    private final SysUser user;

    public LoginUser(SysUser user)
    {
        this.user = user;
    }

    public SysUser getUser()
    {
        return user;
    }
}
