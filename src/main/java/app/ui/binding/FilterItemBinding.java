/*
 * Wraps a single TextView list item: inflate builds it from the adapter_filter layout, whose root
 * is itself the text view, and getRoot returns that same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mianmiTV.yi.R;

import java.util.Objects;

public final class FilterItemBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Stored but changes no result here; inflate always sets it to 1.
     */
    public final int kind;
    public final TextView label;
    /**
     * When built by inflate this is the same TextView object as label.
     */
    public final TextView labelAlias;
    /**
     * Every case returns label, so the result is label for any kind value.
     */
    public final TextView getContentView() {
        switch (kind) {
            case 0:
                return label;
            case 1:
                return label;
            case 2:
                return label;
            case 3:
                return label;
            default:
                return label;
        }
    }
    @Override
    public final View getRoot() {
        switch (kind) {
            case 0:
                return getContentView();
            case 1:
                return getContentView();
            case 2:
                return getContentView();
            case 3:
                return getContentView();
            default:
                return getContentView();
        }
    }

    public FilterItemBinding(TextView label, TextView labelAlias, int kind) {
        this.kind = kind;
        this.label = label;
        this.labelAlias = labelAlias;
    }

    /**
     * The view is inflated without being attached to viewGroup; a null result throws
     * NullPointerException with the message rootView, and a root that is not a TextView throws
     * ClassCastException at the cast.
     */
    public static FilterItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.adapter_filter, viewGroup, false);
        Objects.requireNonNull(inflate, "rootView");
        TextView textView = (TextView) inflate;
        return new FilterItemBinding(textView, textView, 1);
    }
}
