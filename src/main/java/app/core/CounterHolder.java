/*
 * Mutable int holder that code outside the class creates only through the AccessTag constructor.
 */
package app.core;

final class CounterHolder {

  // package private
  int value;

  private CounterHolder() {}

  CounterHolder(AccessTag tag) {}
}
