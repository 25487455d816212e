/*
 * An empty public class with no fields or methods of its own.
 */
package app.adapter2;

public class ConstructorMarker {
}
