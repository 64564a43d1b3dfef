/*
 * Callback that a list adapter calls with the tapped view and its adapter position.
 */
package com.zentetec.viewtaka.interfaces;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
