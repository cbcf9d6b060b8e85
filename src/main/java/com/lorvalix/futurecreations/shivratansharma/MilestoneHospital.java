package com.lorvalix.futurecreations.shivratansharma;

import android.os.Bundle;

/**
 * Detail screen for the hospitals milestone, which Milestones opens. Its menu, Up and back are those of
 * MilestoneOthers: Up and back lead to Milestones.
 */
public class MilestoneHospital extends MilestoneOthers {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milestone_hospital);
        setTitle("Hospitals Development");
    }
}
