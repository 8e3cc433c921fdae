package e8


/**
 * This declares no members and has no superclass; it is the root of the chain that d_2 extends.
 */
public open class a_2 {
}
