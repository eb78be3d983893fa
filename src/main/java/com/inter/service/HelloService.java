/*
 * Service contract behind the hello endpoints, where every method returns a ResEntity. Constraint
 * annotations on parameters, such as @NotEmpty on test2, declare the checks that apply when method
 * validation is active.
 */
package com.inter.service;

import com.inter.beans.ResEntity;
import com.inter.beans.log.TaskLog;
import com.inter.common.list.ValidationList;

import javax.validation.constraints.NotEmpty;

import org.springframework.validation.annotation.Validated;

public interface HelloService {
    ResEntity one(String JSONString);

    ResEntity test(ValidationList<TaskLog> list);

    ResEntity test2(@NotEmpty(message = "str不能为空") String str);

    ResEntity test3(@Validated ValidationList<TaskLog> list);

    ResEntity test4(@Validated TaskLog taskLog);

    ResEntity test5(String appId);
}
