/*
 * Exposes a Java Class; ClassReference implements it by returning its wrapped class.
 */
package kotlin.support

interface JavaClassProvider {
    val javaClass: Class<*>
}
