package callbacks;

import com.ixtevex.android.tv.lvdou.bean.AdmGroup;

import dialog.AdmDialogState;

/**
 * Hears the payment method chosen in the payment dialog; kind picks whose payment it is.
 * 12: a VIP package (item) of the package list (owner) is paid with that method.
 */
public final class ShareChannel {
    public final Object owner;
    public final Object item;
    public final int kind;

    public ShareChannel(Object owner, Object item, int kind) {
        this.owner = owner;
        this.item = item;
        this.kind = kind;
    }

    // channel: "wechat", "alipay", or "cancel" when the dialog was closed without one.
    public void select(String channel) {
        // Any kind other than 12, and a cancel, does nothing. The casts run only here, so for kind
        // 12 owner must be an AdmDialogState and item an AdmGroup.DataBean.
        if (kind == 12 && !"cancel".equals(channel)) {
            ((AdmDialogState) owner).pay((AdmGroup.DataBean) item, channel);
        }
    }
}
