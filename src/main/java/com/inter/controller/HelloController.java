/*
 * Exposes GET and POST endpoints /hello through /hello4, each returning a ResEntity that holds a
 * success flag, a message, optional data and a status code, with "0000" meaning success.
 * @Validated on the class turns on Spring method validation, so @NotEmpty query parameters are
 * checked before the handler runs. Some handlers delegate to HelloServiceImpl. GET /hello2 instead
 * asks RecordFactory for a Record keyed by appId and returns that Record's doRecord string.
 */
package com.inter.controller;

import com.inter.beans.ResEntity;
import com.inter.beans.log.TaskLog;
import com.inter.common.factory.RecordFactory;
import com.inter.common.list.ValidationList;
import com.inter.service.impl.HelloServiceImpl;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.validation.constraints.NotEmpty;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Validated
@Api(value = "接口V5.0", tags = "接口V5.0")
public class HelloController {
    @Autowired
    private HelloServiceImpl helloService;

    @Autowired
    private RecordFactory recordFactory;


    @GetMapping("/hello")
    @ApiOperation(value = "hello", notes = "world")
    public ResEntity getHello(@NotEmpty(message = "JSONString不能为空") String JSONString) {
        return helloService.one(JSONString);
    }

    @PostMapping("/hello")
    public ResEntity postHello(@Validated  @RequestBody  TaskLog taskLog) {
        return new ResEntity(true,"success",null,"0000");
    }


    @PostMapping("/hello2")
    public ResEntity postHello2(@Validated @RequestBody ValidationList<TaskLog> taskLog) {
        Integer.parseInt("qweqwe");
        return new ResEntity(true,"success",null,"0000");
    }

    @GetMapping("/hello2")
    public ResEntity getHello2(@NotEmpty(message = "appId不能为空") String appId) {
        String str = "";
        try {
            // Both doRecord arguments are empty strings, so the result depends only on which
            // Record the factory returns for appId.
            str = recordFactory.getStrategy(appId).doRecord("", "");
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, from the lookup or from doRecord, becomes a failure response carrying
            // the exception message and code "5000".
            return new ResEntity(false,e.getMessage(),null,"5000");
        }
        return new ResEntity(true,"success",str,"0000");
    }

    @GetMapping("/hello3")
    public ResEntity getHello3(String appId) {

        // Builds a one-element list from fixed values, a task name of "1" and a 27-digit app id,
        // and does not use the appId parameter.
        ValidationList<TaskLog> list = new ValidationList<>();
        TaskLog taskLog = new TaskLog();
        taskLog.setTaskName("1");
        taskLog.setAppId("123123123123123123123123123");
        list.add(taskLog);
        return helloService.test3(list);
    }

    @GetMapping("/hello4")
    public ResEntity getHello4(String appId) {
        return helloService.test5(appId);
    }
}
