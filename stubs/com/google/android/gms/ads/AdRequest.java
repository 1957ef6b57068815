// Stand-in for the AdMob ad service (stubs/, not rebuilt): no ad can be had here.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
