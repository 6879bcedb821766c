/*
 * Declares two complaint operations: fetching the complaint list, and submitting a complaint with
 * attached files.
 */
package com.ll.yhc.realattestation.presenter;

import java.io.File;

public interface ComplainPresenter {

    void getComplainList();

    void comPlain(String gid, String title, String desc, File[] files);
}
