/*
 * Drives an ad through idle, loading, loaded, showing, closed and destroyed. load and show change
 * the state and hand the work to the subclass. The subclass then calls handleLoadSuccess,
 * handleLoadFailed or handleShowFailed with the result, and calls the notify methods for show-time
 * events. A listener set with setListener receives every outcome until destroy clears it.
 */
package com.ixtavio.mobad.base;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.mobad.ad.params.AdBaseParams;
import com.ixtavio.mobad.model.AdState;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * The load and show state machine of an ad object. Subclasses implement doLoad / doShow and
 * report results through handle* and notify*. notify* hands events to the ad's listener, and
 * nothing is called back after destroy.
 */
public abstract class AbstractAd implements AdState {
    private static final String TAG = "mcc_AbstractAd";

    /**
     * The values getState returns. Only this class changes state, through load, show, the handle
     * methods, notifyError, notifyClose and destroy.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;
    public static final int STATE_SHOWING = 3;
    public static final int STATE_CLOSED = 4;
    public static final int STATE_DESTROYED = 5;

    /**
     * The ad's callbacks.
     */
    public interface Listener {
        void onAdLoaded();

        /** A load or show failed; code is the service's or ErrorCode's. */
        void onAdFailed(int code, String msg);

        void onAdShow();

        void onAdClick();

        void onVideoStart();

        void onVideoComplete();

        void onVideoError(String msg);

        void onVideoClosed(long position);

        void onReward(Object[] args);

        void onWebShow();

        void onWebClose();

        void onAdClose();
    }

    private final AdBaseParams baseParams;
    /**
     * Volatile because subclasses may report results on threads other than the caller of load or
     * show.
     */
    private volatile int state = STATE_IDLE;
    /**
     * Stays true through a show, so a failed show can return the ad to LOADED and not to IDLE.
     */
    private volatile boolean loaded;
    private volatile Listener listener;

    public AbstractAd(AdBaseParams baseParams) {
        this.baseParams = baseParams;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getState() {
        return state;
    }

    public boolean hasLoaded() {
        return loaded;
    }

    /**
     * Loads unless the ad is loading, showing or destroyed.
     */
    public void load() {
        // A load is allowed from IDLE, LOADED or CLOSED. Reloading a loaded ad clears loaded
        // first, so hasLoaded is false until the new result is accepted.
        if (state == STATE_LOADING || state == STATE_SHOWING || state == STATE_DESTROYED) {
            LogTool.info(TAG, "load ignored in state", state);
            return;
        }
        state = STATE_LOADING;
        loaded = false;
        // doLoad returns false when no request was started. The state then goes back to IDLE and
        // the listener is not told.
        if (!doLoad(baseParams.slotId, baseParams.adCount)) {
            state = STATE_IDLE;
        }
    }

    /**
     * Shows unless the ad is showing or destroyed; doShow reports a missing load itself.
     */
    public void show() {
        if (state == STATE_SHOWING || state == STATE_DESTROYED) {
            LogTool.info(TAG, "show ignored in state", state);
            return;
        }
        // Remembers the earlier state so a show that does not start can undo the move to SHOWING.
        int before = state;
        state = STATE_SHOWING;
        // The state is restored only if doShow returned false and nothing changed it meanwhile.
        // For example, from LOADED with no callback the ad returns to LOADED. If doShow already
        // called handleShowFailed, the state has left SHOWING and is not touched again.
        if (!doShow(false) && state == STATE_SHOWING) {
            state = before;
        }
    }

    /**
     * Late results are dropped: anything that arrives after a failure, a destroy or another state
     * change leaves the ad as it is. apply lets the subclass accept the result. A false return or
     * any exception becomes a load failure with code -1.
     */
    protected void handleLoadSuccess(Callable<Boolean> apply) {
        if (state != STATE_LOADING) {
            return;
        }
        boolean ok;
        try {
            ok = apply.call();
        } catch (Exception e) {
            ok = false;
        }
        if (!ok) {
            handleLoadFailed(-1, "load result rejected");
            return;
        }
        loaded = true;
        state = STATE_LOADED;
        // The listener is read once into a local, so a destroy on another thread between the null
        // check and the call cannot cause a NullPointerException.
        Listener l = listener;
        if (l != null) {
            l.onAdLoaded();
        }
    }

    protected void handleLoadFailed(int code, String msg) {
        if (state != STATE_LOADING) {
            return;
        }
        // Returns to IDLE before notifying, so a listener that calls load from onAdFailed is not
        // refused as LOADING.
        state = STATE_IDLE;
        notifyError(code, msg);
    }

    /**
     * A show that could not start: the ad stays as it was before show.
     */
    protected void handleShowFailed(int code, String msg) {
        if (state == STATE_SHOWING) {
            // Moving out of SHOWING first keeps the notifyError below from marking the ad CLOSED.
            // A loaded ad whose show fails can therefore be shown again.
            state = loaded ? STATE_LOADED : STATE_IDLE;
        }
        notifyError(code, msg);
    }

    protected void notifyError(int code, String msg) {
        // An error reported while showing, without going through handleShowFailed, ends the show
        // as CLOSED.
        if (state == STATE_SHOWING) {
            state = STATE_CLOSED;
        }
        Listener l = listener;
        if (l != null) {
            l.onAdFailed(code, msg);
        }
    }

    /**
     * This and the notify methods below only forward to the listener, using the same local copy.
     * They leave the state alone and do nothing after destroy.
     */
    protected void notifyShowSuccess() {
        Listener l = listener;
        if (l != null) {
            l.onAdShow();
        }
    }

    protected void notifyClick() {
        Listener l = listener;
        if (l != null) {
            l.onAdClick();
        }
    }

    protected void notifyVideoStart() {
        Listener l = listener;
        if (l != null) {
            l.onVideoStart();
        }
    }

    protected void notifyVideoComplete() {
        Listener l = listener;
        if (l != null) {
            l.onVideoComplete();
        }
    }

    protected void notifyErrorMessage(String msg) {
        Listener l = listener;
        if (l != null) {
            l.onVideoError(msg);
        }
    }

    protected void notifyCloseAt(long position) {
        Listener l = listener;
        if (l != null) {
            l.onVideoClosed(position);
        }
    }

    protected void notifyReward(Object[] args) {
        Listener l = listener;
        if (l != null) {
            l.onReward(args);
        }
    }

    protected void notifyWebShow() {
        Listener l = listener;
        if (l != null) {
            l.onWebShow();
        }
    }

    protected void notifyWebClose() {
        Listener l = listener;
        if (l != null) {
            l.onWebClose();
        }
    }

    protected void notifyClose() {
        // A close ends a show as CLOSED. From any other state only the listener is told.
        if (state == STATE_SHOWING) {
            state = STATE_CLOSED;
        }
        Listener l = listener;
        if (l != null) {
            l.onAdClose();
        }
    }

    /**
     * Returns 0 in this class; getEcpmLevel does the same.
     */
    public int getEcpm() {
        return 0;
    }

    public int getEcpmLevel() {
        return 0;
    }

    /**
     * After destroy the ad neither loads nor shows, and its listener hears nothing more.
     */
    public void destroy() {
        // The subclass is not called here. Because state is DESTROYED, load, show and both load
        // handlers do nothing from now on, and with the listener null every notify call is silent.
        state = STATE_DESTROYED;
        listener = null;
    }

    /**
     * doLoad and doShow are the only abstract methods this class calls, and show always passes
     * false. Both return whether the work was started.
     */
    public abstract void setSourceType(int type);

    protected abstract boolean doLoad(String slotId, int adCount);

    protected abstract boolean doLoadWithParams(String params);

    protected abstract boolean doLoadWithList(String slotId, int adCount, List<String> list);

    protected abstract boolean doShow(boolean flag);
}
