// Stand-in for a loaded native ad: plain stand-in (no ad ever loads).
package com.google.android.gms.ads.formats;

public abstract class j {
    public abstract String a(); // advertiser

    public abstract String c(); // call to action

    public abstract String d(); // headline

    public abstract b_2.b_3 e(); // icon

    public abstract Double h(); // star rating

    public interface a_2 {
        void a(j nativeAd);
    }
}
