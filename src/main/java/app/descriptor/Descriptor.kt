/*
 * Contract for items exposing a nullable label and nullable data.
 */
package app.descriptor

interface Descriptor {
    fun getLabel(): String?
    fun getData(): Any?
}
