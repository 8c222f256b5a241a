/*
 * Sets up drag-to-reorder on a RecyclerView backed by a MultiTypeAdapter, moving entries in the
 * adapter's own item list and then notifying it. ItemTouchHelper calls getMovementFlags to decide
 * which rows may move and in which directions. It calls onMove for each step of a drag and
 * onSelectedChanged/clearView to dim and restore the dragged row. onSwiped removes a row only for
 * an END swipe.
 */
package com.dalvavio.shopkeeper.ui.activity.project;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.dalvavio.support.ui.recycler.MultiTypeAdapter;

import java.util.Collections;

/**
 * Every list change is made on adapter.getItems() before the matching notify call, so the list and
 * the displayed rows stay in step.
 */
public class DragSwipeCallback extends ItemTouchHelper.Callback {

    //RecyclerView的Adapter
    private MultiTypeAdapter adapter;

    /**
     * 构造方法，传入MultiTypeAdapter，方便操作数据
     */
    public DragSwipeCallback(MultiTypeAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 设置拖拽的方向绑定
     *
     * @param recyclerView    RecyclerView
     * @param viewHolder      ViewHolder
     * @return int
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // View types 1, 2 and 3 get no movement flags and cannot be dragged. Every other type can
        // be dragged in four directions under a GridLayoutManager, or only up and down otherwise.
        // Swipe flags are always 0.
        int itemViewType = viewHolder.getItemViewType();
        //过滤掉不可拖拽的类型
        if (itemViewType == 3 || itemViewType == 1
                || itemViewType == 2 || itemViewType == 3) {
            //不进行拖拽
            return makeMovementFlags(0, 0);
        } else {
            //构建 元素可被拖拽的方向(根据布局管理器的不同方向来判断)
            return makeMovementFlags(recyclerView.getLayoutManager() instanceof GridLayoutManager ?
                    ItemTouchHelper.LEFT | ItemTouchHelper.UP | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN
                    : ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }
    }

    /**
     * 交换数据
     * @param recyclerView RecyclerView
     * @param source       被操作的Holder
     * @param target       命中的Holder
     * @return boolean
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        //被拖动Item的Position
        int fromPosition = source.getAdapterPosition();
        //拖拽的目标Item的position
        int toPosition = target.getAdapterPosition();

        // Moves the item by adjacent swaps so the items in between shift by one. For example, from
        // 1 to 4 swaps (1,2), (2,3), (3,4): the item ends at 4 and the old items 2 to 4 move to 1
        // to 3.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(adapter.getItems(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(adapter.getItems(), i, i - 1);
            }
        }
        // Returning true tells ItemTouchHelper the move was applied, so the next drag step starts
        // from the new position.
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /**
     * 滑动删除事件
     * @param viewHolder ViewHolder
     * @param direction  direction
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int adapterPosition = viewHolder.getAdapterPosition();
        // Swipes in any direction other than END leave the list unchanged.
        if (direction == ItemTouchHelper.END) {
            //直接移除这个UI
            adapter.getItems().remove(adapterPosition);
            adapter.notifyItemRemoved(adapterPosition);
        }
    }

    /**
     * 选中Item状态变换回调函数
     * @param viewHolder ViewHolder
     * @param actionState        状态
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        //拖拽中的Item半透明显示
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // The dimming is undone in clearView. Without that, a recycled view would keep the
            // half-transparent look.
            viewHolder.itemView.setAlpha(0.5f);
        }
    }

    /**
     * 拖拽结束状态改回正常状态
     * @param recyclerView RecyclerView
     * @param viewHolder   ViewHolder
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(1.0f);
    }

}
