/*
 * Static holder for a set of AdSlot instances that forwards activity lifecycle events to each slot
 * that exists and, acting as a PanelHost, picks a fallback slot to put into a given view. The slot
 * fields are private and start null; leadBoltNetwork2 is created on first selection in
 * getNextFallbackNetwork. Selection state is static and shared by every instance:
 * currentFallbackIndex advances by one on each attachTo that has a view, reset sets it back to 0,
 * and maxFallbackIndex caps the scan.
 */
package com.mivorio.dev393814.app374311;

import android.app.Activity;
import android.view.View;

public final class FallbackAdManager implements PanelHost {
    /**
     * At most one slot per type. Each lifecycle method below checks the field for null before
     * forwarding, so a slot that has not been created is skipped.
     */
    private static AdNetworkOne networkOne;
    private static NoOpAdBannerC networkTwo2;
    private static NoOpAdBannerD networkThree2;
    private static AdNetworkFour networkFour2;
    private static NoOpAdBannerA networkFive2;
    private static NoOpAdBannerB leadBoltNetwork2;
    private static NoSlideAnimation networkSix2;
    private static AdNetworkSeven networkSeven2;
    private static NoAdsBanner networkEight2;
    private static EmptyAdSlot emptySlot2;
    private static NoAdsInterstitial networkNine;
    private static AdNetworkTen networkTen2;
    private static AdNetworkEleven networkEleven2;
    private static NoAdsPlacement networkTwelve2;

    private static int networkIdA = -1;
    private static int networkIdB = -1;
    private static int networkIdC = -1;
    private static int networkIdD = -1;
    private static int networkIdE = -1;
    private static int networkIdH = 0;
    private static int networkIdI = -1;
    private static int networkIdJ = -1;
    private static int networkIdK = -1;
    private static int networkIdL = -1;
    private static int networkIdM = -1;
    private static int networkIdN = -1;
    private static int networkIdO = -1;
    private static int networkIdP = -1;
    private static int networkIdQ = -1;
    private static int networkIdR = -1;
    private static int networkIdS = -1;
    private static int networkIdT = -1;
    private static int networkIdU = -1;
    private static int networkIdV = -1;
    private static int networkIdW = -1;
    private static int networkIdX = -1;
    private static int networkIdY = -1;
    private static int networkIdZ = -1;
    private static int networkIdAA = -1;
    private static int networkIdBB = -1;
    private static int networkIdCC = -1;
    private static int networkIdDD = -1;

    private static boolean fallbackExhausted = false;
    /**
     * Highest index, inclusive, that the scan in getNextFallbackNetwork visits; fixed when the
     * class loads by the static block.
     */
    private static final int maxFallbackIndex;
    /**
     * Shared position in the fallback order. reset sets it to 0 and each selection increments it
     * before scanning, so the first scan after a reset starts at 1.
     */
    private static int currentFallbackIndex;
    /**
     * Compile-time switch: while it is false, the scan loop skips every index and selects nothing.
     */
    private static final boolean leadBoltEnabled = false;
    private static final boolean cachingEnabled = false;

    static {
        // maxIndex starts at 0, and Math.max(leadBoltEnabled ? 1 : 0, 9) gives 9 either way,
        // max(1, 9) or max(0, 9), so maxFallbackIndex is 9.
        int maxIndex = 0;
        maxIndex = Math.max(leadBoltEnabled ? 1 : maxIndex, 9);
        maxFallbackIndex = maxIndex;
    }

    /**
     * Forwards onActivityCreated to every non-null slot in fixed field order, which onResume and
     * onPause repeat. A slot created after this call does not get the create event for that
     * activity.
     */
    static void onCreate(Activity activity) {
        if (networkOne != null) {
            networkOne.onActivityCreated(activity);
        }
        if (networkTwo2 != null) {
            networkTwo2.onActivityCreated(activity);
        }
        if (networkThree2 != null) {
            networkThree2.onActivityCreated(activity);
        }
        if (networkFour2 != null) {
            networkFour2.onActivityCreated(activity);
        }
        if (networkFive2 != null) {
            networkFive2.onActivityCreated(activity);
        }
        if (leadBoltNetwork2 != null) {
            leadBoltNetwork2.onActivityCreated(activity);
        }
        if (networkSix2 != null) {
            networkSix2.onActivityCreated(activity);
        }
        if (networkSeven2 != null) {
            networkSeven2.onActivityCreated(activity);
        }
        if (networkEight2 != null) {
            networkEight2.onActivityCreated(activity);
        }
        if (emptySlot2 != null) {
            emptySlot2.onActivityCreated(activity);
        }
        if (networkNine != null) {
            networkNine.onActivityCreated(activity);
        }
        if (networkTen2 != null) {
            networkTen2.onActivityCreated(activity);
        }
        if (networkEleven2 != null) {
            networkEleven2.onActivityCreated(activity);
        }
        if (networkTwelve2 != null) {
            networkTwelve2.onActivityCreated(activity);
        }
    }

    static void destroyAdHandlers() {
        if (networkOne != null) {
            AdNetworkOne slot = networkOne;
        }
        if (networkTwo2 != null) {
            NoOpAdBannerC slot = networkTwo2;
        }
        if (networkThree2 != null) {
            NoOpAdBannerD slot = networkThree2;
        }
        if (networkFour2 != null) {
            AdNetworkFour slot = networkFour2;
        }
        if (networkFive2 != null) {
            NoOpAdBannerA slot = networkFive2;
        }
        if (leadBoltNetwork2 != null) {
            NoOpAdBannerB slot = leadBoltNetwork2;
        }
        if (networkSix2 != null) {
            NoSlideAnimation slot = networkSix2;
        }
        if (networkSeven2 != null) {
            AdNetworkSeven slot = networkSeven2;
        }
        if (networkEight2 != null) {
            NoAdsBanner slot = networkEight2;
        }
        if (emptySlot2 != null) {
            EmptyAdSlot slot = emptySlot2;
        }
        if (networkNine != null) {
            NoAdsInterstitial slot = networkNine;
        }
        if (networkTen2 != null) {
            AdNetworkTen slot = networkTen2;
        }
        if (networkEleven2 != null) {
            AdNetworkEleven slot = networkEleven2;
        }
        if (networkTwelve2 != null) {
            NoAdsPlacement slot = networkTwelve2;
        }
    }

    /**
     * Same pattern for resume: each non-null slot gets onActivityResumed, in the same field order
     * as onCreate.
     */
    static void onResume(Activity activity) {
        if (networkOne != null) {
            networkOne.onActivityResumed(activity);
        }
        if (networkTwo2 != null) {
            networkTwo2.onActivityResumed(activity);
        }
        if (networkThree2 != null) {
            networkThree2.onActivityResumed(activity);
        }
        if (networkFour2 != null) {
            networkFour2.onActivityResumed(activity);
        }
        if (networkFive2 != null) {
            networkFive2.onActivityResumed(activity);
        }
        if (leadBoltNetwork2 != null) {
            leadBoltNetwork2.onActivityResumed(activity);
        }
        if (networkSix2 != null) {
            networkSix2.onActivityResumed(activity);
        }
        if (networkSeven2 != null) {
            networkSeven2.onActivityResumed(activity);
        }
        if (networkEight2 != null) {
            networkEight2.onActivityResumed(activity);
        }
        if (emptySlot2 != null) {
            emptySlot2.onActivityResumed(activity);
        }
        if (networkNine != null) {
            networkNine.onActivityResumed(activity);
        }
        if (networkTen2 != null) {
            networkTen2.onActivityResumed(activity);
        }
        if (networkEleven2 != null) {
            networkEleven2.onActivityResumed(activity);
        }
        if (networkTwelve2 != null) {
            networkTwelve2.onActivityResumed(activity);
        }
    }

    static void resumeHandlers() {
        if (networkOne != null) {
            AdNetworkOne slot = networkOne;
        }
        if (networkTwo2 != null) {
            NoOpAdBannerC slot = networkTwo2;
        }
        if (networkThree2 != null) {
            NoOpAdBannerD slot = networkThree2;
        }
        if (networkFour2 != null) {
            AdNetworkFour slot = networkFour2;
        }
        if (networkFive2 != null) {
            NoOpAdBannerA slot = networkFive2;
        }
        if (leadBoltNetwork2 != null) {
            NoOpAdBannerB slot = leadBoltNetwork2;
        }
        if (networkSix2 != null) {
            NoSlideAnimation slot = networkSix2;
        }
        if (networkSeven2 != null) {
            AdNetworkSeven slot = networkSeven2;
        }
        if (networkEight2 != null) {
            NoAdsBanner slot = networkEight2;
        }
        if (emptySlot2 != null) {
            EmptyAdSlot slot = emptySlot2;
        }
        if (networkNine != null) {
            NoAdsInterstitial slot = networkNine;
        }
        if (networkTen2 != null) {
            AdNetworkTen slot = networkTen2;
        }
        if (networkEleven2 != null) {
            AdNetworkEleven slot = networkEleven2;
        }
        if (networkTwelve2 != null) {
            NoAdsPlacement slot = networkTwelve2;
        }
    }

    /**
     * Same pattern for pause: each non-null slot gets onActivityPaused, in the same field order as
     * onCreate and onResume.
     */
    static void onPause(Activity activity) {
        if (networkOne != null) {
            networkOne.onActivityPaused(activity);
        }
        if (networkTwo2 != null) {
            networkTwo2.onActivityPaused(activity);
        }
        if (networkThree2 != null) {
            networkThree2.onActivityPaused(activity);
        }
        if (networkFour2 != null) {
            networkFour2.onActivityPaused(activity);
        }
        if (networkFive2 != null) {
            networkFive2.onActivityPaused(activity);
        }
        if (leadBoltNetwork2 != null) {
            leadBoltNetwork2.onActivityPaused(activity);
        }
        if (networkSix2 != null) {
            networkSix2.onActivityPaused(activity);
        }
        if (networkSeven2 != null) {
            networkSeven2.onActivityPaused(activity);
        }
        if (networkEight2 != null) {
            networkEight2.onActivityPaused(activity);
        }
        if (emptySlot2 != null) {
            emptySlot2.onActivityPaused(activity);
        }
        if (networkNine != null) {
            networkNine.onActivityPaused(activity);
        }
        if (networkTen2 != null) {
            networkTen2.onActivityPaused(activity);
        }
        if (networkEleven2 != null) {
            networkEleven2.onActivityPaused(activity);
        }
        if (networkTwelve2 != null) {
            networkTwelve2.onActivityPaused(activity);
        }
    }

    static void resetState() {
    }

    /**
     * Restarts the fallback order, so the next attachTo scans from index 1 again. Because the
     * index is static, a reset through any instance affects all of them.
     */
    @Override // PanelHost
    public final void reset() {
        currentFallbackIndex = 0;
    }

    /**
     * A null view returns before the index advances, so it uses up no fallback step. Otherwise the
     * next slot is chosen. When one is found, it is marked visible with this manager as its
     * listener; its layout then replaces the given view through ViewReplacer, and if a replacement
     * view comes back the slot binds to it through onViewInflated. When no slot is found, the view
     * is left untouched.
     */
    @Override // PanelHost
    public final void attachTo(Activity activity, View view) {
        AdSlot adSlot;

        if (view == null) {
            return;
        }
        adSlot = getNextFallbackNetwork();
        if (adSlot != null) {
            adSlot.listener = this;
            adSlot.visible = true;
        }
        if (adSlot != null) {
            View replacedView = ViewReplacer.replaceView(view, adSlot.getLayoutId());
            if (replacedView != null) {
                adSlot.onViewInflated(activity, replacedView);
            }
        }
    }

    /**
     * Advances the shared index first, then scans from it up to maxFallbackIndex inclusive; after
     * a reset, for example, the index becomes 1 and indices 1 to 9 are examined. The index is not
     * moved to a matched position, so the next call starts one past where this call started.
     * Returns null when no index qualifies.
     */
    private AdSlot getNextFallbackNetwork() {
        int maxLimit;

        maxLimit = FallbackAdManager.maxFallbackIndex;
        AdSlot result = null;
        currentFallbackIndex = currentFallbackIndex + 1;
        for (int i = currentFallbackIndex; i <= maxLimit; i++) {
            // Only LeadBolt can be chosen, and only while it is enabled.
            if (!leadBoltEnabled || i != -1) {
                continue;
            }
            // Created on first selection and reused after that, so lifecycle forwarding reaches
            // this slot from then on.
            if (leadBoltNetwork2 == null) {
                leadBoltNetwork2 = new NoOpAdBannerB();
            }
            result = leadBoltNetwork2;
            break;
        }
        return result;
    }
}
