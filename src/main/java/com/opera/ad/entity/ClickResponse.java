package com.opera.ad.entity;

/**
 * The ad server's answer to a config or click post: a status, a message and the data.
 */
public class ClickResponse {
    public final int statusCode;
    public final String message;
    public final String data;

    public ClickResponse(int statusCode, String message, String data) {
        this.statusCode = statusCode;
        this.message = message;
        this.data = data;
    }
}
