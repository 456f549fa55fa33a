/*
 * A final, package-private class that implements the empty Callback interface and adds no members.
 */
package app.core;

final class AccessTag implements Callback {}
