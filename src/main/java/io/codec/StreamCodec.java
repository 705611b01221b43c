/*
 * Provides a template for block-oriented stream transforms. Subclasses supply writeChunk and the
 * chunk and block sizes, and may override the start, block-end and end hooks or read each block's
 * size from the stream. transform splits each block into chunk-sized pieces and loops with no exit
 * condition. Its only normal exit is a StreamEndException from a hook or from writeChunk, after
 * which onEnd runs. Any other IOException escapes without onEnd.
 */
package io.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

public abstract class StreamCodec {
    
    // Processes blocks until a StreamEndException signals the end of the input.
    public void transform(InputStream ins, OutputStream ous) throws IOException {
        // The pushback wrapper lets subclasses read a byte and push it back before deciding how to
        // proceed.
        PushbackInputStream pins = new PushbackInputStream(ins);
        onStart(pins, ous);
        try {
            for (;;) {
                int blocksize = readBlockSize(pins, ous);
                int readBytes = 0;
                // Example: with block 10 and chunk 4, the loop writes 4 and 4, then the else
                // branch writes 2. With block 8 and chunk 4, the loop writes 4 and the equality
                // branch writes the last 4.
                while ((readBytes + chunkSize()) < blocksize) {
                    writeChunk(pins, ous, chunkSize());
                    readBytes += chunkSize();
                }
                if ((readBytes + chunkSize()) == blocksize) {
                    writeChunk(pins, ous, chunkSize());
                } else {
                    writeChunk(pins, ous, blocksize - readBytes);
                }
                onBlockEnd(pins, ous);
            }
        } catch (StreamEndException e) {
            onEnd(pins, ous);
        }
    }
    
    public byte[] transformString(final String data) throws IOException {
        // Each char becomes one byte, because this deprecated getBytes overload keeps only the low
        // eight bits of each char.
        byte backing[] = new byte[data.length()];
        data.getBytes(0, data.length(), backing, 0);
        ByteArrayInputStream ins = new ByteArrayInputStream(backing);
        ByteArrayOutputStream ous = new ByteArrayOutputStream();
        transform(ins, ous);
        return ous.toByteArray();
    }
    
    protected int readBlockSize(PushbackInputStream pins, OutputStream ous) throws IOException {
        return blockSize();
    }
    
    // post:
    //   -1 = end
    protected int readBytes(InputStream ins, byte[] buf, int off, int len) throws IOException {
        // Reads one byte at a time and returns a short count when input ends midway. For example,
        // len 4 with 2 bytes left fills buf[off] and buf[off+1] and returns 2.
        for (int i = 0; i < len; i++) {
            int tmp;
            if ((tmp = ins.read()) == -1) {
                return i == 0 ? -1 : i;
            }
            buf[i + off] = (byte) tmp;
        }
        return len;
    }
    
    protected void onStart(PushbackInputStream pins, OutputStream ous) throws IOException {}
    
    protected void onEnd(PushbackInputStream pins, OutputStream ous) throws IOException {}
    
    protected void onBlockEnd(PushbackInputStream pins, OutputStream ous) throws IOException {}
    
    protected abstract void writeChunk(PushbackInputStream pins, OutputStream ous, int chunk) throws IOException;

    protected abstract int chunkSize();

    protected abstract int blockSize();

}
