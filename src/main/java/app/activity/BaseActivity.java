/*
 * Activity base class that only forwards onCreate to Activity.
 */
package app.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity 基类。
 */
public class BaseActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
