/*
 * Forwards a click to the owning HomeFragment's onConfigClick, passing the config bean captured at
 * construction. The default branch and case 0 make the same call, so neither kind nor the clicked
 * view changes the outcome.
 */
package app.ui.home;

import android.view.View;

import com.ixtevex.android.tv.lvdou.bean.Adm;

public final class HomeConfigClickListenerAlt implements View.OnClickListener {
    public final int kind;
    public final HomeFragment owner;
    public final Adm.DataBean.HomeConfigBean config;

    public HomeConfigClickListenerAlt(final HomeFragment owner, final Adm.DataBean.HomeConfigBean config, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.config = config;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            default:
                owner.onConfigClick(config);
                return;
            case 0:
                owner.onConfigClick(config);
                return;
        }
    }
}
