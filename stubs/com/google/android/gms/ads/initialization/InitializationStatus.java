// Stand-in for AdMob's initialisation status; it reports nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
