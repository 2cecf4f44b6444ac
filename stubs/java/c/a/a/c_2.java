// Stand-in for the image loader's entry point (short name of Glide): working replacement.
package c.a.a;

import android.content.Context;

import com.bumptech.glide.RequestManager;

public class c_2 {
    public static RequestManager a(Context context) {
        return new RequestManager(context);
    }
}
