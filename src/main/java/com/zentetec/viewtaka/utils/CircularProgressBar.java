/*
 * Builds and shows a modal dialog holding the progress_bar_circular layout, then returns it so the
 * caller can dismiss it later.
 */
package com.zentetec.viewtaka.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zentetec.viewtaka.R;

public class CircularProgressBar {
    private Context context;
    private AlertDialog alertDialog ;

    public CircularProgressBar(Context context) {
        this.context = context;
    }

    /**
     * Each call shows a new dialog that back presses and outside taps cannot close. With no
     * inflater it shows nothing and returns the last stored dialog, or null on a first call.
     */
    public AlertDialog setCircularProgressBar(){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater!= null){
            View view = layoutInflater.inflate(R.layout.progress_bar_circular, null);
            builder.setView(view);
            builder.setCancelable(false);
            alertDialog = builder.create();
            alertDialog.show();
        }

        return alertDialog;
    }
}
