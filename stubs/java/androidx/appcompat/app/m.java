// Stands in for AndroidX AppCompatActivity under its short name. Working replacement: the same
// activity as AppCompatActivity.
package androidx.appcompat.app;

public class m extends AppCompatActivity {
}
