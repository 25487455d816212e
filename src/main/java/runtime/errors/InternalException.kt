/*
 * Unchecked runtime exception, created either without a message or with one.
 */
package runtime.errors

class InternalException : RuntimeException {
    constructor() : super()
    constructor(message: String) : super(message)
}
