// Stand-in for Alipay face verification (no registry serves it; the identity service is not
// rebuilt): hands out the facade.
package com.alipay.face.api;

import android.content.Context;

public final class ZIMFacadeBuilder {
    private ZIMFacadeBuilder() {
    }

    public static ZIMFacade create(Context context) {
        return new ZIMFacade(context);
    }
}
