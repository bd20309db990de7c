package com.talmerel.happybook.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its receiver weakly, so a pending message does not keep an
 * Activity alive. Messages that arrive after the receiver is gone are dropped.
 */
public class WeakHandler extends Handler {

    private final WeakReference<IHandler> receiver;

    public WeakHandler(IHandler handler) {
        super(Looper.getMainLooper());
        receiver = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler handler = receiver.get();
        if (handler != null) {
            handler.handleMsg(msg);
        }
    }

    public interface IHandler {
        void handleMsg(Message msg);
    }
}
