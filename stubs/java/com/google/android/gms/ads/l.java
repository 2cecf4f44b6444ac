// Stand-in for the ads load error: plain stand-in.
package com.google.android.gms.ads;

public class l {
}
