package base;

// Guava's Joiner under the name the RTSP code uses: joins parts with a separator.
public final class Joiner {
    private final com.google.common.base.Joiner joiner;

    public Joiner(String separator) {
        // The separator goes only between parts. Guava's join throws on a null part.
        joiner = com.google.common.base.Joiner.on(separator);
    }

    public String join(Iterable<?> parts) {
        return joiner.join(parts);
    }
}
