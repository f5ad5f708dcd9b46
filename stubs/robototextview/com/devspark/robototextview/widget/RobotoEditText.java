// Stand-in for robototextview (com.devspark:robototextview), not served: an EditText with the
// library's constructors; the Roboto typeface attributes are not applied.
package com.devspark.robototextview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that the library draws in a Roboto typeface; here the default typeface.
 */
public class RobotoEditText extends EditText {

    public RobotoEditText(Context context) {
        super(context);
    }

    public RobotoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RobotoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
