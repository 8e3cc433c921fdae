/*
 * Adds nothing to b_2; d_2 extends it directly.
 */
package e8

public open class c_2 : b_2() {
}
