/*
 * Opens WebViewActivity2 for a URL in one of two ways. One packs the URL and a tag into a
 * parcelable ShareItem under a single extra and posts the launch through HandlerUtils;
 * openShareActivity is this path with a null tag. The other puts URL, title and extra in as three
 * separate string extras. It starts the activity only for an Activity context and otherwise writes
 * a trace log containing the URL.
 */
package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.web.WebViewActivity2;

import app.asset.util.HandlerUtils;
import app.asset.util.LogUtils;
import app.core.base.Singleton;

public class NavigationHelper extends Singleton {
    public static NavigationHelper getNavigator() {
        return (NavigationHelper) Singleton.getInstance(NavigationHelper.class);
    }

    public void startShareActivity(final Context context, final String url, final String tag) {
        // The intent is built and started inside the Runnable given to HandlerUtils.post2, so the
        // launch runs whenever that helper runs it, not necessarily before this method returns.
        HandlerUtils.post2(new Runnable() {
            public void run() {
                Intent in = new Intent(context, WebViewActivity2.class);
                ShareItem pi = new ShareItem();
                pi.url = url;
                pi.tag = tag;
                in.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 151), pi);
                context.startActivity(in);
            }
        });
    }

    public void openShareActivity(Context context, String url) {
        startShareActivity(context, url, null);
    }

    public void openPageWithExtras(Context context, String url, String title, String extra) {
        if (context instanceof Activity) {
            Intent intent = new Intent(context, WebViewActivity2.class);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 89), url);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 151), title);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 175), extra);
            context.startActivity(intent);
        } else {
            String message = Base64DecryptUtils.decrypt(new byte[]{}, 11) + url;
            LogUtils.trace(Base64DecryptUtils.decrypt(new byte[]{}, 81), message);
        }
    }

}
