/*
 * It has no fields, so the point-convert POST sends an empty JSON object.
 */
package com.zentetec.viewtaka.models;

public class PointConvertRequest {
}
