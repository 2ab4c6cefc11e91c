// Stand-in for Umeng share (no registry serves it): the share targets; the stand-in shares every one
// through the system share sheet.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    MORE
}
