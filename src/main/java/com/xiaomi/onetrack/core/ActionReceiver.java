/*
 * Logs one of two values when either of the two accepted actions arrives. The value chosen depends
 * on which action it was, and any other action is ignored.
 */
package com.xiaomi.onetrack.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.util.Logger;

/**
 * 收到已注册的两种广播时记录日志。
 */
public final class ActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction is dereferenced directly, so every delivered intent must carry an action.
        String action = intent.getAction();
        if (action.equals(HexDecryptUtils.decrypt(new byte[]{}, 87)) || action.equals(HexDecryptUtils.decrypt(new byte[]{}, 125))) {
            final String value = action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 181)) ? HexDecryptUtils.decrypt(new byte[]{}, 156) : HexDecryptUtils.decrypt(new byte[]{}, 196);
            Logger.info(HexDecryptUtils.decrypt(new byte[]{}, 133), value);
        }
    }
}
