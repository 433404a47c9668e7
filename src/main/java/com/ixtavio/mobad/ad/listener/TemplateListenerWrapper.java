/*
 * Wraps a RenderListener and uses a StateMachine so that render events reach it in a consistent
 * order. Each event is checked against the current state twice: once on the caller's thread to
 * drop it early, and again on the UI thread just before the transition, because the state can
 * change while the event waits in the queue. Show failure and surface-ready are accepted only from
 * the initial state, show only below state 3, and click and close only in state 3. Close and
 * resetListener both end in state 4 and clear the wrapped listener. Feedback passes straight
 * through with no state check.
 */
package com.ixtavio.mobad.ad.listener;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.libs.statemachine.StateMachine;
import com.ixtavio.mobad.common.thread.MainThreadTool;
import com.ixtavio.mobad.core.template.TemplateSurfaceView;

import java.util.concurrent.Callable;

/**
 * 模板视图渲染过程中回调包装类, 通过状态机控制业务回调顺序一致性
 */
public class TemplateListenerWrapper implements TemplateSurfaceView.RenderListener {

    private final static String TAG = "mcc_TemplateListenerWrapper";
    /**
     * Cleared to null on close or reset. Each forward copies it to a local and null-checks it, so
     * later events do nothing.
     */
    private TemplateSurfaceView.RenderListener listener;
    private StateMachine stateMachine;

    public TemplateListenerWrapper(final TemplateSurfaceView.RenderListener listener) {
        this.listener = listener;
        stateMachine = createStateMachine();
    }

    // 状态: 0 初始, 1 展示失败, 2 渲染完成, 3 展示中, 4 结束
    protected static final StateMachine createStateMachine() {
        return new StateMachine.Builder(0)
                .addTransitions(0, 2, 1, 4)
                .addTransitions(1, 4)
                .addTransitions(2, 3, 4)
                .addTransitions(3, 4)
                .build();
    }

    @Override
    public void onShowFail2(final int code, final String message) {
        // Early drop on the caller's thread; the same test is repeated on the UI thread.
        if (stateMachine.currentState() != 0) {
            LogTool.debug(TAG, "onShowFail() failed: not init state, mState.currentState()=", stateMachine.currentState());
            return;
        }
        MainThreadTool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Example: if surface-ready and show-fail are both queued from state 0, the first
                // one to run moves the state, and this re-check stops the second.
                if (stateMachine.currentState() != 0) {
                    LogTool.debug(TAG, "onShowFail() failed: not init state, mState.currentState()=", stateMachine.currentState());
                    return;
                }
                stateMachine.transitionTo(1, new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        TemplateSurfaceView.RenderListener target = listener;
                        if (target != null) {
                            target.onShowFail2(code, message);
                        }
                        return true;
                    }
                });
            }
        });
    }

    @Override
    public void onSurfaceReady() {
        if (stateMachine.currentState() != 0) {
            LogTool.debug(TAG, "onRender() failed: not init state, mState.currentState()=", stateMachine.currentState());
            return;
        }
        MainThreadTool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (stateMachine.currentState() != 0) {
                    LogTool.debug(TAG, "onRender() failed: not init state, mState.currentState()=", stateMachine.currentState());
                    return;
                }
                // Moving to state 2 is what later lets onShow2 reach state 3, the only state the
                // table allows into 3.
                stateMachine.transitionTo(2, new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        TemplateSurfaceView.RenderListener target = listener;
                        if (target != null) {
                            target.onSurfaceReady();
                        }
                        return true;
                    }
                });
            }
        });
    }

    @Override
    public void onShow2() {
        if (stateMachine.currentState() >= 3) {
            LogTool.debug(TAG, "onShow() failed: not showing state, mState.currentState()=", stateMachine.currentState());
            return;
        }
        // Queued with MainThreadTool.post, while the other events use runOnUiThread.
        MainThreadTool.post(new Runnable() {
            @Override
            public void run() {
                if (stateMachine.currentState() >= 3) {
                    LogTool.debug(TAG, "onShow() failed: not showing state, mState.currentState()=", stateMachine.currentState());
                    return;
                }
                stateMachine.transitionTo(3, new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        TemplateSurfaceView.RenderListener target = listener;
                        if (target != null) {
                            target.onShow2();
                        }
                        return true;
                    }
                });
            }
        });
    }

    @Override
    public void onFeedBack() {
        // No state check and no thread switch: feedback is forwarded on the caller's thread
        // whenever a listener is still set.
        TemplateSurfaceView.RenderListener target = listener;
        if (target != null) {
            target.onFeedBack();
        }
    }

    @Override
    public void onClick2() {
        // Click needs state 3 but makes no transition, so each click while showing is forwarded.
        if (stateMachine.currentState() != 3) {
            LogTool.debug(TAG, "onClick() failed: not showing state, mState.currentState()=", stateMachine.currentState());
            return;
        }
        MainThreadTool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (stateMachine.currentState() != 3) {
                    LogTool.debug(TAG, "onClick() failed: not showing state, mState.currentState()=", stateMachine.currentState());
                    return;
                }
                TemplateSurfaceView.RenderListener target = listener;
                if (target != null) {
                    target.onClick2();
                }
            }
        });
    }

    @Override
    public void onClose2() {
        if (stateMachine.currentState() != 3) {
            LogTool.debug(TAG, "onClose() failed: not showing state, mState.currentState()=", stateMachine.currentState());
            return;
        }
        MainThreadTool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (stateMachine.currentState() != 3) {
                    LogTool.debug(TAG, "onClose() failed: not showing state, mState.currentState()=", stateMachine.currentState());
                    return;
                }
                stateMachine.transitionTo(4, new Callable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        TemplateSurfaceView.RenderListener target = listener;
                        if (target != null) {
                            target.onClose2();
                        }
                        // Cleared after the close is forwarded, so events that arrive later find
                        // no target.
                        listener = null;
                        return true;
                    }
                });
            }
        });
    }

    public void resetListener() {
        // Runs on the caller's thread without queuing. It requests state 4 from whatever state is
        // current and clears the listener inside the transition callback.
        stateMachine.transitionTo(4, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                listener = null;
                return true;
            }
        });
    }
}
