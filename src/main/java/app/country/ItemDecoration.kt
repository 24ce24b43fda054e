/*
 * Decoration that overrides nothing, so it adds no offsets or drawing.
 */
package app.country

import androidx.recyclerview.widget.RecyclerView

class ItemDecoration : RecyclerView.ItemDecoration()
