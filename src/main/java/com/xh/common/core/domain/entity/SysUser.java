/*
 * Pairs a user id with a nickname; both are set only through the constructor, and there are no
 * setters.
 */
package com.xh.common.core.domain.entity;

/**
 * 用户
 */
public class SysUser
{
    /** 用户ID */
    private Long userId;

    /** 用户昵称 */
    private String nickName;

    public SysUser(Long userId, String nickName)
    {
        this.userId = userId;
        this.nickName = nickName;
    }

    public Long getUserId()
    {
        return userId;
    }

    public String getNickName()
    {
        return nickName;
    }
}
