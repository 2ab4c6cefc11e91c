/*
 * Static byte helpers: packing a short big-endian into an array, formatting bytes as lowercase
 * hex, and copying a slice of an array.
 */
package com.garnevex.driver.common.utils;

public class ByteUtils {

    public static void Word2Byte(byte[] out,int offset, short value) {
        // High byte first: 0x1234 gives out[offset]=0x12 and out[offset+1]=0x34; offset+1 must lie
        // inside out.
        out[offset] = (byte)(value >> 8);
        out[offset+1] = (byte)(value);
    }


    public static String bytesToHexString(byte[] src){
        // Null or empty input yields null rather than a string.
        if (src == null || src.length <= 0) {
            return null;
        }
        StringBuffer sb = new StringBuffer(src.length * 2);
        for(int i = 0; i < src.length; ++i) {
            // The & 255 maps negative bytes to 0..255 (-1 becomes "ff"), and values below 16 get a
            // leading zero (10 becomes "0a").
            if((src[i] & 255) < 16) sb.append("0");

            sb.append(Long.toString(src[i] & 255, 16));
        }
        return sb.toString();
    }


    public static byte[] subByte(byte[] b,int off,int length){
        int len = b.length;
        // A negative length passes this check and then means "to the end": for length 10, off 3,
        // length -1 the copy holds 7 bytes; other out-of-range requests return null.
        if (off >= 0 && off + length <= len) {
            if (length < 0) {
                length = b.length - off;
            }
            byte[] b1 = new byte[length];
            for (int i = 0; i < length; i++) {
                b1[i] = b[i + off];
            }
            return b1;
        }else{
            return null;
        }
    }

}
