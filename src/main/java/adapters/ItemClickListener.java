/*
 * Callback that receives the BaseQuickAdapter and item position when a child view of a list row is
 * clicked.
 */
package adapters;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface ItemClickListener {
    void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, int position);
}
