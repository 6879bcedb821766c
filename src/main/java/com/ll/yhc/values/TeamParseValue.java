/*
 * Read-only team summary: the list of team members, the team size as a count, and the invite
 * reward as an integer.
 */
package com.ll.yhc.values;

import java.util.List;

/**
 * 我的团队
 */
public class TeamParseValue {
    private List<TeamUserValue> team_list;
    private int team_num;
    private int invite_gold;

    public List<TeamUserValue> getTeam_list() {
        return team_list;
    }

    public int getTeam_num() {
        return team_num;
    }

    public int getInvite_gold() {
        return invite_gold;
    }
}
