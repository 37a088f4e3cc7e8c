package com.mivorio.dev393814.app374311;

/**
* This class identifies the type of store.
*/
public enum StoreType {
    /**
    * Specifies the Google Play Store.
    **/
    GOOGLE_PLAY(0),
    /**
    * Specifies the Amazon App Store.
    **/
    AMAZON_APP_STORE(1),
    /**
    * Specifies the Samsung App Store.
    **/
    SAMSUNG_APP_STORE(2);

    /**
     * Stored code for each store; detectStore compares these values against 0 to pick the store.
     */
    private final int code;

    StoreType(int code) {
        this.code = code;
    }
    
    // Returns the first store whose code is 0, falling back to Google Play.
    public static StoreType detectStore(){
        // GOOGLE_PLAY is constructed with code 0, so this always returns GOOGLE_PLAY as the code
        // stands.
        return GOOGLE_PLAY.code == 0 ? GOOGLE_PLAY
                : AMAZON_APP_STORE.code == 0 ? AMAZON_APP_STORE
                : SAMSUNG_APP_STORE.code == 0 ? SAMSUNG_APP_STORE : GOOGLE_PLAY;
    }
}
