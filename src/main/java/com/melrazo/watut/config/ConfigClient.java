package com.melrazo.watut.config;

/**
 * Client settings. The debug auto test is off unless the game is started with
 * -Dwatut.debugAutoTest=true.
 */
public class ConfigClient {
    public static boolean debugAutoTest = Boolean.getBoolean("watut.debugAutoTest");
    public static boolean showPlayerAnimations = true;
}
