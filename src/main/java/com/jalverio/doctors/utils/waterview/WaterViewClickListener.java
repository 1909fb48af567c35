/*
 * Callback that receives a selected Water through onClick, or an onNone notification.
 */
package com.jalverio.doctors.utils.waterview;

import com.jalverio.doctors.utils.waterview.model.Water;

public interface WaterViewClickListener {
    void onClick(Water water);
    void onNone();
}
