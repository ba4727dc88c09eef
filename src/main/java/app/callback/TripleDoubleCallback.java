/*
 * Callback that receives three boxed Double values in one call.
 */
package app.callback;

public interface TripleDoubleCallback {
    void accept(Double val1, Double val2, Double val3);
}
