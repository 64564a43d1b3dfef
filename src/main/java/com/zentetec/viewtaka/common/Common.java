package com.zentetec.viewtaka.common;

import android.content.Context;

import com.valdesekamdem.library.mdtoast.MDToast;

public class Common {
    /**
     * Shows a toast of the given MDToast type (TYPE_INFO, TYPE_SUCCESS or TYPE_ERROR).
     */
    public static void showToastMessage(String message, int type, Context context) {
        // The duration is always short; the type only chooses the style.
        MDToast.makeText(context, message, MDToast.LENGTH_SHORT, type).show();
    }
}
