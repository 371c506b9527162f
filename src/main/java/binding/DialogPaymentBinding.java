/*
 * Holds the payment dialog's views so the dialog code can reach them directly. The constructor
 * only stores what it is given.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

// Views of layout dialog_payment: the WeChat and Alipay choices, cancel, the service contact and the title.
public final class DialogPaymentBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView alipay;
    public final TextView cancel;
    public final TextView desc;
    public final TextView version;
    public final TextView wechat;

    public DialogPaymentBinding(LinearLayout root, TextView alipay, TextView cancel, TextView desc, TextView version, TextView wechat) {
        this.root = root;
        this.alipay = alipay;
        this.cancel = cancel;
        this.desc = desc;
        this.version = version;
        this.wechat = wechat;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
