/*
 * Invoking this object as a function always yields the string "Sample_Hybrid_SDK".
 */
package jalleTix

object SdkTagName : () -> String {

    override operator fun invoke(): String {
        return "Sample_Hybrid_SDK"
    }
}
