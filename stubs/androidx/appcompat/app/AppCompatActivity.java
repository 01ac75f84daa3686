/*
 * Stand-in for androidx.appcompat.app.AppCompatActivity (AppCompat is an AAR on Google's repository,
 * not reachable here). It is a plain Activity; the program uses only Activity members through it.
 */
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
