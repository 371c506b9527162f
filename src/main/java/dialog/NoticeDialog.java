package dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtevex.android.tv.ui.activity.HomeActivity;
import com.mianmiTV.yi.R;

import adapter.NoticeState;
import app.data.HomeConfigRepository;
import app.ui.actions.HomeTask;

/**
 * The notices dialog: the backend config's notices in a list, and a web view for a notice that is
 * a page (its address before "|"); params.position is the notice focused when it opens.
 */
public final class NoticeDialog {
    public final Context context;
    public final Params params = new Params();
    public final Binding binding;
    public final NoticeState adapter;
    // Set while a notice page shows in the web view.
    public boolean urlMode = true;
    public AlertDialog dialog;

    /**
     * The notices are read once, when the dialog is built.
     */
    public NoticeDialog(Activity activity) {
        this.context = activity;
        this.adapter = new NoticeState(this, HomeConfigRepository.getNotices());
        this.binding = new Binding(activity);
        binding.list.setAdapter(adapter);
    }

    public void show() {
        // Each show starts on the list with the web view hidden, even if a page was open last
        // time.
        binding.webView.setVisibility(View.GONE);
        dialog = new AlertDialog.Builder(context).setTitle(R.string.notice).setView(binding.root).show();
        // Closing it checks the notices badge again (HomeTask 2).
        dialog.setOnDismissListener(closed -> new HomeTask((HomeActivity) context, 2).run());
        // It only scrolls to a position inside the list. A position past the end leaves the scroll
        // as it is.
        if (params.position < adapter.getItemCount()) binding.list.scrollToPosition(params.position);
    }

    /**
     * Set this before show(). The default is 0, the first notice.
     */
    public static final class Params {
        public int position;
    }

    // The dialog's views: the notice list above the web view.
    public static final class Binding {
        public final LinearLayout root;
        public final RecyclerView list;
        public final View webView;

        Binding(Context context) {
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            list = new RecyclerView(context);
            list.setLayoutManager(new LinearLayoutManager(context));
            webView = new WebView(context);
            // The list takes the height of its rows, and the web view sits below it.
            root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
