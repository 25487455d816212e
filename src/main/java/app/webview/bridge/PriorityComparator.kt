/*
 * Orders actions by ascending getTimeout: 100 sorts before 300 because 100 - 300 is negative.
 */
package app.webview.bridge

import app.webview.action.BaseAction

/**
 *
 * Action 优先级比较
 *
 */
object PriorityComparator : Comparator<BaseAction> {

    override fun compare(o1: BaseAction, o2: BaseAction): Int {
        return o1.getTimeout() - o2.getTimeout()
    }
}
