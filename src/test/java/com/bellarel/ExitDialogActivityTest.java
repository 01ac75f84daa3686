package com.bellarel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.yh.dgrj.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExitDialogActivityTest {

    /** The exit dialog ignores Back and closes by its close button. */
    @Test
    public void exitDialogClosesByItsButtonOnly() {
        ExitDialogActivity dialog = Robolectric.buildActivity(ExitDialogActivity.class).setup().get();
        dialog.onBackPressed();
        assertFalse(dialog.isFinishing());
        dialog.findViewById(R.id.e2v).performClick();
        assertTrue(dialog.isFinishing());
    }
}
