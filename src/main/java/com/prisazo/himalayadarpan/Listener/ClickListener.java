/*
 * Callbacks for a tap or a long press on the item at a given position.
 */
package com.prisazo.himalayadarpan.Listener;

import android.view.View;

public interface ClickListener {
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
