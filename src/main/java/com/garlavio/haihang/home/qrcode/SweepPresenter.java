/*
 * Marker interface for the scan screen's presenter; it declares no methods.
 */
package com.garlavio.haihang.home.qrcode;

public interface SweepPresenter {
}
