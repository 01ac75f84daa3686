// Stand-in for the server-backed domain/cash-config module com.domain.DomainManager (not in the project).
// No server: it keeps the domain type and answers requests through the ResultCallback the code set,
// with status -1 (not served) and the request's own text.
package com.domain;

public class DomainManager {
    public interface ResultCallback { void onResult(String response, int requestId, int status); }

    public static int domainType;
    private static ResultCallback callback;

    public static void setResultCallback(ResultCallback cb) { callback = cb; }

    public static void setDomainType(int type) { domainType = type; }

    public static void answer(String request, int requestId) {
        if (callback != null) callback.onResult(request, requestId, -1);
    }
}
