/*
 * Wraps the transactions list under data; if the key is absent, Gson leaves it null rather than
 * empty.
 */
package com.zentetec.viewtaka.models;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's withdraw requests.
 */
public class TransactionResponse {
    @SerializedName("data")
    @Expose
    private List<TransactionData> data;

    public List<TransactionData> getData() {
        return data;
    }
}
