package app.chart

import android.graphics.Canvas
import com.valroto.one.support.framework.FoxRuntime
import com.valroto.one.wallet.R
import d.g.a.a.h.d_2
import d.g.a.a.m.b_2
import d.g.a.a.n.l

class BarHighlighter(
        chart: d.g.a.a.i.a.a_2,
        animator: d.g.a.a.c.a_2,
        viewPortHandler: l
) : b_2(chart, animator, viewPortHandler) {

    override fun d(c: Canvas, indices: Array<d_2>) {
        val barData = h.barData
        for (e in indices) {
            val set = barData.k(e.d()) ?: continue
            if (!set.f1()) continue
            val entry = set.y(e.h(), e.j())
            if (!l(entry, set)) continue
            val trans = h.a(set.X0())
            d_4.color = set.V0()
            d_4.setAlpha(set.K0())
            // Segment bounds apply only with a non-negative stack index and entry.e0() true;
            // otherwise the bar runs from entry.c() down to zero.
            val isStack = e.g() >= 0 && entry.e0()
            var y1: Float
            var y2: Float
            if (isStack) {
                // Under h.d() the whole stack is spanned, from a0() down to minus Z().
                if (h.d()) {
                    y1 = entry.a0()
                    y2 = -entry.Z()
                } else {
                    val range = entry.b0()[e.g()]
                    y1 = range.a
                    y2 = range.b
                }
            } else {
                y1 = entry.c()
                y2 = 0.0f
            }
            o(entry.S(), y1, y2, barData.Q() / 2f, trans)
            p(e, i)
            c.drawRect(i, d_4)
            // vertical line through the middle of the highlighted bar
            val centerX = i.left + (i.right - i.left) / 2
            l.color = app.ui.util.getCompatColor(FoxRuntime.application.resources, R.color.white)
            l.alpha = 123
            c.drawLine(centerX, a_5.j(), centerX, a_5.f(), l)
        }
    }
}
