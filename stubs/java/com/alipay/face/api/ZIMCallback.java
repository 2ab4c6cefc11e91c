// Stand-in for Alipay face verification (no registry serves it; the identity service is not
// rebuilt): the verification callback.
package com.alipay.face.api;

public interface ZIMCallback {
    /** Called on the main thread with the outcome; the return value is ignored. */
    boolean response(ZIMResponse response);
}
