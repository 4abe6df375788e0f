/*
 * Serves configuration parameters straight from the mapper with no caching, so each read goes to
 * the database and clearCache has nothing to do.
 */
package com.xh.web.service.impl;

import com.xh.web.domain.SysConfig;
import com.xh.web.mapper.SysConfigMapper;
import com.xh.web.service.ISysConfigService;

import java.util.List;

import org.apache.ibatis.solon.annotation.Db;
import org.noear.solon.annotation.ProxyComponent;

/**
 * 参数配置 服务层实现
 */
@ProxyComponent
public class SysConfigServiceImpl implements ISysConfigService
{
    @Db
    private SysConfigMapper configMapper;

    @Override
    public SysConfig selectConfigById(Long configId)
    {
        // A probe with only configId set is passed, so the mapper matches on the id.
        SysConfig config = new SysConfig();
        config.setConfigId(configId);
        return configMapper.selectConfig(config);
    }

    @Override
    public String selectConfigByKey(String configKey)
    {
        // The key lookup reuses the uniqueness query; an absent key yields an empty string rather
        // than null.
        SysConfig config = configMapper.checkConfigKeyUnique(configKey);
        return config == null ? "" : config.getConfigValue();
    }

    @Override
    public List<SysConfig> selectConfigList(SysConfig config)
    {
        return configMapper.selectConfigList(config);
    }

    /**
     * 修改参数：带 configId 时按 id，否则按 configKey
     */
    @Override
    public int updateConfig(SysConfig config)
    {
        return configMapper.updateConfig(config);
    }

    @Override
    public int insertConfig(SysConfig config)
    {
        return configMapper.insertConfig(config);
    }

    @Override
    public int deleteConfigByIds(Long[] configIds)
    {
        return configMapper.deleteConfigByIds(configIds);
    }

    /**
     * 参数不做缓存，无需清理
     */
    @Override
    public void clearCache()
    {
    }

    @Override
    public String checkConfigKeyUnique(SysConfig config)
    {
        // Returns "1" when a row already holds this key and "0" when none does; only the key is
        // passed to the query.
        return configMapper.checkConfigKeyUnique(config.getConfigKey()) == null ? "0" : "1";
    }
}
