/*
 * Keeps a clock that follows server time. setTime stores a base instant, and a Timer adds one to a
 * second counter each second. getCurrentTime returns the base plus the counter. All three static
 * fields are read and written under the class lock.
 */
package com.dalvavio.support.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 服务器时钟类，提供统一的时钟接口
 *
 */
public class ServerClock {
    private static ServerClock instance = null;
    private static Date baseTime = null;
    private static long offsetSeconds = 0;
    private static Timer timer = null;

    private ServerClock() {
        timer = new Timer();
        baseTime = new Date(); // 初始化为本地时间，可以用setTime更新
    }

    public static ServerClock getInstance() {
        if (instance == null) {
            instance = new ServerClock();
            startTimer();
        }
        return instance;
    }

    /**
     * Times below the threshold are ignored. An accepted time becomes the new base, and the
     * counter restarts at 0. For example, after setTime(T) and five ticks, getCurrentTime returns
     * T + 5000 ms.
     */
    public synchronized void setTime(long timeInMillis) {
        // 忽略2000年之前的时间
        if (timeInMillis >= 946688985000L) {
            synchronized (ServerClock.class) {
                baseTime = new Date(timeInMillis);
                offsetSeconds = 0;
            }
        }
    }

    public Date getCurrentTime() {
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());
        long serverMillis;
        synchronized (ServerClock.class) {
            serverMillis = baseTime.getTime() + offsetSeconds * 1000;
        }
        cal.setTime(new Date(serverMillis));
        return cal.getTime();
    }

    private static void startTimer() {
        // Runs with no initial delay and then once every 1000 ms. The first increment happens
        // right after start, so precision is one second.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                try {
                    synchronized (ServerClock.class) {
                        offsetSeconds++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 0, 1000);
    }

    /**
     * Cancels the timer and clears the instance. The next getInstance builds a new clock whose
     * base is the local time again, so the server time must be set again.
     */
    public void reset() {
        timer.cancel();
        timer = null;
        instance = null;
        offsetSeconds = 0;
    }

}
