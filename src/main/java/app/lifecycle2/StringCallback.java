package app.lifecycle2;

public interface StringCallback {
    void onMessage(String message);
}
