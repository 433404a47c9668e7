/*
 * Reports ad render events to the ads service off the calling thread. Reporter.report queues a
 * task on ThreadPool that builds an AdDataContext from the event and this process's session id. It
 * then calls onRender on a fresh AdServerClient, and any failure is only logged, never passed back
 * to the caller.
 */
package com.ixtavio.mobad.core.report;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.cmn.an.thread.ThreadPool;
import com.ixtavio.mobad.AdParams;
import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.data.AdRenderData;
import com.ixtavio.mobad.core.entity.event.ReportEvent;
import com.ixtavio.mobad.core.svc.AdServerClient;
import com.ixtavio.mobad.core.util.ContextUtils;
import com.ixtavio.mobad.core.util.CoreSession;

/**
 * Reports ad events to the ads service (AdServer's onRender).
 */
public class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();
    private final Reporter reporter = new Reporter();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public static class Reporter {
        public void report(final AdParams adParams, final ReportEvent event, final AdRenderData data) {
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    AdDataContext adDataContext = new AdDataContext(event.adId, event.requestId, CoreSession.getInstance().getSessionId());
                    adDataContext.setSourceType(event.sourceType);
                    try {
                        // The context comes only from adParams, since no activity is passed here;
                        // when adParams or its context is null, a null context is handed to the
                        // client.
                        new AdServerClient(ContextUtils.getContext(null, adParams), null).onRender(adDataContext, data);
                    } catch (Exception e) {
                        LogTool.info("mcc_ReportManager", "report fail", e);
                    }
                }
            });
        }
    }
}
