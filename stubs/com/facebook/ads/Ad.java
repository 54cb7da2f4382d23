// Stand-in for Facebook Audience Network (an ad service, not rebuilt): no ad ever fills.
package com.facebook.ads;

public interface Ad {
}
