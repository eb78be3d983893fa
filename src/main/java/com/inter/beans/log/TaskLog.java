/*
 * Request body for a task log entry, validated with Bean Validation before use. Only taskName and
 * appId are constrained. type and status accept any value, including null.
 */
package com.inter.beans.log;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.Size;

/**
 * 任务日志
 */
public class TaskLog {
    /**
     * Rejects both null and an empty string. A body with "taskName":"" fails with this message.
     */
    @NotEmpty(message = "taskName不能为空")
    private String taskName;
    private Integer type;
    private Integer status;
    @Size(max = 20, message = "appId长度不能超过20")
    private String appId;

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
