/*
 * A clickable icon-and-label header that cycles through three sort states, swapping its icon and
 * text color for each state. The constructor inflates the child views, reads optional XML
 * attributes into fields, and then wires a click handler. That handler advances the state and
 * afterwards calls the registered listener. The show methods are the only way status changes, and
 * each one sets icon, color and status together. The drawable setters only store a value, so a new
 * drawable appears on the next show call for that state.
 */
package com.valroto.one.component.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.valroto.one.component.R

class OrderIndicator : LinearLayout {

    var status = Status.DEFAULT
        private set

    private lateinit var imageView: ImageView
    private lateinit var textView: TextView

    /**
     * These colors are used until the textColor and highlightTextColor attributes override them.
     * They are ARGB ints, since toInt keeps the bits of the unsigned literal.
     */
    private var normalTextColor = 0xffcccccc.toInt()
    private var highlightTextColor = 0xfffd9d00.toInt()

    private var drawable: Drawable? = null
    private var downDrawable: Drawable? = null
    private var upDrawable: Drawable? = null

    private var listener: (OrderIndicator) -> Unit = {}

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyle: Int
    ) : super(context, attributeSet, defStyle) {
        // Attaching to this with true makes findViewById on the result search this view's
        // children. It must run before the attribute loop, which resizes and styles those
        // children.
        LayoutInflater.from(context)
            .inflate(R.layout.order_indicator_layout, this, true).apply {
                imageView = findViewById(R.id.iv_indicator)
                textView = findViewById(R.id.name)
            }

        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.OrderIndicator)
        // Only attributes that were given a value are visited. Unset ones leave the fields at
        // their defaults and the child views as laid out, and the text color is applied here only
        // when textColor is set.
        val indexCount = typedArray.indexCount
        (0 until indexCount).forEach { index ->
            val attr = typedArray.getIndex(index)
            if (attr == R.styleable.OrderIndicator_indicatorDrawable) {
                drawable = typedArray.getDrawable(attr)
            } else if (attr == R.styleable.OrderIndicator_indicatorDownDrawable) {
                downDrawable = typedArray.getDrawable(attr)
            } else if (attr == R.styleable.OrderIndicator_indicatorUpDrawable) {
                upDrawable = typedArray.getDrawable(attr)
            } else if (attr == R.styleable.OrderIndicator_drawableWidth) {
                val width = typedArray.getDimension(attr, 32.0f)
                // Changes the inflated layout params in place while the view is still being
                // constructed.
                imageView.layoutParams.width = width.toInt()
            } else if (attr == R.styleable.OrderIndicator_drawableHeight) {
                val height = typedArray.getDimension(attr, 16.0f)
                imageView.layoutParams.height = height.toInt()
            } else if (attr == R.styleable.OrderIndicator_textSize) {
                // getDimension already returns pixels, hence the raw-pixel unit.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimension(attr, 14.0f))
            } else if (attr == R.styleable.OrderIndicator_textColor) {
                normalTextColor = typedArray.getColor(attr, Color.WHITE)
                textView.setTextColor(normalTextColor)
            } else if (attr == R.styleable.OrderIndicator_highlightTextColor) {
                highlightTextColor = typedArray.getColor(attr, Color.YELLOW)
            } else if (attr == R.styleable.OrderIndicator_text) {
                textView.text = typedArray.getString(attr)
            }
        }

        drawable?.also {
            imageView.setImageDrawable(it)
        }

        typedArray.recycle()

        // The cycle is DEFAULT to UP to DOWN and back to DEFAULT. The listener runs after the
        // change, so it sees the new status.
        setOnClickListener {
            when (status) {
                Status.DEFAULT -> {
                    showUp()
                }
                Status.DOWN -> {
                    showDefault()
                }
                Status.UP -> {
                    showDown()
                }
            }
            listener.invoke(this)
        }
    }

    fun showDefault() {
        imageView.setImageDrawable(drawable)
        textView.setTextColor(normalTextColor)
        status = Status.DEFAULT
    }

    fun showDown() {
        imageView.setImageDrawable(downDrawable)
        textView.setTextColor(highlightTextColor)
        status = Status.DOWN
    }

    fun showUp() {
        imageView.setImageDrawable(upDrawable)
        textView.setTextColor(highlightTextColor)
        status = Status.UP
    }

    fun setDownDrawable(drawable: Drawable) {
        downDrawable = drawable
    }

    fun setDrawable(drawable: Drawable) {
        this.drawable = drawable
    }

    fun setOnIndicatorClickedListener(listener: (OrderIndicator) -> Unit) {
        this.listener = listener
    }

    fun setText(text: CharSequence) {
        textView.text = text
    }

    fun setUpDrawable(drawable: Drawable) {
        upDrawable = drawable
    }

    enum class Status {
        DEFAULT, UP, DOWN
    }
}
