/*
 * Lists the two quotation kinds; declaration order fixes their ordinal values.
 */
package com.valroto.one.quotation

enum class QuotationType {
    F1EX,
    EFOX
}
