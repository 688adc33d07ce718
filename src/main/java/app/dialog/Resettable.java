/*
 * Anything that can be returned to its starting state by calling reset.
 */
package app.dialog;

public interface Resettable {
    void reset();
}
