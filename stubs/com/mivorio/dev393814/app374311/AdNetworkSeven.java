// Stand-in for an ad network's banner slot. It shows no ad: like AdNetworkOne, it is never ready
// and show always returns false.
package com.mivorio.dev393814.app374311;

public final class AdNetworkSeven extends AdNetworkOne {
}
