/*
 * Defers a call on a ReportManager: run passes the captured manager to static ReportManager.c when
 * kind is 0 and to ReportManager.b for any other kind.
 */
package app.analytics.report;

import com.reyun.solar.engine.report.ReportManager;

public final class ReportManagerRunnable implements Runnable {
    public final ReportManager manager;
    public final int kind;

    public ReportManagerRunnable(ReportManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ReportManager.c(manager);
                break;
            default:
                ReportManager.b(manager);
        }
    }
}
