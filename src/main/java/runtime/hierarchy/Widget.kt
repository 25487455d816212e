package runtime.hierarchy

/**
 * @exclude
 */
open class Widget : Element()
