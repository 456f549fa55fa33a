/*
 * Callback taking one argument of type T, returning nothing.
 */
package app.function;

public interface SingleAction<T> {

    void accept(T arg);

}
