/*
 * A hint card with a title, content text, page dots, and next and close buttons. Button clicks are
 * forwarded to the optional listener. The dots follow an off-screen ViewPager whose adapter only
 * reports a page count. setPage moves the dots and relabels the next button as finish on the last
 * page.
 */
package pl.com.zalverio.go.views.hintView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import pl.com.zalverio.go.R
import pl.com.zalverio.go.databinding.ViewHintContentBinding

class HintContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewHintContentBinding =
        ViewHintContentBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_hint_content, this, true))
    private var pagesCount = 1
    /**
     * It is never added to the layout. It exists only so the dots indicator has a pager to follow.
     */
    private val viewPager = ViewPager(context)

    init {
        viewPager.adapter = FakeAdapter()
        binding.dotsIndicator.setViewPager(viewPager)
        binding.nextButton.setOnClickListener { listener?.nextButtonAction() }
        binding.closeButton.setOnClickListener { listener?.closeButtonAction() }
    }

    var listener: HintContentViewListener? = null


    fun setTitle(title: String?) {
        binding.titleTextView.text = title
    }


    fun setContent(content: String?) {
        binding.contentTextView.text = content
    }

    fun setPage(page: Int, count: Int) {
        // The count is set before notifying, so the adapter reports the new count. For example,
        // setPage(2, 3) shows three dots, selects the third and labels the button finish.
        pagesCount = count
        viewPager.adapter?.notifyDataSetChanged()
        viewPager.currentItem = page

        if (page == count - 1) {
            binding.nextButton.setText(R.string.button_title_finish)
        } else {
            binding.nextButton.setText(R.string.button_title_next)
        }
    }


    inner class FakeAdapter : PagerAdapter() {

        override fun getCount() = pagesCount

        override fun isViewFromObject(view: View, `object`: Any) = false

    }
}
