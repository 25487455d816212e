package runtime.hierarchy

/**
 * @exclude
 */
open class Element : Node()
