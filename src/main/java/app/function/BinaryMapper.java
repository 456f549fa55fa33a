/*
 * Function mapping two arguments of separate types to one result.
 */
package app.function;

public interface BinaryMapper<T1, T2, R> {

    R apply(T1 arg1, T2 arg2);

}
