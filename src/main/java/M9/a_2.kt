package M9

/**
 * The activity component as the source of the screen's view-model factory (Hilt's
 * DefaultViewModelFactories.ActivityEntryPoint, written out by hand); DialogFactory.createRouter
 * builds that factory.
 */
interface a_2
