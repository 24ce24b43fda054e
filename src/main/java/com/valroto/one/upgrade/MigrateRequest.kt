/*
 * Request body for account migration; pin carries the encrypted PIN and defaults to empty.
 */
package com.valroto.one.upgrade

import com.valroto.one.http.BaseRequestBody

class MigrateRequest : BaseRequestBody() {
    var pin: String = ""
}
