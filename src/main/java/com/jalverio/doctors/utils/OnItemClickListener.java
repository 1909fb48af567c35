/*
 * Callback receiving the clicked view and its item position.
 */
package com.jalverio.doctors.utils;

import android.view.View;

public interface OnItemClickListener {
	public abstract void onItemClick(View view, int position);
}
