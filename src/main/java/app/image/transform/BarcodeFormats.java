/*
 * Three EnumSets of ZXing formats, each of which a decoder can add to the formats it looks for.
 * They are ordinary mutable sets shared by every caller, so a change to one is seen everywhere.
 */
package app.image.transform;

import com.google.zxing.BarcodeFormat;

import java.util.EnumSet;
import java.util.Set;

/**
 * The barcode formats QrDecodeTask searches, in groups.
 */
public class BarcodeFormats {
    /**
     * Eleven one-dimensional formats: two UPC, two EAN, two RSS, Code 39, 93 and 128, ITF and
     * Codabar.
     */
    public static final Set<BarcodeFormat> ONE_D_FORMATS = EnumSet.of(
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
            BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED, BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);
    public static final Set<BarcodeFormat> QR_FORMATS = EnumSet.of(BarcodeFormat.QR_CODE);
    public static final Set<BarcodeFormat> DATA_MATRIX_FORMATS = EnumSet.of(BarcodeFormat.DATA_MATRIX);
}
