// Stand-in for the native net-cash wallet bridge com.logbridge.LogBridge (a JNI .so talking to a server,
// not in the project). No server is reached: each request answers through the LogCallback the code set,
// with code -1 (not served), the request's name and its arguments.
package com.logbridge;

public class LogBridge {
    public interface LogCallback { void onLog(int level, String tag, String message); }

    private static LogCallback callback;

    public static void setLogCallback(LogCallback cb) { callback = cb; }

    private static void answer(String method, Object... args) {
        if (callback == null) return;
        StringBuilder sb = new StringBuilder();
        for (Object a : args) { if (sb.length() > 0) sb.append(','); sb.append(a); }
        callback.onLog(-1, method, sb.toString());
    }

    public static void awardCoins(int rewardType) { answer("awardCoins", rewardType); }
    public static void bindAlipay(String token) { answer("bindAlipay", token); }
    public static void bindWx(String token, String uuid, String uin, String secret) { answer("bindWx", token, uuid, uin, secret); }
    public static void customWithdraw(String account, float channelType) { answer("customWithdraw", account, channelType); }
    public static void enterWallet() { answer("enterWallet"); }
    public static void getCoins() { answer("getCoins"); }
    public static void getNewWithdraw(String channelName, String coinsNum, float rmbNum) { answer("getNewWithdraw", channelName, coinsNum, rmbNum); }
    public static void getPiggy() { answer("getPiggy"); }
    public static void getPiggyInfo() { answer("getPiggyInfo"); }
    public static void getRecordRequire(String channelType) { answer("getRecordRequire", channelType); }
    public static void getRequireWithdraw(String channelName, String coinsNum, float rmbNum) { answer("getRequireWithdraw", channelName, coinsNum, rmbNum); }
    public static void getUserInfo(String uin, String sk) { answer("getUserInfo", uin, sk); }
    public static void getWithdrawConfig() { answer("getWithdrawConfig"); }
    public static void limitWithdraw(String tagId, int withdrawType, float withdrawNum) { answer("limitWithdraw", tagId, withdrawType, withdrawNum); }
    public static void login() { answer("login"); }
    public static void quickAward(int chance, String token, int rpType) { answer("quickAward", chance, token, rpType); }
    public static void wxLogin(String token, String openId, String url, String avatar) { answer("wxLogin", token, openId, url, avatar); }
    public static void withdrawCoins(String channelType, int userId, float modeId) { answer("withdrawCoins", channelType, userId, modeId); }
    public static void withdraw(String number, int from, float diff) { answer("withdraw", number, from, diff); }
}
