package com.talmerel.happybook.http;

/**
 * The token was refused (401) or renewed (402). data is the 402 payload holding the new token,
 * empty for 401; RetryWithDelay stores it and retries the request.
 */
public class TokenInvalidException extends RuntimeException {
    private final String data;

    public TokenInvalidException(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
