// Stand-in for the Facebook ad service (stubs/, not rebuilt): no ad can be had here.
package com.facebook.ads;

public class AdError {
}
