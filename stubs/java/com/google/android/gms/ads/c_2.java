// Stand-in for the ads listener: plain stand-in; subclasses override the callbacks they need.
package com.google.android.gms.ads;

public abstract class c_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void a(l error) {
    }

    public void d() {
    }

    // Every load ends here: no ad ever fills.
    static void reportNoFill(c_2 listener) {
        if (listener != null) {
            listener.a(3);
            listener.a(new l());
        }
    }
}
