// Stand-in for Umeng share (no registry serves it): a share call that opens the system share sheet
// (ACTION_SEND chooser) with the text.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * share(): onStart, then startActivity(chooser for ACTION_SEND text/plain, with the subject as
 * EXTRA_SUBJECT and chooser title), then onResult as soon as the sheet is handed over (the sheet
 * tells nothing back); onError when no activity can take it. The platform is only reported back.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform = SHARE_MEDIA.MORE;
    private String text;
    private String subject;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        if (platform != null) {
            this.platform = platform;
        }
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text == null ? "" : text);
        if (subject != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        try {
            activity.startActivity(Intent.createChooser(send, subject));
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onError(platform, e);
            }
            return;
        }
        if (listener != null) {
            listener.onResult(platform);
        }
    }
}
