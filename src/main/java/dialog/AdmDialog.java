package dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixtevex.android.tv.ui.activity.CardActivationActivity;
import com.mianmiTV.yi.R;

import app.net.TextDownloader;
import app.util3.QrCodeUtils;

/**
 * The card dialog of the package list: a QR code of the backend's card page, buttons for the card
 * groups (each shows its group's page) and action buttons (a group's goes on to the card
 * activation screen, group 0's close the dialog). callback runs when the dialog closes.
 */
public final class AdmDialog implements DialogInterface.OnDismissListener {
    public final Activity activity;
    public final AdmCallback callback;
    public final Binding binding;
    public final AlertDialog alert;
    /**
     * The group shown last by select.
     */
    public int group;

    public AdmDialog(Activity activity, AdmCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.binding = new Binding(activity);
        this.alert = new AlertDialog.Builder(activity).setTitle(R.string.card_title).setView(binding.root).create();
    }

    // Shows the card page of a group.
    public void select(int group) {
        this.group = group;
        // The group buttons in group order: index 0 to 3 are "card 1" to "card 4". Only the one at
        // index group is activated; a group outside 0 to 3 activates none but still gets its page.
        TextView[] menus = {binding.first, binding.second, binding.fifth, binding.eighth};
        for (int i = 0; i < menus.length; i++) menus[i].setActivated(i == group);
        // The group goes in as a query parameter, e.g. 2 gives
        // "/uploads/tvbox/web/card.html?group=2".
        binding.cardImage.setImageBitmap(QrCodeUtils.createQrCode(TextDownloader.resolve("/uploads/tvbox/web/card.html?group=" + group), 150, 1));
    }

    public void confirm(int group) {
        // Group 0 only closes; any other group starts card activation first, then closes.
        if (group != 0) activity.startActivity(new Intent(activity, CardActivationActivity.class));
        alert.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The callback reloads the balance.
        callback.run();
    }

    // The QR code above four rows of buttons (a group button and its actions; the close buttons last).
    public static final class Binding {
        public final LinearLayout root;
        public final ImageView cardImage;
        /**
         * Named in creation order: first, second, fifth and eighth are the group buttons; third,
         * sixth and ninth send; fourth, seventh and tenth are card; eleventh and twelfth cancel.
         */
        public final TextView first, second, third, fourth, fifth, sixth, seventh, eighth, ninth, tenth, eleventh, twelfth;

        Binding(Activity activity) {
            root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            cardImage = new ImageView(activity);
            root.addView(cardImage);
            String card = activity.getString(R.string.card_title);
            String send = activity.getString(R.string.card_send);
            String cancel = activity.getString(R.string.dialog_negative);
            LinearLayout row = row(activity);
            first = button(row, card + " 1");
            second = button(row, card + " 2");
            third = button(row, send);
            fourth = button(row, card);
            row = row(activity);
            fifth = button(row, card + " 3");
            sixth = button(row, send);
            seventh = button(row, card);
            row = row(activity);
            eighth = button(row, card + " 4");
            ninth = button(row, send);
            tenth = button(row, card);
            row = row(activity);
            eleventh = button(row, cancel);
            twelfth = button(row, cancel);
        }

        /**
         * Each row is added to root as it is made, so the rows stack top to bottom in call order.
         */
        private LinearLayout row(Activity activity) {
            LinearLayout row = new LinearLayout(activity);
            root.addView(row);
            return row;
        }

        private static TextView button(LinearLayout row, String text) {
            TextView view = new TextView(row.getContext());
            view.setText(text);
            view.setFocusable(true);
            // Padding is in pixels, not dp.
            view.setPadding(16, 8, 16, 8);
            row.addView(view);
            return view;
        }
    }
}
