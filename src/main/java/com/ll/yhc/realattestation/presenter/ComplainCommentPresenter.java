package com.ll.yhc.realattestation.presenter;

/**
 * Sends complaint content for the given resid.
 */
public interface ComplainCommentPresenter {
    void comPlain(String content, final String resid);
}
