// Stand-in for Facebook's audience network: the common type of its ads.
package com.facebook.ads;

public interface Ad {
}
