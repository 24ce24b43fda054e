package app.web

import b.b.l

interface ColorListener {

    fun onColorsChanged(@l foregroundColor: Int, @l backgroundColor: Int)
}
