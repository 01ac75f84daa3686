package app.init.module;

import android.content.Context;


/** Push module slot. */
public interface AppState {
    void initPush(Context context);
}
