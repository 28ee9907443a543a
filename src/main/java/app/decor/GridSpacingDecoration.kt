package app.decor

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 自定义实现GridLayout添加item边距
 *
 * @param spanCount item显示列数
 * @param spacing 间距 px
 * @param includeEdge 是否新增边缘间距
 */
class GridSpacingDecoration(
    /**
     * item显示列数
     */
    var spanCount: Int,
    /**
     * 间距 px
     */
    val spacing: Int,
    /**
     * 开始添加间隔item的position
     */
    val firstPosition: Int,
    /**
     * true: 增加item之间外边距,item默认添加了边距,包括边缘之间
     * false: 只增加item间距,不增加边缘间距
     */
    val includeEdge: Boolean
) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // adapter position of the item, -1 when the view has no holder
        val position = parent.getChildAdapterPosition(view)
        // Items before firstPosition get no offsets. A view without a holder (position -1) also
        // gets none while firstPosition is 0 or more.
        if (firstPosition > position) {
            //不增加间距的item位置
            return
        }

        // Counted from firstPosition, so that item is index 0 of the first row.
        val positionWithoutSticky: Int = position - firstPosition
        // A single column gets only a top gap between rows, and includeEdge has no effect here.
        if (1 == spanCount) {
            if (positionWithoutSticky >= spanCount) {
                outRect.top = spacing
            }
            return
        }

        val column = positionWithoutSticky % spanCount

        if (includeEdge) {
            //增加边缘margin
            outRect.left = spacing - column * spacing / spanCount//item左边间距
            // Example: spanCount 3, spacing 30 gives left/right of 30/10, 20/20 and 10/30, so the
            // outer edges and each gap between items are 30.
            outRect.right = (column + 1) * spacing / spanCount//item右边间距

            if (positionWithoutSticky < spanCount) {
                //第一行添加头部间距
                outRect.top = spacing
            }
            //item底部间距
            outRect.bottom = spacing
        } else {
            //不新增边缘
            outRect.left = column * spacing / spanCount//item左边间距
            // Example: spanCount 3, spacing 30 gives left/right of 0/20, 10/10 and 20/0, so the
            // outer edges stay 0 and each gap is 30.
            outRect.right = spacing - (column + 1) * spacing / spanCount//item右边间距

            if (positionWithoutSticky >= spanCount) {
                //非第一行设置头部间距
                outRect.top = spacing
            }
        }
    }
}
