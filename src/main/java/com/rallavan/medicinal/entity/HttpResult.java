/*
 * Generic response wrapper that pairs a status code string and a message with a payload of any
 * type T.
 */
package com.rallavan.medicinal.entity;

public class HttpResult<T> {
    private String statusCode;
    private String message;
    private T result;

    public String getCode() {
        return statusCode;
    }

    public T getData() {
        return result;
    }

    public String getMsg() {
        return message;
    }

    /**
     * Accessor names differ from the field names: code reads and writes statusCode, data reads and
     * writes result, and msg reads and writes message.
     */
    public void setCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setData(T result) {
        this.result = result;
    }

    public void setMsg(String message) {
        this.message = message;
    }

    public HttpResult() {
    }

    public HttpResult(String statusCode, String message, T result) {
        this.statusCode = statusCode;
        this.message = message;
        this.result = result;
    }
}
