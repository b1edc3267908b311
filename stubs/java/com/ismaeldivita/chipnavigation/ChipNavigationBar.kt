// Replacement of the ChipNavigationBar widget (com.ismaeldivita.chipnavigation), which no reachable
// registry serves: a horizontal bar with one chip (icon and title) for each item of the menu that
// app:cnb_menuResource names; a tapped chip is marked selected and its item id reported.
package com.ismaeldivita.chipnavigation

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MenuInflater
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

class ChipNavigationBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var listener: ((Int) -> Unit)? = null

    init {
        val styled = context.obtainStyledAttributes(attrs, R.styleable.ChipNavigationBar)
        val menu = PopupMenu(context, this).menu
        MenuInflater(context).inflate(styled.getResourceId(R.styleable.ChipNavigationBar_cnb_menuResource, 0), menu)
        styled.recycle()
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val chip = TextView(context)
            // Every chip shows its title; the library shows it only on the selected chip.
            chip.text = item.title
            chip.gravity = Gravity.CENTER
            chip.setCompoundDrawablesWithIntrinsicBounds(null, item.icon, null, null)
            chip.background = StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_selected), ColorDrawable(0xFFBBDEFB.toInt()))
            }
            chip.setOnClickListener {
                for (j in 0 until childCount) getChildAt(j).isSelected = getChildAt(j) == chip
                listener?.invoke(item.itemId)
            }
            addView(chip, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
    }

    fun setOnItemSelectedListener(listener: (Int) -> Unit) {
        this.listener = listener
    }
}
