package app.logs;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;

/** Reads an OAT (ELF) file: bytes as chars and 32-bit ints in the chosen byte order. */
public class OatFileReader implements Closeable {
    private final RandomAccessFile file;
    private boolean littleEndian = true;

    public OatFileReader(String path) throws IOException {
        file = new RandomAccessFile(path, "r");
    }

    public void setLittleEndian(boolean littleEndian) {
        this.littleEndian = littleEndian;
    }

    public void seek(long position) throws IOException {
        file.seek(position);
    }

    /** Fills the buffer with the next bytes, one char per byte. */
    public void readChars(char[] buffer) throws IOException {
        byte[] bytes = new byte[buffer.length];
        file.readFully(bytes);
        for (int i = 0; i < bytes.length; i++) {
            buffer[i] = (char) (bytes[i] & 0xFF);
        }
    }

    public int readInt() throws IOException {
        int b0 = file.read(), b1 = file.read(), b2 = file.read(), b3 = file.read();
        if ((b0 | b1 | b2 | b3) < 0) {
            throw new java.io.EOFException();
        }
        return littleEndian ? (b3 << 24) | (b2 << 16) | (b1 << 8) | b0 : (b0 << 24) | (b1 << 16) | (b2 << 8) | b3;
    }

    @Override
    public void close() throws IOException {
        file.close();
    }
}
