/*
 * Copies a widget's two behavior codes and current dimensions into a shared MeasureState, hands
 * that state to a ConstraintLayout.Measurer, then writes the measured width, height and baseline
 * back onto the widget. The one state object is reused across calls, so nested or concurrent calls
 * would overwrite each other's fields. remeasureWithSize applies a fixed size to a container and
 * then calls H on the container given at construction.
 */
package constraint;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import widgets.ConstraintWidget;
import widgets.ConstraintWidgetContainer;

/**
 * Measures constraint widgets through a {@link ConstraintLayout.Measurer}.
 */
public final class ConstraintMeasurer {

    public ConstraintWidgetContainer container;
    public final ArrayList<ConstraintWidget> widgets = new ArrayList<>();

    /**
     * Reused by every measure call; only some fields are set before measuring, and the rest keep
     * whatever the measurer last wrote.
     */
    public MeasureState state = new MeasureState();

    public static final class MeasureState {

        public int horizontalBehavior;
        public int verticalBehavior;
        public int horizontalDimension;
        public int verticalDimension;
        public int measuredWidth;
        public int measuredHeight;
        public int measuredBaseline;
        public boolean measuredHasBaseline;
        public boolean measuredNeedsSolving;
        public boolean useCurrentDimensions;
    }

    public ConstraintMeasurer(ConstraintWidgetContainer container) {
        this.container = container;
    }

    public interface MeasureTarget {
    }

    public boolean measure(MeasureTarget layout, ConstraintWidget widget, boolean useCurrentDimensions) {
        state.horizontalBehavior = widget.J[0];
        state.verticalBehavior = widget.J[1];
        state.horizontalDimension = widget.o();
        state.verticalDimension = widget.k();
        state.measuredNeedsSolving = false;
        state.useCurrentDimensions = useCurrentDimensions;

        // Behavior 3 is tested per axis; when N is positive and that axis's l entry is 4, the
        // behavior passed to the measurer becomes 1 instead of 3.
        boolean horizontalIsToWrapContent = state.horizontalBehavior == 3;
        boolean verticalIsToWrapContent = state.verticalBehavior == 3;
        boolean horizontalIsToMatchConstraint = horizontalIsToWrapContent && widget.N > 0;
        boolean verticalIsToMatchConstraint = verticalIsToWrapContent && widget.N > 0;

        if (horizontalIsToMatchConstraint && widget.l[0] == 4) state.horizontalBehavior = 1;
        if (verticalIsToMatchConstraint && widget.l[1] == 4) state.verticalBehavior = 1;

        // The cast requires layout to be a ConstraintLayout.Measurer; any other MeasureTarget
        // throws ClassCastException.
        ConstraintLayout.Measurer measurer = (ConstraintLayout.Measurer) layout;

        measurer.measure(widget, state);
        widget.E(state.measuredWidth);
        widget.z(state.measuredHeight);
        widget.w_3 = state.measuredHasBaseline;
        widget.y(state.measuredBaseline);
        // Cleared after measuring so this call's flag does not carry into the next use of the
        // shared state.
        state.useCurrentDimensions = false;
        return state.measuredNeedsSolving;
    }

    public void remeasureWithSize(ConstraintWidgetContainer layout, int width, int height) {
        // The minimums are saved and zeroed before E and z apply the new size, then restored, so
        // the new width and height are set while both minimums are zero.
        int oldMinWidth = layout.S;
        int oldMinHeight = layout.T;
        layout.C(0);
        layout.B(0);
        layout.E(width);
        layout.z(height);
        layout.C(oldMinWidth);
        layout.B(oldMinHeight);
        // Acts on the constructor's container, which need not be the layout argument.
        container.H();
    }
}
