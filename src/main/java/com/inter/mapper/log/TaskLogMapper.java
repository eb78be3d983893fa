/*
 * Persistence contract for task logs: insertTaskLog stores one TaskLog and returns an int.
 */
package com.inter.mapper.log;

import com.inter.beans.log.TaskLog;

import org.springframework.stereotype.Component;

@Component
public interface TaskLogMapper {
    int insertTaskLog(TaskLog taskLog);
}
