/*
 * Captures a manager, an event and a kind at construction so that run can later pass manager and
 * event to one of two static EventLibraryManager methods.
 */
package app.analytics.report;

import com.reyun.solar.engine.core.SolarEngineEvent;
import com.reyun.solar.engine.report.EventLibraryManager;

public final class EventLibraryRunnable implements Runnable {
    public final EventLibraryManager manager;
    public final SolarEngineEvent event;
    public final int kind;

    public EventLibraryRunnable(EventLibraryManager manager, SolarEngineEvent event, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.event = event;
    }

    @Override
    public final void run() {
        // Kind 0 selects d; every other value, including negatives, selects b.
        switch (this.kind) {
            case 0:
                EventLibraryManager.d(manager, event);
                break;
            default:
                EventLibraryManager.b(manager, event);

        }
    }
}
