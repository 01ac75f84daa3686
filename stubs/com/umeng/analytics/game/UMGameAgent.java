// Stand-in for Umeng's game analytics (UMGameAgent, part of an AAR not served here).
// It sends nothing: each call is recorded in CALLS ("method:args").
package com.umeng.analytics.game;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UMGameAgent {
    public static final List<String> CALLS = new CopyOnWriteArrayList<>();

    public static void startLevel(String level) { CALLS.add("startLevel:" + level); }
    public static void failLevel(String level) { CALLS.add("failLevel:" + level); }
    public static void finishLevel(String level) { CALLS.add("finishLevel:" + level); }
    public static void buy(String item, int amount, double price) { CALLS.add("buy:" + item + "," + amount + "," + price); }
    public static void use(String item, int amount, double price) { CALLS.add("use:" + item + "," + amount + "," + price); }
    public static void bonus(String item, int amount, double price, int trigger) { CALLS.add("bonus:" + item + "," + amount + "," + price + "," + trigger); }
    public static void bonus(double coin, int trigger) { CALLS.add("bonus:" + coin + "," + trigger); }
    public static void pay(double money, double coin, int source) { CALLS.add("pay:" + money + "," + coin + "," + source); }
    public static void pay(double money, String item, int amount, double price, int source) { CALLS.add("pay:" + money + "," + item + "," + amount + "," + price + "," + source); }
    public static void setPlayerLevel(int level) { CALLS.add("setPlayerLevel:" + level); }
}
