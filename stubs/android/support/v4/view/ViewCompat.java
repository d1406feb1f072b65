/*
 * Stand-in for the support library's ViewCompat (support-v4 is not served): only the member that
 * GraphView 4.2.2 calls, handing on to View.postInvalidateOnAnimation.
 */
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static void postInvalidateOnAnimation(View view) {
        // Calls View directly, so it needs API 16, unlike the support version.
        view.postInvalidateOnAnimation();
    }
}
