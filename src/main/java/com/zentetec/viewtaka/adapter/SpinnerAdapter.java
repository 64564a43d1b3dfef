/*
 * Adapts a list of withdraw methods to a spinner. The base ArrayAdapter inflates or reuses the
 * platform's simple dropdown row, both for the closed spinner and for its open list. Each row's
 * text is then overwritten with the method's name, so the text does not come from the item's
 * toString.
 */
package com.zentetec.viewtaka.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zentetec.viewtaka.models.WithdrawMethodData;

import java.util.List;

/**
 * The withdraw methods by name, in list order, so a spinner position indexes the same list.
 */
public class SpinnerAdapter extends ArrayAdapter<WithdrawMethodData> {
    public SpinnerAdapter(Context context, List<WithdrawMethodData> withdrawMethodDataList) {
        super(context, android.R.layout.simple_spinner_dropdown_item, withdrawMethodDataList);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return named(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return named(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * Casts the row to a TextView, which is the root of the simple_spinner_dropdown_item layout;
     * getItem reads from the list passed to the constructor.
     */
    private View named(View view, int position) {
        ((TextView) view).setText(getItem(position).getName());
        return view;
    }
}
