/*
 * A package-private interface that declares no methods; AccessTag implements it.
 */
package app.core;

interface Callback {
}
