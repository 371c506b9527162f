package app.media;

import androidx.lifecycle.Observer;

import java.io.File;

import app.bean.SiteResult;
import app.ui.dialog.ConfigDialog;
import app.ui.home.VodSearchFragment;

/**
 * Merged callback: kind picks the owner's step. 13: a VodSearchFragment's next page arrived;
 * 10: a local file picked for the config dialog.
 */
public final class ViewCallback implements Observer<Object> {
    public final Object target;
    public final int kind;

    public ViewCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // Kinds other than 13 ignore the value.
        switch (kind) {
            case 13: {
                VodSearchFragment fragment = (VodSearchFragment) target;
                SiteResult result = (SiteResult) value;
                // An empty page, or the site's last, ends the paging.
                fragment.loadMore.loading = false;
                // A pageCount of 0 or less means the count is unknown, so only an empty page ends
                // the paging. For example, page 3 with pageCount 3 ends it.
                if (result.items.isEmpty() || (result.pageCount > 0 && fragment.loadMore.page >= result.pageCount)) {
                    fragment.loadMore.ended = true;
                }
                // The rows of the last page are still appended.
                fragment.appendRows(result.items);
            }
        }
    }

    public void onFile(File file) {
        switch (kind) {
            case 10:
                ((ConfigDialog) target).binding.url.setText(file.getAbsolutePath());
        }
    }
}
