/*
 * Stand-in for the MathView library (not served), which renders TeX in a WebView. Renderers are
 * not rebuilt here: this view shows the TeX text it is given as plain text.
 */
package io.github.kexanie.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MathView extends TextView {
    public MathView(Context context) {
        super(context);
    }

    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        super.setText(text);
    }
}
