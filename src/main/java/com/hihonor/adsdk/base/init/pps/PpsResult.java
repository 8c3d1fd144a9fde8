/*
 * An immutable result of one command, holding its code, message and typed data, as
 * RemoteCallBackWrap builds it from the service's answer.
 */
package com.hihonor.adsdk.base.init.pps;

/**
 * The ad service's answer to one command. Code "0" is success.
 */
public class PpsResult<T> {
    private final String code;
    private final String msg;
    private final T data;

    public PpsResult(String code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    /**
     * Compares with the constant first, so a null code gives false instead of throwing.
     */
    public boolean isSuccess() {
        return "0".equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
