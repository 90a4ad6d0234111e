// Stand-in for SwipyRefreshLayoutDirection of com.github.orangegangsters:swipy (its views are
// built on the old Android support library, which does not load on the JVM): the edge that a
// pull to refresh started from.
package com.orangegangsters.github.swipyrefreshlayout.library;

public enum SwipyRefreshLayoutDirection {
    /** Pulled down while the content was at its top. */
    TOP,
    /** Pulled up while the content was at its bottom. */
    BOTTOM
}
