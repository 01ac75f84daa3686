package app.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.yh.dgrj.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

import app.lifecycle.core.SdkManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExitNoticeWorkerTest {

    @Test
    public void doWorkShowsNonCancelableNoticeOnCurrentActivity() {
        Application app = RuntimeEnvironment.getApplication();
        SdkManager.getInstance().applicationOnCreate(app);
        ExitNoticeWorker worker = new ExitNoticeWorker(app, new WorkerParameters(UUID.randomUUID()));

        // no current activity: nothing shown
        SdkManager.getInstance().setActivity(null);
        assertTrue(worker.doWork() instanceof ListenableWorker.Result.Success);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager.getInstance().setActivity(activity);
        assertTrue(worker.doWork() instanceof ListenableWorker.Result.Success);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(app.getString(R.string.h5h), ((TextView) dialog.findViewById(R.id.ai2)).getText().toString());
        // the OK button (R.id.rbs) calls System.exit: not clicked here
    }
}
