/*
 * An empty class with no fields or methods, so instances carry no data.
 */
package app.holder;

public class EmptyHolder {
}
