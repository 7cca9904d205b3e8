package unnamed;

import android.os.Message;

/** The user's answer to the form resubmission prompt: resend the form, or don't. */
final class WebviewBrowserClient$8 implements ChoiceListener {
    final WebviewBrowserClient client;
    final Message resend;
    final Message dontResend;

    WebviewBrowserClient$8(WebviewBrowserClient client, Message resend, Message dontResend) {
        this.client = client;
        this.resend = resend;
        this.dontResend = dontResend;
    }

    @Override
    public final void onChoice(int choice) {
        if (choice == DialogChoice.POSITIVE) {
            resend.sendToTarget();
        } else {
            dontResend.sendToTarget();
        }
    }
}
