/*
 * Single callback for closing a wheel.
 */
package com.obdetix.sdk.module.view;

public interface IShowWheel {
    void closeWheel();
}
