/*
 * Sends register, post and unregister for the default event bus through background tasks, so the
 * calling thread never waits on the bus. It also keeps a concurrent map of targets that
 * isRegistered, getRegistered and unregisterAll read. A target appears in the map only once its
 * queued register task has run.
 */
package com.dalvavio.support.utils;

import android.os.AsyncTask;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import de.greenrobot.event.EventBus;

public class EventBusHelper {
    private static EventBus eventBus = EventBus.getDefault();

    /**
     * Each registered target is mapped to itself; only the keys are read.
     */
    private static final Map<Object,Object> pendingTargets = new ConcurrentHashMap<>();

    public static synchronized void register(final Object target){
        register(target, 0);
    }

    public static void register(final Object target, final int priority){

        // AsyncTask.execute uses the serial default executor, so these tasks run one at a time in
        // the order they were queued.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // A target already present is passed to unregister and dropped before being put back, so
                // the map holds each target once.
                if (pendingTargets.containsKey(target)){
                    eventBus.unregister(pendingTargets.get(target));
                    pendingTargets.remove(target);
                }
                pendingTargets.put(target, target);


                eventBus.register(target, priority);

            }
        });
    }

    public static synchronized void post(final Object event){
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                eventBus.post(event);
            }
        });
    }

    public static synchronized void unregister(final Object target){
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                pendingTargets.remove(target);
                eventBus.unregister(target);
            }
        });
    }

    public static synchronized boolean isRegistered(Object target){
        return pendingTargets.containsKey(target);
    }

    public static synchronized Set<Object> getRegistered(){
        // A snapshot copy, so the caller can iterate while queued tasks change the map.
        return new HashSet<>(pendingTargets.keySet());
    }

    public static synchronized void unregisterAll(){
        // Runs on the calling thread, unlike unregister, so a register task still queued can put a
        // target back afterwards.
        for (Object target : pendingTargets.keySet()){
            eventBus.unregister(target);
        }

        pendingTargets.clear();
    }

}
