// Stand-in for the MDToast library, which is not served: wraps a plain android.widget.Toast made by
// Toast.makeText with the message as given; the type is kept but not drawn.
package com.valdesekamdem.library.mdtoast;

import android.content.Context;
import android.widget.Toast;

public class MDToast {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;
    public static final int TYPE_INFO = 0;
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_WARNING = 2;
    public static final int TYPE_ERROR = 3;

    private final Toast toast;
    private final int type;

    private MDToast(Toast toast, int type) {
        this.toast = toast;
        this.type = type;
    }

    public static MDToast makeText(Context context, String message, int duration) {
        return makeText(context, message, duration, TYPE_INFO);
    }

    public static MDToast makeText(Context context, String message, int duration, int type) {
        return new MDToast(Toast.makeText(context, message, duration), type);
    }

    public void show() {
        toast.show();
    }
}
