// Stand-in for the ads load error (LoadAdError): plain stand-in.
package com.google.android.gms.ads;

public class LoadAdError {
}
