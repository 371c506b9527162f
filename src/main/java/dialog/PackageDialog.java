package dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.ixtevex.android.tv.lvdou.bean.AdmGroup;
import com.mianmiTV.yi.R;

import java.util.List;

import app.net.ApiClient;
import app.util3.ToastUtil;
import app.user.UserStore;
import callback.LoginCallback;

/**
 * The VIP packages of the backend (api/vip/group) with the user's balance: choosing one asks for its
 * payment, and the payment is checked with the backend (api/pay/query); then done runs.
 */
public final class PackageDialog {
    public final Activity activity;
    public final String money;
    public final List<AdmGroup.DataBean> items;
    public final Params params = new Params();
    public Runnable done;
    public AlertDialog dialog;

    public PackageDialog(Activity activity, String money, String json) {
        this.activity = activity;
        this.money = money == null ? "0" : money;
        AdmGroup group = AdmGroup.objectFromData(json);
        this.items = group == null ? List.of() : group.getData();
    }

    public void show() {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) names[i] = activity.getString(R.string.vip_package, items.get(i).getName(), items.get(i).getPrice());
        dialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.vip_balance, money))
                .setSingleChoiceItems(names, params.position, (d, which) -> {
                    params.position = which;
                    d.dismiss();
                    pay(items.get(which));
                }).show();
    }

    // The payment of a package, checked when the user says it is paid.
    private void pay(AdmGroup.DataBean item) {
        new AlertDialog.Builder(activity)
                .setTitle(item.getName())
                .setMessage(activity.getString(R.string.vip_pay, item.getPrice()))
                .setPositiveButton(R.string.vip_paid, (d, which) -> new ApiClient().post("api/pay/query", UserStore.token(), null, new LoginCallback() {
                    @Override
                    public void onResult(String result) {
                        if (result.contains("\"paid\":true")) {
                            if (done != null) done.run();
                        } else {
                            ToastUtil.show(R.string.vip_unpaid);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.show(message);
                    }
                })).show();
    }

    public static final class Params {
        // The package selected when the dialog opens.
        public int position;
    }
}
