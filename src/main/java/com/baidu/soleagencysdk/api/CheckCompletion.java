package com.baidu.soleagencysdk.api;

/**
 * Told once when the check for the store app is over: the store app was there, the user
 * declined it, or it has been installed.
 */
public interface CheckCompletion
{
    void checkDidComplete();
}
