/*
 * Fixed format groups for the scanner's decode hints: nine 1D formats, QR code alone, and Data
 * Matrix alone.
 */
package com.talletia.smarthome.addDevice.qrcodeScan.decoding;

import com.google.zxing.BarcodeFormat;

import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;

/**
 * Groups of barcode formats the scanner may look for.
 */
public final class DecodeFormatManager {
    public static final Collection<BarcodeFormat> ONE_D_FORMATS = EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
            BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);
    /**
     * These two are fixed-size lists backed by arrays, unlike the EnumSet above, so adding to or
     * removing from them throws.
     */
    public static final Collection<BarcodeFormat> QR_CODE_FORMATS = Arrays.asList(BarcodeFormat.QR_CODE);
    public static final Collection<BarcodeFormat> DATA_MATRIX_FORMATS = Arrays.asList(BarcodeFormat.DATA_MATRIX);

    /**
     * Private, so the class serves only as a holder of its constants.
     */
    private DecodeFormatManager() {
    }
}
