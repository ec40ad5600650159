// Stand-in for the Google Mobile Ads banner view: no ad ever loads, so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

import b.c.b.a.a.d_2;
import b.c.b.a.a.e_2;
import b.c.b.a.a.f_2;

public class AdView extends f_2 {
    public String adUnitId;
    public e_2 adSize;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(e_2 adSize) {
        this.adSize = adSize;
    }

    /** Loads nothing. */
    public void a(d_2 request) {
    }
}
