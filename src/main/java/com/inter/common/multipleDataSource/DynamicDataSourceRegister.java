/*
 * Builds Druid connection pools from environment properties and registers one routing bean named
 * dataSource over them. Spring calls setEnvironment first, which builds the primary pool and one
 * pool per name in spring.datasource.slave.names and keeps them in the two fields.
 * registerBeanDefinitions then reads those fields, so it depends on that order. The primary pool
 * is both the default target and the entry keyed dataSource, and every key is also added to
 * DynamicDataSourceContextHolder.dataSourceIds.
 */
package com.inter.common.multipleDataSource;

import com.alibaba.druid.pool.DruidDataSource;
import com.inter.common.utils.Constont;
import com.inter.common.utils.JasyptUtils;
import com.inter.common.utils.StringUtil;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.MutablePropertyValues;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.GenericBeanDefinition;
import org.springframework.context.EnvironmentAware;
import org.springframework.context.annotation.ImportBeanDefinitionRegistrar;
import org.springframework.core.env.Environment;
import org.springframework.core.type.AnnotationMetadata;

/**
 * 动态数据源注册
 */
public class DynamicDataSourceRegister implements ImportBeanDefinitionRegistrar, EnvironmentAware {

    /**
     * 默认数据源
     */
    private DataSource defaultDataSource;
    /**
     * 其它数据源
     */
    private Map<String, DataSource> slaveDataSources = new HashMap<>();

    /**
     * Reads the fixed spring.datasource.primary prefix; username and password are each passed,
     * together with root.encryptor.password, through JasyptUtils.decyptPwd before use.
     */
    private void initDefaultDataSource(Environment env) throws SQLException {
        // 读取主数据源
        Map<String, Object> dsMap = new HashMap<>();
        dsMap.put("driver", env.getProperty("spring.datasource.primary.driver-class-name"));
        dsMap.put("url", env.getProperty("spring.datasource.primary.url"));
        dsMap.put("username", JasyptUtils.decyptPwd(env.getProperty("root.encryptor.password"), env.getProperty("spring.datasource.primary.username")));
        dsMap.put("password", JasyptUtils.decyptPwd(env.getProperty("root.encryptor.password"), env.getProperty("spring.datasource.primary.password")));
        defaultDataSource = buildDataSource(env, dsMap);

    }

    private void initslaveDataSources(Environment env) throws SQLException {
        // 读取其它数据源
        String slaveNameFixs = env.getProperty("spring.datasource.slave.names");

        // A missing or whitespace-only names property means no extra pools, leaving
        // slaveDataSources empty.
        if (StringUtil.isNotBlank(slaveNameFixs)) {

            // Names are split on commas without trimming, so each piece is used verbatim in
            // property keys and as the routing key; for "db1,db2" the URLs come from
            // spring.datasource.db1.url and spring.datasource.db2.url.
            String prefixs[] = slaveNameFixs.split(",");

            Map<String, Object> dsMap;
            DataSource ds;
            for (String prefix : prefixs) {
                dsMap = new HashMap<>();
                dsMap.put("driver", env.getProperty("spring.datasource." + prefix + ".driver-class-name"));
                dsMap.put("url", env.getProperty("spring.datasource." + prefix + ".url"));
                dsMap.put("username", JasyptUtils.decyptPwd(env.getProperty("root.encryptor.password"), env.getProperty("spring.datasource." + prefix + ".username")));
                dsMap.put("password", JasyptUtils.decyptPwd(env.getProperty("root.encryptor.password"), env.getProperty("spring.datasource." + prefix + ".password")));
                ds = buildDataSource(env, dsMap);
                // A repeated name builds a second pool that replaces the first under that key.
                slaveDataSources.put(prefix, ds);
            }
        }
    }

    /**
     * @param dataSourceMap
     * @return
     * @throws SQLException
     */
    public DataSource buildDataSource(Environment env, Map<String, Object> dataSourceMap) throws SQLException {
        DruidDataSource dataSource = new DruidDataSource();

        // 数据源配置
        String common = env.getProperty("spring.datasource.common");
        // Shared pool settings apply only when spring.datasource.common is exactly "yes", compared
        // case-sensitively; otherwise Druid's defaults stay. When enabled, every numeric property
        // must be present and parse as an int, because Integer.parseInt throws
        // NumberFormatException on null or bad text, and that exception escapes setEnvironment.
        if(StringUtil.isNotBlank(common) && Constont.YES.equals(common)){
        	// 初始化连接数
        	dataSource.setInitialSize(Integer.parseInt(env.getProperty("spring.datasource.common.initialSize")));
            // 最小空闲连接数
            dataSource.setMinIdle(Integer.parseInt(env.getProperty("spring.datasource.common.minIdle")));
            // 最大连接池数量  
            dataSource.setMaxActive(Integer.parseInt(env.getProperty("spring.datasource.common.maxActive")));
            // 配置获取连接等待超时的时间
            dataSource.setMaxWait(Integer.parseInt(env.getProperty("spring.datasource.common.maxWait")));
            // 配置检测需要关闭的空闲连接的间隔时间，单位是毫秒
            dataSource.setTimeBetweenEvictionRunsMillis(Integer.parseInt(env.getProperty("spring.datasource.common.timeBetweenEvictionRunsMillis")));
            // 配置一个连接在池中最小生存的时间，单位是毫秒  
            dataSource.setMinEvictableIdleTimeMillis(Integer.parseInt(env.getProperty("spring.datasource.common.minEvictableIdleTimeMillis")));
            // 配置测试过程中使用的SQL语句
            dataSource.setValidationQuery(env.getProperty("spring.datasource.common.validationQuery"));  
            // 配置检测连接是否有效  
            dataSource.setTestWhileIdle(Boolean.parseBoolean(env.getProperty("spring.datasource.common.testWhileIdle")));
            // 在申请连接时进行检测  
            dataSource.setTestOnBorrow(Boolean.parseBoolean(env.getProperty("spring.datasource.common.testOnBorrow")));
            // 在归还连接时进行检测  
            dataSource.setTestOnReturn(Boolean.parseBoolean(env.getProperty("spring.datasource.common.testOnReturn")));
            // 打开PSCache
            dataSource.setPoolPreparedStatements(Boolean.parseBoolean(env.getProperty("spring.datasource.common.poolPreparedStatements")));
            // 配置监控统计拦截的filters  
            dataSource.setFilters(env.getProperty("spring.datasource.common.filters"));
            // 指定每个连接上PSCache的大小  
            dataSource.setMaxPoolPreparedStatementPerConnectionSize(Integer.parseInt(env.getProperty("spring.datasource.common.maxPoolPreparedStatementPerConnectionSize")));
            // 配置连接属性
            dataSource.setConnectionProperties(env.getProperty("spring.datasource.common.connectionProperties"));
            // 合并多个DruidDataSource的监控数据  
            dataSource.setUseGlobalDataSourceStat(Boolean.parseBoolean(env.getProperty("spring.datasource.common.useGlobalDataSourceStat")));
            // 关闭长时间不使用的连接
            dataSource.setRemoveAbandoned(Boolean.parseBoolean(env.getProperty("spring.datasource.common.removeAbandoned")));
            // 关闭连接的超时时长,单位 s  
            dataSource.setRemoveAbandonedTimeout(Integer.parseInt(env.getProperty("spring.datasource.common.removeAbandonedTimeout")));
            // 关闭连接时输出错误日志
            dataSource.setLogAbandoned(Boolean.parseBoolean(env.getProperty("spring.datasource.common.logAbandoned")));
        }
        
        // All four entries must be non-null, because toString is called on each; a missing url or
        // driver property throws NullPointerException here.
        String driverClassName = dataSourceMap.get("driver").toString();
        String url = dataSourceMap.get("url").toString();
        String username = dataSourceMap.get("username").toString();
        String password = dataSourceMap.get("password").toString();

        // 配置基本属性
        dataSource.setUrl(url);
        dataSource.setUsername(username);
        dataSource.setPassword(password);
        dataSource.setDriverClassName(driverClassName);

        return dataSource;
    }

    /**
     * Builds every pool before registerBeanDefinitions runs. SQLException, which Druid's
     * setFilters can throw, is rewrapped as IllegalStateException because this callback cannot
     * declare checked exceptions.
     */
    @Override
    public void setEnvironment(Environment environment) {
        try {
            initDefaultDataSource(environment);
            initslaveDataSources(environment);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void registerBeanDefinitions(AnnotationMetadata annotationMetadata, BeanDefinitionRegistry beanDefinitionRegistry) {
        // The keys are the strings the context holder must return for routing: "dataSource" for
        // the primary and each slave name as given.
        Map<Object, Object> targetDataSources = new HashMap<>();
        // 将主数据源添加到更多数据源中
        targetDataSources.put("dataSource", defaultDataSource);
        DynamicDataSourceContextHolder.dataSourceIds.add("dataSource");
        // 添加更多数据源
        targetDataSources.putAll(slaveDataSources);
        for (String key : slaveDataSources.keySet()) {
            DynamicDataSourceContextHolder.dataSourceIds.add(key);
        }

        // 创建DynamicDataSource
        GenericBeanDefinition beanDefinition = new GenericBeanDefinition();
        beanDefinition.setBeanClass(DynamicDataSource.class);
        beanDefinition.setSynthetic(true);
        MutablePropertyValues mpv = beanDefinition.getPropertyValues();
        // DynamicDataSource receives these as bean properties. The default target serves when the
        // lookup key is null or, by default, matches no entry, and targetDataSources maps each key
        // to its pool.
        mpv.addPropertyValue("defaultTargetDataSource", defaultDataSource);
        mpv.addPropertyValue("targetDataSources", targetDataSources);
        // Registering under "dataSource" makes this router the data source that other beans
        // receive by that name.
        beanDefinitionRegistry.registerBeanDefinition("dataSource", beanDefinition);
    }
}
