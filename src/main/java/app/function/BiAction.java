/*
 * Callback taking two arguments of separate types and returning nothing.
 */
package app.function;

public interface BiAction<T1, T2> {

    void accept(T1 t1, T2 t2);

}
