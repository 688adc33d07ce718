/*
 * Forwards the engine's initialization result code unchanged to
 * SolarEngineEvent$init$1$2.onInitResult.
 */
package com.dratedor.oversea.advertise.solarengine;

import com.reyun.solar.engine.OnInitializationCallback;

public final class SolarEngineInitCallback implements OnInitializationCallback {
    @Override
    public final void onInitializationCompleted(int code) {
        SolarEngineEvent$init$1$2.onInitResult(code);
    }
}
