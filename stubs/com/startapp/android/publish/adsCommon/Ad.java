// Stand-in for the StartApp SDK's Ad: carries nothing, as no ad is ever received.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
