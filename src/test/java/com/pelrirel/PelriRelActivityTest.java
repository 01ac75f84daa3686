package com.pelrirel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.core.base.Singleton;

import java.util.ArrayList;
import java.util.List;

import app.consent.ConsentCallback;
import app.consent.ConsentManager;
import app.net.config.UpdateConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PelriRelActivityTest {

    /**
     * requestConsent opens the consent screen; building its text stops on a hidden colour
     * (Color.parseColor of a hidden string); its accept and decline buttons reach the ConsentCallback.
     */
    @Test
    public void consentScreenOpensAndItsButtonsReachTheCallback() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ConsentManager.instance = null;
        final List<String> answers = new ArrayList<>();
        ConsentManager.requestConsent(host, 0, new ConsentCallback() {
            public void onAccepted() { answers.add("accepted"); }
            public void onDenied() { answers.add("denied"); }
        });
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PelriRelActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<PelriRelActivity> controller = Robolectric.buildActivity(PelriRelActivity.class, started);
        try {
            controller.create();
            fail("the consent text's colours are hidden strings");
        } catch (IllegalArgumentException expected) {
            // Color.parseColor refuses the hidden colour
        }
        PelriRelActivity screen = controller.get();

        View accept = new View(screen);
        accept.setTag(2);
        screen.onClick(accept);
        assertEquals("accepted", answers.get(0));
        assertTrue(screen.isFinishing());

        // its first load reads MmkvStore, which stops on its hidden store name: mark it as requested
        ((UpdateConfig) Singleton.getInstance(UpdateConfig.class)).requested = true;
        UpdateConfig.obtain().statusCode = 1; // agreement flag 1: decline closes at once
        View decline = new View(screen);
        decline.setTag(3);
        screen.onClick(decline);
        assertEquals("denied", answers.get(1));
    }

    @Test
    public void consentOutlivesTheActivityThatFirstAskedForIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ConsentManager.instance = null;
        // a finished first screen must not take the consent store with it
        assertEquals(host.getApplication(), ConsentManager.getInstance(host).contextRef.get());
        ConsentManager.instance = null;
    }
}
