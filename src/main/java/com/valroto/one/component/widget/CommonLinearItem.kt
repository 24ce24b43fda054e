/*
 * Builds a list-style row by inflating the item_common layout into itself, then showing or hiding
 * its child views from XML attributes. The constructor calls applyAttributes, which inflates
 * before it touches any child. That order matters because the lazy fields look their views up in
 * this view's tree on first access. Each child gets one boolean attribute, which maps to VISIBLE
 * or GONE.
 */
package com.valroto.one.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.valroto.one.component.R

class CommonLinearItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each lookup runs once, on first access, and the result is cached from then on. Accessing a
     * field before the layout is inflated gives no view, and findViewById returns null for the
     * non-null type.
     */
    val icon: RoundedImageView by lazy { findViewById(R.id.icon) }
    val divider: View by lazy { findViewById(R.id.divider) }
    val name: AppCompatTextView by lazy { findViewById(R.id.name) }
    val nameSuffix: AppCompatTextView by lazy { findViewById(R.id.nameSuffix) }
    val description: AppCompatTextView by lazy { findViewById(R.id.description) }
    val leftTexts: LinearLayout by lazy { findViewById(R.id.leftTexts) }
    val rightTextMain: AppCompatTextView by lazy { findViewById(R.id.rightTextMain) }
    val rightTextDescription: AppCompatTextView by lazy { findViewById(R.id.rightTextDescription) }

    /**
     * Running this in init means every constructor overload produced by JvmOverloads gets the
     * inflated layout and the attribute-driven visibility.
     */
    init {
        applyAttributes(attrs, defStyleAttr)
    }

    fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // With a non-null root and no attachToRoot argument, the inflated views are added as
        // children of this layout. Calling applyAttributes a second time would add another copy,
        // while the lazy fields keep the views they already resolved.
        LayoutInflater.from(context).inflate(R.layout.item_common, this)
        // A defStyleRes of 0 means values come only from the XML attributes, the theme attribute
        // in defStyleAttr, or the defaults passed below.
        context.obtainStyledAttributes(attrs, R.styleable.CommonLinearItem, defStyleAttr, 0)
            .apply {

                // By default, the icon, name and description are shown, and the divider, name
                // suffix and both right-hand texts are hidden. For example, a tag with no
                // attributes shows only the icon, name and description.
                val isIconVisible = getBoolean(R.styleable.CommonLinearItem_iconVisibility, true)
                val isDividerVisible =
                    getBoolean(R.styleable.CommonLinearItem_dividerVisibility, false)
                val isNameVisible = getBoolean(R.styleable.CommonLinearItem_nameVisibility, true)
                val isNameSuffixVisible =
                    getBoolean(R.styleable.CommonLinearItem_nameSuffixVisibility, false)
                val isDescriptionVisible =
                    getBoolean(R.styleable.CommonLinearItem_descriptionVisibility, true)
                val isRightTextMainVisible =
                    getBoolean(R.styleable.CommonLinearItem_rightTextMainVisibility, false)
                val isRightTextDescriptionVisible =
                    getBoolean(R.styleable.CommonLinearItem_rightTextDescriptionVisibility, false)

                // GONE rather than INVISIBLE, so a hidden child takes up no space and the
                // constraints around it collapse.
                icon.visibility = if (isIconVisible) VISIBLE else GONE
                divider.visibility = if (isDividerVisible) VISIBLE else GONE
                name.visibility = if (isNameVisible) VISIBLE else GONE
                nameSuffix.visibility = if (isNameSuffixVisible) VISIBLE else GONE
                description.visibility = if (isDescriptionVisible) VISIBLE else GONE
                rightTextMain.visibility = if (isRightTextMainVisible) VISIBLE else GONE

                // The TypedArray is recycled after apply returns, so all reads must happen inside
                // the block.
                rightTextDescription.visibility =
                    if (isRightTextDescriptionVisible) VISIBLE else GONE
            }.recycle()
    }

}
