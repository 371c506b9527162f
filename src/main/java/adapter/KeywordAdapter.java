package adapter;

/**
 * The searched keywords, newest first.
 */
public final class KeywordAdapter extends WordAdapter {
    public interface Listener {
        void search(String keyword);
    }

    /**
     * All list behaviour comes from WordAdapter; owner receives the clicked keyword.
     */
    public KeywordAdapter(Listener owner) {
        super(owner);
    }
}
