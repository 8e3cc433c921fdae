package e8


/**
 * This declares no members; all behaviour comes from i_2.
 */
public open class a_2 {
}
