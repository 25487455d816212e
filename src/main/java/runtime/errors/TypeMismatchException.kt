package runtime.errors

/**
 * @exclude
 */
open class TypeMismatchException(message: String) : ClassCastException(message)
