package app.download.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskExecutorTest {

    @Test
    public void delayedTaskRunsOnAPoolThreadAfterItsDelay() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Thread> ranOn = new AtomicReference<>();
        long start = System.nanoTime();
        TaskExecutor.getInstance().executeDelayed(() -> {
            ranOn.set(Thread.currentThread());
            done.countDown();
        }, 200);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) >= 200);
        assertNotSame(Thread.currentThread(), ranOn.get());
    }

    @Test
    public void submitPicksThePoolByTypeAndIgnoresAnUnknownType() throws Exception {
        TaskExecutor executor = new TaskExecutor();
        CountDownLatch done = new CountDownLatch(2);
        CountDownLatch unknown = new CountDownLatch(1);
        executor.submit(task(done), 1);
        executor.submit(task(done), 3);
        executor.submit(task(unknown), 7);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertFalse(unknown.await(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void callbackHearsStartBeforeTheWorkAndFinishAfterIt() {
        List<String> calls = new ArrayList<>();
        CallbackRunnable task = new CallbackRunnable() {
            @Override
            public void doWork() {
                calls.add("work");
            }
        };
        task.callback = new TaskCallback() {
            @Override public void onStart(CallbackRunnable runnable) { calls.add("start"); }
            @Override public void onFinish(CallbackRunnable runnable) { calls.add("finish"); }
        };
        task.run();
        assertEquals(Arrays.asList("start", "work", "finish"), calls);
    }

    private static CallbackRunnable task(CountDownLatch latch) {
        return new CallbackRunnable() {
            @Override
            public void doWork() {
                latch.countDown();
            }
        };
    }
}
