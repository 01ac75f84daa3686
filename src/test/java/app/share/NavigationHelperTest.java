package app.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigationHelperTest {

    /** The share page starts with its ShareItem; a page with extras starts with its url, title and extra. */
    @Test
    public void shareAndPageActivitiesStart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationHelper.getNavigator().startShareActivity(activity, "http://127.0.0.1/share", "tag1");
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.web.WebViewActivity2.class.getName(), share.getComponent().getClassName());
        ShareItem item = share.getParcelableExtra(HexDecryptUtils.decrypt(new byte[]{}, 151));
        assertEquals("http://127.0.0.1/share", item.url);
        assertEquals("tag1", item.tag);

        NavigationHelper.getNavigator().openPageWithExtras(activity, "http://127.0.0.1/page", "title", "x");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.web.WebViewActivity2.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page", page.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 89)));
    }
}
