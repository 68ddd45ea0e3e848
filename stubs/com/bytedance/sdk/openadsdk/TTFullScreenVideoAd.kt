// Stand-in for the ad SDK's full-screen video ad: it shows nothing.
package com.bytedance.sdk.openadsdk

interface TTFullScreenVideoAd
