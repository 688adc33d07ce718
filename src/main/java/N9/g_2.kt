package N9

/**
 * The activity component as the parent of its fragments' components (Hilt's
 * FragmentComponentManager.FragmentComponentBuilderEntryPoint, written out by hand).
 */
interface g_2
