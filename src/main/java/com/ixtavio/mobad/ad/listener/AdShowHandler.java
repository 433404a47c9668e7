/*
 * Shows privacy, permission, app-description and web pages through WebExportDispatcher, which
 * needs a live Activity. Each public method wraps its dispatcher call in an ActivityAction and
 * passes it to launchWithCallback. If the context is already an Activity, the action runs at once.
 * Otherwise the action is parked in a static token-keyed map and a TransActivity is started; its
 * callback takes the action back out in onCreate and finishes the activity in onResume. The
 * privacy, permission and app-description paths then move the dispatcher call onto TaskExecutor,
 * while both web paths call the dispatcher directly on whatever thread runs onActivityReady.
 */
package com.ixtavio.mobad.ad.listener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.cmn.an.task.TaskExecutor;
import com.ixtavio.cmn.an.text.StringTool;
import com.ixtavio.cmn.an.transactivity.api.TransActivity;
import com.ixtavio.cmn.an.transactivity.api.TransActivityCallback;
import com.ixtavio.cmn.an.ui.screen.ScreenTool;
import com.ixtavio.mobad.core.act.WebExportDispatcher;
import com.ixtavio.mobad.core.template.AdShowBridge;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.ShowConfig;
import com.ixtavio.mobad.core.ipc.AdActionListener;
import com.ixtavio.mobad.core.ipc.VideoSource;
import com.ixtavio.process.bridge.provider.BridgeDispatchException;
import com.ixtavio.process.bridge.provider.BridgeExecuteException;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AdShowHandler implements AdShowBridge {

    /**
     * Joins a random UUID and the current millis as "<uuid>_<millis>", so each pending launch gets
     * its own key in InterfaceCache.
     */
    private static String generateToken() {
        return UUID.randomUUID() + "_" + System.currentTimeMillis();
    }

    /**
     * Static, process-wide store that carries an ActivityAction from launchWithCallback to
     * ActivityCallback, which only holds the token string. The concurrent map lets put and take
     * run on different threads.
     */
    private static class InterfaceCache {
        private static Map<String, ActivityAction> callbacks = new ConcurrentHashMap<>();

        /**
         * Removes the entry as it reads it, so each token is consumed once. A repeated token, an
         * empty token or an unknown token gives null. An exception is logged and also yields null,
         * so no action runs.
         */
        public static ActivityAction takeCallback(String token) {
            ActivityAction callback = null;
            try {
                if (!TextUtils.isEmpty(token)) {
                    callback = callbacks.remove(token);
                    LogTool.info("mcc_WebHandler", "removeInterface size=" + callbacks.size());
                }
            } catch (Exception e) {
                LogTool.debug("mcc_WebHandler", "", e);
            }
            return callback;
        }

        /**
         * Ignores a null or empty token and a null action without error; the matching take then
         * returns null. An entry stays in the map until it is taken.
         */
        public static void putCallback(String token, ActivityAction callback) {
            try {
                if (!StringTool.isNullOrEmpty(token) && callback != null) {
                    callbacks.put(token, callback);
                    LogTool.info("mcc_WebHandler", "addInterface size=" + callbacks.size());
                }
            } catch (Exception e) {
                LogTool.debug("mcc_WebHandler", "", e);
            }
        }
    }

    /**
     * Built per launch and given only the token, so the action reaches the helper activity through
     * InterfaceCache rather than through this object.
     */
    private static class ActivityCallback extends TransActivityCallback {
        private String key;

        public ActivityCallback(String key) {
            this.key = key;
        }

        @Override
        public void onCreate(Activity activity, Bundle savedInstanceState) {
            super.onCreate(activity, savedInstanceState);
            LogTool.info("mcc_WebHandler", "onCreate ");
            // Taking the action in onCreate runs it once with the newly created helper activity.
            // If the activity is created again, the token is already consumed and nothing runs.
            ActivityAction callback = InterfaceCache.takeCallback(key);
            if (callback != null) {
                callback.onActivityReady(activity);
            }
        }

        @Override
        public void onResume(Activity activity) {
            super.onResume(activity);
            // Finishes the helper activity on its first resume, so it only lives from onCreate
            // until onResume.
            activity.finish();
        }
    }

    /**
     * Work that needs an Activity. It receives either the caller's own Activity or the helper
     * TransActivity.
     */
    public interface ActivityAction {
        void onActivityReady(Activity activity);
    }

    /**
     * A null action is a no-op. With an Activity context the action runs synchronously on the
     * caller's thread and nothing is stored.
     */
    private static void launchWithCallback(Context context, ActivityAction action) {
        if (action == null) {
            return;
        }
        if (context instanceof Activity) {
            action.onActivityReady((Activity) context);
        } else {
            String token = generateToken();
            // The action is stored before the activity starts so that ActivityCallback.onCreate
            // can find it by the token.
            InterfaceCache.putCallback(token, action);
            TransActivity.start(context, new ActivityCallback(token));
        }
    }

    @Override
    public void showPrivacy(Context context, final AdDataContext adDataContext) throws BridgeExecuteException, BridgeDispatchException {
        showPrivacyWithListener(context, adDataContext, null);
    }

    /**
     * The dispatcher call is queued on TaskExecutor instead of running inside onActivityReady. A
     * null ShowConfig is passed, and actionListener, which may be null, receives the results.
     */
    public void showPrivacyWithListener(Context context, final AdDataContext adDataContext,
                                   final AdActionListener actionListener) throws BridgeExecuteException, BridgeDispatchException {
        launchWithCallback(context, new ActivityAction() {
            @Override
            public void onActivityReady(final Activity activity) {
                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        new WebExportDispatcher(activity).showPrivacy(activity, adDataContext, null, actionListener);
                    }
                });
            }
        });
    }

    @Override
    public void showWeb(Context context, final AdDataContext adDataContext, final Bundle bundle) throws BridgeExecuteException, BridgeDispatchException {
        launchWithCallback(context, new ActivityAction() {
            @Override
            public void onActivityReady(Activity activity) {
                ShowConfig showConfig = new ShowConfig();
                showConfig.setDisplayState(ScreenTool.getDisplayState(activity));
                showConfig.setExtras(bundle);
                new WebExportDispatcher(activity).showAdWeb(activity, adDataContext, showConfig, null);
            }
        });
    }

    @Override
    public void showPermission(final Context context, final AdDataContext adDataContext) throws BridgeExecuteException, BridgeDispatchException {
        showPermissionWithListener(context, adDataContext, null);
    }

    /**
     * Same flow as showPrivacyWithListener, calling the dispatcher's permission page on
     * TaskExecutor.
     */
    public void showPermissionWithListener(final Context context, final AdDataContext adDataContext,
                                   final AdActionListener actionListener) throws BridgeExecuteException, BridgeDispatchException {
        launchWithCallback(context, new ActivityAction() {
            @Override
            public void onActivityReady(final Activity activity) {
                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        new WebExportDispatcher(activity).showPermission(activity, adDataContext, null, actionListener);
                    }
                });
            }
        });
    }

    @Override
    public void showVideoWeb(Context context, final AdDataContext adDataContext, final Bundle bundle) throws BridgeExecuteException, BridgeDispatchException {
        // Defaults to no VideoSource and a stamp of -1.
        showWebWithVideo(context, adDataContext, bundle, null, -1L);
    }

    /**
     * The stamp is stored in ShowConfig as the video stamp and the bundle as extras. videoSource
     * goes to the dispatcher unchanged, and the call runs directly inside onActivityReady.
     */
    public void showWebWithVideo(Context context, final AdDataContext adDataContext, final Bundle bundle, final VideoSource videoSource, final long stamp) throws BridgeExecuteException, BridgeDispatchException {
        LogTool.debug("mcc_WebHandler", "show web with Video:", videoSource, stamp);
        launchWithCallback(context, new ActivityAction() {
            @Override
            public void onActivityReady(Activity activity) {
                ShowConfig showConfig = new ShowConfig();
                showConfig.setDisplayState(ScreenTool.getDisplayState(activity));
                showConfig.setExtras(bundle);
                showConfig.setVideoStamp(stamp);
                new WebExportDispatcher(activity).showWebWithVideo(activity, adDataContext, showConfig, videoSource);
            }
        });
    }

    @Override
    public void showAppDesc(final Context context, final AdDataContext adDataContext) throws BridgeExecuteException, BridgeDispatchException {
        showAppDescWithListener(context, adDataContext, null);
    }

    /**
     * Same flow as showPrivacyWithListener, calling the dispatcher's app-description page on
     * TaskExecutor.
     */
    public void showAppDescWithListener(Context context, final AdDataContext adDataContext,
                                   final AdActionListener actionListener) throws BridgeExecuteException, BridgeDispatchException {
        launchWithCallback(context, new ActivityAction() {
            @Override
            public void onActivityReady(final Activity activity) {
                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        new WebExportDispatcher(activity).showAppDesc(activity, adDataContext, null, actionListener);
                    }
                });
            }
        });
    }

}
