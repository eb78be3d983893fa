/*
 * Immutable response envelope: a success flag, a message, a payload and a string code. Codes seen
 * in the tests include "0000" with "success", "1000" for validation failures and "5000".
 */
package com.inter.beans;

/**
 * 统一返回实体
 */
public class ResEntity {
    private boolean success;
    private String message;
    private Object data;
    /**
     * Kept as a string, so codes keep their leading zeros, such as "0000".
     */
    private String code;

    public ResEntity(boolean success, String message, Object data, String code) {
        this.success = success;
        this.message = message;
        this.data = data;
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }

    public String getCode() {
        return code;
    }
}
