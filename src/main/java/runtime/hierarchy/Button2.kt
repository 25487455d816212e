package runtime.hierarchy

/**
 * @exclude
 */
open class Button2 : Widget()
