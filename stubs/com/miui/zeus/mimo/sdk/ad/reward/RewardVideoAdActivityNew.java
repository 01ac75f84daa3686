// Stand-in for the MiMo ad SDK's RewardVideoAdActivityNew (vendor SDK, not available): the reward video player screen,
// started with the ad's id; plays nothing.
package com.miui.zeus.mimo.sdk.ad.reward;

import android.app.Activity;

public class RewardVideoAdActivityNew extends Activity {
}
