/*
 * Exposes the Hikari pool bound from the dxbuilder.db settings as the data source bean named db1,
 * which is also registered by its type.
 */
package com.xh.config;

import com.zaxxer.hikari.HikariDataSource;

import javax.sql.DataSource;

import org.noear.solon.annotation.Bean;
import org.noear.solon.annotation.Configuration;
import org.noear.solon.annotation.Inject;

@Configuration
public class DbConfig {


    @Bean(value = "db1", typed = true)
    public DataSource dataSource(@Inject("${dxbuilder.db}") HikariDataSource ds) {
        return ds;
    }

}
