/*
 * Sort directions, each paired with its string form as orderValue.
 */
package com.valroto.one.model

enum class SortOrder(val orderValue:String) {
    ASC("ASC"),
    DESC("DESC")
}
