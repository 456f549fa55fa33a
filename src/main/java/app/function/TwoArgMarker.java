/*
 * Empty generic interface with two type parameters and no methods.
 */
package app.function;

public interface TwoArgMarker<T1, T2> {
}
