/*
 * Forwards a click to the owning HomeFragment's onConfigClick, passing the config bean captured at
 * construction. Both switch branches make that same call, so the result depends neither on kind
 * nor on the clicked view.
 */
package app.ui.home;

import android.view.View;

import com.ixtevex.android.tv.lvdou.bean.Adm;

public final class HomeConfigClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeFragment owner;
    public final Adm.DataBean.HomeConfigBean config;

    public HomeConfigClickListener(final HomeFragment owner, final Adm.DataBean.HomeConfigBean c, final int k) {
        this.kind = k;
        this.owner = owner;
        this.config = c;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0:
                owner.onConfigClick(config);
                return;
            default:
                owner.onConfigClick(config);
                return;
        }
    }
}
