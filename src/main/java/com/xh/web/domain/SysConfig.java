/*
 * Carries one configuration parameter as key and value. SysConfigServiceImpl finds one by configId
 * or by configKey, and gives an empty string as the value when no row matches the key.
 */
package com.xh.web.domain;

/**
 * 参数配置
 */
public class SysConfig
{
    /** 参数主键 */
    private Long configId;

    /** 参数键名 */
    private String configKey;

    /** 参数键值 */
    private String configValue;

    public Long getConfigId()
    {
        return configId;
    }

    public void setConfigId(Long configId)
    {
        this.configId = configId;
    }

    public String getConfigKey()
    {
        return configKey;
    }

    public void setConfigKey(String configKey)
    {
        this.configKey = configKey;
    }

    public String getConfigValue()
    {
        return configValue;
    }

    public void setConfigValue(String configValue)
    {
        this.configValue = configValue;
    }
}
