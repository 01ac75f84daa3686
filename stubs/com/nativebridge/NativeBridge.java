// Stand-in for the native game-service bridge com.nativebridge.NativeBridge (a JNI .so, not in the project).
// It reaches no server: state calls are kept, requests answer nothing, and the callbacks are held for
// whoever (a run or a test) plays the native side. The update info it answers is the program's own:
// the last answer of UpdateManager's check.
package com.nativebridge;

public class NativeBridge {
    public interface CodeCallback { void onResponse(String response, int code); }

    public interface EventCallback { void onEvent(int eventType, String module, String params); }

    public interface ResponseCallback { void onResponse(String result); }

    public interface StatusCallback { void onStatus(String method, int statusCode, String response); }

    public static CodeCallback codeCallback;
    public static EventCallback eventCallback;
    public static ResponseCallback responseCallback;
    public static StatusCallback statusCallback;
    public static boolean ready;
    public static boolean debug;
    public static int logFlag;
    public static String gameName;
    public static String lastExposure = "";

    public static void setCodeCallback(CodeCallback cb) { codeCallback = cb; }
    public static void setEventCallback(EventCallback cb) { eventCallback = cb; }
    public static void setResponseCallback(ResponseCallback cb) { responseCallback = cb; }
    public static void setStatusCallback(StatusCallback cb) { statusCallback = cb; }

    public static void exposure(String adId, String exposure) { lastExposure = exposure == null ? "" : exposure; }
    public static String getLastPayload() {
        String info = app.network.sign.UpdateManager.getInstance().lastResult;
        return info == null ? "" : info;
    }
    public static void enableDebug() { debug = true; }
    public static String getConfigString() { return ""; }
    public static void setReady(boolean r) { ready = r; }
    public static void setGameName(String name) { gameName = name; }
    public static void setLogFlag(int flag) { logFlag = flag; }
}
