/*
 * Configures the process-wide Velocity runtime to load templates from the classpath and read them
 * as UTF-8. Velocity.init applies these settings only to templates loaded after it, so this has to
 * run before any template is fetched.
 */
package com.xh.common.utils.velocity;

import java.util.Properties;

import org.apache.velocity.app.Velocity;
import org.apache.velocity.runtime.RuntimeConstants;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;

/**
 * VelocityEngine工厂
 */
public class VelocityInitializer
{
    /**
     * 初始化vm方法：模板从 classpath 读取，UTF-8
     */
    public static void initVelocity()
    {
        Properties p = new Properties();
        // Declares a single loader named class; the next property binds that name to
        // ClasspathResourceLoader, so paths like vm/mysql/table.sql.vm resolve against the
        // classpath.
        p.setProperty(RuntimeConstants.RESOURCE_LOADERS, "class");
        p.setProperty("resource.loader.class.class", ClasspathResourceLoader.class.getName());
        p.setProperty(RuntimeConstants.INPUT_ENCODING, "UTF-8");
        Velocity.init(p);
    }
}
