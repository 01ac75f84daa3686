package app.network.sign;

import android.content.Context;
import android.content.Intent;

import app.sdk.base.common.dispatch.hooks.ServiceApi;

import com.account.RegisterActivity;

/** The service registered under ServiceApi: opens the real-name register screen. */
public class DefaultServiceApi implements ServiceApi {
    @Override
    public void startAuth(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
