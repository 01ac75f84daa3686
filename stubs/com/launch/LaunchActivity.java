// Stand-in for the server-backed module's screen com.launch.LaunchActivity (not in the project):
// a plain Activity that the ad bridge starts with the reward type in its intent.
package com.launch;

import android.app.Activity;

public class LaunchActivity extends Activity {
}
