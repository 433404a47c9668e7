/*
 * Checks the process bridge's error codes, the privacy server's method ids, and StateTask's rules
 * for running and retrying. The Client subclass calls any target by class name and method id from
 * a worker thread, and turns a BridgeException into its code. When nothing is thrown the code is
 * 0. The StateTask tests use an action that only keeps each callback, so the test decides when
 * each run ends and how.
 */
package com.ixtavio.mobad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.ixtavio.ads.service.AdServiceProvider;
import com.ixtavio.mobad.ad.privacy.ComplianceInfo;
import com.ixtavio.mobad.common.task.StateTask;
import com.ixtavio.mobad.core.svc.AdPrivacyServer;
import com.ixtavio.mobad.core.svc.AdServerClient;
import com.ixtavio.process.bridge.client.BaseServiceClient;
import com.ixtavio.process.bridge.provider.BridgeException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BridgeAndStateTaskTest {
    final Context context = RuntimeEnvironment.getApplication();

    /** A client that calls any target by name, off the main thread. */
    static class Client extends BaseServiceClient {
        Client(Context context) {
            super(context, null, null);
        }

        /**
         * Runs on a new thread because the bridge refuses main-thread calls, and uses a
         * one-element array so the lambda can hand back the code; it returns 0 if the call
         * succeeded or if the thread did not finish within five seconds.
         */
        int codeOf(String target, int methodId, Object... args) throws InterruptedException {
            final int[] code = {0};
            Thread thread = new Thread(() -> {
                try {
                    callForResult(mContext, target, mTargetIdentify, methodId, args);
                } catch (BridgeException e) {
                    code[0] = e.getCode();
                }
            });
            thread.start();
            thread.join(5000);
            return code[0];
        }
    }

    /**
     * Each bad call maps to its own code: an unknown class or a class that is not a server gives
     * NO_TARGET, id 99 gives NO_METHOD, an argument of the wrong type for id 3 gives BAD_ARGS, and
     * null for that id gives EXECUTE.
     */
    @Test
    public void dispatchErrorsCarryTheirCodes() throws Exception {
        Robolectric.setupContentProvider(AdServiceProvider.class);
        Client client = new Client(context);
        String server = "com.ixtavio.mobad.core.svc.AdServer";
        assertEquals(BridgeException.CODE_NO_TARGET, client.codeOf("no.such.Server", 1));
        assertEquals(BridgeException.CODE_NO_TARGET, client.codeOf("java.lang.String", 1));
        assertEquals(BridgeException.CODE_NO_METHOD, client.codeOf(server, 99));
        assertEquals(BridgeException.CODE_BAD_ARGS, client.codeOf(server, 3, "not destroy data"));
        assertEquals(BridgeException.CODE_EXECUTE, client.codeOf(server, 3, (Object) null));
        // The filter goes in only after the other checks, because it rejects every package and
        // would give FILTERED for all of them.
        client.setServerFilter(packageName -> false);
        assertEquals(BridgeException.CODE_FILTERED, client.codeOf(server, 1));
        // A client call made on the test's own thread must throw MAIN_THREAD directly, without
        // going through codeOf.
        try {
            new AdServerClient(context, null).getKitInfo();
            fail("main thread call passed");
        } catch (BridgeException e) {
            assertEquals(BridgeException.CODE_MAIN_THREAD, e.getCode());
        }
    }

    /**
     * With the delegate set to null, id 1 answers false; once the provider is registered the test
     * expects ids 1 to 3 to answer true for a ComplianceInfo and false for null.
     */
    @Test
    public void privacyBridgeIdsReachTheDelegate() throws Exception {
        AdPrivacyServer server = AdPrivacyServer.getInstance(context);
        server.setDelegate(null);
        assertFalse((Boolean) BaseServiceClient.invoke(server, 1, new ComplianceInfo(), null));
        Robolectric.setupContentProvider(AdServiceProvider.class);
        for (int id = 1; id <= 3; id++) {
            assertTrue((Boolean) BaseServiceClient.invoke(server, id, new ComplianceInfo(), null));
            assertFalse((Boolean) BaseServiceClient.invoke(server, id, null, null));
        }
    }

    /** An action that records each run and keeps its callback. */
    static class Runs implements StateTask.Action {
        /**
         * The index in this list is the run number, so the test can finish any run, including a
         * stale one.
         */
        final List<StateTask.Callback> callbacks = new ArrayList<>();

        @Override
        public void execute(StateTask.Callback callback) {
            callbacks.add(callback);
        }
    }

    /**
     * With a limit of 1: a second start while run 1 is active is ignored, and start after a
     * success runs again. Run 3 is the single retry after run 2 fails. A late onSuccess from run 2
     * must not end run 3, and once run 3 fails no further start runs the action.
     */
    @Test
    public void stateTaskRunsOnceAtATimeAndRetriesWithinLimits() {
        Runs runs = new Runs();
        StateTask task = new StateTask(runs, 1, 60000);
        task.start();
        task.start();
        assertEquals(1, runs.callbacks.size());
        runs.callbacks.get(0).onSuccess();
        task.start();
        assertEquals(2, runs.callbacks.size());
        runs.callbacks.get(1).onFail();
        task.start();
        assertEquals(3, runs.callbacks.size());
        // 过期的回调不影响当前运行
        runs.callbacks.get(1).onSuccess();
        task.start();
        assertEquals(3, runs.callbacks.size());
        runs.callbacks.get(2).onFail();
        task.start();
        assertEquals("retries used up", 3, runs.callbacks.size());
    }

    /**
     * With a 1000 ms limit, a second start inside the limit is ignored; once the clock passes the
     * limit, start begins a new run even though the first run never reported back.
     */
    @Test
    public void stateTaskRestartsARunPastItsTimeLimit() {
        Runs runs = new Runs();
        StateTask task = new StateTask(runs, 5, 1000);
        task.start();
        task.start();
        assertEquals(1, runs.callbacks.size());
        // Moves the Robolectric system clock instead of sleeping; 1500 ms is past the 1000 ms
        // limit.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(1500));
        task.start();
        assertEquals(2, runs.callbacks.size());
    }
}
