/*
 * Holds one hint's anchor view, texts, arrow side and finish callback.
 */
package pl.com.zalverio.go.views.hintView

import android.view.View

class Hint(var anchorView: View?, var title: String?, var content: String?, var arrowPosition: ArrowPosition, var finishCallback: (() -> Unit)? = null)
