/*
 * Around each method annotated with @TargetDataSource, sets the current thread's data source name
 * before the call and removes it afterwards. It reads and writes only
 * DynamicDataSourceContextHolder.
 */
package com.inter.common.multipleDataSource;

import com.inter.common.annotaionUtil.TargetDataSource;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.springframework.stereotype.Component;

/**
 * 按@TargetDataSource切换数据源，方法结束后恢复默认数据源
 */
@Aspect
@Component
public class DynamicDataSourceAspect {

    @Before("@annotation(ds)")
    public void changeDataSource(TargetDataSource ds) {
        // Unregistered names are ignored, so the thread keeps whatever name it already had.
        if (DynamicDataSourceContextHolder.dataSourceIds.contains(ds.value())) {
            DynamicDataSourceContextHolder.setDataSourceType(ds.value());
        }
    }

    @After("@annotation(ds)")
    public void restoreDataSource(TargetDataSource ds) {
        // Runs whether the method returns or throws. It removes the name, so later work on this
        // thread gets no name.
        DynamicDataSourceContextHolder.clearDataSourceType();
    }
}
