/*
 * Holds one static millisecond timestamp that LockNewsActivity.onCreate overwrites on every
 * creation.
 */
package com.android.server;

public class Colour {

    /**
     * 锁屏界面开始创建的时间(毫秒)
     */
    public static long initViewTime;
}
