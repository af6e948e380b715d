/*
 * Shows a sequence of hints one at a time in a full-width PopupWindow, placed above or below each
 * hint's anchor view with an arrow aimed at it. show starts with the first hint. HintContentView
 * reports button presses back through HintContentViewListener. nextButtonAction finds
 * currentHint's index in hints to pick the next one. Pressing close, or next on the last hint,
 * runs finishAction and dismisses the popup.
 */
package pl.com.zalverio.go.views.hintView

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import pl.com.zalverio.go.extensions.getPx

class HintView(private val context: Context,
               /**
                * Order of hints as they should be displayed
                */
               private val hints: List<Hint>, finishAction: () -> Unit) : HintContentViewListener {
    private val popupWindow = PopupWindow(context)
    private var currentHint: Hint? = null
    private var finishAction: (() -> Unit)? = finishAction



    init {
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = false
        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }


    fun show() {
        // An empty list shows nothing, and finishAction is never called.
        hints.firstOrNull()?.let {
            showHint(it)
        }
    }

    fun close() {
        popupWindow.dismiss()
    }


    private fun showHint(hint: Hint) {
        this.currentHint = hint
        // A hint with a null anchor still becomes currentHint but is never displayed.
        hint.anchorView?.let {
            it.post {
                val hintView = contentView(hint)
                // Width is capped at the root view's width and height is unbounded, so
                // measuredHeight is available for the vertical offset below.
                hintView.measure(
                        View.MeasureSpec.makeMeasureSpec(
                                hint.anchorView?.rootView?.width ?: 0,
                                View.MeasureSpec.AT_MOST
                        ),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                // The previous hint's popup is dismissed first, so the popup is reused for the new
                // content.
                popupWindow.dismiss()
                popupWindow.contentView = hintView
                // For BOTTOM the popup is lifted by its own height plus the anchor's height,
                // placing it above the anchor; e.g. content 200px and anchor 50px gives a y offset
                // of -250.
                popupWindow.showAsDropDown(hint.anchorView, 0, if (hint.arrowPosition == ArrowPosition.BOTTOM) -(hintView.measuredHeight + hint.anchorView!!.height) else 0, Gravity.BOTTOM)
            }
        }
    }


    private fun contentView(hint: Hint): View {
        val hintContentView = HintContentView(context)
        hintContentView.listener = this
        hintContentView.setTitle(hint.title)
        hintContentView.setContent(hint.content)
        // The page comes from indexOf, so a duplicated hint reports its first position.
        hintContentView.setPage(hints.indexOf(hint), hints.size)
        val layoutParamsForHintContent = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f)
        layoutParamsForHintContent.gravity = Gravity.CENTER

        hintContentView.layoutParams = layoutParamsForHintContent
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.layoutParams = ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val arrowImageView = ImageView(context)
        arrowImageView.setImageDrawable(ArrowDrawable(Color.WHITE, if (hint.arrowPosition == ArrowPosition.BOTTOM) Gravity.TOP else Gravity.BOTTOM))
        val layoutParamsForArrow = LinearLayout.LayoutParams(getPx(30).toInt(), getPx(15).toInt(), 0f)

        val location = IntArray(2)
        // Arrow start margin is the anchor's screen x plus half of (width - 130); e.g. x=100 and
        // width=330 give 200.
        val marginStartForArrow: Int = (hint.anchorView!!.width - 130) / 2
        hint.anchorView?.getLocationOnScreen(location)

        layoutParamsForArrow.marginStart = location[0] + marginStartForArrow
        layoutParamsForArrow.gravity = Gravity.START
        arrowImageView.layoutParams = layoutParamsForArrow
        // With BOTTOM the arrow sits under the content, facing the anchor below the popup.
        if (hint.arrowPosition == ArrowPosition.BOTTOM) {
            root.addView(hintContentView)
            root.addView(arrowImageView)
        } else {
            root.addView(arrowImageView)
            root.addView(hintContentView)
        }
        val padding = getPx(15).toInt()
        root.setPadding(padding, 0, padding, 0)
        return root
    }

    override fun closeButtonAction() {
        finishAction?.invoke()
        popupWindow.dismiss()
    }

    override fun nextButtonAction() {
        val index = hints.indexOf(currentHint)
        if (index == hints.size - 1){
            finishAction?.invoke()
            popupWindow.dismiss()
        } else if (index >= 0){
            // The next hint's finishCallback is invoked before that hint is shown.
            hints[index + 1].finishCallback?.invoke()
            showHint(hints[index + 1])
        }
    }


}
