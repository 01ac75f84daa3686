// Stand-in for the server-backed invite module com.invite.InviteManager (not in the project).
// No server: each request answers through PageLoadNotifier with page -1 (not served), its name and arguments.
package com.invite;

import com.pageload.PageLoadNotifier;

public class InviteManager {
    private static void answer(String method, Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object a : args) { if (sb.length() > 0) sb.append(','); sb.append(a); }
        PageLoadNotifier.notify(-1, method, sb.toString());
    }

    public static void requestInviteInfo() { answer("requestInviteInfo"); }
    public static void requestDevoteList(int season, int index) { answer("requestDevoteList", season, index); }
    public static void requestDrawList(int season, int index) { answer("requestDrawList", season, index); }
    public static void reportAd(int typeCode) { answer("reportAd", typeCode); }
    public static void bindWx(String id, String nick, String authToken, String inviteCode) { answer("bindWx", id, nick, authToken, inviteCode); }
    public static void getRankInfo() { answer("getRankInfo"); }
    public static void login() { answer("login"); }
    public static void reportPass(int levelId) { answer("reportPass", levelId); }
    public static void share() { answer("share"); }
    public static void visit() { answer("visit"); }
    public static void withdraw(int money, float times) { answer("withdraw", money, times); }
}
