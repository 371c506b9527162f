package styles;

/** The font-family attribute sets that FontParser reads, as androidx.core declares them. */
public final class FontStyleables {
    /**
     * These are the library's own arrays, not copies, so never write to them.
     */
    public static final int[] FONT_FAMILY = androidx.core.R.styleable.FontFamily;
    public static final int[] FONT_FAMILY_FONT = androidx.core.R.styleable.FontFamilyFont;

    private FontStyleables() {
    }
}
