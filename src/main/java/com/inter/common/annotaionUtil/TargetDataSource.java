/*
 * Method annotation, kept at runtime so the data source aspect can read it, that names the data
 * source to use during the call.
 */
package com.inter.common.annotaionUtil;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 切换到指定名称的数据源
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface TargetDataSource {
    /**
     * Takes effect only if it equals a registered data source name.
     */
    String value();
}
