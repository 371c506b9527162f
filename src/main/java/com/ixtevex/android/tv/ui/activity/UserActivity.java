/*
 * Shows the signed-in user's name and VIP state and lists the backend's VIP packages. initViews
 * first renders the stored user through setUser and attaches PackageAdapter to the pay list. It
 * then posts to api/vip/group, and the answer refills the shared packages list and tells the
 * adapter to redraw. setUser can be called again later with another user, and it keeps userInfo in
 * step with the labels. Each button's clicks go to an action object built with this screen and an
 * index.
 */
package com.ixtevex.android.tv.ui.activity;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixtevex.android.tv.lvdou.bean.AdmGroup;
import com.ixtevex.android.tv.lvdou.bean.AdmUser;
import com.mianmiTV.yi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.net.ApiClient;
import app.ui.actions.MenuLongClickListener;
import app.ui.actions.UserAboutClick;
import app.ui.actions.UserClick;
import app.ui.actions.UserMenuClick;
import app.ui.binding.ActivityUserBinding;
import app.user.UserStore;
import base.BaseActivity;
import callback.LoginCallback;
import dialog.LoginDialogHolder;

/**
 * The user screen: the signed-in user and its VIP state, login, the VIP packages to pay for, the
 * history and the backend's help pages.
 */
public class UserActivity extends BaseActivity {
    public static final int MODE = 0;

    /**
     * Assigned in getBinding. initViews and setListeners both read it, so they rely on getBinding
     * having run first.
     */
    public ActivityUserBinding binding;
    public AdmUser.DataBean.UserinfoBean userInfo;
    // The backend's VIP packages answer (api/vip/group), listed in payView.
    public String groups = "";
    /**
     * Backing list of PackageAdapter. It is replaced wholesale on each answer and left empty when
     * the answer cannot be read.
     */
    public final List<AdmGroup.DataBean> packages = new ArrayList<>();

    @Override
    public ViewBinding getBinding() {
        binding = ActivityUserBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initViews() {
        setUser(UserStore.getUser());
        // The adapter is attached before the request, so the callback's notifyDataSetChanged
        // always finds one.
        binding.payView.setAdapter(new PackageAdapter());
        new ApiClient().post("api/vip/group", null, null, new LoginCallback() {
            @Override
            public void onResult(String result) {
                // The raw answer is kept in groups even when it cannot be parsed. packages is
                // cleared first, so a repeated answer never duplicates rows.
                AdmGroup group = AdmGroup.objectFromData(result);
                groups = result;
                packages.clear();
                if (group != null && group.getData() != null) packages.addAll(group.getData());
                binding.payView.getAdapter().notifyDataSetChanged();
            }
        });
        binding.login.requestFocus();
    }

    @Override
    public void setListeners() {
        binding.login.setOnClickListener(new UserClick(this, 0));
        binding.login.setOnLongClickListener(new MenuLongClickListener(this, 3));
        binding.history.setOnClickListener(new UserClick(this, 1));
        binding.payTutorial.setOnClickListener(new UserClick(this, 2));
        binding.pay.setOnClickListener(new UserClick(this, 3));
        binding.vipRefresh.setOnClickListener(new UserMenuClick(this, 0));
        binding.setting.setOnClickListener(new UserMenuClick(this, 1));
        binding.payProblem.setOnClickListener(new UserMenuClick(this, 2));
        binding.update.setOnClickListener(new UserAboutClick(this, 0));
        binding.keep.setOnClickListener(new UserAboutClick(this, 1));
        binding.payRule.setOnClickListener(new UserAboutClick(this, 2));
        binding.about.setOnClickListener(new UserAboutClick(this, 3));
    }

    public void showLogin() {
        new LoginDialogHolder(this).show();
    }

    // Shows the user (null: nobody signed in) and its VIP state.
    public void setUser(AdmUser.DataBean.UserinfoBean user) {
        userInfo = user;
        if (user == null) {
            binding.nameText.setText(R.string.user_none);
            binding.vipText.setText("");
        } else if (user.getVip() <= 0) {
            // Reached when vip is zero or negative, which counts as no VIP whatever the end time.
            binding.nameText.setText(user.getUsername());
            binding.vipText.setText(R.string.user_vip_none);
        } else if (user.getVipendtime() == 88888888L) {
            binding.nameText.setText(user.getUsername());
            // A user with vip above 0 and this one end-time value gets the forever text instead of
            // a formatted date.
            binding.vipText.setText(R.string.user_vip_forever);
        } else {
            binding.nameText.setText(user.getUsername());
            // The end time is in seconds; times 1000 gives the milliseconds Date expects, printed
            // as year-month-day.
            String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(user.getVipendtime() * 1000));
            binding.vipText.setText(getString(R.string.user_vip_until, date));
        }
    }

    // One focusable name and price a package.
    private final class PackageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is a plain TextView styled like a setting value. It is made focusable so
            // the D-pad can move through the packages.
            TextView view = new TextView(parent.getContext(), null, 0, R.style.SettingValue);
            view.setBackgroundResource(R.drawable.setting_row);
            view.setFocusable(true);
            view.setPadding(24, 12, 24, 12);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The position indexes straight into packages, the same list getItemCount counts.
            AdmGroup.DataBean item = packages.get(position);
            ((TextView) holder.itemView).setText(getString(R.string.vip_package, item.getName(), item.getPrice()));
        }

        @Override
        public int getItemCount() {
            return packages.size();
        }
    }
}
