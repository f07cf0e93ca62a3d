/*
 * RecyclerView limited to a GridLayoutManager so that a grid layout animation can be applied to
 * its children. For each child it fills GridLayoutAnimationController parameters with a row, a
 * column and the grid size derived from the span count, so the animation can stagger children by
 * their place in the grid.
 */
package gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridRecyclerView extends RecyclerView {

    public GridRecyclerView(Context context) {
        super(context);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // The instanceof test also fails for null, so passing null throws ClassCastException as
        // well.
        if (!(layout instanceof GridLayoutManager))
            throw new ClassCastException("You should only use a GridLayoutManager with GridRecyclerView.");
        super.setLayoutManager(layout);
    }

    @Override
    public void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        if (getAdapter() != null && getLayoutManager() instanceof GridLayoutManager) {
            // Reuses any parameters already stored on the child's layout params and creates them
            // only the first time.
            GridLayoutAnimationController.AnimationParameters animationParams = (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
            if (animationParams == null) {
                animationParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParams;
            }
            GridLayoutManager layoutManager = (GridLayoutManager) getLayoutManager();
            // The span count is the number of columns, and the row count is derived from it and
            // the child count.
            int columns = layoutManager.getSpanCount();
            animationParams.count = count;
            animationParams.index = index;
            animationParams.columnsCount = columns;
            // Rounded up, so a part row counts: 10 items in 3 columns gives rowsCount 4.
            animationParams.rowsCount = (count + columns - 1) / columns;
            // Counting from the end puts the last child in the bottom-right cell. With 10 items
            // and 3 columns, index 9 maps to column 2, row 3, and index 7 maps to column 0, row 3.
            final int invertedIndex = count - 1 - index;
            animationParams.column = columns - 1 - (invertedIndex % columns);
            animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns;
        } else {
            // Without an adapter or a grid manager, the default parameters for a plain layout
            // animation are used.
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}
