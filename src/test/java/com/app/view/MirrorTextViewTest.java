package com.app.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MirrorTextViewTest {

    /** The view builds on a context and hands its text to the view it keeps in step. */
    @Test
    public void buildsAndKeepsItsSecondViewInStep() {
        MirrorTextView view = new MirrorTextView(RuntimeEnvironment.getApplication());
        view.wrappedView = new TextView(RuntimeEnvironment.getApplication());
        view.setText("Level 3");
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertEquals("Level 3", view.wrappedView.getText().toString());
    }
}
