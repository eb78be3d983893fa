/*
 * Holds one data source name per thread, plus the shared list of registered names that the aspect
 * checks before switching.
 */
package com.inter.common.multipleDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前线程的数据源名称
 */
public class DynamicDataSourceContextHolder {

    private static final ThreadLocal<String> contextHolder = new ThreadLocal<>();

    /**
     * 已注册的数据源名称
     */
    public static List<String> dataSourceIds = new ArrayList<>();

    public static void setDataSourceType(String dataSourceType) {
        contextHolder.set(dataSourceType);
    }

    public static String getDataSourceType() {
        return contextHolder.get();
    }

    /**
     * Removes the value rather than setting null. Without this, a pooled thread would carry the
     * name into its next task.
     */
    public static void clearDataSourceType() {
        contextHolder.remove();
    }
}
