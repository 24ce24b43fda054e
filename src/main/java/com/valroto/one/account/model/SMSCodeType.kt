/*
 * Maps each code purpose to the integer held in its type.
 */
package com.valroto.one.account.model

enum class SMSCodeType(var type: Int) {
    ACTIVATION(0),
    RESET_PASSWORD(1),
    BIND(2),
    LOGIN(3);
}
