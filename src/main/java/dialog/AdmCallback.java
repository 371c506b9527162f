package dialog;

/**
 * Runs when the card dialog opened from the package list closes: the list reads the balance again,
 * as a card may have been used meanwhile.
 */
public final class AdmCallback implements Runnable {
    public final AdmDialogState owner;

    public AdmCallback(AdmDialogState owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The reload is asynchronous; the package list's title changes only when the answer
        // arrives.
        owner.reload();
    }
}
