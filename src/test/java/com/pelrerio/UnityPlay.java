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
                Method method = find(parts[0], args);
                Object result = method.invoke(activity, convert(method.getParameterTypes(), args));
                settle();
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

    /** Lets the program's background threads and the main looper finish, for at most ten seconds. */
    private static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while ((busy() || !shadowOf(Looper.getMainLooper()).isIdle()) && System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether another thread runs (or sleeps in) code other than the JDK's and the test tools' own. */
    private static boolean busy() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] stack = e.getValue();
            boolean running = e.getKey().getState() == Thread.State.RUNNABLE
                    || stack.length > 0 && stack[0].getMethodName().equals("sleep");
            if (e.getKey() == Thread.currentThread() || !running) {
                continue;
            }
            for (StackTraceElement frame : stack) {
                if (!frame.getClassName().matches("(java|javax|jdk|sun|com\\.sun|org\\.junit|org\\.robolectric|org\\.apache\\.maven)\\..*")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The method of that name whose parameter types take the arguments, preferring numbers to text. */
    private static Method find(String name, String[] args) throws NoSuchMethodException {
        Method best = null;
        int bestScore = -1;
        for (Method method : kaiatg.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                int score = 0;
                try {
                    for (Object value : convert(method.getParameterTypes(), args)) {
                        score += value instanceof String ? 0 : 1;
                    }
                } catch (IllegalArgumentException unfit) {
                    continue;
                }
                if (score > bestScore) {
                    best = method;
                    bestScore = score;
                }
            }
        }
        if (best == null) {
            throw new NoSuchMethodException(name + " taking " + Arrays.toString(args));
        }
        return best;
    }

    private static Object[] convert(Class<?>[] types, String[] args) {
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Class<?> type = types[i];
            String arg = args[i];
            if (type == boolean.class && !arg.equalsIgnoreCase("true") && !arg.equalsIgnoreCase("false")
                    || !type.isPrimitive() && !type.isAssignableFrom(String.class)) {
                throw new IllegalArgumentException(arg + " is no " + type.getName());
            }
            values[i] = type == int.class ? Integer.valueOf(arg) : type == long.class ? Long.valueOf(arg)
                    : type == float.class ? Float.valueOf(arg) : type == double.class ? Double.valueOf(arg)
                    : type == boolean.class ? Boolean.valueOf(arg) : arg;
        }
        return values;
    }
}
