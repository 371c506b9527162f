package dialog;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtevex.android.tv.lvdou.bean.AdmGroup;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.mianmiTV.yi.R;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import adapter.AdmHolder;
import app.net.ApiClient;
import app.user.UserStore;
import app.util3.ToastUtil;
import callback.LoginCallback;

/**
 * The VIP packages of the backend (api/vip/group) with the user's balance. A package priced within
 * the balance is bought with it (api/vip/buy); a dearer one is paid through the payment dialog and
 * checked with the backend (api/pay/query). done runs once a package is bought or paid; the list
 * opens on params.position.
 */
public final class AdmDialogState {
    public final Activity activity;
    // The user's balance.
    public BigDecimal threshold;
    public final AdmHolder adapter;
    public final Params params = new Params();
    public AlertDialog dialog;
    public Runnable done;

    public AdmDialogState(Activity activity, String money, String json) {
        this.activity = activity;
        // A null or non-numeric money counts as a zero balance.
        this.threshold = balance(money);
        AdmGroup group = AdmGroup.objectFromData(json);
        // An unparsable group, or one with no data, gives an empty list.
        this.adapter = new AdmHolder(this, group == null || group.getData() == null ? List.of() : group.getData());
    }

    public void show() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Both the adapter's mark and the scroll start from params.position, so set it before
        // show.
        adapter.position = params.position;
        list.scrollToPosition(params.position);
        // The balance is shown in full, without exponent, e.g. 12.50 as "12.50".
        dialog = new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.vip_balance, threshold.toPlainString()))
                .setView(list).show();
    }

    // Buys the package with the balance.
    public void buy(int id) {
        // Only code 1 counts as bought. msg is shown either way, after finish has closed the list.
        new ApiClient().post("api/vip/buy", UserStore.token(), Map.of("id", String.valueOf(id)), new LoginCallback() {
            @Override
            public void onResult(String result) {
                JsonObject answer = parse(result);
                if (answer != null && answer.has("code") && answer.get("code").getAsInt() == 1) finish();
                if (answer != null && answer.has("msg") && !answer.get("msg").isJsonNull()) ToastUtil.show(answer.get("msg").getAsString());
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(message);
            }
        });
    }

    // The package paid with channel ("wechat" or "alipay"): asks for its price, and checks the
    // payment with the backend when the user says it is paid.
    public void pay(AdmGroup.DataBean item, String channel) {
        // Built anew on each call; the backend's answer, not the user's click, decides whether the
        // package counts as paid.
        new AlertDialog.Builder(activity)
                .setTitle(item.getName())
                .setMessage(activity.getString(R.string.vip_pay, item.getPrice()))
                .setPositiveButton(R.string.vip_paid, (d, which) -> new ApiClient().post("api/pay/query", UserStore.token(),
                        Map.of("id", String.valueOf(item.getId()), "channel", channel), new LoginCallback() {
                            @Override
                            public void onResult(String result) {
                                JsonObject answer = parse(result);
                                // Paid only when data.paid is true; an unparsable answer, a
                                // missing data object or paid false all show the unpaid message.
                                JsonObject data = answer == null || !answer.has("data") || !answer.get("data").isJsonObject() ? null : answer.getAsJsonObject("data");
                                if (data != null && data.has("paid") && data.get("paid").getAsBoolean()) finish();
                                else ToastUtil.show(R.string.vip_unpaid);
                            }

                            @Override
                            public void onError(String message) {
                                ToastUtil.show(message);
                            }
                        })).show();
    }

    // Reads the user's balance again (after the card dialog closed).
    public void reload() {
        // An answer without user info keeps the old balance and title.
        new ApiClient().post("api/user/index", UserStore.token(), null, new LoginCallback() {
            @Override
            public void onResult(String result) {
                AdmUser user = AdmUser.objectFromData(result);
                if (user == null || user.getData() == null || user.getData().getUserinfo() == null) return;
                threshold = balance(user.getData().getUserinfo().getMoney());
                // Before show, dialog is null, and show then uses the new balance for the title.
                if (dialog != null) dialog.setTitle(activity.getString(R.string.vip_balance, threshold.toPlainString()));
            }
        });
    }

    public static final class Params {
        // The package selected when the dialog opens.
        public int position;
    }

    private void finish() {
        // The package list closes before done runs.
        if (dialog != null) dialog.dismiss();
        if (done != null) done.run();
    }

    /**
     * E.g. "12.50" gives 12.50; null, "" or "abc" gives 0.
     */
    private static BigDecimal balance(String money) {
        try {
            return new BigDecimal(money == null ? "0" : money);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Null for text that is not a JSON object, so callers check for null instead of catching.
     */
    private static JsonObject parse(String result) {
        try {
            return JsonParser.parseString(result).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
