package adapter;

// Words (the title's related words): the listener a clicked word goes to.
public class TextAdapter {
    public interface OnItemListener {
        /**
         * Receives the text of the clicked word.
         */
        void onTextSubmit(String text);
    }
}
