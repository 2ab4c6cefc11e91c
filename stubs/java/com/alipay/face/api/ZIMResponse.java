// Stand-in for Alipay face verification (no registry serves it; the identity service is not
// rebuilt): the verification outcome. Code 1000 means passed.
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;
    public String msg;

    public ZIMResponse() {
    }

    public ZIMResponse(int code, String reason) {
        this.code = code;
        this.reason = reason;
        this.msg = reason;
    }

    @Override
    public String toString() {
        return "ZIMResponse{code=" + code + ", reason='" + reason + "', msg='" + msg + "'}";
    }
}
