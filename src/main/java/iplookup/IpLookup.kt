package iplookup

import android.app.Activity
import android.content.Context

class IpLookup(activity: Activity) {
    // The activity's ip_lookup_url preference points a run at another server.
    val url: String = activity.getPreferences(Context.MODE_PRIVATE)
        .getString("ip_lookup_url", "https://api.ipify.org/?format=json")!!
}
