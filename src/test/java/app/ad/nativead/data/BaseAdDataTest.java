package app.ad.nativead.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseAdDataTest {

    @Test
    public void shownDataWithoutControllerIsCleared() {
        BaseAdData data = new BaseAdData();
        data.onAdShown();
        assertNull(data.keywords);
    }

    @Test
    public void layoutInGroupTakesAnyParentsParamsAtTheirSize() {
        BaseAdData data = new BaseAdData();
        final List<FrameLayout.LayoutParams> laidOut = new ArrayList<>();
        data.groupLayoutHandler = (parent, clickableViews, params) -> laidOut.add(params);
        data.layoutInGroup(new LinearLayout(RuntimeEnvironment.getApplication()), new ArrayList<>(), new LinearLayout.LayoutParams(300, 70));
        assertEquals(300, laidOut.get(0).width);
        assertEquals(70, laidOut.get(0).height);
    }
}
