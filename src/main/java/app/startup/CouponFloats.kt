/*
 * Builds the two coupon float providers once per AppComponent and caches the pair on it, so both
 * getters hand out the same memoised providers.
 */
package app.startup

import dagger.internal.Provider

/** The two app-wide coupon floats, each made once per component (ComponentProvider kind 0, index 0 and 1). */
private fun floats(component: AppComponent): Pair<Provider<Any>, Provider<Any>> =
    component.couponFloats ?: Pair(single(ComponentProvider(component, 0, 0)), single(ComponentProvider(component, 1, 0)))
        .also { component.couponFloats = it }

/**
 * Kotlin's lazy is synchronized by default, so the wrapped provider's get runs once and every
 * later call returns that first value.
 */
private fun single(provider: Provider<Any>): Provider<Any> {
    val value = lazy { provider.get() }
    return Provider { value.value }
}

/** The coupon float the home and reader screens are injected with. */
val AppComponent.couponFloatViewProvider: Provider<Any>
    get() = floats(this).first

/** The second coupon float the home and reader screens are injected with. */
val AppComponent.couponSecondFloatViewProvider: Provider<Any>
    get() = floats(this).second
