package P9

/** Marks a class as an injection component (Hilt's GeneratedComponent, written out by hand). */
interface a_2
