// Stand-in for the ad SDK maker's process bridge (com.ixtavio.process.bridge), which no registry
// serves. Here the ads service runs in this process: a call finds the target class by name, takes
// the handler from its static FACTORY, and invokes the method whose @BridgeMethod id matches.
package com.ixtavio.process.bridge.client;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.ixtavio.process.bridge.annotation.BridgeMethod;
import com.ixtavio.process.bridge.annotation.IBridgeTargetIdentify;
import com.ixtavio.process.bridge.provider.BridgeDispatchException;
import com.ixtavio.process.bridge.provider.BridgeException;
import com.ixtavio.process.bridge.provider.BridgeExecuteException;
import com.ixtavio.process.bridge.provider.IBridgeHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class BaseServiceClient {
    protected Context mContext;
    protected IBridgeTargetIdentify mTargetIdentify;
    protected String[] defaultActions;
    private ServerFilter serverFilter;

    public BaseServiceClient(Context context, IBridgeTargetIdentify targetIdentify, Bundle extras) {
        mContext = context;
        mTargetIdentify = targetIdentify;
    }

    public void setServerFilter(ServerFilter serverFilter) {
        this.serverFilter = serverFilter;
    }

    /** Service calls wait for their answer, so they are refused on the main thread. */
    protected void checkMainThread() throws BridgeDispatchException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new BridgeDispatchException("bridge call on the main thread", BridgeException.CODE_MAIN_THREAD);
        }
    }

    protected void checkNullResultType(Object result, Class<?> type) throws BridgeExecuteException {
        if (result == null && type.isPrimitive()) {
            throw new BridgeExecuteException("null result for " + type, BridgeException.CODE_NULL_RESULT);
        }
    }

    protected void call(Context context, String target, IBridgeTargetIdentify identify, int methodId, Object... args)
            throws BridgeExecuteException, BridgeDispatchException {
        callForResult(context, target, identify, methodId, args);
    }

    /** The server here is this process's package; the filter may refuse it. */
    protected void checkServer(Context context) throws BridgeDispatchException {
        if (serverFilter != null && !serverFilter.accept(context.getPackageName())) {
            throw new BridgeDispatchException("server refused: " + context.getPackageName(), BridgeException.CODE_FILTERED);
        }
    }

    protected Object callForResult(Context context, String target, IBridgeTargetIdentify identify, int methodId, Object... args)
            throws BridgeExecuteException, BridgeDispatchException {
        checkServer(context);
        IBridgeHandler handler;
        try {
            Object factory = Class.forName(target).getField("FACTORY").get(null);
            handler = ((IBridgeHandler.Factory) factory).getInstance(context, identify);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new BridgeDispatchException("no target " + target + ": " + e, BridgeException.CODE_NO_TARGET);
        }
        return invoke(handler, methodId, args);
    }

    /** Invokes the method of target whose @BridgeMethod id is methodId. */
    public static Object invoke(Object target, int methodId, Object... args) throws BridgeExecuteException, BridgeDispatchException {
        for (Method method : target.getClass().getMethods()) {
            BridgeMethod bridgeMethod = method.getAnnotation(BridgeMethod.class);
            if (bridgeMethod == null || bridgeMethod.methodId() != methodId) continue;
            try {
                return method.invoke(target, args);
            } catch (IllegalArgumentException | IllegalAccessException e) {
                throw new BridgeDispatchException("bad arguments for " + method.getName() + ": " + e, BridgeException.CODE_BAD_ARGS);
            } catch (InvocationTargetException e) {
                throw new BridgeExecuteException(method.getName() + " failed: " + e.getCause(), BridgeException.CODE_EXECUTE);
            }
        }
        throw new BridgeDispatchException("no method " + methodId + " in " + target.getClass().getName(), BridgeException.CODE_NO_METHOD);
    }
}
