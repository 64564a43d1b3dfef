/*
 * Callbacks for a tap or a long press on a row, each given the row's adapter position.
 */
package com.zentetec.viewtaka.helper;

import android.view.View;

public interface RecyclerViewClickListener {
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
