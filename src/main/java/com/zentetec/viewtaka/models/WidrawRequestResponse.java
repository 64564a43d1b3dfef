package com.zentetec.viewtaka.models;

/**
 * The answer to a withdraw request: success and a message, as ClickResponse.
 */
public class WidrawRequestResponse extends ClickResponse {
}
