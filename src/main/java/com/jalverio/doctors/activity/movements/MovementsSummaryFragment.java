package com.jalverio.doctors.activity.movements;

/**
 * "活动回顾" page of an event: the pictures taken afterwards (argument "imgs").
 */
public class MovementsSummaryFragment extends MovementsRecommendFragment {
}
