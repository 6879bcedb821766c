package com.ll.yhc.realattestation.presenter;

/**
 * Sends a complaint about the given comment, with its reason.
 */
public interface ComplainCommentPresenter {
    void comPlain(String commentId, final String reason);
}
