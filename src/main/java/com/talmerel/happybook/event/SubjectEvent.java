/*
 * Process-wide event bus keyed by int ids, holding one PublishSubject per id. A receiver must
 * register and subscribe before the sender publishes, because a PublishSubject only delivers to
 * current observers and publishing to an unknown id does nothing.
 */
package com.talmerel.happybook.event;

import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * rx event管理
 */

public class SubjectEvent {
    public static final int REFRESH = 100;
    public static final int RECORD = 101;
    private static SubjectEvent instance;
    private SparseArray<PublishSubject> events = new SparseArray<>();

    public static SubjectEvent getInstance() {
        if (instance == null) {
            synchronized (SubjectEvent.class) {
                if (instance == null) {
                    instance = new SubjectEvent();
                }
            }
        }
        return instance;
    }

    public Observable registEvent(int eventPID) {
        PublishSubject subject = PublishSubject.create();
        // Registering an id again replaces the stored subject, so observers of the earlier one
        // stop receiving.
        events.put(eventPID, subject);
        return subject;
    }

    public void publishEvent(int eventPID) {
        PublishSubject subject = events.get(eventPID);
        if (subject != null) {
            // The no-data form sends the string "refresh" as the value.
            subject.onNext("refresh");
        }
    }

    public void publishEvent(int eventPID, Object data) {
        PublishSubject subject = events.get(eventPID);
        if (subject != null) {
            subject.onNext(data);
        }
    }

    public void unRegist(int eventPID) {
        PublishSubject subject = events.get(eventPID);
        if (subject != null) {
            // The subject is not completed, so its observers stay subscribed but get nothing
            // further.
            events.remove(eventPID);
        }
    }
}
