/*
 * Binds the user screen, whose root is a ScrollView, so inflate casts to ScrollView and getRoot
 * returns it. The account area is login, the name and VIP texts, and payView. The remaining fields
 * are clickable rows: pay, history, pay tutorial, VIP refresh, keep, settings, pay rule, pay
 * problem, update and about.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;

import com.mianmiTV.yi.R;

// Views of the user screen.
public final class ActivityUserBinding implements ViewBinding {
    public final ScrollView root;
    public final LinearLayout login;
    public final TextView nameText;
    public final TextView vipText;
    /**
     * payView is a leanback HorizontalGridView, a RecyclerView, so it shows nothing until the
     * screen gives it an adapter.
     */
    public final HorizontalGridView payView;
    public final LinearLayout pay;
    public final LinearLayout history;
    public final LinearLayout payTutorial;
    public final LinearLayout vipRefresh;
    public final LinearLayout keep;
    public final LinearLayout setting;
    public final LinearLayout payRule;
    public final LinearLayout payProblem;
    public final LinearLayout update;
    public final LinearLayout about;

    /**
     * findViewById searches the whole tree under the ScrollView, so it finds rows nested inside
     * the scroll view's child layout.
     */
    public ActivityUserBinding(ScrollView root) {
        this.root = root;
        login = root.findViewById(R.id.login);
        nameText = root.findViewById(R.id.name_text);
        vipText = root.findViewById(R.id.vip_text);
        payView = root.findViewById(R.id.pay_view);
        pay = root.findViewById(R.id.pay);
        history = root.findViewById(R.id.history);
        payTutorial = root.findViewById(R.id.pay_tutorial);
        vipRefresh = root.findViewById(R.id.vip_refresh);
        keep = root.findViewById(R.id.keep);
        setting = root.findViewById(R.id.setting);
        payRule = root.findViewById(R.id.pay_rule);
        payProblem = root.findViewById(R.id.pay_problem);
        update = root.findViewById(R.id.update);
        about = root.findViewById(R.id.about);
    }

    public static ActivityUserBinding inflate(LayoutInflater inflater) {
        // The cast must match the layout's root tag; a different root throws ClassCastException
        // before any lookup runs.
        return new ActivityUserBinding((ScrollView) inflater.inflate(R.layout.activity_user, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
