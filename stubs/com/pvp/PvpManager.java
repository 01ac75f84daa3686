// Stand-in for the server-backed PvP module com.pvp.PvpManager (not in the project).
// No server: each request answers through EventNotifier with event -1 (not served), its name and arguments.
package com.pvp;

import com.sdkevent.EventNotifier;

public class PvpManager {
    private static void answer(String method, Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object a : args) { if (sb.length() > 0) sb.append(','); sb.append(a); }
        EventNotifier.notify(-1, method, sb.toString());
    }

    public static void gameStart(String extraData) { answer("gameStart", extraData); }
    public static void adReport(int eventType) { answer("adReport", eventType); }
    public static void receiveAward(String transactionId) { answer("receiveAward", transactionId); }
    public static void ticketReport(int time, int challengeId) { answer("ticketReport", time, challengeId); }
    public static void login(String thirdRole, String stepCount, String transactionId) { answer("login", thirdRole, stepCount, transactionId); }
    public static void withDrawList(int start, int size) { answer("withDrawList", start, size); }
    public static void withDraw(String withdrawId) { answer("withDraw", withdrawId); }
    public static void bindWX(String openId, String code, String desc) { answer("bindWX", openId, code, desc); }
}
