/*
 * Implements HelloService. Most methods ignore their input and return a fixed success ResEntity
 * with code "0000". one logs its argument and fills in a TaskLog. test5 fills in a TaskLog the
 * same way and inserts it through TaskLogMapper, under a TargetDataSource annotation naming
 * "slave1".
 */
package com.inter.service.impl;

import com.inter.beans.ResEntity;
import com.inter.beans.log.TaskLog;
import com.inter.common.annotaionUtil.TargetDataSource;
import com.inter.common.list.ValidationList;
import com.inter.mapper.log.TaskLogMapper;
import com.inter.service.HelloService;

import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.validation.annotation.Validated;

@Service
public class HelloServiceImpl implements HelloService {
    /**
     * The logger is named "one", not after the class, so logging configuration has to target that
     * name.
     */
    Logger logger= LoggerFactory.getLogger("one");
    @Autowired
    private TaskLogMapper taskLogMapper;

    @Override
    public ResEntity one(String JSONString) {
        logger.info("入参："+JSONString);
        TaskLog taskLog = new TaskLog();

        taskLog.setTaskName("同步药品信息");
        taskLog.setType(1);
        taskLog.setStatus(0);
        return new ResEntity(true,"success",null,"0000");
    }

    @Override
    public ResEntity test(ValidationList<TaskLog> list) {
        // This calls test3 on this instance rather than through the Spring proxy, so proxy-applied
        // advice on test3 does not run for this call.
        return test3(list);
    }

    @Override
    public ResEntity test3(@Validated ValidationList<TaskLog> list) {
        return new ResEntity(true,"success",null,"0000");
    }

    @Override
    public ResEntity test4(@Valid TaskLog taskLog) {
        return new ResEntity(true,"success",null,"0000");
    }

    @TargetDataSource("slave1")
    @Override
    public ResEntity test5(String appId){
        TaskLog taskLog = new TaskLog();

        taskLog.setTaskName("同步药品信息");
        taskLog.setType(1);
        taskLog.setStatus(0);
        // The int returned by the insert is not checked, so the response reports success whatever
        // count comes back.
        taskLogMapper.insertTaskLog(taskLog);
        return new ResEntity(true,"success",null,"0000");
    }

    @Override
    public ResEntity test2(@NotEmpty(message = "str不能为空") String str) {
        return new ResEntity(true,"success",null,"0000");

    }
}
