// Stand-in for the ad network's SDK: there is no ad network here, so nothing is initialised.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
