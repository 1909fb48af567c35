/*
 * A single instance connects the Tencent IM SDK to java.util.Observable. The first getInstance
 * call creates it and registers it with TIMManager. After that, each received message is forwarded
 * to observers through onNewMessage.
 */
package com.jalverio.doctors.activity.message;

import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;
import java.util.Observable;

/**
 * Passes every incoming IM message (and the app's own sent ones, via onNewMessage) to its observers.
 */
public class MessageEvent extends Observable implements TIMMessageListener {

    /**
     * volatile makes double-checked locking in getInstance work: no thread can see a partly
     * constructed instance.
     */
    private static volatile MessageEvent instance;

    private MessageEvent() {
        TIMManager.getInstance().addMessageListener(this);
    }

    public static MessageEvent getInstance() {
        if (instance == null) {
            synchronized (MessageEvent.class) {
                if (instance == null) {
                    instance = new MessageEvent();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage msg : list) {
            onNewMessage(msg);
        }
        return false;
    }

    public void onNewMessage(TIMMessage msg) {
        // Observable sends notifyObservers only after setChanged, so the order of these two calls
        // matters.
        setChanged();
        notifyObservers(msg);
    }
}
