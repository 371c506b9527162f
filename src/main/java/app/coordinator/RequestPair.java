/*
 * Runs a primary request and a thumb request as one request under a caller-supplied lock. Each
 * child's progress is tracked as an int state. Only primary outcomes are passed up to the parent
 * coordinator. The thumb may show an image until the primary completes. After the primary
 * succeeds, the thumb may be cleared.
 */
package app.coordinator;

public final class RequestPair implements RequestCoordinator, Request {

    public final RequestCoordinator parent;
    /**
     * Both requests must be set before clear, pause, begin, onRequestSucceeded or isAnyResourceSet
     * is called, because these use them without null checks.
     */
    public volatile Request primaryRequest;
    public volatile Request thumbRequest;
    public boolean isStarting;
    /**
     * States start at 3, the value isCleared treats as cleared. As the methods below use them, 1
     * is running, 2 paused, 4 complete and 5 failed.
     */
    public int primaryState = 3;
    public int thumbState = 3;
    /**
     * Every state read and write here holds this monitor, except in isEquivalentTo.
     */
    public final Object lock;

    @Override
    public boolean canSetImage( Request request) {
        synchronized (lock) {
             RequestCoordinator root = parent;
            // Either child may set an image until the primary completes (state 4). After that,
            // only the primary may, and the parent must also agree.
            return (root == null || root.canSetImage(this)) && (request.equals(primaryRequest) || primaryState != 4);
        }
    }

    @Override
    public boolean canNotifyStatusChanged( Request request) {
        synchronized (lock) {
             RequestCoordinator root = parent;
            // Only the primary reports a status change, and only while no resource is set.
            return (root == null || root.canNotifyStatusChanged(this)) && request.equals(primaryRequest) && !isAnyResourceSet();
        }
    }

    @Override
    public boolean canNotifyCleared( Request request) {
        synchronized (lock) {
             RequestCoordinator root = parent;
            // A paused primary (state 2) does not report a clear.
            return (root == null || root.canNotifyCleared(this)) && request.equals(primaryRequest) && primaryState != 2;
        }
    }

    @Override
    public boolean isAnyResourceSet() {
        synchronized (lock) {
            // True when either child already holds a resource.
            return thumbRequest.isAnyResourceSet() || primaryRequest.isAnyResourceSet();
        }
    }

    @Override
    public void onRequestFailed( Request request) {
        synchronized (lock) {
            // A failing thumb is only recorded. The parent hears nothing, so the primary's outcome
            // decides what is reported.
            if (request.equals(thumbRequest)) {
                thumbState = 5;
                return;
            }
            primaryState = 5;
             RequestCoordinator root = parent;
            if (root != null) {
                root.onRequestFailed(this);
            }
        }
    }

    @Override
    public void onRequestSucceeded( Request request) {
        synchronized (lock) {
            // Any request other than the primary is treated as the thumb.
            if (!request.equals(primaryRequest)) {
                thumbState = 4;
                return;
            }
            primaryState = 4;
             RequestCoordinator root = parent;
            if (root != null) {
                root.onRequestSucceeded(this);
            }
            // After the primary succeeds, the thumb is cleared unless oa.d_2.f accepts the thumb's
            // state.
            if (!oa.d_2.f(thumbState)) {
                thumbRequest.clear();
            }
        }
    }

    @Override
    public void clear() {
        synchronized (lock) {
            isStarting = false;
            primaryState = 3;
            thumbState = 3;
            // Both states go back to 3 before the children are cleared, thumb first.
            thumbRequest.clear();
            primaryRequest.clear();
        }
    }

    @Override
    public boolean isCleared() {
        boolean result;
        synchronized (lock) {
            // Only the primary's state counts, so a running thumb does not affect isCleared,
            // isComplete or isRunning.
            result = primaryState == 3;
        }
        return result;
    }

    @Override
    public boolean isComplete() {
        boolean result;
        synchronized (lock) {
            result = primaryState == 4;
        }
        return result;
    }

    @Override
    public boolean isRunning() {
        boolean result;
        synchronized (lock) {
            result = primaryState == 1;
        }
        return result;
    }

    @Override
    public boolean isEquivalentTo( Request obj) {
        if (obj instanceof RequestPair) {
            RequestPair coordinator = (RequestPair) obj;
            boolean result = false;
            // The children are compared pairwise, and a null child matches only a null child.
            if ((primaryRequest == null ? coordinator.primaryRequest == null : primaryRequest.isEquivalentTo(coordinator.primaryRequest)) && (thumbRequest == null ? coordinator.thumbRequest == null : thumbRequest.isEquivalentTo(coordinator.thumbRequest))) {
                result = true;
            }
            return result;
        }
        return false;
    }

    @Override
    public RequestCoordinator getRoot() {
        RequestCoordinator root;
        synchronized (lock) {
            RequestCoordinator parentCoordinator = parent;
            // Goes up through the parents to the one that has no parent.
            root = parentCoordinator != null ? parentCoordinator.getRoot() : this;
        }
        return root;
    }

    @Override
    public void pause() {
        synchronized (lock) {
            if (!oa.d_2.f(thumbState)) {
                thumbState = 2;
                thumbRequest.pause();
            }
            if (!oa.d_2.f(primaryState)) {
                primaryState = 2;
                primaryRequest.pause();
            }
        }
    }

    @Override
    public void begin() {
        synchronized (lock) {
            isStarting = true;
            try {
                // The thumb starts unless the primary has completed or the thumb is already
                // running. For example, after clear both states are 3, so both children begin.
                if (!(primaryState == 4 || thumbState == 1)) {
                    thumbState = 1;
                    thumbRequest.begin();
                }
                if (isStarting && primaryState != 1) {
                    primaryState = 1;
                    primaryRequest.begin();
                }
            } finally {
                // The reset runs in finally, so isStarting ends up false even if a child's begin
                // throws.
                isStarting = false;
            }
        }
    }
    public RequestPair( Object obj,  RequestCoordinator parent) {
        lock = obj;
        this.parent = parent;
    }
}
