package com.lorvalix.futurecreations.shivratansharma;

import android.os.Bundle;

/**
 * Detail screen for the games milestone, which Milestones opens. Its menu, Up and back are those of
 * MilestoneOthers: Up and back lead to Milestones.
 */
public class MileStoneGames extends MilestoneOthers {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milestone_games);
        setTitle("Games Development");
    }
}
