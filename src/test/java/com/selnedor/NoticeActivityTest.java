package com.selnedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.yh.dgrj.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.asset.util.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoticeActivityTest {

    /** The notice shows its message and closes on a tap outside the banner. */
    @Test
    public void noticeShowsItsMessageAndClosesOnATapOutside() {
        PrefsUtils.init(RuntimeEnvironment.getApplication()); // as the program's Application does
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeActivity.class);
        intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 177), "maintenance tonight");
        NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class, intent).setup().get();
        assertEquals("maintenance tonight", ((TextView) notice.findViewById(R.id.jiv)).getText().toString());

        notice.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(notice.isFinishing());
        assertTrue(notice.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 1, 1, 0)));
        assertTrue(notice.isFinishing());
    }
}
