/*
 * Footprint list actions: load one page, delete the chosen entries, and delete all entries.
 */
package com.ll.yhc.presenter;

import com.ll.yhc.values.GoodsValues;

import java.util.ArrayList;

public interface UserTrackListPresenter {
    void getUserTrackList(int pageNo);

    void getDeleteUserTrackList(ArrayList<GoodsValues> mlist);

    void getDeleteAllUserTrackList();
}
