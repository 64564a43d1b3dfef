/*
 * It has no fields, so Gson sends it as an empty JSON object.
 */
package com.zentetec.viewtaka.models;

public class DailyCheckingRequest {
}
