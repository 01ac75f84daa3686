package app.ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.yh.dgrj.mig.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputDialogTest {

    @Test
    public void showStopsOnHiddenInflaterServiceName() {
        InputDialog dialog = new InputDialog(RuntimeEnvironment.getApplication(), android.R.style.Theme_Dialog);
        try {
            dialog.show();
            fail("the inflater is looked up by a hidden service name");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void confirmHandsTheKeyToTheListener() {
        InputDialog dialog = new InputDialog(RuntimeEnvironment.getApplication(), android.R.style.Theme_Dialog);
        ViewGroup root = (ViewGroup) LayoutInflater.from(dialog.getContext()).inflate(R.layout.gwd, null);
        dialog.inputField = (EditText) root.findViewById(R.id.qmn);
        dialog.confirmButton = (ImageView) root.findViewById(R.id.ew8);
        dialog.closeButton = (ImageView) root.findViewById(R.id.cqr);
        List<String> keys = new ArrayList<>();
        dialog.setListener(keys::add);

        dialog.onClick(dialog.confirmButton);
        assertTrue(keys.isEmpty());
        assertNotNull(ShadowToast.getLatestToast());

        dialog.inputField.setText("ABCD-1234");
        dialog.onClick(dialog.confirmButton);
        assertEquals(List.of("ABCD-1234"), keys);
    }
}
