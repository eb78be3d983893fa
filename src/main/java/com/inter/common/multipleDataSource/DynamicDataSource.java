/*
 * Routes each connection request to the target pool whose key
 * DynamicDataSourceContextHolder.getDataSourceType returns at that moment.
 */
package com.inter.common.multipleDataSource;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;

public class DynamicDataSource extends AbstractRoutingDataSource {
    @Override
    protected Object determineCurrentLookupKey() {
        return DynamicDataSourceContextHolder.getDataSourceType();
    }
}
