// Stand-in for the keyboard visibility listener: plain stand-in.
package e.a.a.a;

public interface KeyboardVisibilityListener {
    void a(boolean isOpen);
}
