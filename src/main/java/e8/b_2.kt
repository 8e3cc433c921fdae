/*
 * Adds nothing to a_2; it is the next link in the chain toward d_2.
 */
package e8

public open class b_2 : a_2() {
}
