// Stand-in for Facebook's audience network: the app only declares a field of this type.
package com.facebook.ads;

public class NativeBannerAd implements Ad {
}
