package server;

import androidx.appcompat.app.AlertDialog;

import binding.DialogPaymentBinding;

/**
 * The payment-method dialog shared by the app (one at a time): callback (a callbacks.ShareChannel)
 * hears the method chosen ("wechat", "alipay" or "cancel"); binding and dialog are set when the
 * dialog is built (app.font.ArgumentTask 15).
 */
public final class PayManager {
    /**
     * The instance is built on first use of Singleton.
     */
    public static final class Singleton {
        public static final PayManager INSTANCE = new PayManager();
    }

    public Object callback;
    public DialogPaymentBinding binding;
    public AlertDialog dialog;

    // Closes the dialog; the payment goes on with the method chosen.
    public void dismiss() {
        // Does nothing when the dialog was never built or is already closed.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    // Closes the dialog and ends the request: the callback is dropped.
    public void finish() {
        dismiss();
        // A later choice then reaches no callback.
        callback = null;
    }
}
