// Stand-in for the Google Mobile Ads entry point: it hands the start to the initializer.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import b.c.b.a.f.a.t42;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        t42.a().a(context, null, listener);
    }
}
