// Stand-in for the photo picker's base activity: working replacement, an AppCompatActivity.
package com.sangcomz.fishbun;

public class BaseActivity extends androidx.appcompat.app.AppCompatActivity {
}
