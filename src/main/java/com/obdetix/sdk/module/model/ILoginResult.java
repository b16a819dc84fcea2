/*
 * Two-way callback: success passes a state, a message and a message body.
 */
package com.obdetix.sdk.module.model;

public interface ILoginResult {

    void onSuccess(int state, String message, String messageBody);

    void onFailure(int state, String message);
}
