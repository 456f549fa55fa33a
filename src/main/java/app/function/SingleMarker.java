/*
 * Empty generic interface with one type parameter and no methods.
 */
package app.function;

public interface SingleMarker<T> {
}
