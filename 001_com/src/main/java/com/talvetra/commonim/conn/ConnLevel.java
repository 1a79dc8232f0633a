/*
 * Defines reconnect stages, each pairing a wait in seconds, stored as milliseconds, with how many
 * attempts it allows. For example, LEVEL_1's checkRepeat returns true for three calls that each
 * wait 5000 ms, then resets and returns false on the fourth. Counters live on enum constants,
 * which are shared process-wide.
 */
package com.talvetra.commonim.conn;

/**
 * 重连等级枚举
 * <p/>
 */
public enum ConnLevel {

    LEVEL_0(1, 2),
    LEVEL_1(5, 3),
    LEVEL_2(15, 4),
    LEVEL_3(30, 8),
    LEVEL_5(100, 30),
    LEVEL_6(20 * 60, 20),;

    private final int repeatedCount;// 策略重复的次数
    private int count = 0;// 重复策略的计数器
    private final int waitTime;// 等待的时间间隔

    ConnLevel(int sec, int repeatCount) {
        this.repeatedCount = repeatCount;
        this.waitTime = sec * 1000;
        count = 0;
    }

    public boolean checkRepeat() {
        count += 1;
        if (count <= repeatedCount) {
            return true;
        } else {
            reset();
            return false;
        }
    }

    public int getRepeatCount() {
        return count;
    }

    public int repeatedCount() {
        return this.repeatedCount;
    }

    public void reset() {
        count = 0;
    }

    public int waitTime() {
        return this.waitTime;
    }
}
