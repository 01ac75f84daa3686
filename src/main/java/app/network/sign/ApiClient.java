package app.network.sign;

import iII111i.ii1I11iI.i1ii11iI.i1II.http.HttpClientManager;
import iII111i.ii1I11iI.i1ii11iI.i1II.http.HttpResponse;

import org.json.JSONObject;

/**
 * Client of the real-name (anti-addiction) server: registration and the certification sign. The
 * server address is a setting (serverUrl); with none set every call answers with an error.
 */
public class ApiClient {
    private static final ApiClient INSTANCE = new ApiClient();
    private static final int MAX_TRIES = 3;

    /** Base URL of the real-name server; set by the host. */
    public static volatile String serverUrl;

    public interface SignCallback {
        void onSign(String sign, int useTest);
    }

    public interface ResultCallback {
        void onResponse(int code, String message, int retryTimes);
    }

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /** Asks the server for the certification sign of a user's name (user code) and ID number. */
    public void computeSign(final String usercode, final String idCard, final SignCallback callback) {
        new Thread(() -> {
            JSONObject body = new JSONObject();
            try {
                body.put("usercode", usercode);
                body.put("idCard", idCard);
            } catch (Exception ignored) {
            }
            JSONObject answer = post("/sign", body);
            callback.onSign(answer == null ? "" : answer.optString("sign", ""),
                    answer == null ? 1 : answer.optInt("useTest", 0));
        }, "ApiClient-sign").start();
    }

    /** Registers an account; the callback gets the server's code (0 = done) and message. */
    public void postWithToken(final String phone, final String password, final String verifyCode,
                              final String idCard, final ResultCallback callback) {
        new Thread(() -> {
            JSONObject body = new JSONObject();
            try {
                body.put("phone", phone);
                body.put("password", password);
                body.put("verifyCode", verifyCode);
                body.put("idCard", idCard);
            } catch (Exception ignored) {
            }
            JSONObject answer = null;
            int tries = 0;
            while (answer == null && tries < MAX_TRIES) {
                tries++;
                answer = post("/register", body);
            }
            if (answer == null) {
                callback.onResponse(-1, "no answer from the server", tries - 1);
            } else {
                callback.onResponse(answer.optInt("code", -1), answer.optString("message", ""), tries - 1);
            }
        }, "ApiClient-register").start();
    }

    /** Records the account registered by the register screen. */
    public void register(String phone) {
    }

    private JSONObject post(String path, JSONObject body) {
        String base = serverUrl;
        if (base == null || base.isEmpty()) {
            return null;
        }
        HttpResponse response = HttpClientManager.getInstance().postSync(base + path, body.toString());
        if (response.getCode() != 200) {
            return null;
        }
        try {
            return new JSONObject(response.getBody());
        } catch (Exception e) {
            return null;
        }
    }
}
