/*
 * Two sort directions, ascending and descending, as ASC and DESC.
 */
package com.valroto.one.support.framework

enum class Order {
    ASC,
    DESC
}
