package runtime.hierarchy

/**
 * @exclude
 */
open class Node
