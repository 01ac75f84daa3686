package com.pelrerio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the program and plays Unity's part: it launches the launcher activity with the manifest's
 * Application and calls the kaiatg methods given in -Dunity.calls ("name arg arg;name ..."), printing
 * each return value, each activity started, and the log (UnitySendMessage is logged under the tag Unity).
 * If the Application's start stops, it prints where, and makes the calls under a plain Application.
 * Run: mvn -q test -Dtest=UnityPlay -Dunity.calls="getAppName;showToast hello"
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UnityPlay {

    @Test
    @LazyApplication(LazyLoad.ON)
    public void a_withTheManifestApplication() {
        ShadowLog.stream = System.out;
        System.out.println("== starting with the manifest's Application");
        try {
            RuntimeEnvironment.getApplication();
        } catch (Throwable t) {
            Throwable cause = t;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            System.out.println("== the Application's start stopped: " + cause);
            for (int i = 0; i < Math.min(8, cause.getStackTrace().length); i++) {
                System.out.println("     at " + cause.getStackTrace()[i]);
            }
            System.out.println("== (a hidden string, see README); the calls are made under a plain Application");
            System.setProperty("unity.plain", "true");
            return;
        }
        play();
    }

    @Test
    @Config(application = Application.class)
    public void b_withAPlainApplication() {
        if (System.getProperty("unity.plain") != null) {
            ShadowLog.stream = System.out;
            play();
        }
    }

    private static void play() {
        ActivityController<kaiatg> controller = Robolectric.buildActivity(kaiatg.class).create().start();
        try {
            controller.resume();
        } catch (Throwable t) {
            Throwable cause = t;
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            System.out.println("== kaiatg's resume stopped: " + cause + " at " + cause.getStackTrace()[0]);
        }
        kaiatg activity = controller.get();
        for (String call : System.getProperty("unity.calls", "").split(";")) {
            if (call.trim().isEmpty()) {
                continue;
            }
            String[] parts = call.trim().split(" ");
            String[] args = Arrays.copyOfRange(parts, 1, parts.length);
            System.out.println("== " + call.trim());
            try {
                Method method = find(parts[0], args.length);
                Object result = method.invoke(activity, convert(method.getParameterTypes(), args));
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("== returned: " + result);
            } catch (Throwable t) {
                Throwable cause = t.getCause() != null ? t.getCause() : t;
                System.out.println("== threw: " + cause + (cause.getStackTrace().length > 0 ? " at " + cause.getStackTrace()[0] : ""));
            }
            Intent started;
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                System.out.println("== started: " + started);
            }
        }
    }

    private static Method find(String name, int count) throws NoSuchMethodException {
        for (Method method : kaiatg.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == count) {
                return method;
            }
        }
        throw new NoSuchMethodException(name + " with " + count + " arguments");
    }

    private static Object[] convert(Class<?>[] types, String[] args) {
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Class<?> type = types[i];
            String arg = args[i];
            values[i] = type == int.class ? Integer.valueOf(arg) : type == long.class ? Long.valueOf(arg)
                    : type == float.class ? Float.valueOf(arg) : type == double.class ? Double.valueOf(arg)
                    : type == boolean.class ? Boolean.valueOf(arg) : arg;
        }
        return values;
    }
}
