// Stand-in for the photo picker's image adapter: working replacement (the system picker draws its
// own thumbnails, so it holds nothing).
package com.sangcomz.fishbun.a.a.a;

public class a_2 {
}
