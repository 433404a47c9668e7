/*
 * Embeds an ad template that is rendered through RemoteTemplateManager into this SurfaceView by
 * way of a SurfaceControlViewHost surface package. Render requests go through a task queue to a
 * worker thread. That thread sends the target size, display id and a lazily created session id to
 * showTemplate, together with the showCallback stub. The stub receives the surface package, which
 * a main-thread delayed task attaches. It forwards show, click, close, feedback and failure events
 * to the RenderListener and hands web, video, permission, privacy and app description requests to
 * the AdShowBridge. Focus and visibility changes become remote pause/resume calls, and detaching
 * from the window destroys the view for good and the remote session with it.
 */
package com.ixtavio.mobad.core.template;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Display;
import android.view.SurfaceControlViewHost;
import android.view.SurfaceView;
import android.view.View;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.cmn.an.thread.ThreadPoolTool;
import com.ixtavio.mobad.common.util.DelayedTask;
import com.ixtavio.mobad.common.util.IdGenerator;
import com.ixtavio.mobad.common.util.MainThreadHelper;
import com.ixtavio.mobad.common.util.TaskQueue;
import com.ixtavio.mobad.core.callback.ITemplateCallback;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.DoShowExt;
import com.ixtavio.mobad.core.entity.OnFeedBackExt;
import com.ixtavio.mobad.core.entity.OnSurfaceReadyExt;
import com.ixtavio.mobad.core.entity.ShowTemplateConfig;
import com.ixtavio.mobad.core.entity.data.AppExtraInfo;
import com.ixtavio.mobad.core.entity.data.ResultData;
import com.ixtavio.mobad.core.entity.ext.OnClickExt;
import com.ixtavio.mobad.core.entity.ext.OnCloseExt;
import com.ixtavio.mobad.core.entity.ext.OnShowExt;
import com.ixtavio.mobad.core.svc.remote.RemoteTemplateManager;
import com.ixtavio.mobad.core.util.SurfaceSupport;

public class TemplateSurfaceView extends SurfaceView {
    /**
     * volatile because it is created on a render worker thread, cleared on detach and read by
     * focus-reporting workers; null or empty means no remote session has been started yet
     */
    private volatile String sessionId;
    private RenderInfo renderInfo;
    /**
     * the size last sent to the remote side, used by doRemoteRender to skip a render whose size
     * has not changed
     */
    private int renderWidth;
    private int renderHeight;
    private RenderListener renderListener;
    /**
     * set and cleared only by the attach/detach callbacks; renders are skipped while false
     */
    private boolean attached = false;
    private TaskQueue renderQueue;
    private SurfaceControlViewHost.SurfacePackage surfacePackage;
    private DelayedTask updateTask;
    private SurfaceSizeListener sizeListener;
    /**
     * guards the one-time attachment of the surface package to this view
     */
    private boolean childSurfaceSet = false;
    /**
     * once true it is never reset, so a detached view cannot render again
     */
    private boolean destroyed = false;
    private static final String TAG = "mcc_TemplateSurfaceView";
    private AdShowBridge webClient;
    /**
     * height last reported by onSurfaceReady, used as the render height when RenderInfo.height is
     * 0
     */
    int surfaceHeight = 0;

    public TemplateSurfaceView(Context context, AdShowBridge webClient, RenderListener renderListener) {
        super(context);
        this.renderListener = renderListener;
        this.webClient = webClient;
        // attaches the remote surface to this view once, when it has been delivered
        updateTask = new DelayedTask(MainThreadHelper.getHandler(), new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (null != surfacePackage && !childSurfaceSet) {
                    childSurfaceSet = true;
                    if (SurfaceSupport.isSupported()) {
                        setChildSurfacePackage(surfacePackage);
                    }
                }
            }
        });
        renderQueue = new TaskQueue(new TaskQueue.TaskHandler(){
            @Override
            public void handle(final TaskQueue.Task renderCallback) {
                // every task taken from the queue is ended with cancel or complete, presumably so
                // the queue can move on to the next request
                if (destroyed) {
                    renderCallback.cancel();
                    return;
                }
                if (null == renderInfo) {
                    renderCallback.cancel();
                    return;
                }
                // the field is passed in, so the worker sees whichever RenderInfo was current when
                // the task was handled
                doRemoteRender(renderInfo, renderCallback);
            }
        }, 0);
    }

    private void doRemoteRender(final RenderInfo renderInfo, final TaskQueue.Task renderCallback) {
        LogTool.info(TAG, null != renderInfo ? "doRemoteRender:" + renderInfo.width + "," + renderInfo.height : "doRemoteRender: renderInfo null");
        ThreadPoolTool.executeTask(new Runnable() {
            @Override
            public void run() {
                // destroyed or detached may have changed between queuing and running on the
                // worker, so they are checked again here
                if (destroyed) {
                    renderCallback.complete();
                    return;
                }
                if (null == renderInfo || !attached) {
                    LogTool.info(TAG, "render null");
                    renderCallback.complete();
                    return;
                }
                // for example, a second request with RenderInfo 720x400 after a successful 720x400
                // render returns here without contacting the remote side
                if (renderWidth == renderInfo.width && renderHeight == renderInfo.height) {
                    LogTool.info(TAG, "no need to render");
                    renderCallback.complete();
                    return;
                }
                // the new size is recorded before the remote call, so a failing call is not
                // retried for the same size
                renderWidth = renderInfo.width;
                renderHeight = renderInfo.height;
                // a height of 0 falls back to surfaceHeight, e.g. RenderInfo 720x0 with a reported
                // surface height of 400 renders 720x400
                if (renderHeight == 0) {
                    renderHeight = surfaceHeight;
                }

                LogTool.info(TAG, "render: (" + renderWidth + "," + renderHeight + ")");
                try{
                    if (SurfaceSupport.isSupported()) {
                        AdDataContext adDataContext = new AdDataContext(renderInfo.adId, renderInfo.requestId, renderInfo.extraInfo);
                        Display display = getDisplay();
                        if (null == display) {
                            LogTool.warn(TAG, "doRemoteRender() fail: display is null");
                            renderCallback.complete();
                            return;
                        }
                        // ensureSessionId keeps one session id for the life of the view, so
                        // repeated renders reuse the same remote session
                        ShowTemplateConfig showTemplateConfig = new ShowTemplateConfig(renderWidth, renderHeight, display.getDisplayId(), ensureSessionId());
                        RemoteTemplateManager.getInstance().showTemplate(adDataContext, showTemplateConfig, getHostToken(), showCallback);
                    }
                } catch (Exception e) {
                    LogTool.info(TAG, "render fail", e);
                    if (null != e.getCause()) {
                        LogTool.info(TAG, "cause:" + e.getCause());
                    }
                }
                // reached after success and after a caught exception alike, so the queue task is
                // always completed
                renderCallback.complete();
            }
        });
    }

    /**
     * called after the remote surface is ready; asks for a new layout and, if the rendered size no
     * longer matches the view's current size, queues another render
     */
    private void requestLayoutIfReady() {
        if (destroyed) {
            return;
        }

        if (null == renderInfo || !attached) {
            return;
        }

        // requestLayout must run on the main thread, and this method may be reached from the
        // remote callback
        MainThreadHelper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });

        if (renderWidth != getWidth() || renderHeight != getHeight()) {
            renderQueue.request();
        }
    }

    /**
     * passed to showTemplate so the remote template side reports surface readiness, user events
     * and show requests back to this view
     */
    private ITemplateCallback showCallback = new ITemplateCallback.Stub() {

        @Override
        public void onFeedBack(OnFeedBackExt onFeedBackExt) throws RemoteException {
            LogTool.debug(TAG, "doFeedBack() onFeedBackExt=", onFeedBackExt);
            if (destroyed) {
                return;
            }

            if (null != renderListener) {
                renderListener.onFeedBack();
            }

        }

        @Override
        public void onSurfaceReady(OnSurfaceReadyExt ext) throws RemoteException {
            LogTool.info(TAG, "onSurfaceReady,width:" + ext.width + ", height:" + ext.height);
            // stored before the destroyed check so the fallback height is kept even after destroy
            surfaceHeight = ext.height;
            if (destroyed) {
                return;
            }

            if (null != renderListener) {
                renderListener.onSurfaceReady();
            }

            // a package is stored only when it is a different object; the delayed task then
            // attaches it on the main thread, but at most once per view because of childSurfaceSet
            if (null == surfacePackage || surfacePackage != ext.surfacePackage) {
                surfacePackage = ext.surfacePackage;
                updateTask.schedule(0);
            }

            // the size listener receives the size reported by the remote surface, not this view's
            // size
            if (sizeListener != null) {
                sizeListener.onSurfaceSize(ext.width, ext.height);
            }
            requestLayoutIfReady();
        }

        @Override
        public void onShowFail(ResultData data, OnShowExt onShowExt) throws RemoteException {
            // defaults are kept when data is null, so the listener still gets code -1 with the
            // default message
            int code = -1;
            String msg = "Unknown error. ";
            if(data!=null){
                code = data.code;
                msg =data.msg;
            }
            LogTool.info(TAG, "onShowFail:" + code + "," + msg);
            if (destroyed) {
                return;
            }

            if (null != renderListener) {
                renderListener.onShowFail2(code, msg);
            }
        }

        @Override
        public void onClick(OnClickExt onClickExt) throws RemoteException {
            LogTool.info(TAG, "onClick");
            if (destroyed) {
                return;
            }

            if (null != renderListener) {
                renderListener.onClick2();
            }
        }

        @Override
        public void onClose(OnCloseExt onCloseExt) throws RemoteException {
            LogTool.info(TAG, "onClose");
            if (destroyed) {
                return;
            }

            if (null != renderListener) {
                renderListener.onClose2();
            }
        }

        @Override
        public void onShow(OnShowExt onShowExt) throws RemoteException {
            LogTool.info(TAG, "onShow");
            if (destroyed) {
                return;
            }

            if (null != renderListener) {
                renderListener.onShow2();
            }
        }

        // returns true only when the bridge call completes without throwing; false when no
        // RenderInfo has been set, no bridge was given, or the bridge throws
        @Override
        public boolean doWebShow(DoShowExt doShowExt){
            if (null == renderInfo) {
                LogTool.warn(TAG, "doWebShow() fail: mRenderInfo is null");
                return false;
            }
            // rebuilt from the current RenderInfo on each request, so the bridge gets the ad id,
            // request id and extra info of the latest render
            AdDataContext adDataContext = new AdDataContext(renderInfo.adId, renderInfo.requestId, renderInfo.extraInfo);
            if (null == webClient) {
                LogTool.warn(TAG, "doWebShow() fail: mWebClient is null");
                return false;
            }
            try{
                webClient.showWeb(getContext(),adDataContext,doShowExt.extra);
                return true;
            }catch (Exception e) {
                LogTool.info(TAG, "show web fail", e);
            }
            return false;
        }

        @Override
        public boolean doVideoWebShow(DoShowExt doShowExt){
            if (null == renderInfo) {
                LogTool.warn(TAG, "doVideoWebShow() fail: mRenderInfo is null");
                return false;
            }
            AdDataContext adDataContext = new AdDataContext(renderInfo.adId, renderInfo.requestId, renderInfo.extraInfo);
            if (null == webClient) {
                LogTool.warn(TAG, "doVideoWebShow() fail: mWebClient is null");
                return false;
            }
            try{
                webClient.showVideoWeb(getContext(),adDataContext,doShowExt.extra);
                return true;
            }catch (Exception e) {
                LogTool.info(TAG, "show web fail", e);
            }
            return false;
        }

        @Override
        public boolean doPermissionShow(DoShowExt doShowExt){
            if (null == renderInfo) {
                LogTool.warn(TAG, "doPermissionShow() fail: mRenderInfo is null");
                return false;
            }
            AdDataContext adDataContext = new AdDataContext(renderInfo.adId, renderInfo.requestId, renderInfo.extraInfo);
            if (null == webClient) {
                LogTool.warn(TAG, "doPermissionShow() fail: mWebClient is null");
                return false;
            }
            try{
                webClient.showPermission(getContext(),adDataContext);
                return true;
            }catch (Exception e) {
                LogTool.info(TAG, "show web fail", e);
            }
            return false;
        }

        @Override
        public boolean doPrivacyShow(DoShowExt doShowExt) {
            if (null == renderInfo) {
                LogTool.warn(TAG, "doPrivacyShow() fail: mRenderInfo is null");
                return false;
            }
            AdDataContext adDataContext = new AdDataContext(renderInfo.adId, renderInfo.requestId, renderInfo.extraInfo);
            if (null == webClient) {
                LogTool.warn(TAG, "doPrivacyShow() fail: mWebClient is null");
                return false;
            }
            try{
                webClient.showPrivacy(getContext(),adDataContext);
                return true;
            }catch (Exception e) {
                LogTool.info(TAG, "show web fail", e);
            }
            return false;
        }

        @Override
        public boolean doAppDescShow(DoShowExt doShowExt) {
            if (null == renderInfo) {
                LogTool.warn(TAG, "doAppDescShow() fail: mRenderInfo is null");
                return false;
            }
            AdDataContext adDataContext = new AdDataContext(renderInfo.adId, renderInfo.requestId, renderInfo.extraInfo);
            if (null == webClient) {
                LogTool.warn(TAG, "doAppDescShow() fail: mWebClient is null");
                return false;
            }
            try{
                webClient.showAppDesc(getContext(),adDataContext);
                return true;
            }catch (Exception e) {
                LogTool.info(TAG, "show web fail", e);
            }
            return false;
        }

    };

    /**
     * does nothing before the first render has created a session; otherwise a worker reports
     * resume when the window has focus and pause when it does not, so visibility changes also
     * report based on focus
     */
    private void reportFocusState() {
        if (TextUtils.isEmpty(sessionId)) {
            LogTool.info(TAG, "doForWindowFocusChange() ignore, sessionId is empty");
            return;
        }
        ThreadPoolTool.executeTask(new Runnable(){
            @Override
            public void run() {
                // checked again on the worker because destroy may have cleared sessionId after the
                // task was queued
                if (null == renderInfo || TextUtils.isEmpty(sessionId)) {
                    return;
                }
                try{
                    if (hasWindowFocus()) {
                        RemoteTemplateManager.getInstance().resume(renderInfo.requestId, sessionId);
                    } else {
                        RemoteTemplateManager.getInstance().pause(renderInfo.requestId, sessionId);
                    }
                }catch (Exception e) {
                    LogTool.info(TAG, "resume/pause fail", e);
                }
            }
        });
    }

    /**
     * requests a render only once both RenderInfo and window attachment are present
     */
    private void scheduleRender() {
        if (null == renderInfo) {
            return;
        }
        if (!attached) {
            return;
        }
        renderQueue.request();
    }

    /**
     * runs once; the session id is copied into a local before the field is cleared so the
     * background task can still name the remote session to destroy
     */
    private void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        surfacePackage = null;
        final String session = sessionId;
        sessionId = null;
        // cancelling the pending attach task keeps a surface package from being set on a destroyed
        // view
        updateTask.cancel();
        if (null != renderInfo) {
            final String requestId = renderInfo.requestId;
            ThreadPoolTool.executeTask(new Runnable(){
                @Override
                public void run() {
                    try{
                        // no session means showTemplate was never reached, so there is nothing
                        // remote to destroy
                        if (!TextUtils.isEmpty(session)) {
                            RemoteTemplateManager.getInstance().destroyTemplate(requestId, session);
                        } else {
                            LogTool.warn(TAG, "destroyRender() sessionId is null, skip destroying remote render");
                        }
                    } catch (Exception e) {
                        LogTool.info(TAG, "destroy render template fail", e);
                    }
                }
            });
        }
    }

    private String ensureSessionId() {
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = IdGenerator.generate();
        }
        return sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * null input and calls after destroy are ignored; when not yet attached nothing is queued
     * here, and the render is later requested by onSizeChanged once the view is laid out
     */
    public void setRenderInfo(RenderInfo renderInfo) {
        if (destroyed) {
            return;
        }

        if (renderInfo == null) {
            LogTool.warn(TAG, "render() fail: renderInfo is null");
            return;
        }

        this.renderInfo = renderInfo;
        if (attached) {
            scheduleRender();
        }
    }

    public void setSizeListener(SurfaceSizeListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    /**
     * mutable holder for one ad's render request; onSizeChanged overwrites width and height with
     * the view's size, and a height of 0 means use the remote surface height
     */
    public static final class RenderInfo {
        public String adId;
        public int width;
        public int height;
        public String requestId;
        public AppExtraInfo extraInfo;

        public RenderInfo(String adId, int width, int height, String requestId, AppExtraInfo extraInfo) {
            this.adId = adId;
            this.width = width;
            this.height = height;
            this.requestId = requestId;
            this.extraInfo = extraInfo;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // detaching ends the view permanently, since destroy sets a flag that is never cleared
        destroy();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        LogTool.info(TAG, "size changed:(" + oldw + "," + oldh + ")->(" + w + "," + h + ")");
        // the view's laid-out size becomes the requested render size, and a render is queued even
        // when no RenderInfo is set; the queue handler then cancels it
        if(null != renderInfo) {
            renderInfo.width = w;
            renderInfo.height = h;
        }
        renderQueue.request();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        reportFocusState();
        LogTool.debug(TAG, "onVisibilityChanged() visibility=", visibility);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        reportFocusState();
        LogTool.debug(TAG, "onWindowFocusChanged() hasWindowFocus=", hasWindowFocus);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        reportFocusState();
        LogTool.debug(TAG, "onWindowVisibilityChanged() visibility=", visibility);
    }

    public interface SurfaceSizeListener {
        void onSurfaceSize(int w, int h);
    }

    /**
     * events are forwarded from showCallback only while the view is not destroyed
     */
    public interface RenderListener {
        void onSurfaceReady();

        void onShow2();

        void onClick2();

        void onClose2();

        void onFeedBack();

        void onShowFail2(int code, String errTxt);
    }
}
