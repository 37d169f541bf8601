/*
 * Reads a whole file into a byte array and turns a null path or any read failure into
 * DecodeException.
 */
package com.quavoro.core.utility;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads the bytes of a file for BitmapUtils.loadBitmap. A missing path or a file that can't be
 * read throws DecodeException.
 */
public class DataDecoder {

    public static byte[] decode(String path) throws DecodeException {
        if (path == null) {
            throw new DecodeException("DataDecoder: no file path given");
        }

        // Try-with-resources closes the file on both return and failure, and readFully either
        // fills the array sized from the file length or throws, so partial contents are never
        // returned.
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            byte[] bytes = new byte[(int) file.length()];
            file.readFully(bytes);
            return bytes;
        } catch (IOException e) {
            // Only the IOException's message is carried over, joined to the path.
            throw new DecodeException("DataDecoder: can't read " + path + ": " + e.getMessage());
        }
    }

}
