/*
 * Keeps the player's count of dollars and two kinds of items in persistent integer preferences
 * through PrefUtil, with one key per count. Every getter reads its key with a default of 0. Every
 * add or reduce method reads the current value and writes back the sum or the difference.
 */
package com.meltalin.DrinkByWiEngine.Manager;

import com.wiyun.engine.utils.PrefUtil;

/**
 * 用来管理三种道具的数量
 */
public class ToolManager {

    /**
     * Created eagerly when the class loads. The private constructor leaves getInstance as the only
     * way to get an instance.
     */
    private static ToolManager ourInstance = new ToolManager();

    /*获取道具管理单例*/
    public static ToolManager getInstance() {
        return ourInstance;
    }

    public static final String DOLLAR = "dollar";
    public static final String DELAYTIME = "delayTime";
    public static final String PASS = "pass";

    private ToolManager() {

    }

    /*获取用户所拥有的钞票数量*/
    public int getUserDollarCount() {
        return PrefUtil.getIntPref(DOLLAR, 0);
    }

    /*增加相应的钞票数量*/
    public void addUserDollarCount(int count) {
        PrefUtil.setIntPref(DOLLAR, getUserDollarCount() + count);
    }

    /**
     * No lower bound is applied: with 2 stored, reducing by 5 writes -3. The same holds for the
     * other reduce methods.
     */
    public void reduceUserDollarCount(int count) {
        PrefUtil.setIntPref(DOLLAR, getUserDollarCount() - count);
    }

    /*获取延时时间剩余的数量*/
    public int getDelayTimeCount() {
        return PrefUtil.getIntPref(DELAYTIME, 0);
    }

    /*增加相应的三秒缓冲数量*/
    public void addDelayTimeCount(int count) {
        PrefUtil.setIntPref(DELAYTIME, getDelayTimeCount() + count);
    }

    public void reduceDelayTimeCount(int count) {
        PrefUtil.setIntPref(DELAYTIME, getDelayTimeCount() - count);
    }

    /*获取直接通关的剩余数量*/
    public int getPassCount() {
        return PrefUtil.getIntPref(PASS, 0);
    }

    /*增加相应的直接通关数量*/
    public void addPassCount(int count) {
        PrefUtil.setIntPref(PASS, getPassCount() + count);
    }

    public void reducePassCount(int count) {
        PrefUtil.setIntPref(PASS, getPassCount() - count);
    }
}
