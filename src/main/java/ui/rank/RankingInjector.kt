package ui.rank

/**
 * Injects RankingActivity: Hilt's generated injector for it, written out by hand. The activity
 * component, app.startup.DialogFactory, implements it.
 */
interface RankingInjector

/** What RankingActivity's injection casts its component to. */
typealias RankingComponent = RankingInjector
