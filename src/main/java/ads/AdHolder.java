/*
 * Static fields holding shared state for a full-screen video ad.
 */
package ads;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public abstract class AdHolder {
    public static Activity activity;
    public static String adSlotId;
    public static int adState = 1;
    public static TTFullScreenVideoAd fullScreenAd;
}
