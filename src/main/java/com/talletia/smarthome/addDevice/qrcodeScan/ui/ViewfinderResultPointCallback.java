/*
 * Forwards each possible result point reported by the ZXing decoder to a ViewfinderView, which
 * adds it to its point set under the view's lock.
 */
package com.talletia.smarthome.addDevice.qrcodeScan.ui;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ViewfinderResultPointCallback implements ResultPointCallback {

    public final ViewfinderView viewfinder;

    public ViewfinderResultPointCallback(ViewfinderView viewfinder) {
        this.viewfinder = viewfinder;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        viewfinder.addPossibleResultPoint(point);
    }

}
