package com.talmerel.happybook.http;

/**
 * A business error answered by the server: its code, its message and, when the server sent a
 * text payload with it, that payload.
 */
public class ApiException extends RuntimeException {
    private final int code;
    public String data;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public ApiException(int code, String msg, String data) {
        this(code, msg);
        this.data = data;
    }

    public int getCode() {
        return code;
    }
}
