package com.umeng.message;

/** Stand-in for Umeng push's alias tracking callback type. */
public class UTrack {
    public interface ICallBack {
        void onMessage(boolean success, String message);
    }
}
