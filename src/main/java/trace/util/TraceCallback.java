/*
 * Callback whose one method takes no arguments and returns nothing.
 */
package trace.util;

public interface TraceCallback {

    void onTraceFinished();
}
