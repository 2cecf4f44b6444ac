// Stands in for the AndroidX Fragment under its short name. Working replacement: the same Fragment.
package androidx.fragment.app;

public class i extends Fragment {
}
