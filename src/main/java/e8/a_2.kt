package e8

import e.i_2

/**
 * This declares no members; all behaviour comes from i_2.
 */
public open class a_2 : i_2() {
}
