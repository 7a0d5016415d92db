// Stand-in for the StartApp SDK: init does nothing, as there is no ad server.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
