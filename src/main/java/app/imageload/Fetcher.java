/*
 * Contract for a suspending fetch that takes only a Continuation2 and returns an Object.
 */
package app.imageload;

import coroutines.Continuation2;

public interface Fetcher {
    Object fetch(Continuation2 continuation);
}
