package runtime.hierarchy

/**
 * @exclude
 */
open class ToggleButton : Button2()
