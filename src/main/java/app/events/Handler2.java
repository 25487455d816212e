/*
 * Declares a generic interface with type parameter T and no methods.
 */
package app.events;

public interface Handler2<T> {
}
