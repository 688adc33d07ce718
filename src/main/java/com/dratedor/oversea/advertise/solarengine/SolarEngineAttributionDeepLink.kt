package com.dratedor.oversea.advertise.solarengine

/**
 * Represents a parsed attribution deep link from SolarEngine.
 */
internal data class SolarEngineAttributionDeepLink(
    val comicId: String,
    val eventFingerprint: String
)
