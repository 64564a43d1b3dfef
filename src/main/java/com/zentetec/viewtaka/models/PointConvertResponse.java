package com.zentetec.viewtaka.models;

/**
 * The answer to a point conversion: a message, as ClickResponse.
 */
public class PointConvertResponse extends ClickResponse {
}
