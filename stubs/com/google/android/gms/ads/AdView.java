// Stand-in for Google Mobile Ads (an ad service, not rebuilt): no ad ever fills.
package com.google.android.gms.ads;

// The banner's type; MainActivity only declares a field of it.
public class AdView {
}
