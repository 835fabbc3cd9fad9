/*
 * A text block that shows long text either collapsed to a set number of lines or fully expanded,
 * using two stacked text views. The first view holds the leading lines, and the second holds the
 * last shown line, with an expand arrow when collapsed. Setting text and toggling both go through
 * setExpand, which swaps the arrow and the collapse button, reports real state changes, and then
 * calls refreshText to split the lines after layout. In lists, a shared SparseBooleanArray keyed
 * by position lets a reused view restore its state.
 */
package com.solsanix.news.client.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solsanix.news.client.R

/**
 * 可以展开的TextView
 */
@SuppressLint("MissingInflatedId")
class ExpandabledTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {


    private var firstTextView: TextView? = null//第一TextView，显示多于2行正文
    private var secondTextView: ClickRightTextView? = null//第二TextView，显示第3行正文，并监听展开事件
    private var collapseLayout: RelativeLayout? = null//收起布局
    private var textLayout: LinearLayout? = null
    private var textColor: Int = 0//正文颜色
    private var textSize: Float = 0f//正文大小
    private var fullText = "" //全文
    /**
     * The 3 here is overwritten in init, where the attribute's fallback is 2.
     */
    private var maxLines = 3  //最大显示行数
    /**
     * Set only inside the posted block in refreshText, from the first view's laid-out line count.
     */
    private var lineCount = 0//动态显示行数
    private var expandDrawable: Drawable? = null//展开按钮图标
    private var collapseDrawable: Drawable? = null//收起按钮图标
    private var collapsedText = "" //收起按钮图标前内容
    private var lastLineText = ""//看全文按钮前内容
    private var expanded = false//展开状态，true为展开，false为收起
    private var expandListener: OnExpandListener? = null//展开监听接口
    private var collapsedStatus: SparseBooleanArray? = null  //折叠（收起）状态集合，参与列表缓存
    private var position = 0//在列表中的位置

    private fun refreshText() {
        firstTextView!!.text = fullText
        // Deferred with post because lineCount and layout may not reflect the new text until the
        // view has laid it out.
        firstTextView!!.post {
            lineCount = firstTextView!!.lineCount
            // With maxLines 2, text laying out in 2 lines stays in the first view alone, and the
            // second view is hidden. Text of 5 lines takes the split path.
            if (lineCount <= maxLines) {
                secondTextView!!.visibility = GONE
                firstTextView!!.setLines(firstTextView!!.lineCount)
            } else {
                secondTextView!!.visibility = VISIBLE
                val layout = firstTextView!!.layout
                if (expanded) { //判断是否是展开状态
                    // Expanded case: with 5 laid-out lines, the first view is fixed at 4 lines and
                    // the text of line index 4 goes to the second view, which carries no arrow in
                    // this state.
                    val lastLineStart = layout.getLineStart(lineCount - 1) //取得最后一行文本的开始下标
                    val lastLineEnd = layout.getLineEnd(lineCount - 1)  //取得最后一行文本的结束下标
                    lastLineText = fullText.substring(lastLineStart, lastLineEnd)  //取出最后一行文本
                    firstTextView!!.setLines(lineCount - 1) //最后一行之前的行
                    secondTextView!!.maxLines = 2
                    // Html.fromHtml parses the substring as HTML, so markup inside the line is
                    // interpreted rather than shown literally.
                    secondTextView?.text = Html.fromHtml(lastLineText)
                } else {
                    // Collapsed case: with maxLines 2, the first view shows 1 line, and line index
                    // 1 is copied into the second view, held to one line so it ends at the expand
                    // arrow.
                    firstTextView!!.setLines(maxLines - 1)  //最后一行由第二TextView显示
                    val lastLineStart = layout.getLineStart(maxLines - 1) //取得该行文本的开始下标
                    val lastLineEnd = layout.getLineEnd(maxLines - 1) //取得该行文本的结束下标
                    collapsedText = fullText.substring(lastLineStart, lastLineEnd)//获取收起按钮前的文字
                    secondTextView!!.maxLines = 1
                    secondTextView?.text = Html.fromHtml(collapsedText)
                }
            }
        }
    }

    private fun applyText(string: String?, isExpand: Boolean) {
        fullText = string!!
        setExpand(isExpand)
    }

    /**
     * Expanded shows the collapse button and removes the arrow. Collapsed hides the button and
     * puts expandDrawable on the right of the second view, where ClickRightTextView's hit test
     * looks for it.
     */
    private fun setExpand(isExpand: Boolean) {
        if (isExpand) {
            secondTextView!!.setCompoundDrawables(
                null, null, null, null
            )
            collapseLayout?.visibility = VISIBLE
        } else {
            collapseLayout?.visibility = GONE
            secondTextView!!.setCompoundDrawables(
                null, null, expandDrawable, null
            )
        }
        // The listener fires only on an actual change, before expanded is updated, so its argument
        // is the new value while the field still holds the old one.
        if (expanded != isExpand) {
            if (expandListener != null) {
                expandListener!!.onExpandChange(isExpand)
            }
            expanded = isExpand
        }
        // Runs on every call, even without a state change, so text passed through setText is
        // always laid out and split.
        refreshText()
    }


    private fun setTextColor(textColor: Int) {
        this.textColor = textColor
        firstTextView!!.setTextColor(textColor)
        secondTextView!!.setTextColor(textColor)
    }

    private fun setTextSize(textSize: Float) {
        this.textSize = textSize
        firstTextView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        secondTextView!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        firstTextView!!.setLineSpacing(15f, 1.0f)//设置行间距
        secondTextView!!.setLineSpacing(15f, 1.0f)//设置行间距
    }


    fun setText(string: String?) {
        applyText(string, expanded)
    }

    fun setText(string: String?, collapsedStatus: SparseBooleanArray, position: Int) {
        this.collapsedStatus = collapsedStatus
        this.position = position
        // Positions never toggled read as false, so a recycled row starts collapsed unless its
        // position was expanded earlier.
        val isExpand = collapsedStatus[position, false]
        applyText(string, isExpand)
    }

    interface OnExpandListener {
        fun onExpandChange(isExpand: Boolean?)
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_expand_text, this)
        firstTextView = view.findViewById(R.id.tv_first)
        secondTextView = view.findViewById(R.id.tv_second)
        collapseLayout = view.findViewById(R.id.ic_collased)
        textLayout = view.findViewById(R.id.tv_text)
        firstTextView!!.setLineSpacing(15f, 1.0f)//设置行间距
        secondTextView = view.findViewById(R.id.tv_second)
        secondTextView!!.setLineSpacing(15f, 1.0f)//设置行间距
        // setTextColor and setTextSize can run during init because both child views were looked up
        // above.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView)
        fullText = typedArray.getString(R.styleable.ExpandableTextView_expandable_text) ?: ""
        textColor = typedArray.getColor(R.styleable.ExpandableTextView_expandable_textColor,
            ContextCompat.getColor(context, R.color.normal_text_color))
        setTextColor(textColor)
        textSize = typedArray.getDimension(R.styleable.ExpandableTextView_expandable_textSize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, context.resources.displayMetrics))
        setTextSize(textSize)
        maxLines = typedArray.getInteger(R.styleable.ExpandableTextView_maxCollapsedLines, 2)

        // refreshText uses maxLines - 1 both as a line count and as a line index, so a value below
        // 1 would give a negative index.
        if (maxLines < 1) { //显示行数的安全机制
            maxLines = 1
        }
        expanded = typedArray.getBoolean(R.styleable.ExpandableTextView_expandable_expanded, false)
        expandDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_expandDrawable1)
        collapseDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_collapseDrawable)
        if (expandDrawable == null) {
            expandDrawable = ContextCompat.getDrawable(context, R.drawable.expand_arrow)
        }
        if (expandDrawable != null) {
            //这里要判断空
            expandDrawable!!.setBounds(-18, 0, expandDrawable!!.intrinsicWidth - 18, expandDrawable!!.intrinsicHeight)
        }
        if (collapseDrawable == null) {
            collapseDrawable = ContextCompat.getDrawable(context, R.drawable.collose_arrow)
        }
        collapseDrawable?.apply {
            collapseDrawable!!.setBounds(0,
                0,
                collapseDrawable!!.intrinsicWidth,
                collapseDrawable!!.intrinsicHeight)
        }

        // Applies the XML text and expanded state. expandListener is still null and expanded
        // already equals the requested state, so no callback fires.
        setText(fullText)
        // The map is given !expanded before setExpand flips the field, so it records the new
        // state.
        collapseLayout?.setOnClickListener {
            if (collapsedStatus != null) {
                collapsedStatus!!.put(position, !expanded)
            }
            setExpand(!expanded)
        }
        // The text areas only expand: taps while expanded do nothing, so collapsing happens only
        // through collapseLayout.
        textLayout?.setOnClickListener {
            if (collapsedStatus != null && !expanded) {
                collapsedStatus!!.put(position, !expanded)
            }
            if (!expanded) setExpand(!expanded)
        }
        firstTextView?.setOnClickListener {
            if (collapsedStatus != null && !expanded) {
                collapsedStatus!!.put(position, !expanded)
            }
            if (!expanded) setExpand(!expanded)
        }
        secondTextView?.setOnClickListener {
            if (collapsedStatus != null && !expanded) {
                collapsedStatus!!.put(position, !expanded)
            }
            if (!expanded) setExpand(!expanded)
        }
        typedArray.recycle()
    }
}
