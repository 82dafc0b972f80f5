/*
 * Keeps one process-wide list of ItemObserver instances behind a lazily created singleton,
 * matching entries by each observer's identify string. Registering replaces any entry with the
 * same identify, and unregistering removes every such entry. sendNotify hands one Intent to each
 * entry in registration order.
 */
package com.lanrobex.app.ui.observer;

import android.content.Intent;

import java.util.concurrent.CopyOnWriteArrayList;

public class ObserverManager implements ObserverSubject {

    /**
     * Static and copy-on-write, so sendNotify iterates a snapshot: a registration or removal made
     * during a notification takes effect only from the next call.
     */
    private static final CopyOnWriteArrayList<ItemObserver> observerList;

    private static ObserverManager manager;

    private ObserverManager() {
    }

    static {
        observerList = new CopyOnWriteArrayList<>();
        observerList.clear();
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one instance.
     */
    public synchronized static ObserverManager getManager() {
        if (manager == null) {
            manager = new ObserverManager();
        }
        return manager;
    }

    @Override
    public void registerObserver(ItemObserver itemObserver) {
        if (itemObserver != null && observerList != null) {
            // After a removal, i and cout are both decremented so the element shifted into slot i
            // is checked next. With [A, B(x), C] and a new x, B is removed, C moves to index 1 and
            // is still examined, and then the new observer is appended.
            int cout = observerList.size();
            if (cout > 0) {
                for (int i = 0; i < cout; i++) {
                    ItemObserver item = observerList.get(i);
                    if (item != null) {
                        String id = item.getSelfIdentify();
                        if (id.equals(itemObserver.getSelfIdentify())) {
                            observerList.remove(item);
                            i--;
                            cout--;
                        }
                    }
                }
            }
            observerList.add(itemObserver);
        }
    }

    @Override
    public void sendNotify(Intent intent) {
        if (observerList != null && observerList.size() > 0) {
            for (ItemObserver observer: observerList) {
                observer.receiveNotify(intent);
            }
        }
    }

    @Override
    public void unRegisterObserver(ItemObserver itemObserver) {
        if (itemObserver != null && observerList != null) {
            int cout = observerList.size();
            if (cout > 0) {
                for (int i = 0; i < cout; i++) {
                    ItemObserver item = observerList.get(i);
                    if (item != null) {
                        String id = item.getSelfIdentify();
                        if (id.equals(itemObserver.getSelfIdentify())) {
                            observerList.remove(item);
                            i--;
                            cout--;
                        }
                    }
                }
            }
        }
    }
}
