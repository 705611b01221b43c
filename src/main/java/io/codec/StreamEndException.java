/*
 * An IOException subtype that StreamCodec.transform catches as its normal end-of-input signal.
 */
package io.codec;

import java.io.IOException;

public class StreamEndException extends IOException {

    public StreamEndException() {
        super();
    }
}
