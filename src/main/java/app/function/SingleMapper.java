/*
 * Function mapping one argument of type T to type R.
 */
package app.function;

public interface SingleMapper<T, R> {
    R apply(T arg);
}
